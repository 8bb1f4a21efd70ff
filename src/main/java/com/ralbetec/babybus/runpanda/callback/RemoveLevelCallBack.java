/*
 * Action callback that removes a level sprite from the game layer when the action it is attached
 * to stops; onStart and onUpdate do nothing.
 */
package com.ralbetec.babybus.runpanda.callback;

import com.ralbetec.babybus.runpanda.layer.GameLayer;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.nodes.Sprite;

public class RemoveLevelCallBack implements Action.Callback {
	FadeTo fade;
	Sprite level;
	GameLayer layer;

	public RemoveLevelCallBack(FadeTo fade, Sprite level, GameLayer layer) {
		this.fade = fade;
		this.level = level;
		this.layer = layer;
	}

	@Override
	public void onStart(int pointer) {
	}

	@Override
	public void onUpdate(int pointer, float dt) {
	}

	@Override
	public void onStop(int pointer) {
		// Runs without checking the pointer; true asks the engine to clean up the removed node.
		layer.removeChild(level, true);
	}

}
