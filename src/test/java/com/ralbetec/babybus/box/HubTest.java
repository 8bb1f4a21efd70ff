/*
 * Robolectric tests that start the game, let 8.5 seconds of frames pass until the hub is the
 * running scene, then tap points in 800x480 window coordinates. They check the hub's sprites,
 * labels, icon row, popup, banner and started intents. Host.start begins each time from a new
 * install with no database and an empty SD card. installColors makes COLORS the only listed app
 * besides the game itself that counts as installed.
 */
package com.ralbetec.babybus.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.google.ads.AdView;
import com.ralbetec.babybus.box.vo.AppSprite;
import com.ralbetec.babybus.runpanda.Host;
import com.ralbetec.babybus.runpanda.Main;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class HubTest {

	/**
	 * The one installed package; it appears in the knowledge row beside a package that is not
	 * installed.
	 */
	static final String COLORS = "com.example.babybus.colors";

	Main main;

	/** Baby Colors is installed; the other apps but this one are not. */
	@Before
	public void installColors() {
		// Registers the package together with a MAIN/LAUNCHER activity, which gives a tap on the
		// installed icon something to start.
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = COLORS;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = COLORS;
		pm.installPackage(info);
		ComponentName launcher = new ComponentName(COLORS, COLORS + ".Main");
		pm.addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(launcher, filter);
	}

	/**
	 * Starts without launchFlag; the hub is taken as the running scene's first child.
	 */
	BoxLayer3 toHub() {
		main = Host.start(false).get();
		Host.run(8.5f);
		return (BoxLayer3) Director.getInstance().getRunningScene().getChildren().get(0);
	}

	/**
	 * App keys of the icon row, in display order.
	 */
	static List<String> keys(BoxLayer3 hub) {
		List<String> keys = new ArrayList<String>();
		for (AppSprite app : hub.spritelist) {
			keys.add(app.appKey);
		}
		return keys;
	}

	/**
	 * Texture paths of direct Sprite children only; nested layers are not searched.
	 */
	static List<String> textures(Node layer) {
		List<String> paths = new ArrayList<String>();
		for (Node node : layer.getChildren()) {
			if (node instanceof Sprite) {
				paths.add(((Sprite) node).getTexture().getPath());
			}
		}
		return paths;
	}

	/**
	 * Texts of direct Label children only, in child order.
	 */
	static List<String> texts(Node layer) {
		List<String> texts = new ArrayList<String>();
		for (Node node : layer.getChildren()) {
			if (node instanceof Label) {
				texts.add(((Label) node).getText());
			}
		}
		return texts;
	}

	/**
	 * The default row is games: the game itself, which is installed, and puzzle, which is not, so
	 * its count is 1. The hand is gone three seconds later and back eight seconds after that, once
	 * HAND_INTERVAL has passed since it was shown. Tapping the go image at 400,320 removes the
	 * banner view and stops its refreshing.
	 */
	@Test
	public void hubShowsCloudsThisTypesAppsCountsAndBanner() {
		BoxLayer3 hub = toHub();
		assertTrue(textures(hub).contains("box/cloud1.png"));
		assertEquals(List.of("com.ralbetec.babybus.runpanda", "com.example.babybus.puzzle"), keys(hub));
		assertEquals("1", hub.knowsLabel.getText());
		assertEquals("1", hub.gamesLabel.getText());
		assertEquals("1", hub.musicsLabel.getText());
		assertEquals("1", hub.otherLabel.getText());
		assertEquals(1, Host.banners());
		assertTrue(hub.hands.isRunning());
		Host.run(3);
		assertNull(hub.hands);
		Host.run(8);
		assertTrue(hub.hands.isRunning());
		AdView banner = hub.googleAD;
		Host.tap(400, 320);
		assertEquals(0, Host.banners());
		assertFalse(banner.isRefreshing());
	}

	@Test
	public void theBundledIconsAreCopiedToTheSdCardAndUsed() {
		BoxLayer3 hub = toHub();
		assertTrue(new File(BoxConst.SDCARD_IMG_PATH, "puzzle_dark.png").length() > 0);
		assertEquals(BoxConst.SDCARD_IMG_PATH + "puzzle_dark.png", hub.spritelist.get(1).getTexture().getPath());
	}

	@Test
	public void storedAdImageTakesTheCloudsPlaceAndBannerCanBeOff() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The ad name and show_admob_en=1 are stored before start, which hides the banner. The
		// file is written after Host.start, which wipes the SD card, but before the 8.5 s run that
		// builds the hub.
		context.getSharedPreferences("babybus_box", Context.MODE_PRIVATE).edit().putString("ad_en", "ad1.png")
				.putInt("show_admob_en", 1).commit();
		main = Host.start(false).get();
		FileUtils.copyInputStreamToFile(main.getAssets().open("box/cloud1.png"), new File(BoxConst.SDCARD_AD_PATH, "ad1.png"));
		Host.run(8.5f);
		BoxLayer3 hub = (BoxLayer3) Director.getInstance().getRunningScene().getChildren().get(0);
		assertFalse(textures(hub).contains("box/cloud1.png"));
		assertTrue(textures(hub).contains(BoxConst.SDCARD_AD_PATH + "ad1.png"));
		assertEquals(0, Host.banners());
	}

	@Test
	public void categoryTapsListThatTypeAndCountIt() {
		// The signs are at knows 620,300, musics 620,230, other 740,230 and games 740,300,
		// matching addGuidepost. In knowledge, COLORS is installed and shapes is not, so that
		// count stays 1.
		BoxLayer3 hub = toHub();
		Host.tap(620, 300);
		assertEquals(List.of("com.example.babybus.shapes", COLORS), keys(hub));
		assertEquals("1", hub.knowsLabel.getText());
		Host.tap(620, 230);
		assertEquals(List.of("com.example.babybus.songs"), keys(hub));
		Host.tap(740, 230);
		assertEquals(List.of("com.example.babybus.draw"), keys(hub));
		Host.tap(740, 300);
		assertEquals(List.of("com.ralbetec.babybus.runpanda", "com.example.babybus.puzzle"), keys(hub));
		assertEquals("1", hub.gamesLabel.getText());
	}

	@Test
	public void goImageAndOwnIconLeadToTheGame() {
		toHub();
		Host.tap(400, 320);
		Host.run(0.6f);
		assertEquals("LoadingLayer", Host.layers());
		Host.run(2);
		assertEquals("StartLayer", Host.layers());
		Host.tap(60, 440);
		Host.run(0.6f);
		assertEquals("BoxLayer3", Host.layers());
		Host.tap(120, 80);
		Host.run(0.6f);
		assertEquals("StartLayer", Host.layers());
	}

	@Test
	public void installedAppStartsOthersOpenThePopup() {
		BoxLayer3 hub = toHub();
		Host.tap(620, 300);
		Host.tap(230, 80);
		assertEquals(COLORS, shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
		Host.tap(120, 80);
		assertEquals(List.of("Baby Shapes", "6.1 MB", "$0.99"), texts(hub.applayer));
		Host.tap(580, 340);
		assertNull(hub.applayer.getParent());
		assertNull(hub.url);
		Host.tap(120, 80);
		Host.tap(400, 150);
		assertNull(hub.applayer.getParent());
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=com.example.babybus.shapes", view.getDataString());
	}

	@Test
	public void shareOpensTheChooser() {
		// The share sign at 680,150 opens a chooser titled Share, wrapping an intent with the
		// game's subject and text.
		toHub();
		Host.tap(680, 150);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Run Panda", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Play Run Panda with me!", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutPageAndBack() {
		// The about sign at 680,420 leads to BoxLayer4, which has the studio texts and a child
		// node holding only the English intro image; 150,455 goes back to the hub.
		toHub();
		Host.tap(680, 420);
		Host.run(1.1f);
		assertEquals("BoxLayer4", Host.layers());
		Node about = Director.getInstance().getRunningScene().getChildren().get(0);
		assertTrue(texts(about).contains("Example Studio"));
		assertTrue(texts(about).contains("WebSite : www.studio.example"));
		boolean intro = false;
		for (Node node : about.getChildren()) {
			intro |= node.getChildren().size() == 1 && textures(node).contains("box/intro_en.png");
		}
		assertTrue(intro);
		Host.tap(150, 455);
		Host.run(1.1f);
		assertEquals("BoxLayer3", Host.layers());
	}
}
