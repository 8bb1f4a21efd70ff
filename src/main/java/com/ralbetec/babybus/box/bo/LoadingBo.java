/*
 * Shows the loading screen on the given LoadingLayer, then moves on to the start screen.
 * addBackGround and showloading draw on that layer, and showloading schedules loadOver one second
 * later, which calls goMainlayer. Both static methods wrap a fresh layer in a new Scene and
 * replace the running scene through a half-second white colour fade. goMainlayer loads the start
 * textures before it builds the StartLayer.
 */
package com.ralbetec.babybus.box.bo;

import com.ralbetec.babybus.box.LoadingLayer;
import com.ralbetec.babybus.runpanda.base.Textures;
import com.ralbetec.babybus.runpanda.layer.StartLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 进入游戏前的加载
 */
public class LoadingBo extends BoxBo {

	LoadingLayer layer;

	public LoadingBo(LoadingLayer layer) {
		this.layer = layer;
	}

	public void addBackGround() {
		Sprite bgSprite = Sprite.make(Texture2D.makePNG("box/loading.png")).autoRelease();
		bgSprite.setDither(true);
		// scale_x, scale_y, screen_w and screen_h are inherited from BoxBo. Here they stretch the
		// image to the screen and centre it.
		bgSprite.setScale(scale_x, scale_y);
		bgSprite.setPosition(screen_w / 2, screen_h / 2);
		layer.addChild(bgSprite);
	}

	/** 显示加载文字，之后进入游戏开始界面 */
	public void showloading() {
		Label label = Label.make("Loading...", 30).autoRelease();
		label.setScale(scale_x, scale_y);
		// The label sits 60 units above the bottom edge, and that distance scales with the screen
		// height.
		label.setPosition(screen_w / 2, 60 * scale_y);
		label.setColor(WYColor3B.make(0, 0, 0));
		layer.addChild(label);
		// The selector finds the method by its signature string, so renaming loadOver or changing
		// its parameter breaks this call. The 0f is the dt it receives.
		layer.scheduleOnce(new TargetSelector(this, "loadOver(float)", new Object[] { 0f }), 1f);
	}

	public void loadOver(float dt) {
		goMainlayer();
	}

	/** 进入加载层 */
	public static void goLoadingLayer() {
		Scene scene = Scene.make();
		scene.addChild(new LoadingLayer());
		scene.autoRelease(true);
		Director.getInstance().replaceScene(ColorFadeTransition.make(0.5f, scene, new WYColor3B(255, 255, 255)).autoRelease());
	}

	/** 加载开始界面的纹理，进入游戏开始界面 */
	public static void goMainlayer() {
		Textures.loadStart();
		Scene scene = Scene.make();
		scene.addChild(new StartLayer());
		scene.autoRelease(true);
		Director.getInstance().replaceScene(ColorFadeTransition.make(0.5f, scene, new WYColor3B(255, 255, 255)).autoRelease());
	}
}
