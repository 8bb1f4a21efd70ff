/*
 * Holds the best score and game switches as plain static fields that any class can read or change
 * directly.
 */
package com.ralbetec.babybus.runpanda.base;

public class CommonData {

	public static int mostScore = 0;
	public static boolean isAccelerometerEnabled = true;
	public static boolean isVolumeOpen = true;
	public static boolean canAircraftTouch = false;
}
