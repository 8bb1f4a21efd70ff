/* Stand-in for WiEngine's sound (the device's audio): checks that the sound is there and records what plays. */
package com.wiyun.engine.sound;

import android.content.Context;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

public class AudioManager {

	private static Object sBackgroundMusic;
	private static Object sLastEffect;
	private static float sBackgroundVolume = 1, sEffectVolume = 1;

	/** @param sound an asset's path or a raw resource's id */
	private static Object check(Object sound) {
		Context context = Director.getInstance().getContext();
		try {
			InputStream in = sound instanceof Integer ? context.getResources().openRawResource((Integer) sound)
					: context.getAssets().open((String) sound);
			in.close();
		} catch (IOException e) {
			throw new IllegalArgumentException("no sound " + sound, e);
		}
		return sound;
	}

	public static void preloadBackgroundMusic(String path, boolean isFile) {
		check(path);
	}

	public static void preloadEffect(String path) {
		check(path);
	}

	public static void preloadEffect(int resId) {
		check(resId);
	}

	/**
	 * This stub ignores isFile and loops and plays nothing, unlike WiEngine, which plays the
	 * sound.
	 */
	public static void playBackgroundMusic(String path, boolean isFile, int loops) {
		sBackgroundMusic = check(path);
	}

	public static void playBackgroundMusic(int resId) {
		sBackgroundMusic = check(resId);
	}

	public static void stopBackgroundMusic() {
		sBackgroundMusic = null;
	}

	public static void playEffect(String path) {
		sLastEffect = check(path);
	}

	public static void playEffect(int resId) {
		sLastEffect = check(resId);
	}

	public static void setBackgroundVolume(float volume) {
		sBackgroundVolume = volume;
	}

	public static void setEffectVolume(float volume) {
		sEffectVolume = volume;
	}

	public static Object getBackgroundMusic() {
		return sBackgroundMusic;
	}

	public static Object getLastEffect() {
		return sLastEffect;
	}

	public static float getBackgroundVolume() {
		return sBackgroundVolume;
	}

	public static float getEffectVolume() {
		return sEffectVolume;
	}
}
