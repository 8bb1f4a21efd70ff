/*
 * Copies bundled assets out of the package. The app database goes into the package's databases
 * directory, and the per-language folders under box/db go onto external storage. Each copy runs
 * only when its target is missing, so later calls leave existing files alone.
 */
package com.ralbetec.babybus.box.bo;

import android.content.Context;
import android.os.Environment;

import com.ralbetec.babybus.runpanda.util.SDCardUtil;
import com.wiyun.engine.nodes.Director;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;

public class IoBo extends BoxBo {

	/**
	 * Computed when the class loads, so the Director must already hold a context at that point.
	 */
	public static final String PACKAGE_NAME =Director.getInstance().getContext().getPackageName();
	/**
	 * On devices whose data directory is /data, this gives /data/data/<package>/databases/.
	 */
	public static final String DB_PATH = "/data"+ Environment.getDataDirectory().getAbsolutePath() +"/"+ PACKAGE_NAME +"/databases/" ;
	
	public static void copyDBFile2Mobile(){

		Context context=Director.getInstance().getContext();
		
		// A failed copy is printed and swallowed and can leave an empty file, which fails this
		// not-empty check on the next call, so the copy is tried again.
		if(!SDCardUtil.checkFileExistAndNotEmpty(DB_PATH, "apps.sqlite")){
			SDCardUtil.createFile2SDCard(DB_PATH, "apps.sqlite");
			InputStream is;
			try {
				is = context.getAssets().open("box/db/apps.sqlite");
				FileUtils.copyInputStreamToFile(is, new File(DB_PATH+"apps.sqlite"));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		
	}
	
	public static void copyImgFile2SDCard(Context con){
		String sdcardpath=SDCardUtil.getSDPATH()+"com.ralbetec.babybus/";
		// Runs only when the SD card is available and the target folder is absent, so an existing
		// folder skips the copy even if it is incomplete.
		if(SDCardUtil.checkSDCARD()&&!SDCardUtil.checkDirExist(sdcardpath)){
			SDCardUtil.createDir2SDCard(sdcardpath);

				// An IOException in one language stops the remaining ones; for example, a failure
				// in en skips ja and zh-Hans.
				try {
					copyDir(con,sdcardpath,"en");
					copyDir(con,sdcardpath,"ja");
					copyDir(con,sdcardpath,"zh-Hans");
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	
	}
	
	public static void copyDir(Context con,String sdcardpath,String lan) throws IOException{
		// Copies each entry listed directly under box/db/<lan>; a null or empty listing copies
		// nothing.
		String[] strs=con.getAssets().list("box/db/"+lan);
		if(strs!=null&&strs.length>0){
			for(String fileName:strs){
				SDCardUtil.createFile2SDCard(sdcardpath+lan+"/",fileName);
				FileUtils.copyInputStreamToFile(con.getAssets().open("box/db/"+lan+"/"+fileName),new File(sdcardpath+lan+"/"+fileName));
			}
		}
	}
}
