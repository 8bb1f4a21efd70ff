/* Stand-in for WiEngine's director: the running scene, the frames on the main looper, touches and the accelerometer. */
package com.wiyun.engine.nodes;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;

public class Director implements SensorEventListener {

	public interface IDirectorLifecycleListener {
		void onDirectorEnded();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorScreenCaptured(String filePath);

		void onSurfaceChanged(int width, int height);

		void onSurfaceCreated();

		void onSurfaceDestroyed();
	}

	private static final Director sInstance = new Director();
	private static final long FRAME_MS = 1000 / 60;

	private final List<IDirectorLifecycleListener> mListeners = new ArrayList<IDirectorLifecycleListener>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Context mContext;
	private WYSize mWindowSize = WYSize.make(0, 0);
	private Scene mRunningScene;
	private boolean mPaused, mListening;
	private long mLastFrame;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - mLastFrame) / 1000f;
			mLastFrame = now;
			Scheduler.getInstance().tick(dt);
			ActionManager.getInstance().tick(dt);
			if (mRunningScene != null && !mPaused) {
				mHandler.postDelayed(this, FRAME_MS);
			}
		}
	};

	public static Director getInstance() {
		return sInstance;
	}

	/**
	 * This stub has an empty body. WiEngine uses this density to scale image resources.
	 */
	public static void setDefaultInDensity(float density) {
	}

	/** A new surface: the engine starts anew in its context. */
	public void attach(WYGLSurfaceView view) {
		end();
		mListeners.clear();
		mContext = view.getContext();
		mPaused = false;
	}

	public void surfaceChanged(int width, int height) {
		mWindowSize = WYSize.make(width, height);
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(mListeners)) {
			l.onSurfaceCreated();
			l.onSurfaceChanged(width, height);
		}
	}

	public Context getContext() {
		return mContext;
	}

	public WYSize getWindowSize() {
		return mWindowSize;
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		mListeners.add(listener);
	}

	public Scene getRunningScene() {
		return mRunningScene;
	}

	public void runWithScene(Scene scene) {
		replaceScene(scene);
		startFrames();
	}

	public void replaceScene(Scene scene) {
		Scene old = mRunningScene;
		mRunningScene = scene;
		if (old != null) {
			old.onExit();
			old.cleanup();
		}
		scene.onEnter();
	}

	private void startFrames() {
		mHandler.removeCallbacks(mFrame);
		if (mRunningScene != null && !mPaused) {
			mLastFrame = SystemClock.uptimeMillis();
			mHandler.postDelayed(mFrame, FRAME_MS);
		}
	}

	public void pause() {
		mPaused = true;
		mHandler.removeCallbacks(mFrame);
		stopAccelerometer();
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(mListeners)) {
			l.onDirectorPaused();
		}
	}

	public void resume() {
		if (!mPaused) {
			return;
		}
		mPaused = false;
		startFrames();
		for (Node node : runningNodes()) {
			if (node instanceof Layer && ((Layer) node).isAccelerometerEnabled()) {
				listenAccelerometer();
			}
		}
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(mListeners)) {
			l.onDirectorResumed();
		}
	}

	public void end() {
		mHandler.removeCallbacks(mFrame);
		stopAccelerometer();
		Scene old = mRunningScene;
		mRunningScene = null;
		if (old != null) {
			old.onExit();
		}
		Scheduler.getInstance().clear();
		ActionManager.getInstance().clear();
		if (mContext != null) {
			for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(mListeners)) {
				l.onDirectorEnded();
			}
		}
	}

	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, mWindowSize.height - y);
	}

	/** The running scene's nodes, parents before children, in their z order. */
	private static void collect(Node node, List<Node> out) {
		out.add(node);
		for (Node child : node.getChildren()) {
			collect(child, out);
		}
	}

	private List<Node> runningNodes() {
		List<Node> nodes = new ArrayList<Node>();
		if (mRunningScene != null && !mPaused) {
			collect(mRunningScene, nodes);
		}
		return nodes;
	}

	public void dispatchTouch(MotionEvent event) {
		Scene scene = mRunningScene;
		List<Node> nodes = runningNodes();
		for (int i = nodes.size() - 1; i >= 0 && scene == mRunningScene; i--) {
			Node node = nodes.get(i);
			if (!node.isTouchEnabled() || !node.isRunning()) {
				continue;
			}
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				node.wyTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				node.wyTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				node.wyTouchesEnded(event);
				break;
			}
		}
	}

	void listenAccelerometer() {
		SensorManager sm = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (!mListening && sensor != null) {
			mListening = sm.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	private void stopAccelerometer() {
		if (mListening) {
			((SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
			mListening = false;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float g = SensorManager.GRAVITY_EARTH;
		Scene scene = mRunningScene;
		for (Node node : runningNodes()) {
			if (scene == mRunningScene && node instanceof Layer && ((Layer) node).isAccelerometerEnabled() && node.isRunning()) {
				((Layer) node).wyAccelerometerChanged(event.values[0] / g, event.values[1] / g, event.values[2] / g);
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
