/*
 * Player sprite with three flame children, a floating score, a star burst and an explosion, all
 * cut from the shared icons texture. Construction adds the flames, each looping a two-frame
 * flicker but hidden, so other code only has to toggle visibility. addScore and addStars play a
 * one-shot effect whose callback removes that child. Both explodeAnimate variants play once and
 * then give control to AircraftExplodeCallBack along with the game layer.
 */
package com.ralbetec.babybus.runpanda.sprite;

import com.ralbetec.babybus.runpanda.base.Const;
import com.ralbetec.babybus.runpanda.base.Textures;
import com.ralbetec.babybus.runpanda.callback.AircraftExplodeCallBack;
import com.ralbetec.babybus.runpanda.callback.RemoveScoreCallBack;
import com.ralbetec.babybus.runpanda.callback.RemoveStarsCallBack;
import com.ralbetec.babybus.runpanda.layer.GameLayer;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/**
 * describe:游戏中操作的飞机
 */
public class Aircraft extends Sprite implements Const{
	
	/**游戏窗体*/
	GameLayer layer;
	
	/**两个需要闪烁的火焰三个火焰中的任意两个*/
	public Sprite fire1;
	public Sprite fire2;
	public Sprite fire3;
	
	/**加分显示*/
	public Sprite score;
	/**星星动画*/
	public Sprite stars;
	/**显示爆炸动画*/
	public Animate explodeAnimate;
	
	/**
	 * Holds the most recent score fade; each addScore call replaces it.
	 */
	IntervalAction fade;
	
	/**
	 * describe:构造函数
	 */
	public Aircraft(Texture2D tex,GameLayer layer){
		super(tex);
		this.layer=layer;
		addFires();
	}
	
	public Aircraft(Texture2D tex,WYRect rect,GameLayer layer){
		super(tex,rect);
		this.layer=layer;
		addFires();
	}
	
	/**添加星星动画*/
	public void addStars(){
		// The first frame equals the first rectangle of the star animation, so nothing jumps when
		// the animation starts; the position is in the aircraft's local space, which puts the
		// stars at its center.
		stars=Sprite.make(Textures.icons, WYRect.make(630, 90, 119, 121));
		stars.setPosition(this.getWidth()/2, this.getHeight()/2);
		this.addChild(stars);
		//播放星星动画
		starAnimate();
	}
	
	/**
	 * describe:添加火焰
	 */
	public void addFires(){
		// All three flames use anchor (0.5, 1), so they hang down from their attach point. They
		// are squashed to 0.7 by 0.5: fire1 sits at center+3, fire2 at center-30 tilted 45
		// degrees, and fire3 at center+35 tilted -45 degrees.
		fire1=Sprite.make(Textures.icons, WYRect.make(0, 90, 47, 46));
		fire1.setPosition(this.getWidth()/2+3,13);
		fire1.setAnchorPercent(0.5f, 1);
		fire1.setScale(0.7f, 0.5f);
		this.addChild(fire1);
		//播放火焰动画
		fireAnimation(fire1);
		
		fire2=Sprite.make(Textures.icons, WYRect.make(0, 90, 47, 46));
		fire2.setPosition(this.getWidth()/2-30,21);
		fire2.setAnchorPercent(0.5f, 1);
		fire2.setScale(0.7f, 0.5f);
		fire2.setRotation(45);
		this.addChild(fire2);
		//播放火焰动画
		fireAnimation(fire2);
		
		fire3=Sprite.make(Textures.icons, WYRect.make(0, 90, 47, 46));
		fire3.setPosition(this.getWidth()/2+35,21);
		fire3.setAnchorPercent(0.5f, 1);
		fire3.setScale(0.7f, 0.5f);
		fire3.setRotation(-45);
		this.addChild(fire3);
		//播放火焰动画
		fireAnimation(fire3);
		
		// Hidden right after their animations start, so a flame flickers at once when it is made
		// visible.
		fire1.setVisible(false);
		fire2.setVisible(false);
		fire3.setVisible(false);
	}
	
