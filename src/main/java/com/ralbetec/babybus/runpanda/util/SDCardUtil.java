/*
 * Wraps File and Environment calls for external storage. The creation helpers make missing parent
 * directories first, and the file check treats a missing, non-regular or zero-length file as
 * absent.
 */
package com.ralbetec.babybus.runpanda.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * describe: SD卡的目录和文件
 */
public class SDCardUtil {

	/** SD卡的根目录，以"/"结尾 */
	public static String getSDPATH() {
		return Environment.getExternalStorageDirectory().getPath() + "/";
	}

	/** SD卡是否已挂载 */
	public static boolean checkSDCARD() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean checkDirExist(String dir) {
		return new File(dir).isDirectory();
	}

	public static File createDir2SDCard(String dir) {
		File file = new File(dir);
		// The File is returned whatever mkdirs reports. An existing directory makes mkdirs return
		// false but is still usable.
		file.mkdirs();
		return file;
	}

	/** 创建目录和文件，不能创建时返回null */
	public static File createFile2SDCard(String dir, String fileName) {
		File file = new File(createDir2SDCard(dir), fileName);
		try {
			file.createNewFile();
		} catch (IOException e) {
			return null;
		}
		// createNewFile returns false for an existing file, which is still returned. isFile
		// rejects a directory with that name.
		return file.isFile() ? file : null;
	}

	public static boolean checkFileExistAndNotEmpty(String dir, String fileName) {
		if (fileName == null || fileName.length() == 0) {
			return false;
		}
		File file = new File(dir, fileName);
		return file.isFile() && file.length() > 0;
	}
}
