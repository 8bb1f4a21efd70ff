/* Stand-in for AdMob's ad sizes. */
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
