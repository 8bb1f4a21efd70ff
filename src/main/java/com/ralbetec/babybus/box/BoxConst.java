/*
 * Shared constants for the box screens: five category codes, screen size and scale against an
 * 800x480 design, locale, server and SD card paths built from the language reported by DataBaseBo,
 * and update-check intervals. Every value is computed once, when the interface is first used, so
 * the Director window size and locale read at that moment stay fixed for the rest of the process.
 */
package com.ralbetec.babybus.box;

import com.ralbetec.babybus.box.bo.DataBaseBo;
import com.ralbetec.babybus.runpanda.util.SDCardUtil;
import com.wiyun.engine.nodes.Director;

import java.util.Locale;

public interface BoxConst {

	public static final int STORY = 1;
	public static final int KNOW = 2;
	public static final int GAME = 3;
	public static final int MUSIC = 4;
	public static final int OTHER = 5;
	public static final float screen_w = Director.getInstance().getWindowSize().width;
	public static final float screen_h = Director.getInstance().getWindowSize().height;
	/**
	 * Design-to-screen factors; a 1280x720 window gives scale_x 1280/800 = 1.6 and scale_y 720/480
	 * = 1.5, and every screen multiplies design coordinates by these.
	 */
	public static final float scale_x = screen_w / 800;
	public static final float scale_y = screen_h / 480;
	public static final String language = Locale.getDefault().getLanguage();
	public static final String country = Locale.getDefault().getCountry();
	public static final String HOST_PRE = "http://ba-" + DataBaseBo.getCountryLanguage() + ".apphub.example/";
	public static final String HOST = HOST_PRE + "api/";
	public static final String HOST_IMG = HOST_PRE + "img/" + DataBaseBo.getLanguage() + "/";
	public static final String HOST_AD = HOST_PRE + "img/ad/";
	public static final String HOST_APK = HOST_PRE + "app/";
	public static final String SDCARD_IMG_PATH = SDCardUtil.getSDPATH()+ "/com.ralbetec.babybus/" + DataBaseBo.getLanguage() + "/";
	public static final String SDCARD_AD_PATH =  SDCardUtil.getSDPATH()+ "/com.ralbetec.babybus/ad/";
	public static final String SDCARD_APK_PATH = SDCardUtil.getSDPATH()+ "/com.ralbetec.babybus/apk/";
	/**
	 * 24*60*60*1000 = 86,400,000 ms, one day; the three-day value below is 259,200,000, still
	 * inside int range before it is widened to long.
	 */
	public static final long CHECK_UPDATE_INTERVAL = 24 * 60 * 60 * 1000;
	public static final long CHECK_AD_UPDATE_INTERVAL = 24 * 60 * 60 * 1000;
	public static final long CHECK_SINGLE_UPDATE_INTERVAL = 24 * 3 * 60 * 60 * 1000;
	
}