	/**
	 * describe:显示加分
	 */
	public void addScore(){
		// Anchored at the bottom center and placed at the aircraft's top edge, so the score
		// appears just above the aircraft.
		score=Sprite.make(Textures.icons, WYRect.make(355, 90, 95, 51)).autoRelease();
		score.setAnchorPercent(0.5f, 0);
		score.setPosition(this.getWidth()/2,this.getHeight());
		this.addChild(score);
		//添加淡化效果
		fade=FadeTo.make(0.5f, 255,0).autoRelease();
		score.runAction(fade);
		fade.setCallback(new RemoveScoreCallBack(fade,this,score));
	}
	
	/**
	 * describe:显示星星动画
	 */
	public void starAnimate(){
		// Seven frames at 0.15 seconds each play once, not wrapped in RepeatForever, taking about
		// 1.05 seconds before RemoveStarsCallBack runs.
		Animation starAnimation =new Animation(0).autoRelease();
		starAnimation.addFrame(0.15f, WYRect.make(630, 90, 119, 121), 
				    WYRect.make(749, 90, 127, 133),
				    WYRect.make(876, 90, 133, 139),
				    WYRect.make(0, 229, 119, 123),
				    WYRect.make(119, 229, 113, 135),
				    WYRect.make(232, 229, 107, 125),
				    WYRect.make(339, 229, 81, 111));
		Animate starAction = Animate.make(starAnimation).autoRelease();
		stars.runAction(starAction);
		starAction.setCallback(new RemoveStarsCallBack(this,stars));
	}
	
	/**
	 * describe:添加火焰动画
	 */
	public void fireAnimation(Sprite fire){
		// Two frames at 0.1 seconds each repeat forever, so the flame changes every tenth of a
		// second for as long as the sprite lives.
		Animation fireAnimation =new Animation(1).autoRelease();
		fireAnimation.addFrame(0.1f, WYRect.make(0, 90, 47, 46), WYRect.make(960, 0, 49, 72));
		Animate fireAction = Animate.make(fireAnimation).autoRelease();
		fire.runAction(RepeatForever.make(fireAction));	
	}

	/**
	 * describe:爆炸动画
	 */
	public void explodeAnimate(float cycleTime,Texture2D[] texture){
		// Builds the frames from separate textures, with cycleTime as the timing argument, instead
		// of from regions of the icons texture.
		Animation explodeAnimation =new Animation(0,cycleTime,texture).autoRelease();
		explodeAnimate= Animate.make(explodeAnimation).autoRelease();
		this.runAction(explodeAnimate);
		explodeAnimate.setCallback(new AircraftExplodeCallBack(layer,this));
	}
	
	public void explodeAnimate(){
		// Switches to the first, 14 by 12 explosion frame and doubles the scale before animating.
		// Thirteen frames at 0.1 seconds make the explosion last 1.3 seconds.
		this.setTextureRect(WYRect.make(572, 0, 14, 12));
		this.setScale(2.0f);
		Animation explodeAnimation = new Animation(0).autoRelease();
		explodeAnimation.addFrame(0.1f, WYRect.make(572, 0, 14, 12),WYRect.make(696, 0, 22, 20),WYRect.make(718, 0, 26, 24),
				WYRect.make(744, 0, 32, 30),WYRect.make(776, 0, 40, 38),WYRect.make(816, 0, 36, 36),WYRect.make(852, 0, 38, 34),
				WYRect.make(890, 0, 36, 34),WYRect.make(926, 0, 34, 32),WYRect.make(586, 0, 32, 30),WYRect.make(618, 0,30, 28),
				WYRect.make(648, 0, 26, 26),WYRect.make(674, 0, 22, 24));
		explodeAnimate= Animate.make(explodeAnimation).autoRelease();
		this.runAction(explodeAnimate);
		explodeAnimate.setCallback(new AircraftExplodeCallBack(layer,this));
	}
	
}
