package com.ralbetec.babybus.runpanda;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program: Main on the 800x480 surface (with launchFlag when -DlaunchFlag=true), runs the engine's
 * frames for -Dseconds (12 by default) and prints the running scene's layers each time they change.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void launch() {
		Host.start(Boolean.getBoolean("launchFlag"));
		float seconds = Float.parseFloat(System.getProperty("seconds", "12"));
		String shown = "";
		// At 60 frames per second, the default of 12 s is 720 steps of 1/60 s.
		for (int frame = 0; frame < seconds * 60; frame++) {
			String layers = Host.layers();
			// Empty results during scene changes are skipped, and only changes are printed.
			if (!layers.isEmpty() && !layers.equals(shown)) {
				System.out.println(String.format("%6.2f s  %s", frame / 60f, layers));
				shown = layers;
			}
			Host.run(1 / 60f);
		}
	}
}
