/*
 * Sets up the start screen with a centred start button and a settings button, each bound through a
 * TargetSelector to a method of this object named by a string. Each target loads the resources for
 * its screen and then replaces the scene with a 0.5 s fade through white. addBackground draws a
 * texture centred on screen and partly transparent.
 */
package com.ralbetec.babybus.runpanda.business;

import com.ralbetec.babybus.runpanda.base.SYBo;
import com.ralbetec.babybus.runpanda.base.SYButton;
import com.ralbetec.babybus.runpanda.base.SYSprite;
import com.ralbetec.babybus.runpanda.base.Sounds;
import com.ralbetec.babybus.runpanda.base.Textures;
import com.ralbetec.babybus.runpanda.layer.GameLayer;
import com.ralbetec.babybus.runpanda.layer.SettingLayer;
import com.ralbetec.babybus.runpanda.layer.StartLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.TargetSelector;

public class StartLayerBo extends SYBo {
	StartLayer startLayer;

	public StartLayerBo(StartLayer startLayer) {
		this.startLayer = startLayer;
	}

	public void addStartButton() {
		// The string names the method to call with the single 0.0f argument, so it has to stay in
		// step with startGame's signature.
		TargetSelector selector = new TargetSelector(this,
				"startGame(float)", new Object[] { 0.0f });
		SYButton start = SYButton.make(Textures.start, selector,
				400f, 240f);
		startLayer.addChild(start, 10);
	}

	public void addSettingButton() {
		TargetSelector selector = new TargetSelector(this,
				"go2SettingLayer(float)", new Object[] { 0.0f });
		SYButton setting =  SYButton.make(Textures.setting, selector,
				730f, 70f);
		// Same size and position as the return button on the settings screen.
		setting.setScale(1.5f);
		startLayer.addChild(setting, 10);
	}

	public void go2SettingLayer(float dt) {
		Textures.loadSetting();
		Scene scene = Scene.make();
		scene.addChild(new SettingLayer());
		scene.autoRelease();
		Director.getInstance().replaceScene(
				ColorFadeTransition.make(0.5f, scene, new WYColor3B(255, 255, 255))
						.autoRelease());
	}

	public void startGame(float dt) {
		Textures.loadGame();
		// Both textures and game sounds are loaded before the GameLayer is built.
		Sounds.loadGameSounds();
		Scene scene = Scene.make();
		scene.addChild(new GameLayer());
		scene.autoRelease();
		Director.getInstance().replaceScene(
				ColorFadeTransition.make(0.5f, scene, new WYColor3B(255, 255, 255))
						.autoRelease());
	}
	
	@Override
	public void addBackground(Texture2D tex, Layer layer) {
		SYSprite bg = new SYSprite(tex, true);
		// Centred at half the screen width and height.
		bg.setPosition(SCREEN_W / 2.0f, SCREEN_H / 2.0f);
		bg.setAlpha(150);
		layer.addChild(bg);
	}
	
}
