/*
 * Reads and updates a local SQLite catalogue of apps, filtered by the catalogue language, and
 * downloads icons for rows that change. Each public method opens its own connection through
 * getSQLiteDatabase and closes it before returning. getSQLiteDatabase first restores the database
 * from the packaged assets when the file is missing or empty. updateLocalDB applies rows from the
 * server and stamps the language's setting row with the server time, which getLocalUpdateTime
 * later returns.
 */
package com.ralbetec.babybus.box.bo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralbetec.babybus.box.vo.AppInfo;
import com.ralbetec.babybus.runpanda.util.NetUtil;
import com.ralbetec.babybus.runpanda.util.SDCardUtil;
import com.wiyun.engine.sound.AudioManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DataBaseBo extends BoxBo {

	public List<AppInfo> getAppList() {
		// Type 0 means no type filter.
		return getAppList(0);
	}

	public List<AppInfo> getAppList(int appType) {

		List<AppInfo> list = new ArrayList<AppInfo>();
		SQLiteDatabase db = getSQLiteDatabase();
		if (db == null || (!db.isOpen()))
			return list;

		String sql = "";
		if (appType == 0) {
			// Rows are limited to the current catalogue language (zh-Hans, ja or en) and come back
			// in displayIndex order.
			sql = "select * from apps_info where appLanguage = '"+ getLanguage() + "' order by displayIndex";
		} else {
			sql = "select * from apps_info where appLanguage = '"+ getLanguage() + "' and appType = " + appType+ " order by displayIndex";
		}
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			AppInfo appInfo = new AppInfo();
			appInfo.setAppShortName(cursor.getString(cursor.getColumnIndex("appShortName")));
			appInfo.setAppLogo(cursor.getString(cursor.getColumnIndex("appLogo")));
			appInfo.setAppDarkLogo(cursor.getString(cursor.getColumnIndex("appDarkLogo")));
			appInfo.setAppKey(cursor.getString(cursor.getColumnIndex("appKey")));
			appInfo.setAppName(cursor.getString(cursor.getColumnIndex("appName")));
			appInfo.setAppVersion(cursor.getString(cursor.getColumnIndex("appVersion")));
			appInfo.setAppSize(cursor.getString(cursor.getColumnIndex("appSize")));
			appInfo.setAppPrice(cursor.getString(cursor.getColumnIndex("appPrice")));
			appInfo.setAppUrl(cursor.getString(cursor.getColumnIndex("appUrl")));
			appInfo.setAppType(cursor.getString(cursor.getColumnIndex("appType")));
			list.add(appInfo);
		}
		cursor.close();
		db.close();
		// The list is empty when the database cannot be opened or no rows match.
		return list;
	}

	public int getAppType(String packagename) {
		// Stays at the KNOW default when the database cannot be opened, no row matches, or the
		// matching row has an empty appType.
		int ret = KNOW;
		SQLiteDatabase db = getSQLiteDatabase();
		if (db == null || (!db.isOpen()))
			return ret;

		String sql = "select * from apps_info where appLanguage = ? and appKey = ? order by displayIndex";
		Cursor cursor = db.rawQuery(sql, new String[] { getLanguage(), String.valueOf(packagename) });
		// If a package appears more than once for the language, only the first row in displayIndex
		// order counts.
		if (cursor.moveToNext()) {
			String appType = cursor.getString(cursor.getColumnIndex("appType"));
			if(StringUtils.isNotEmpty(appType)){
				// appType is stored as text and parsed to an int here.
				ret = Integer.parseInt(appType);
			}
		}
		cursor.close();
		db.close();
		return ret;
	}

	public long getLocalUpdateTime() {
		String lastUpdate = "";
		SQLiteDatabase db = getSQLiteDatabase();
		if (db == null || (!db.isOpen()))
			return 0;

		String sql = "select * from setting_info where lang = '" + getLanguage() + "'";
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToNext())
			lastUpdate = cursor.getString(cursor.getColumnIndex("lastUpdate"));

		cursor.close();
		db.close();

		// Zero covers a missing database, a missing setting row for the language, and an empty
		// lastUpdate value.
		return StringUtils.isNotEmpty(lastUpdate) ? Long.parseLong(lastUpdate): 0;

	}

	public void updateLocalDB(List<ContentValues> list, long servertime) {
		// An empty batch returns before the timestamp is written, so lastUpdate keeps its old
		// value.
		if (list == null || list.size() <= 0) {
			return;
		}

		SQLiteDatabase db = getSQLiteDatabase();
		if (db == null || (!db.isOpen())) {
			return;
		}

		for (ContentValues values : list) {
			// Each server row is matched on appID: an existing row is updated and a new one is
			// inserted.
			String sql = "select * from apps_info where appID = "+ values.getAsInteger("appID");
			Cursor cursor = db.rawQuery(sql, null);
			if (cursor.moveToNext()) {
				String localIcon = cursor.getString(cursor.getColumnIndex("appServerLogoUrl"));
				// Icons are downloaded again only when the server logo URL differs from the stored
				// one, so unchanged rows cause no network traffic.
				if (!values.getAsString("appServerLogoUrl").equals(localIcon)) {
					downloadIcon(values);
				}

				db.update("apps_info", values, "appID=?", new String[] { ""+ values.getAsInteger("appID") });
			} else {
				db.insert("apps_info", null, values);
				// A newly inserted row always has its icons fetched.
				downloadIcon(values);
			}

			cursor.close();
		}

		// Written after all rows are applied, and only the setting row for the current language
		// changes.
		ContentValues values = new ContentValues();
		values.put("lastUpdate", servertime);
		db.update("setting_info", values, "lang=?", new String[] { getLanguage() });

		db.close();
	}

	private void downloadIcon(ContentValues values) {
		String logo = values.getAsString("appServerLogoUrl");
		// A name is used only after isInsideDir confirms it resolves under the image directory; a
		// null name is skipped.
		if (isInsideDir(SDCARD_IMG_PATH, logo)) {
			File icon = SDCardUtil.createFile2SDCard(SDCARD_IMG_PATH, logo);
			if (icon != null) {
				NetUtil.downloadFile(HOST_IMG+ logo, icon);
			}
		}

		String darkLogo = values.getAsString("appServerDarkLogoUrl");
		if (isInsideDir(SDCARD_IMG_PATH, darkLogo)) {
			File darkIcon = SDCardUtil.createFile2SDCard(SDCARD_IMG_PATH, darkLogo);
			if (darkIcon != null) {
				NetUtil.downloadFile(HOST_IMG + darkLogo, darkIcon);
			}
		}
	}

	/**
	 * Both paths are resolved canonically: with dir /sdcard/img, the name a.png gives
	 * /sdcard/img/a.png and passes, while ../a.png gives /sdcard/a.png and fails; the trailing
	 * separator also rejects a sibling such as /sdcard/img2, and resolution errors return false.
	 */
	private static boolean isInsideDir(String dir, String name) {
		if (name == null) {
			return false;
		}
		try {
			File base = new File(dir).getCanonicalFile();
			String target = new File(base, name).getCanonicalPath();
			return target.startsWith(base.getPath() + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	public static String getLanguage() {
		// Maps the device language to the catalogue's values: "zh" becomes "zh-Hans", "ja" stays,
		// and every other code becomes "en".
		return language.equals("zh") ? "zh-Hans" : language.equals("ja") ? "ja" : "en";
	}

	public static String getCountryLanguage() {
		// Unlike getLanguage, only Chinese with country CN becomes "zh-Hans"; any other pair
		// returns the bare language, such as "zh" for Taiwan or "fr" for French.
		return language.equals("zh") && country.equals("CN")? "zh-Hans" : language;
	}

	private SQLiteDatabase getSQLiteDatabase() {
		// A missing or empty file triggers the asset copy, and the sounds are preloaded in the
		// same branch.
		if (!(SDCardUtil.checkFileExistAndNotEmpty(IoBo.DB_PATH, "apps.sqlite"))) {
			IoBo.copyDBFile2Mobile();
			AudioManager.preloadBackgroundMusic("box/music/babybus.ogg", false);
			AudioManager.preloadEffect("box/music/animationback.ogg");
			AudioManager.preloadEffect("box/music/boxclick.ogg");
		}

		// Opens a new connection on every call, and the caller owns it and must close it.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(IoBo.DB_PATH+ "apps.sqlite", null);

		return db;
	}
}
