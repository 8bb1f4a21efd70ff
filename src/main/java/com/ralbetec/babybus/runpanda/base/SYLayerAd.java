/*
 * Defines an abstract layer that shows a banner ad while it is on screen. setJavaVirtualMethods
 * makes the engine call jOnEnter and jOnExit, and each one reads the stored per-language
 * show_admob value and acts only when it is 0. View work goes through runOnUiThread because
 * Android views may only be touched on the UI thread. Subclasses decide where the banner sits
 * through setADLayoutParams.
 */
package com.ralbetec.babybus.runpanda.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.ralbetec.babybus.box.bo.DataBaseBo;
import com.ralbetec.babybus.box.bo.SharedPreBo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;

public abstract class SYLayerAd extends SYLayer implements
		INodeVirtualMethods {
	public SYLayerAd() {
		setNoDraw(true);
		// This sends the node's enter, exit and draw callbacks to the j methods of this object.
		setJavaVirtualMethods(this);
	}

	public AdView googleAD;

	public void jDraw() {

	}

	public void jOnEnter() {
		// 未关闭广告时显示广告
		Activity act = (Activity) Director.getInstance().getContext();
		int show_admob = SharedPreBo.getValueInt(act,
				"show_admob_" + DataBaseBo.getLanguage());
		if (show_admob == 0) {
			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Activity act = (Activity) Director.getInstance()
							.getContext();
					// A new AdView is made on every entry, and it replaces whatever the field held
					// before.
					googleAD = new AdView(act, AdSize.BANNER, ADMOB_ID);
					act.addContentView(googleAD, setADLayoutParams());

					googleAD.loadAd(new AdRequest());
				}
			});
		}
	}

	public void jOnExit() {
		// 未关闭广告时移除广告
		Activity act = (Activity) Director.getInstance().getContext();
		int show_admob = SharedPreBo.getValueInt(act,
				"show_admob_" + DataBaseBo.getLanguage());
		if (show_admob == 0) {
			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The check covers the case where no ad view was ever created, for example
					// when the preference read on entry differed from the one read now.
					if (googleAD != null) {
						ViewGroup parentGroup = (ViewGroup) googleAD.getParent();
						parentGroup.removeView(googleAD);
						googleAD.destroy();
					}
				}
			});
		}
	}

	@Override
	public void jOnEnterTransitionDidFinish() {
	}

	/**
	 * Called on the UI thread when the ad is added, and its result sets the banner's position
	 * within the activity content.
	 */
	public abstract ViewGroup.LayoutParams setADLayoutParams();

}
