/*
 * Loads a PNG texture by path and marks it for autorelease.
 */
package com.ralbetec.babybus.runpanda.util;

import com.wiyun.engine.opengl.Texture2D;

/**
 * describe: 从assets加载纹理
 */
public class Texture2DUtil {

	public static Texture2D makePNG(String path) {
		return Texture2D.makePNG(path).autoRelease();
	}
}
