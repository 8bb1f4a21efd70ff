/*
 * Action callback that leaves the game once the aircraft's explosion action stops: onStop fades to
 * a new StartLayer scene over 0.5 s through white, and onStart and onUpdate do nothing.
 */
package com.ralbetec.babybus.runpanda.callback;

import com.ralbetec.babybus.runpanda.layer.GameLayer;
import com.ralbetec.babybus.runpanda.layer.StartLayer;
import com.ralbetec.babybus.runpanda.sprite.Aircraft;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;

public class AircraftExplodeCallBack implements Action.Callback {
	GameLayer layer;
	Aircraft aircraft;

	public AircraftExplodeCallBack(GameLayer layer, Aircraft aircraft) {
		this.layer = layer;
		this.aircraft = aircraft;
	}

	@Override
	public void onStart(int pointer) {
		
	}

	@Override
	public void onUpdate(int pointer, float dt) {
		
	}

	@Override
	public void onStop(int pointer) {
		Scene scene = Scene.make();
		scene.addChild(new StartLayer());
		scene.autoRelease();
		Director.getInstance().replaceScene(
				ColorFadeTransition.make(0.5f, scene, new WYColor3B(255, 255, 255))
						.autoRelease());
	}


}
