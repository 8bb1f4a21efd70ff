/*
 * Keeps the best score as an int in the private preferences file "runpanda". Reading gives 0
 * before any score is saved, and writing uses the Director's context and commits at once.
 */
package com.ralbetec.babybus.runpanda.util;

import android.content.Context;

import com.wiyun.engine.nodes.Director;

/**
 * describe: 保存最高分
 */
public class PreferenceUtils {

	private static final String NAME = "runpanda";
	private static final String HIGHEST_SCORE = "hightestScore";

	public static int getHighestScore(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(HIGHEST_SCORE, 0);
	}

	public static void setHighestScore(int score) {
		Director.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
				.putInt(HIGHEST_SCORE, score).commit();
	}
}
