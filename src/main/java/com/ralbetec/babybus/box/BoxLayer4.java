/*
 * About screen: BoxLayer4Bo draws the background, a button and the information text, and the
 * engine logo is placed at the top right. goBoxLayer3 returns to a newly built BoxLayer3, passing
 * on the notneedLoadingFlag it was given so the go button keeps the same destination.
 */
package com.ralbetec.babybus.box;

import com.ralbetec.babybus.box.bo.BoxLayer4Bo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.LeftPushInTransition;

public class BoxLayer4 extends BoxCommonLayer{
	
	BoxLayer4Bo bo = null;
	public boolean notneedLoadingFlag = false;
	
	public BoxLayer4(boolean notneedLoadingFlag) {
		bo = new BoxLayer4Bo(this);
		this.setTouchEnabled(true);
		bo.addBackGround();
		bo.addButton();
		bo.addInfo();
		Sprite wiEngine = Sprite.make(Texture2D.makePNG("box/wiEngine.png")).autoRelease();
		wiEngine.setScale(0.8f * scale_x, 0.8f * scale_y);
		// 80 design units in from the right edge and 465 of 480 units up.
		wiEngine.setPosition(screen_w - 80 * scale_x, 465 * scale_y);
		this.addChild(wiEngine);
		this.notneedLoadingFlag = notneedLoadingFlag;
	}
	
	/**
	 * 回到主层
	 * **/
	public void goBoxLayer3(float dt){
		AudioManager.playEffect("box/music/boxclick.ogg");
		Scene scene = Scene.make();
		// A new BoxLayer3 runs its constructor again, so the music restarts and the update checks
		// run once more.
		scene.addChild(new BoxLayer3(this.notneedLoadingFlag));
		scene.autoRelease(true);
		Director.getInstance().replaceScene(LeftPushInTransition.make(1f, scene));
	}

}
