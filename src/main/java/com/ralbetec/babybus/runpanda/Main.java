/*
 * Runs the game engine inside a full-screen activity. onCreate loads the GL surface view,
 * registers the activity as the Director's lifecycle listener, passes the screen density and
 * prepares a screen-bright wake lock. The first onSurfaceChanged builds the opening scene and
 * starts it. The loading layer opens when the launch intent carries launchFlag, and the box layer
 * opens otherwise. onResume and onPause pair the wake lock, analytics and Director resume and
 * pause, while volume keys step the music stream by one.
 */
package com.ralbetec.babybus.runpanda;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.mobclick.android.MobclickAgent;
import com.ralbetec.babybus.box.BoxLayer1;
import com.ralbetec.babybus.box.LoadingLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;

public class Main extends Activity implements Director.IDirectorLifecycleListener {
    WYGLSurfaceView surfaceView;

    PowerManager.WakeLock wakeLock;
    protected Scene mScene;
    public boolean launchFlag = false;

    static {
        System.loadLibrary("wiskia");
        System.loadLibrary("xml2");
        System.loadLibrary("wiengine");
        System.loadLibrary("wisound");
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏设置，隐藏窗口所有装饰
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        surfaceView = new WYGLSurfaceView(this);
        setContentView(surfaceView);
        // Registration is what delivers onSurfaceChanged, the only place the scene is created and
        // run.
        Director.getInstance().addLifecycleListener(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Set before any scene exists so that nodes created later see the real density.
        Director.setDefaultInDensity(displayMetrics.density);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                "goodev");

        // Defaults to false when the extra is absent; createScene reads it to choose the first
        // layer.
        launchFlag = this.getIntent().getBooleanExtra("launchFlag", false);
    }

    /**
     * Called only from onSurfaceChanged, after the surface exists, and the scene it stores is
     * handed straight to runWithScene.
     */
    protected void createScene() {
        mScene = Scene.make();
        if (launchFlag) {
            mScene.addChild(new LoadingLayer());
        } else {
            mScene.addChild(new BoxLayer1());
        }
        mScene.autoRelease(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Director.getInstance().end();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Acquired in onResume and released here; the wake lock is reference-counted by default,
        // so acquires and releases must stay paired one to one.
        wakeLock.release();
        Director.getInstance().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        wakeLock.acquire();
        Director.getInstance().resume();
    }

    @Override
    public void onDirectorEnded() {

    }

    @Override
    public void onDirectorPaused() {

    }

    @Override
    public void onDirectorResumed() {

    }

    @Override
    public void onDirectorScreenCaptured(String filePath) {

    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        // The surface can report a size change more than once, for example on rotation; mStarted
        // is false on the first call only, so the scene is built and run a single time.
        if (!mStarted) {
            mStarted = true;
            createScene();
            Director.getInstance().runWithScene(mScene);
        }
    }

    @Override
    public void onSurfaceCreated() {

    }

    @Override
    public void onSurfaceDestroyed() {

    }

    private boolean mStarted;

    // onKeyDown()是Activity的方法，用于响应按键按下后的系统默认行为
    // 第一个参数keyCode是按下的键的键码值
    // 也可以直接在onKeyDown方法中添加自己的按键事件。需要return true；
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the music stream is adjusted, one step per key press and clamped to 0 and the
        // maximum; at volume 0 a down press writes 0 back. Flag 1 is FLAG_SHOW_UI, so the system
        // volume bar appears.
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = 0;

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currentVolume > 0) {
                currentVolume--;
            }
            am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 1);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currentVolume < maxVolume) {
                currentVolume++;
            }
            am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 1);
        }
        // Returning true consumes every key, including keys other than volume, so none of them get
        // the default activity handling.
        return true;
    }
}
