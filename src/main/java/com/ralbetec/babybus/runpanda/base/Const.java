/*
 * Gives screen size and design-scale factors, language and names. The window-size constants are
 * read from the Director once, when this interface is first touched, so it must not be used before
 * the window size is known.
 */
package com.ralbetec.babybus.runpanda.base;

import com.wiyun.engine.nodes.Director;

import java.util.Locale;

public interface Const {

	public static final float SCREEN_W = Director.getInstance()
			.getWindowSize().width;
	public static final float SCREEN_H = Director.getInstance()
			.getWindowSize().height;
	/**
	 * The layout is designed for 800 by 480; on a 1280 by 720 window SCALE_X is 1.6 and SCALE_Y is
	 * 1.5.
	 */
	public static final float SCALE_X = SCREEN_W / 800;
	public static final float SCALE_Y = SCREEN_H / 480;

	/**
	 * Fixed at class initialization, so a later locale change is not seen.
	 */
	public static final String LANGUAGE = Locale.getDefault().getLanguage();

	public static final String STAR = "star";
	public static final String COMMON = "common_bullet";
	public static final String BOMB = "bomb";
	public static final String ADMOB_ID = "YOUR_ADMOB_PUBLISHER_ID";

	public static final int MOVE_TIME = 16;

}
