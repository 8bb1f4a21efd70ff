/*
 * Intro animation on a white layer: a bus sprite drops from above the screen to its centre, plays
 * a twelve-frame texture animation, is set to the last frame, and then the scene fades through
 * white to BoxLayer3. A single action sequence on the sprite drives the whole run. playAnimate
 * fills the animation_13 field that changeFrame later reads, so it has to run first, which the
 * constructor ensures by calling it while building the sequence.
 */
package com.ralbetec.babybus.box;

import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;

public class BoxLayer2 extends ColorLayer implements BoxConst{

	public Sprite babybus; 
	/**
	 * Last frame texture, kept so changeFrame can apply it after the animation has finished.
	 */
	Texture2D animation_13;

	public BoxLayer2() {
		setAlpha(255);
		setColor(WYColor3B.make(255, 255, 255));
		
		Texture2D animation_1 = Texture2D.makePNG("box/animations/animation_1.png").autoRelease();
		babybus = Sprite.make(animation_1).autoRelease();
		babybus.setScale(scale_x,scale_y);
		// Starts one sprite height above the top edge so it is off screen before the slide begins.
		babybus.setPosition(screen_w/2,screen_h + babybus.getHeight());
		this.addChild(babybus);
		
		// One-second slide from that start position down to the centre of the screen.
		MoveTo moveTo = MoveTo.make(1, screen_w/2,screen_h+babybus.getHeight(),screen_w/2,screen_h/2).autoRelease();
		IntervalAction animate = playAnimate();
		CallFunc changeFrame = CallFunc.make(this, "changeFrame").autoRelease();
		CallFunc gotoBoxLayer3 = CallFunc.make(this, "gotoBoxLayer3").autoRelease();
		// Order: 0.2 s pause, slide, frame animation, final frame, 0.02 s pause, scene change;
		// CallFunc finds changeFrame and gotoBoxLayer3 by name, so renaming them breaks the
		// sequence.
		babybus.runAction(Sequence.make(DelayTime.make(0.2f).autoRelease(),moveTo, animate, changeFrame, DelayTime.make(0.02f).autoRelease(), gotoBoxLayer3).autoRelease());
	}
	
	public IntervalAction playAnimate(){
		
		// The sound starts when playAnimate is called from the constructor, not when the frames
		// begin, so it overlaps the slide.
		AudioManager.playEffect("box/music/animationback.ogg");
		Texture2D animation_2 = Texture2D.makePNG("box/animations/animation_2.png").autoRelease();
		Texture2D animation_3 = Texture2D.makePNG("box/animations/animation_3.png").autoRelease();
		Texture2D animation_4 = Texture2D.makePNG("box/animations/animation_4.png").autoRelease();
		Texture2D animation_5 = Texture2D.makePNG("box/animations/animation_5.png").autoRelease();
		Texture2D animation_6 = Texture2D.makePNG("box/animations/animation_6.png").autoRelease();
		Texture2D animation_7 = Texture2D.makePNG("box/animations/animation_7.png").autoRelease();
		Texture2D animation_8 = Texture2D.makePNG("box/animations/animation_8.png").autoRelease();
		Texture2D animation_9 = Texture2D.makePNG("box/animations/animation_9.png").autoRelease();
		Texture2D animation_10 = Texture2D.makePNG("box/animations/animation_10.png").autoRelease();
		Texture2D animation_11 = Texture2D.makePNG("box/animations/animation_11.png").autoRelease();
		Texture2D animation_12 = Texture2D.makePNG("box/animations/animation_12.png").autoRelease();
		animation_13 = Texture2D.makePNG("box/animations/animation_13.png").autoRelease();
		// Frames 2 through 13 in order, with 0.2 as the timing argument; frame 1 is the texture
		// the sprite already has.
		Animation animation = new Animation(0, 0.2f, animation_2,animation_3,animation_4,animation_5,animation_6,animation_7,animation_8,animation_9,animation_10,animation_11,animation_12,animation_13).autoRelease();
		return Animate.make(animation).autoRelease();
	}
	
	public void changeFrame(){
		// Leaves the sprite showing the final frame once the animation is over.
		babybus.setTexture(animation_13);
	}
	
	public void gotoBoxLayer3(){
		Scene scene = Scene.make();
		scene.addChild(new BoxLayer3());
		scene.autoRelease(true);
		Director.getInstance().replaceScene(ColorFadeTransition.make(1f, scene, new WYColor3B(255, 255, 255)).autoRelease());
	}
}
