/*
 * Runs three timed checks against the server, each on its own background thread: the app list, the
 * sky ad image and this app's version. check() skips the request while less than the interval has
 * passed since the time stored under its key, and stores the new time only when the Checker
 * returns true. A failed request, a parse error or a false result leaves the old time, so the next
 * call tries again. The version check posts its dialog to the UI thread, and downloadApk downloads
 * on yet another thread before opening the installer on the UI thread.
 */
package com.ralbetec.babybus.box.bo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ralbetec.babybus.box.BoxLayer3;
import com.ralbetec.babybus.runpanda.R;
import com.ralbetec.babybus.runpanda.util.NetUtil;
import com.ralbetec.babybus.runpanda.util.SDCardUtil;
import com.wiyun.engine.nodes.Director;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查应用列表、广告和本应用的更新（在后台线程中请求服务器）
 */
public class NetBo extends BoxBo {

	/**
	 * Preference keys holding, as text, the millisecond time of each check's last success.
	 */
	static final String LAST_APP_UPDATE = "lastAppUpdate";
	static final String LAST_AD_UPDATE = "lastAdUpdate";
	static final String LAST_SINGLE_UPDATE = "lastSingleUpdate";

	/**
	 * Set when the object is created, so the Director's context must already be an Activity by
	 * then.
	 */
	Activity act = (Activity) Director.getInstance().getContext();

	/** 距上次检查已过了间隔时，在后台线程中检查，成功后记下检查时间 */
	private void check(final String key, long interval, final String url, final Checker checker) {
		// now is taken before the request, so the stored time marks the start of the successful
		// check. With last=1000 and interval=500, now=1400 returns early and now=1500 sends a
		// request.
		final long now = System.currentTimeMillis();
		String last = SharedPreBo.getValue(act, key);
		if (StringUtils.isNotEmpty(last) && now - Long.parseLong(last) < interval) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				String answer = NetUtil.getString(url);
				try {
					// A null answer means the request failed; the check time is then left
					// unchanged.
					if (answer != null && checker.handle(new JSONObject(answer))) {
						SharedPreBo.setValue(act, key, String.valueOf(now));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Returns whether the answer was fully handled, which decides whether the check time is saved.
	 */
	interface Checker {
		boolean handle(JSONObject answer) throws JSONException;
	}

	/** 更新应用列表和图标 */
	public void checkAppUpdate() {
		final DataBaseBo dbBo = new DataBaseBo();
		String url = HOST + "apps?lang=" + DataBaseBo.getLanguage() + "&lastUpdate=" + dbBo.getLocalUpdateTime();
		check(LAST_APP_UPDATE, CHECK_UPDATE_INTERVAL, url, new Checker() {
			public boolean handle(JSONObject answer) throws JSONException {
				JSONArray apps = answer.getJSONArray("apps");
				List<ContentValues> list = new ArrayList<ContentValues>();
				for (int i = 0; i < apps.length(); i++) {
					JSONObject app = apps.getJSONObject(i);
					ContentValues values = new ContentValues();
					// Every field of each app object is copied as a string under the same key; the
					// list and the server's serverTime then go to updateLocalDB.
					for (Iterator<String> keys = app.keys(); keys.hasNext();) {
						String key = keys.next();
						values.put(key, app.getString(key));
					}
					list.add(values);
				}
				dbBo.updateLocalDB(list, answer.getLong("serverTime"));
				return true;
			}
		});
	}

	/** 更新动画盒天空中的广告图片 */
	public void checkADUpdate() {
		check(LAST_AD_UPDATE, CHECK_AD_UPDATE_INTERVAL, HOST + "ad?lang=" + DataBaseBo.getLanguage(), new Checker() {
			public boolean handle(JSONObject answer) throws JSONException {
				String ad = answer.getString("ad");
				// When ad is "0", nothing is downloaded, but "0" is still stored as the name.
				if (!"0".equals(ad)) {
					File file = SDCardUtil.createFile2SDCard(SDCARD_AD_PATH, ad);
					// If the file can't be created or downloaded, the method returns false, so the
					// stored name and the check time stay as they were.
					if (file == null || !NetUtil.downloadFile(HOST_AD + ad, file)) {
						return false;
					}
				}
				// Stored per language under the key addBackGround reads.
				SharedPreBo.setValue(act, "ad_" + DataBaseBo.getLanguage(), ad);
				return true;
			}
		});
	}

	/** 本应用有新版本时提示更新 */
	public void checkSingleAppUpdate(BoxLayer3 layer) {
		check(LAST_SINGLE_UPDATE, CHECK_SINGLE_UPDATE_INTERVAL, HOST + "version?app=" + IoBo.PACKAGE_NAME, new Checker() {
			public boolean handle(JSONObject answer) throws JSONException {
				final String apk = answer.getString("apk");
				try {
					// The dialog appears whenever the server's appVersion differs from the
					// installed versionName; equal strings end the check as handled.
					String versionName = act.getPackageManager().getPackageInfo(IoBo.PACKAGE_NAME, 0).versionName;
					if (answer.getString("appVersion").equals(versionName)) {
						return true;
					}
				} catch (PackageManager.NameNotFoundException e) {
					// An unknown package counts as a failed check, so it is retried next time.
					return false;
				}
				// handle runs on the background thread, so the dialog is built on the UI thread;
				// the check is saved as done whether or not the user accepts.
				act.runOnUiThread(new Runnable() {
					public void run() {
						new AlertDialog.Builder(act).setMessage(R.string.isupdate)
								.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										downloadApk(apk);
									}
								}).setNegativeButton(R.string.cancel, null).show();
					}
				});
				return true;
			}
		});
	}

	/** 下载新版本后安装 */
	void downloadApk(final String apk) {
		// Saves the file in the SD card's APK folder and opens the package installer for it;
		// nothing happens if the file can't be created or the download fails.
		new Thread() {
			@Override
			public void run() {
				final File file = SDCardUtil.createFile2SDCard(SDCARD_APK_PATH, apk);
				if (file != null && NetUtil.downloadFile(HOST_APK + apk, file)) {
					act.runOnUiThread(new Runnable() {
						public void run() {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							act.startActivity(intent);
						}
					});
				}
			}
		}.start();
	}
}
