/*
 * Builds a sprite for one app. It checks whether the app's package is installed, then picks the
 * lit or dark logo. That logo loads from the SD card when a non-empty copy is there, and otherwise
 * from the bundled assets for the current language. hasIcon makes the same choice without loading
 * a texture.
 */
package com.ralbetec.babybus.box.vo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ralbetec.babybus.box.BoxConst;
import com.ralbetec.babybus.box.bo.DataBaseBo;
import com.ralbetec.babybus.runpanda.util.SDCardUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.io.IOException;
import java.util.Arrays;

/**
 * 应用列表中的一个应用图标
 */
public class AppSprite extends Sprite implements BoxConst {

	public AppInfo appInfo;
	public String appKey;
	public boolean isInstalled;

	public AppSprite(AppInfo appInfo) {
		// The install check runs once in this chained call, because super must come first and the
		// result feeds both the logo choice and isInstalled.
		this(appInfo, checkInstalled(appInfo.getAppKey()));
	}

	private AppSprite(AppInfo appInfo, boolean installed) {
		super(icon(installed ? appInfo.getAppLogo() : appInfo.getAppDarkLogo()));
		autoRelease();
		this.appInfo = appInfo;
		this.appKey = appInfo.getAppKey();
		this.isInstalled = installed;
	}

	/** 已下载到SD卡的图标，否则用自带的图标 */
	private static Texture2D icon(String logo) {
		if (SDCardUtil.checkFileExistAndNotEmpty(SDCARD_IMG_PATH, logo)) {
			return Texture2D.makeFilePNG(SDCARD_IMG_PATH + logo).autoRelease();
		}
		return Texture2D.makePNG("box/db/" + DataBaseBo.getLanguage() + "/" + logo).autoRelease();
	}

	/** 图标在SD卡上或随应用自带（新应用的图标下载完成之前都没有） */
	public static boolean hasIcon(AppInfo appInfo) {
		String logo = checkInstalled(appInfo.getAppKey()) ? appInfo.getAppLogo() : appInfo.getAppDarkLogo();
		if (SDCardUtil.checkFileExistAndNotEmpty(SDCARD_IMG_PATH, logo)) {
			return true;
		}
		try {
			// Lists the language folder in the assets and matches the exact file name. An
			// IOException counts as no icon.
			return Arrays.asList(Director.getInstance().getContext().getAssets().list("box/db/" + DataBaseBo.getLanguage())).contains(logo);
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean checkInstalled(String packageName) {
		try {
			// A NameNotFoundException from this lookup means the package is not installed.
			Director.getInstance().getContext().getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** 启动已安装的应用 */
	public void launchApp() {
		Context context = Director.getInstance().getContext();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(appKey);
		// The package manager gives null when the package has no launch activity, and then nothing
		// is started.
		if (intent != null) {
			context.startActivity(intent);
		}
	}
}
