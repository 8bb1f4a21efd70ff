/*
 * Holds one app's record as plain strings, set and read with no checks. AppSprite uses appKey as a
 * package name and picks appLogo or appDarkLogo depending on whether that package is installed.
 */
package com.ralbetec.babybus.box.vo;

/**
 * apps_info表中的一个应用
 */
public class AppInfo {

	private String appShortName;
	/**
	 * Image file name, looked up first in the SD card image folder and then among bundled assets.
	 * It is shown when the app is installed.
	 */
	private String appLogo;
	/**
	 * Looked up the same way, but shown when the app is not installed.
	 */
	private String appDarkLogo;
	/**
	 * Passed to the package manager as a package name, both to test installation and to get the
	 * launch intent.
	 */
	private String appKey;
	private String appName;
	private String appVersion;
	private String appSize;
	private String appPrice;
	private String appUrl;
	private String appType;

	public String getAppShortName() {
		return appShortName;
	}

	public void setAppShortName(String appShortName) {
		this.appShortName = appShortName;
	}

	public String getAppLogo() {
		return appLogo;
	}

	public void setAppLogo(String appLogo) {
		this.appLogo = appLogo;
	}

	public String getAppDarkLogo() {
		return appDarkLogo;
	}

	public void setAppDarkLogo(String appDarkLogo) {
		this.appDarkLogo = appDarkLogo;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getAppSize() {
		return appSize;
	}

	public void setAppSize(String appSize) {
		this.appSize = appSize;
	}

	public String getAppPrice() {
		return appPrice;
	}

	public void setAppPrice(String appPrice) {
		this.appPrice = appPrice;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}
}
