/*
 * Splash layer that shows the welcome image, copies the database file to the device and preloads
 * the sounds used by the next screens. Two seconds later it fades through white to BoxLayer2.
 */
package com.ralbetec.babybus.box;

import com.ralbetec.babybus.box.bo.IoBo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.TargetSelector;

import java.util.Calendar;

public class BoxLayer1 extends BoxCommonLayer{

	public BoxLayer1() {
		Texture2D bg = Texture2D.makePNG("box/welcome.png").autoRelease();
		Sprite bgSprite = Sprite.make(bg).autoRelease();
		bgSprite.setDither(true);
		bgSprite.setScale(scale_x, scale_y);
		bgSprite.setPosition(screen_w/2, screen_h/2);
		this.addChild(bgSprite);
		/** 复制数据库文件到手机*/
		IoBo.copyDBFile2Mobile();
		// These are played later: the music by BoxLayer3, the animation sound by BoxLayer2 and the
		// click by the buttons.
		AudioManager.preloadBackgroundMusic("box/music/babybus.ogg", false);
		AudioManager.preloadEffect("box/music/animationback.ogg");
		AudioManager.preloadEffect("box/music/boxclick.ogg");
		
		/** 跳转到2层*/
		this.scheduleOnce(new TargetSelector(this, "gotoBoxLayer2(float)", new Object[]{0f}), 2f);
		Calendar cal = Calendar.getInstance();
		// The year comes from the device calendar when the layer is built.
		Label label = Label.make("Copyright© " + cal.get(Calendar.YEAR) + " Sample Soft Co.,LTD,All Rights Reserved.", 18f).autoRelease();
		label.setScale(scale_x * 0.7f,scale_y * 0.7f);
		// 400 is the middle of the 800-wide design, so the notice is centred horizontally near the
		// bottom.
		label.setPosition(400 * scale_x, 50 * scale_y);
		label.setColor(WYColor3B.make(183, 183, 183));
		this.addChild(label);
	}
	
	public void gotoBoxLayer2(float dt){
		Scene scene = Scene.make();
		scene.addChild(new BoxLayer2());
		scene.autoRelease(true);
		Director.getInstance().replaceScene(ColorFadeTransition.make(1f, scene, new WYColor3B(255, 255, 255)).autoRelease());
	}
}
