/*
 * Adds two things to a layer: a full-screen background and an animated return button. The button's
 * selector calls goBackBox by its signature string, and goBackBox stops the music and pushes a
 * fresh box scene in from the left. Layers use an instance of this class as the selector's target.
 */
package com.ralbetec.babybus.runpanda.base;

import com.ralbetec.babybus.box.BoxLayer3;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.utils.TargetSelector;

public class SYBo implements Const {

	public void addBackground(Texture2D bgTex, Layer layer) {
		SYSprite bg = new SYSprite(bgTex, true);
		// The sprite is already scaled by SYSprite, so centring it on the window fills the screen.
		bg.setPosition(SCREEN_W / 2, SCREEN_H / 2);
		layer.addChild(bg);
	}

	public void addReturnButton(Layer layer) {
		// The string must match the goBackBox(float) signature exactly, and the one argument array
		// supplies its dt value of 0.
		TargetSelector returnSelector = new TargetSelector(this,
				"goBackBox(float)", new Object[] { 0f });
		SYButton retBtn = SYButton.make(Textures.btn_return, returnSelector);

		Sprite btnReturn1 = Sprite.make(Textures.btn_return1)
				.autoRelease();
		btnReturn1.setScale(0.9f);
		btnReturn1.setPosition(retBtn.getWidth() / 2 + 5,
				retBtn.getHeight() / 2 + 5);
		retBtn.addChild(btnReturn1);

		Sprite btnReturn2 = Sprite.make(Textures.btn_return2)
				.autoRelease();
		btnReturn2.setPosition(9, 24);
		// The move goes up 10 units in 0.6 seconds, and its reverse brings it back down, so
		// repeating the pair makes the icon bob in place.
		MoveBy moveBy = MoveBy.make(0.6f, 0, 10).autoRelease();
		Sequence seq = Sequence.make(moveBy, moveBy.reverse()
				.autoRelease());
		btnReturn2.runAction(RepeatForever.make(seq)
				.autoRelease());
		retBtn.addChild(btnReturn2);

		retBtn.setPosition(60 * SCALE_X, SCREEN_H - 40 * SCALE_X);
		// Z order 10 keeps the button above a background added at the default order.
		layer.addChild(retBtn, 10);

	}

	/**
	 * 回到父容器（动画盒)
	 */
	public void goBackBox(float dt) {
		AudioManager.stopBackgroundMusic();
		Scene scene = Scene.make();
		// A new scene is built on every call and auto-released, so nothing is reused from the
		// scene being left.
		scene.addChild(new BoxLayer3(true));
		scene.autoRelease(true);
		Director.getInstance().replaceScene(
				LeftPushInTransition.make(0.5f, scene));
	}

}
