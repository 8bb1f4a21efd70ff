/*
 * Action callback that removes a bullet after its move action ends, taking it off both the game
 * layer and the bullets list in GameLayerBo.
 */
package com.ralbetec.babybus.runpanda.callback;

import com.ralbetec.babybus.runpanda.business.GameLayerBo;
import com.ralbetec.babybus.runpanda.layer.GameLayer;
import com.ralbetec.babybus.runpanda.sprite.BulletSprite;
import com.wiyun.engine.actions.Action;

public class BulletReleasedCallBack implements Action.Callback {
	BulletSprite sprite;
	GameLayer layer;
	GameLayerBo bo;

	public BulletReleasedCallBack(BulletSprite sprite, GameLayer layer,
			GameLayerBo bo) {
		this.sprite = sprite;
		this.layer = layer;
		this.bo = bo;
	}

	@Override
	public void onStart(int pointer) {

	}

	@Override
	public void onUpdate(int pointer, float dt) {

	}

	@Override
	public void onStop(int pointer) {
		// 当前子弹自动结束后移出该子弹
		if (sprite.move != null && sprite.move.getPointer() == pointer) {
			if (sprite.move.isDone()) {
				// The sprite is removed from both the layer and bo.bullets, which keeps the two in
				// step.
				layer.removeChild(sprite, true);
				bo.bullets.remove(sprite);
			}
		}

	}

}
