/*
 * Tells whether the default locale's language code is Chinese (zh) or Japanese (ja); the region is
 * ignored.
 */
package com.ralbetec.babybus.runpanda.util;

import java.util.Locale;

/**
 * describe: 系统语言判断
 */
public class LanguageUtil {

	public static boolean isChinese() {
		return "zh".equals(Locale.getDefault().getLanguage());
	}

	public static boolean isJapanese() {
		return "ja".equals(Locale.getDefault().getLanguage());
	}
}
