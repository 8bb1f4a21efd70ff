/* Stand-in for AdMob's banner (an ad service): a plain View that keeps its request and loads nothing. */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	private AdRequest mRequest;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
		mRequest = request;
	}
}
