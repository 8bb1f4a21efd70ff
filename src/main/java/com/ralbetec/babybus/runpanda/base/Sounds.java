/*
 * Preloads the game's four effect resources into the engine's audio manager, so the first playback
 * does not wait on loading.
 */
package com.ralbetec.babybus.runpanda.base;

import com.wiyun.engine.sound.AudioManager;

public class Sounds {

	public static void loadGameSounds() {
		AudioManager.preloadEffect(com.ralbetec.babybus.runpanda.R.raw.bfd);
		AudioManager.preloadEffect(com.ralbetec.babybus.runpanda.R.raw.bomb);
		AudioManager
				.preloadEffect(com.ralbetec.babybus.runpanda.R.raw.target_found);
		AudioManager.preloadEffect(com.ralbetec.babybus.runpanda.R.raw.winning);
	}
}
