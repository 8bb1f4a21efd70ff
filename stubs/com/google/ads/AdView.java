/* Stand-in for AdMob's banner (an ad service): a plain View that keeps its request until destroyed and loads nothing. */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	private AdRequest mRequest;

	/**
	 * Size and ad unit id are ignored here, unlike AdMob.
	 */
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
		mRequest = request;
	}

	/** A banner refreshes from its request until it is destroyed. */
	public boolean isRefreshing() {
		return mRequest != null;
	}

	public void destroy() {
		mRequest = null;
	}
}
