/*
 * Action callback that removes a score sprite when the action it is attached to stops; onStart and
 * onUpdate do nothing.
 */
package com.ralbetec.babybus.runpanda.callback;

import com.ralbetec.babybus.runpanda.sprite.Aircraft;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.nodes.Sprite;

public class RemoveScoreCallBack implements Action.Callback {
	IntervalAction fade;
	Aircraft aircraft;
	Sprite score;

	public RemoveScoreCallBack(IntervalAction fade, Aircraft aircraft,
			Sprite score) {
		this.fade = fade;
		this.aircraft = aircraft;
		this.score = score;
	}

	@Override
	public void onStart(int pointer) {
	}

	@Override
	public void onUpdate(int pointer, float dt) {
	}

	@Override
	public void onStop(int pointer) {
		// The score is a child of the aircraft, not of the game layer, so it is removed from the
		// aircraft.
		aircraft.removeChild(score, true);
	}

}
