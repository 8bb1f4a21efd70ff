/*
 * Holds the game's textures in static fields, loaded in groups. loadGame loads the in-game images
 * and then calls loadStart and loadSetting, so after it every field is set. loadStart alone fills
 * only the start-screen and return-button textures, and loadSetting fills only the settings
 * textures. unloadTextures empties the engine's texture manager but leaves the fields as they are.
 * A load method must therefore run again before the fields are used.
 */
package com.ralbetec.babybus.runpanda.base;

import com.ralbetec.babybus.runpanda.util.LanguageUtil;
import com.ralbetec.babybus.runpanda.util.Texture2DUtil;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Textures {

	public static Texture2D bg1;
	public static Texture2D bg2;
	public static Texture2D bg3;
	public static Texture2D bg4;
	public static Texture2D bg5;
	public static Texture2D start;
	public static Texture2D setting;
	public static Texture2D setting_btn_texs;
	public static Texture2D icons;
	public static Texture2D numbers;
	public static Texture2D words;

	public static Texture2D btn_return;
	public static Texture2D btn_return1;
	public static Texture2D btn_return2;

	public static void loadGame() {
		numbers = Texture2DUtil.makePNG("img/game/num.png");
		bg2 = Texture2DUtil.makePNG("img/game/bg2.png");
		bg3 = Texture2DUtil.makePNG("img/game/bg3.png");
		bg4 = Texture2DUtil.makePNG("img/game/bg4.png");
		icons = Texture2DUtil.makePNG("img/game/icons.png");
		loadStart();
		loadSetting();
	}

	public static void loadStart() {
		bg1 = Texture2DUtil.makePNG("img/start/bg1.png");
		start = Texture2DUtil.makePNG("img/start/start.png");
		setting = Texture2DUtil.makePNG("img/start/setting.png");
		btn_return = Texture2DUtil.makePNG("box/btn_return.png");
		btn_return1 = Texture2DUtil.makePNG("box/xiongmao.png");
		btn_return2 = Texture2DUtil.makePNG("box/yangjingback.png");
	}

	public static void loadSetting() {
		bg5 = Texture2DUtil.makePNG("img/setting/bg5.png");
		setting_btn_texs = Texture2DUtil
				.makePNG("img/setting/setting.png");
		// The language-specific sheet is picked as Chinese, then Japanese, and any other language
		// falls back to English.
		if (LanguageUtil.isChinese()) {
			words = Texture2DUtil.makePNG("img/setting/word_cn.png");
		} else if (LanguageUtil.isJapanese()) {
			words = Texture2DUtil.makePNG("img/setting/word_ja.png");
		} else {
			words = Texture2DUtil.makePNG("img/setting/word_en.png");
		}
	}

	public static void unloadTextures() {
		TextureManager tm = TextureManager.getInstance();
		// This clears every texture the engine holds, including ones loaded outside this class.
		tm.removeAllTextures();
	}

}
