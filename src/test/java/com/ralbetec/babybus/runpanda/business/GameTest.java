/*
 * Plays the start screen, settings and GameLayer under Robolectric with the Host helper and checks
 * banners, control and music settings, bullets, scoring and level-ups, the explosion, tilting and
 * the pause cover. The static helpers reach a game from launch, drag the aircraft by touch, pick
 * out bullets from game.bo.bullets and read positions and icons, so most tests turn the
 * accelerometer off and steer by touch. CommonData fields are static and shared by every test, the
 * settings screen and the game, so they are reset before each test.
 */
package com.ralbetec.babybus.runpanda.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.google.ads.AdView;
import com.ralbetec.babybus.runpanda.Host;
import com.ralbetec.babybus.runpanda.R;
import com.ralbetec.babybus.runpanda.base.CommonData;
import com.ralbetec.babybus.runpanda.base.SYLayerAd;
import com.ralbetec.babybus.runpanda.layer.GameLayer;
import com.ralbetec.babybus.runpanda.sprite.BulletSprite;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Before
	public void defaults() {
		// Settings taps and the pause cover change these statics, so without the reset one test's
		// choices would carry into the next.
		CommonData.isAccelerometerEnabled = true;
		CommonData.isVolumeOpen = true;
		CommonData.canAircraftTouch = false;
		CommonData.mostScore = 0;
	}

	static GameLayer toGame() {
		// Launch with the loading path, wait 2 s for the start screen, tap its centre to start a
		// game and give the change 0.6 s; the cast fails if the first child is not a GameLayer by
		// then.
		Host.start(true);
		Host.run(2);
		Host.tap(400, 240);
		Host.run(0.6f);
		return (GameLayer) Director.getInstance().getRunningScene().getChildren().get(0);
	}

	static void drag(float fromX, float fromY, float toX, float toY) {
		// Down at the start point, one move to the end point, then up there; a single move makes
		// the aircraft jump straight to the end.
		Host.touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		Host.touch(MotionEvent.ACTION_MOVE, toX, toY);
		Host.touch(MotionEvent.ACTION_UP, toX, toY);
	}

	static BulletSprite find(GameLayer game, boolean star) {
		for (BulletSprite bullet : game.bo.bullets) {
			// A bullet whose name is null counts as not a star; bullets no longer attached to the
			// game are skipped, so a bullet already met is never returned.
			if (star == "star".equals(bullet.name) && bullet.getParent() == game) {
				return bullet;
			}
		}
		return null;
	}

	/** In touch mode: moves the aircraft out of every bullet's way. */
	static void park(GameLayer game) {
		// The drag starts on the aircraft's current position because, as the settings test shows,
		// a drag that starts elsewhere leaves it in place.
		drag(game.bo.aircraft.getPositionX(), game.bo.aircraft.getPositionY(), -3000, 3000);
	}

	/**
	 * In touch mode: waits with the aircraft parked until a bullet of that kind is there, leaves only that one in
	 * play, drags the aircraft onto it and runs until the game has met it; then parks the aircraft again.
	 */
	static void hit(GameLayer game, boolean star) {
		park(game);
		BulletSprite bullet = find(game, star);
		// Waits at most 100 steps of 0.3 s, 30 s in all; if no such bullet shows up, bullet stays
		// null and List.of throws NullPointerException, failing the test here.
		for (int i = 0; i < 100 && bullet == null; i++) {
			Host.run(0.3f);
			bullet = find(game, star);
		}
		// Dropping every other bullet from the list leaves only the chosen one for the game to
		// meet.
		game.bo.bullets.retainAll(List.of(bullet));
		drag(-3000, 3000, bullet.getPositionX(), bullet.getPositionY());
		// At most 20 steps of 0.02 s, 0.4 s in all, stopping as soon as the game has taken the
		// bullet out of its list.
		for (int i = 0; i < 20 && game.bo.bullets.contains(bullet); i++) {
			Host.run(0.02f);
		}
		park(game);
	}

	static float[] positions(GameLayer game) {
		// Two floats per bullet in list order: bullet i gives x at 2i and y at 2i + 1, so three
		// bullets give six floats.
		float[] xy = new float[game.bo.bullets.size() * 2];
		for (int i = 0; i < xy.length; i += 2) {
			xy[i] = game.bo.bullets.get(i / 2).getPositionX();
			xy[i + 1] = game.bo.bullets.get(i / 2).getPositionY();
		}
		return xy;
	}

	/** The rect shown by the layer's sprite at that point. */
	static WYRect iconAt(Node layer, float x, float y) {
		for (Node node : layer.getChildren()) {
			// Positions are compared exactly, so only a sprite placed at exactly that point
			// matches; the first match wins and null means none.
			if (node instanceof Sprite && node.getPositionX() == x && node.getPositionY() == y) {
				return ((Sprite) node).getTextureRect();
			}
		}
		return null;
	}

	static boolean onScreen(BulletSprite bullet) {
		// Bounds are inclusive and fixed to the 800x480 window.
		return bullet.getPositionX() >= 0 && bullet.getPositionX() <= 800 && bullet.getPositionY() >= 0 && bullet.getPositionY() <= 480;
	}

	@Test
	public void startScreenLeadsToSettingsAndGameWithItsBanner() {
		Host.start(true);
		Host.run(2);
		assertEquals(1, Host.banners());
		// On the start screen, its own banner is refreshing; opening settings keeps one banner
		// shown but stops the start screen's banner, and the game shows none.
		AdView startBanner = ((SYLayerAd) Director.getInstance().getRunningScene().getChildren().get(0)).googleAD;
		assertTrue(startBanner.isRefreshing());
		Host.tap(730, 70);
		Host.run(0.6f);
		assertEquals("SettingLayer", Host.layers());
		assertEquals(1, Host.banners());
		assertFalse(startBanner.isRefreshing());
		Host.tap(730, 70);
		Host.run(0.6f);
		assertEquals("StartLayer", Host.layers());
		Host.tap(400, 240);
		Host.run(0.6f);
		assertEquals("GameLayer", Host.layers());
		assertEquals(0, Host.banners());
	}

	@Test
	public void settingsChangeControlAndMusicOnceAndTheNextGameUsesThem() {
		// With show_admob_en set to 1 before launch, the settings screen shows no banner; commit
		// writes the value before the activity reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("babybus_box", Context.MODE_PRIVATE).edit()
				.putInt("show_admob_en", 1).commit();
		Host.start(true);
		Host.run(2);
		Host.tap(730, 70);
		Host.run(0.6f);
		assertEquals(0, Host.banners());
		Node settings = Director.getInstance().getRunningScene().getChildren().get(0);
		// Tapping the touch icon twice gives the same state both times, so it selects touch
		// control rather than toggling it: the touch icon shows the rect at x 0 and the
		// accelerometer icon the one at x 191.
		for (int i = 0; i < 2; i++) {
			Host.tap(480, 160);
			assertFalse(CommonData.isAccelerometerEnabled);
			assertTrue(CommonData.canAircraftTouch);
			assertEquals(0, iconAt(settings, 480, 160).x, 0);
			assertEquals(191, iconAt(settings, 320, 160).x, 0);
		}
		// Turning music off switches its icon to the rect at x 336 and silences both music and
		// effects, and the new game keeps that silence.
		Host.tap(480, 320);
		assertFalse(CommonData.isVolumeOpen);
		assertEquals(336, iconAt(settings, 480, 320).x, 0);
		assertEquals(0, AudioManager.getBackgroundVolume(), 0);
		assertEquals(0, AudioManager.getEffectVolume(), 0);
		Host.tap(730, 70);
		Host.run(0.6f);
		Host.tap(400, 240);
		Host.run(0.6f);
		GameLayer game = (GameLayer) Director.getInstance().getRunningScene().getChildren().get(0);
		assertFalse(game.isAccelerometerEnabled());
		assertEquals(0, AudioManager.getBackgroundVolume(), 0);
		// The first drag starts where the aircraft stands and moves it to 200,100; the second
		// starts at 600,400, away from it, and leaves x at 200.
		drag(400, 240, 200, 100);
		assertEquals(200, game.bo.aircraft.getPositionX(), 0);
		assertEquals(100, game.bo.aircraft.getPositionY(), 0);
		drag(600, 400, 700, 400);
		assertEquals(200, game.bo.aircraft.getPositionX(), 0);
	}

	@Test
	public void bulletsComeFromTheEdgesAndGoWhenTheirMoveEnds() {
		CommonData.isAccelerometerEnabled = false;
		GameLayer game = toGame();
		// A game starts with one bullet, outside the screen, and has a second one after 0.6 s.
		assertEquals(1, game.bo.bullets.size());
		BulletSprite first = game.bo.bullets.get(0);
		assertFalse(onScreen(first));
		Host.run(0.6f);
		assertEquals(2, game.bo.bullets.size());
		// Parking keeps the aircraft clear, so after 17.5 s the first bullet has finished its move
		// and is off the layer and out of the list while more than 20 others are in it.
		park(game);
		Host.run(17.5f);
		assertNull(first.getParent());
		assertFalse(game.bo.bullets.contains(first));
		assertTrue(game.bo.bullets.size() > 20);
	}

	@Test
	public void starsScoreAndRaiseTheBestScoreAndTheLevel() {
		CommonData.isAccelerometerEnabled = false;
		GameLayer game = toGame();
		hit(game, true);
		// A star adds 10: from 0 it shows 10, which also becomes the best score, with the score
		// animation and the target_found sound.
		assertEquals("10", game.bo.currentScore.getText());
		assertEquals("10", game.bo.mostScore.getText());
		assertTrue(game.bo.aircraft.score.isRunning());
		assertEquals(R.raw.target_found, AudioManager.getLastEffect());
		// Setting the count to 140 puts the next star at 140 + 10 = 150, which passes the next
		// level; within 1 s the background becomes bg2 and ground is 6.
		game.bo.current_count = 140;
		hit(game, true);
		assertEquals("150", game.bo.currentScore.getText());
		assertTrue(game.bo.aircraft.stars.isRunning());
		Host.run(1);
		assertEquals("img/game/bg2.png", game.bo.bg.getTexture().getPath());
		assertEquals(6, game.bo.ground);
		// A new game still shows 150 as the best score.
		assertEquals("150", toGame().bo.mostScore.getText());
	}

	@Test
	public void anotherBulletExplodesTheAircraftAndEndsTheGameAfterALevelUp() {
		CommonData.isAccelerometerEnabled = false;
		GameLayer game = toGame();
		game.bo.current_count = 140;
		hit(game, true);
		// After the level-up, meeting a non-star bullet stops the music, plays the bomb sound and
		// starts the explosion; 2 s later the start screen is back and the bullet list has not
		// changed size since.
		hit(game, false);
		assertNull(AudioManager.getBackgroundMusic());
		assertEquals(R.raw.bomb, AudioManager.getLastEffect());
		assertFalse(game.bo.aircraft.explodeAnimate.isDone());
		int bullets = game.bo.bullets.size();
		Host.run(2);
		assertEquals("StartLayer", Host.layers());
		assertEquals(bullets, game.bo.bullets.size());
	}

	@Test
	public void tiltingMovesTurnsAndLightsTheAircraftWithinTheScreen() {
		ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		// The accelerometer must be registered with the shadow manager before the game starts, so
		// that the game's listener receives the events sent below.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
		GameLayer game = toGame();
		float g = SensorManager.GRAVITY_EARTH;
		// Tilt of 0.5 g on x, 0.3 g on y and 0.8 g on z; the game is expected to turn the aircraft
		// to -18 degrees, light fire1 and fire3 but not fire2, and move it above the centre line
		// at 240.
		SensorEvent tilt = SensorEventBuilder.newBuilder(accelerometer, new float[] { 0.5f * g, 0.3f * g, 0.8f * g }).build();
		sensors.sendSensorEventToListeners(tilt);
		assertEquals(-18, game.bo.aircraft.getRotation(), 0.01f);
		assertTrue(game.bo.aircraft.fire1.isVisible() && game.bo.aircraft.fire3.isVisible());
		assertFalse(game.bo.aircraft.fire2.isVisible());
		assertTrue(game.bo.aircraft.getPositionY() > 240);
		for (int i = 0; i < 100; i++) {
			sensors.sendSensorEventToListeners(tilt);
		}
		// After 100 more of the same tilt, the aircraft stops with its edges on the window's left
		// and top: x is half its width and y is 480 minus half its height.
		assertEquals(game.bo.aircraft.getWidth() / 2, game.bo.aircraft.getPositionX(), 0);
		assertEquals(480 - game.bo.aircraft.getHeight() / 2, game.bo.aircraft.getPositionY(), 0);
	}

	@Test
	public void pauseAfterALevelUpFreezesPlayUntilTheSecondTap() {
		CommonData.isAccelerometerEnabled = false;
		GameLayer game = toGame();
		game.bo.current_count = 140;
		hit(game, true);
		// the new timer's bullets come onto the screen, out of the parked aircraft's way
		Host.run(4);
		// The tap at 50,50 pauses: the cover runs with one banner, every bullet is on the screen,
		// and after 2 s each position is the same as before.
		Host.tap(50, 50);
		assertTrue(game.gameCoveringLayer.isRunning());
		assertEquals(1, Host.banners());
		assertFalse(game.bo.bullets.isEmpty());
		for (BulletSprite bullet : game.bo.bullets) {
			assertTrue(onScreen(bullet));
		}
		float[] frozen = positions(game);
		Host.run(2);
		// Arrays.toString compares the values, where comparing the arrays themselves would compare
		// references.
		assertEquals(Arrays.toString(frozen), Arrays.toString(positions(game)));
		// The tap at 320,160 on the cover switches CommonData to the accelerometer, and the second
		// tap at 50,50 resumes with it: cover and banner gone, the layer's accelerometer on and
		// touch off.
		Host.tap(320, 160);
		assertTrue(CommonData.isAccelerometerEnabled);
		Host.tap(50, 50);
		assertFalse(game.gameCoveringLayer.isRunning());
		assertEquals(0, Host.banners());
		assertTrue(game.isAccelerometerEnabled());
		assertFalse(CommonData.canAircraftTouch);
		int bullets = game.bo.bullets.size();
		// Within 0.7 s after resuming, new bullets have been added, so bullets spawn again.
		Host.run(0.7f);
		assertTrue(game.bo.bullets.size() > bullets);
	}
}
