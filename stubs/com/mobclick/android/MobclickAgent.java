/* Stand-in for the Umeng analytics SDK: records nothing. */
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
