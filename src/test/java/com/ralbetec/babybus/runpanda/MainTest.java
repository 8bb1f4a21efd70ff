/*
 * Drives the Main activity under Robolectric through the Host helper and checks what a user would
 * see: the 800x480 window, the splash layers that follow one another as time passes, the launch
 * path through loading to the start screen, the volume keys and the activity's lifecycle.
 * Host.start returns the ActivityController, Host.run passes the given seconds and Host.layers
 * names the running layer, so each test reads as start, run, then compare the layer name.
 */
package com.ralbetec.babybus.runpanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.ralbetec.babybus.runpanda.base.Textures;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;

import java.io.File;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void startRunsSplashIntroAndHub() {
		Host.start(false);
		assertEquals(800, Director.getInstance().getWindowSize().width, 0);
		assertEquals(480, Director.getInstance().getWindowSize().height, 0);
		assertEquals("BoxLayer1", Host.layers());
		// Starting the activity is expected to leave a non-empty database file at Host.DB.
		assertTrue(new File(Host.DB).length() > 0);
		String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		boolean copyright = false;
		for (Node node : Director.getInstance().getRunningScene().getChildren().get(0).getChildren()) {
			copyright |= node instanceof Label && ((Label) node).getText().contains("Copyright© " + year);
		}
		assertTrue(copyright);
		// The timings pin down when the layers switch: after 1.9 s the first box layer is still
		// there, by 3.4 s in all the second has taken over, and by 8.4 s the third.
		Host.run(1.9f);
		assertEquals("BoxLayer1", Host.layers());
		Host.run(1.5f);
		assertEquals("BoxLayer2", Host.layers());
		Host.run(5);
		assertEquals("BoxLayer3", Host.layers());
	}

	@Test
	public void launchFlagGoesThroughLoadingToTheStartScreen() {
		// Textures.start is static and may still hold a texture from an earlier test; clearing it
		// makes the path check at the end prove that loading set it during this run.
		Textures.start = null;
		Host.start(true);
		assertEquals("LoadingLayer", Host.layers());
		Host.run(2);
		assertEquals("StartLayer", Host.layers());
		assertEquals("img/start/start.png", Textures.start.getPath());
	}

	@Test
	public void volumeKeysMoveTheMusicVolumeWithinItsRange() {
		Main main = Host.start(false).get();
		AudioManager am = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
		int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Volume keys must stop at both ends of the range: at max, VOLUME_UP leaves max and
		// VOLUME_DOWN gives max - 1; at 0, VOLUME_DOWN leaves 0 and VOLUME_UP gives 1.
		am.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(max, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(max - 1, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(0, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(1, am.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void pauseHoldsTheFramesResumeRestartsThemDestroyEnds() {
		ActivityController<Main> controller = Host.start(false);
		// While paused, the wake lock is released and 5 s of running still leave the first box
		// layer, so time spent paused does not count toward the splash.
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		Host.run(5);
		assertEquals("BoxLayer1", Host.layers());
		controller.resume();
		// After resume, 3.5 s is enough for the second box layer, matching the switch between 1.9
		// s and 3.4 s seen when nothing was paused.
		Host.run(3.5f);
		assertEquals("BoxLayer2", Host.layers());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// Tearing the activity down must both release the wake lock and leave the Director with no
		// running scene.
		controller.pause().stop().destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertNull(Director.getInstance().getRunningScene());
	}
}
