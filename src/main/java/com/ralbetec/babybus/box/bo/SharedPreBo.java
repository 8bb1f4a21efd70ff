/*
 * Reads and writes settings in the private preferences file babybus_box. A missing key reads as an
 * empty string, or as 0 for ints.
 */
package com.ralbetec.babybus.box.bo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 动画盒的设置
 */
public class SharedPreBo {

	private static final String NAME = "babybus_box";

	private static SharedPreferences get(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static String getValue(Context context, String key) {
		return get(context).getString(key, "");
	}

	public static void setValue(Context context, String key, String value) {
		get(context).edit().putString(key, value).commit();
	}

	public static int getValueInt(Context context, String key) {
		return get(context).getInt(key, 0);
	}
}
