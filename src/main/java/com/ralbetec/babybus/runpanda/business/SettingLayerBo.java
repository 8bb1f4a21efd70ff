/*
 * Builds the settings screen onto a given SettingLayer: a dimmed background, a return button,
 * language-specific labels and two pairs of toggle icons, one pair for control mode (motion or
 * touch) and one for sound (on or off). handleTouch maps a touch point to an icon and passes a
 * code to alternateEffect. alternateEffect flips the shared flags in CommonData, swaps the texture
 * rects of the affected pair and, for sound, sets the AudioManager volumes. addModeIcons must run
 * before any touch is handled, because it creates the four icon sprites. The return button's
 * selector calls go2StartLayer, which loads the start textures and fades to a new StartLayer
 * scene.
 */
package com.ralbetec.babybus.runpanda.business;

import com.ralbetec.babybus.runpanda.base.CommonData;
import com.ralbetec.babybus.runpanda.base.Const;
import com.ralbetec.babybus.runpanda.base.SYButton;
import com.ralbetec.babybus.runpanda.base.SYLayer;
import com.ralbetec.babybus.runpanda.base.SYSprite;
import com.ralbetec.babybus.runpanda.base.Textures;
import com.ralbetec.babybus.runpanda.layer.GameCoveringLayer;
import com.ralbetec.babybus.runpanda.layer.SettingLayer;
import com.ralbetec.babybus.runpanda.layer.StartLayer;
import com.ralbetec.babybus.runpanda.util.LanguageUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class SettingLayerBo extends SYLayer implements Const {
	SettingLayer settingLayer;
	GameCoveringLayer gameCoveringLayer;
	/**
	 * Stay null until addModeIcons runs; handleTouch and alternateEffect dereference them. Each
	 * pair shows the current choice through the texture rect it carries.
	 */
	SYSprite motionSprite,touchSprite,musicOnSprite,musicOffSprite;
	
	public SettingLayerBo(SettingLayer settingLayer) {
		this.settingLayer = settingLayer;
	}
	/**
	 * Hit tests run in the order motion, touch, music on, music off, and the first hit wins. A
	 * touch outside all four icons does nothing.
	 */
	public void handleTouch(float x, float y) {
			if (motionSprite.hitTest(x, y)) {
				alternateEffect(1);
			} else if (touchSprite.hitTest(x, y)) {
				alternateEffect(2);
			}else if(musicOnSprite.hitTest(x,y)){
				alternateEffect(3);
			}else if(musicOffSprite.hitTest(x, y)){
				alternateEffect(4);
			}
	}
	public void addBackground() {
		SYSprite bg = new SYSprite(Textures.bg5, 400f, 240f, true);
		// Partly transparent, so the icons and labels stand out against it.
		bg.setAlpha(100);
		settingLayer.addChild(bg);
	}
	public void addReturnBtn() {
		// When tapped, the selector calls go2StartLayer with the single argument 0f. Z-order 10
		// keeps the button above the children added at default order.
		SYButton rebtn = SYButton.make(Textures.setting_btn_texs,
				WYRect.make(0, 0, 50, 50),
				new TargetSelector(this, "go2StartLayer(float)", new Float[] { 0f }),
				730f, 70f);
		rebtn.setScale(1.5f);
		settingLayer.addChild(rebtn, 10);
	}
	public void addWords(){
		SYSprite controlMode ;
	    SYSprite volume;
	    // Each language takes its own region of the shared words texture, and the sizes differ:
	    // for example, the control-mode label is 196x48 for Chinese and 305x29 for the fallback.
	    // Any language other than Chinese or Japanese uses the last branch.
	    if (LanguageUtil.isChinese()) {
	    	 controlMode = new SYSprite(Textures.words, WYRect.make(0,0,196,48),400f,240f);
	    	 volume = new SYSprite(Textures.words, WYRect.make(0,179,94,48),400f, 400f);
	    }else if (LanguageUtil.isJapanese()) {
	    	controlMode = new SYSprite(Textures.words, WYRect.make(0,0,426,53),400f,240f);
	   	 	volume = new SYSprite(Textures.words, WYRect.make(0,131,205,49),400f, 400f);
		}else{
			controlMode = new SYSprite(Textures.words, WYRect.make(0,0,305,29),400f,240f);
	    	volume = new SYSprite(Textures.words, WYRect.make(350,29,135,35),400f, 400f);
		}
		settingLayer.addChild(controlMode);
		settingLayer.addChild(volume);
	}
	
	public void addModeIcons() {
		// The starting rects follow the current CommonData flags, so the screen opens showing the
		// saved choice. They match the rects alternateEffect sets: with the accelerometer on,
		// motion gets (50,0,141,88), the same rect case 1 applies. A change here needs the
		// matching change there.
		if (CommonData.isAccelerometerEnabled) {
			motionSprite = new SYSprite(Textures.setting_btn_texs,
					WYRect.make(50, 0, 141, 88), 320f,
					160f);
			touchSprite = new SYSprite(Textures.setting_btn_texs,
					WYRect.make(141, 180, 145, 90), 480f,160f);
		} else {
			motionSprite = new SYSprite(Textures.setting_btn_texs,
					WYRect.make(191, 0, 145, 90), 320f,
					160f);
			touchSprite = new SYSprite(Textures.setting_btn_texs,
					WYRect.make(0, 180, 141, 88), 480f,
					160f);
		}
		if (CommonData.isVolumeOpen) {
			musicOnSprite = new SYSprite(Textures.setting_btn_texs,
					WYRect.make(143, 90, 141, 88), 320f,
					320f);
			musicOffSprite = new SYSprite(Textures.setting_btn_texs,
					WYRect.make(0, 90, 143, 88), 480f,320f
					);
		} else {
			musicOnSprite = new SYSprite(Textures.setting_btn_texs,
					WYRect.make(284, 90, 145, 90), 320f,
					320f);
			musicOffSprite = new SYSprite(Textures.setting_btn_texs,
					WYRect.make(336, 0, 139, 86), 480f,320f);
		}
		settingLayer.addChild(motionSprite);
		settingLayer.addChild(touchSprite);
		settingLayer.addChild(musicOnSprite);
		settingLayer.addChild(musicOffSprite);
	}
	/**
	 * Codes are 1 for motion, 2 for touch, 3 for music on and 4 for music off; any other value is
	 * ignored. Each case acts only when the state actually changes, so tapping the already
	 * selected icon leaves flags, textures and volumes as they are.
	 */
	public void alternateEffect(int type) {
		switch (type) {
		case 1:
			// 设置motion模式
			if (!CommonData.isAccelerometerEnabled) {
				CommonData.isAccelerometerEnabled = true;
				// canAircraftTouch is always set to the opposite of isAccelerometerEnabled.
				CommonData.canAircraftTouch = false;
				motionSprite.setTextureRect(WYRect.make(50, 0, 141, 88));
				touchSprite.setTextureRect(WYRect.make(141, 180, 145, 90));
			}
			break;
		case 2:
			// 设置touch模式
			if (CommonData.isAccelerometerEnabled) {
				CommonData.isAccelerometerEnabled = false;
				CommonData.canAircraftTouch = true;
				touchSprite.setTextureRect(WYRect.make(0, 180, 141, 88));
				motionSprite.setTextureRect(WYRect.make(191, 0, 145, 90));
			}
			break;
		case 3:
			// 打开音乐
			if(!CommonData.isVolumeOpen) {
				CommonData.isVolumeOpen = true;
				musicOnSprite.setTextureRect(WYRect.make(143, 90, 141, 88));
				musicOffSprite.setTextureRect(WYRect.make(0, 90, 143, 88));
				// Background music and effects are both set to full volume here, and both to zero
				// in case 4.
				AudioManager.setBackgroundVolume(1.0f);
				AudioManager.setEffectVolume(1.0f);
			}
			break;
		case 4:
			// 关闭音乐
			if (CommonData.isVolumeOpen) {
				CommonData.isVolumeOpen = false;
				musicOffSprite.setTextureRect(WYRect.make(336, 0, 139, 86));
				musicOnSprite.setTextureRect(WYRect.make(284, 90, 145, 90));
				AudioManager.setBackgroundVolume(0.0f);
				AudioManager.setEffectVolume(0.0f);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * dt is not used. The scene and the 0.5 s fade through white are auto-released and handed to
	 * the Director, which swaps out the settings screen.
	 */
	public void go2StartLayer(float dt) {
		Textures.loadStart();
		Scene scene = Scene.make();
		scene.addChild(new StartLayer());
		scene.autoRelease();
		Director.getInstance().replaceScene(
				ColorFadeTransition.make(0.5f, scene, new WYColor3B(255, 255, 255))
						.autoRelease());
	}
	
}
