/*
 * Action callback that removes a stars sprite from the aircraft when the action it is attached to
 * stops; onStart and onUpdate do nothing.
 */
package com.ralbetec.babybus.runpanda.callback;

import com.ralbetec.babybus.runpanda.sprite.Aircraft;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Sprite;

public class RemoveStarsCallBack implements Action.Callback {
	public Aircraft aircraft;
	public Sprite stars;
	
	public RemoveStarsCallBack(Aircraft aircraft, Sprite stars) { 
		this.aircraft = aircraft;
		this.stars = stars;
	}

	@Override
	public void onStart(int pointer) {

	}

	@Override
	public void onUpdate(int pointer, float dt) {

	}

	@Override
	public void onStop(int pointer) {
		// Runs without checking the pointer, so any stop of the attached action removes the stars.
		aircraft.removeChild(stars, true);
	}

}
