package com.ralbetec.babybus.runpanda;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.ads.AdView;
import com.ralbetec.babybus.box.bo.NetBo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.apache.commons.io.FileUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part: starts Main on the 800x480 surface, runs the engine's frames, sends touches to its view.
 */
public class Host {

	/**
	 * Deleting this path makes each start look like a new install.
	 */
	public static final String DB = "/data/data/com.ralbetec.babybus.runpanda/databases/apps.sqlite";

	/** A new install: no database yet, an empty SD card mounted. */
	public static ActivityController<Main> start(boolean launchFlag) {
		// Earlier tests' threads are joined first, so none of them writes into the new SD card or
		// preferences.
		joinUpdates();
		File sdcard = new File("target/sdcard").getAbsoluteFile();
		FileUtils.deleteQuietly(sdcard);
		ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(DB).delete();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main.class);
		if (launchFlag) {
			intent.putExtra("launchFlag", true);
		}
		return Robolectric.buildActivity(Main.class, intent).setup();
	}

	/** Lets the main looper's clock, and so the engine's frames, run a while. */
	public static void run(float seconds) {
		// idleMainLooper advances the clock and runs the tasks that fall due, which is what drives
		// the engine's frames.
		ShadowLooper.idleMainLooper((long) (seconds * 1000), TimeUnit.MILLISECONDS);
	}

	/** Runs the main looper until the background work has made the condition true, 5 s at most. */
	public static boolean await(BooleanSupplier condition) {
		// At most 500 rounds of 10 ms sleep, about 5 s. Each round also advances the looper by 10
		// ms.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			run(0.01f);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				break;
			}
		}
		return condition.getAsBoolean();
	}

	/** Waits for the hub's update threads to end, so that none of them is still at work when a test looks or starts anew. */
	public static void joinUpdates() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// NetBo's anonymous threads have class names beginning with NetBo's, such as NetBo$1.
			if (thread.getClass().getName().startsWith(NetBo.class.getName())) {
				try {
					// Each thread gets at most 10 s to finish.
					thread.join(10000);
				} catch (InterruptedException e) {
					break;
				}
			}
		}
	}

	/** The running scene's layers, by class name. */
	public static String layers() {
		Scene scene = Director.getInstance().getRunningScene();
		StringBuilder names = new StringBuilder();
		if (scene != null) {
			for (Node node : scene.getChildren()) {
				names.append(names.length() == 0 ? "" : " ").append(node.getClass().getSimpleName());
			}
		}
		return names.toString();
	}

	/** A touch on the engine's view at a point in the window's (GL) coordinates. */
	public static void touch(int action, float x, float y) {
		// GL's origin is at the bottom left and the view's is at the top left. On a 480 high
		// window, y 320 becomes 160.
		float viewY = Director.getInstance().getWindowSize().height - y;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, viewY, 0);
		((Main) Director.getInstance().getContext()).surfaceView.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The AdMob banners shown over the engine's view. */
	public static int banners() {
		ViewGroup content = ((Main) Director.getInstance().getContext()).findViewById(android.R.id.content);
		int count = 0;
		for (int i = 0; i < content.getChildCount(); i++) {
			count += content.getChildAt(i) instanceof AdView ? 1 : 0;
		}
		return count;
	}

	public static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}
}
