/*
 * Robolectric tests of the hub's server checks. Each test serves a folder of answer files through
 * a local AppHub server set as the HTTP proxy, opens the hub and waits with Host.await for the
 * background threads to change the box preferences, the database and the SD card. After each test,
 * the update threads are joined and the server stopped before the proxy settings are cleared.
 */
package com.ralbetec.babybus.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ralbetec.babybus.box.bo.DataBaseBo;
import com.ralbetec.babybus.runpanda.Host;
import com.ralbetec.babybus.runpanda.Main;
import com.wiyun.engine.nodes.Director;

import apphub.AppHub;

import java.io.File;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	AppHub server;
	Main main;

	/**
	 * The preferences file holding the check times and the per-language ad names.
	 */
	SharedPreferences box() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("babybus_box", Context.MODE_PRIVATE);
	}

	/** The hub, with the app-hub stand-in serving the files of that folder as the app's proxy. */
	BoxLayer3 toHub(File answers) throws Exception {
		// http.proxyHost and http.proxyPort apply to the whole JVM, so the app's HTTP requests
		// reach the server. They are set before Host.start so that the first hub's checks already
		// use them.
		server = new AppHub(answers, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		main = Host.start(false).get();
		Host.run(8.5f);
		return (BoxLayer3) Director.getInstance().getRunningScene().getChildren().get(0);
	}

	/** The hub left for the about page and opened again. */
	BoxLayer3 reopenHub() {
		// Leaving for the about page and coming back builds a new hub, whose checks run again.
		Host.tap(680, 420);
		Host.run(1.1f);
		Host.tap(150, 455);
		Host.run(1.1f);
		return (BoxLayer3) Director.getInstance().getRunningScene().getChildren().get(0);
	}

	@After
	public void stopServer() {
		// Joining first keeps an update thread from running against a stopped server or cleared
		// proxy settings.
		Host.joinUpdates();
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void newAppLandsWithItsIconAndTheHubListsItOncePerDay() throws Exception {
		BoxLayer3 hub = toHub(new File("stubs/apphub"));
		assertTrue(Host.await(() -> box().contains("lastAppUpdate") && box().contains("lastAdUpdate") && box().contains("lastSingleUpdate")));
		assertEquals(1765400000000L, new DataBaseBo().getLocalUpdateTime());
		assertTrue(new File(BoxConst.SDCARD_IMG_PATH, "tangram_dark.png").length() > 0);
		Host.tap(740, 300);
		assertTrue(HubTest.keys(hub).contains("com.example.babybus.tangram"));
		int asked = server.getRequests().size();
		reopenHub();
		Host.joinUpdates();
		assertEquals(asked, server.getRequests().size());
	}

	@Test
	public void adImageIsStoredAndTheNextHubShowsIt() throws Exception {
		toHub(new File("stubs/apphub"));
		// The ad name is stored only after its image has downloaded, so a hub opened afterwards
		// shows it in place of the first cloud.
		assertTrue(Host.await(() -> "ad_en.png".equals(box().getString("ad_en", ""))));
		assertTrue(new File(BoxConst.SDCARD_AD_PATH, "ad_en.png").length() > 0);
		BoxLayer3 hub = reopenHub();
		assertTrue(HubTest.textures(hub).contains(BoxConst.SDCARD_AD_PATH + "ad_en.png"));
		assertFalse(HubTest.textures(hub).contains("box/cloud1.png"));
	}

	@Test
	public void newerVersionAsksAndUpdateInstallsTheApk() throws Exception {
		toHub(new File("stubs/apphub"));
		// The served version differs from the installed one, so the dialog appears. Its positive
		// button downloads the APK, and the installer intent points to a file equal to the served
		// one.
		assertTrue(Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(com.ralbetec.babybus.runpanda.R.string.isupdate), shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(Host.await(() -> shadowOf(main).peekNextStartedActivity() != null));
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertTrue(FileUtils.contentEquals(new File("stubs/apphub/runpanda.apk"), apk));
	}

	@Test
	public void sameVersionAsksNothing() throws Exception {
		// Here appVersion matches the installed versionName, so the check is saved with no dialog;
		// the short run lets any posted UI work happen before the check.
		File answers = Files.createTempDirectory("apphub").toFile();
		FileUtils.write(new File(answers, "version.json"), "{\"appVersion\": \"1.0\", \"apk\": \"runpanda.apk\"}", "UTF-8");
		toHub(answers);
		assertTrue(Host.await(() -> box().contains("lastSingleUpdate")));
		Host.run(0.1f);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void withTheServerDownTheHubOpensAsBeforeAndTriesAgainNextTime() throws Exception {
		// An empty folder gives no answers and the server is then stopped. The hub still shows the
		// cloud and the two games icons, and no check time is stored, so the next hub tries again.
		File none = Files.createTempDirectory("apphub").toFile();
		BoxLayer3 hub = toHub(none);
		server.stop();
		assertEquals("BoxLayer3", Host.layers());
		assertTrue(HubTest.textures(hub).contains("box/cloud1.png"));
		assertEquals(2, hub.spritelist.size());
		Host.joinUpdates();
		assertFalse(box().contains("lastAppUpdate") || box().contains("lastAdUpdate") || box().contains("lastSingleUpdate"));
	}
}
