/*
 * Fetches URLs with plain GET: getString returns the body decoded as UTF-8, or null on any
 * IOException, and downloadFile copies the body into a file and reports success.
 */
package com.ralbetec.babybus.runpanda.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * describe: 网络请求
 */
public class NetUtil {

	/** GET请求的内容，失败时返回null */
	public static String getString(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return IOUtils.toString(in, "UTF-8");
			} finally {
				// Closed in finally, so the stream is released even when reading fails.
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	/** GET请求的内容写入文件 */
	public static boolean downloadFile(String url, File file) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			FileUtils.copyInputStreamToFile(conn.getInputStream(), file);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
