/*
 * Main playable layer. Its constructor builds the background, aircraft, score displays and pause
 * button, then picks accelerometer or touch control from CommonData. It also sets both audio
 * volumes to full or silent, starts the background music and schedules bullet spawning. Touches,
 * converted to GL coordinates, and tilt readings are passed to GameLayerBo, which moves the
 * aircraft.
 */
package com.ralbetec.babybus.runpanda.layer;

import android.view.MotionEvent;

import com.ralbetec.babybus.runpanda.R;
import com.ralbetec.babybus.runpanda.base.CommonData;
import com.ralbetec.babybus.runpanda.base.SYLayer;
import com.ralbetec.babybus.runpanda.base.Textures;
import com.ralbetec.babybus.runpanda.business.GameLayerBo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

/**
 * describe:游戏可以操作的主层
 */
public class GameLayer extends SYLayer{
	/**处理窗体层的类**/
	public GameLayerBo bo=new GameLayerBo(this);

	/**用来发射子弹的计时器*/
	public Timer addbullets_t;

	/**子弹发射类*/
	public TargetSelector selector;

	/**游戏覆盖层如，计分器等*/
	public GameCoveringLayer gameCoveringLayer =new GameCoveringLayer(this);
	
	public GameLayer(){
		//添加背景
		bo.addBackground(Textures.bg1,this);
		
		//添加飞机
		bo.addAircraft();
		
		//添加分数显示
		bo.addScoreSprite();
		//添加历史分数
		bo.addMostScore();
		bo.addCurrentScore();
		
		bo.addPauseAndPlayButton();
		
		this.setTouchEnabled(true);
		// The two shared flags are kept opposite: with the accelerometer on, touch control of the
		// aircraft is turned off, and the reverse.
		if(CommonData.isAccelerometerEnabled){
			this.setAccelerometerEnabled(true);
			CommonData.canAircraftTouch = false;
		}else{
			this.setAccelerometerEnabled(false);
			CommonData.canAircraftTouch = true;
		}
		
		// Volume is all or nothing: both music and effects are set to 1 or to 0.
		if(CommonData.isVolumeOpen){
			AudioManager.setBackgroundVolume(1f);
			AudioManager.setEffectVolume(1f);
		}else{
			AudioManager.setBackgroundVolume(0);
			AudioManager.setEffectVolume(0);
		}
		
		//播放背景音乐
		AudioManager.playBackgroundMusic(R.raw.bfd);
	
		// The selector finds its target by the string "addBullets(float)", so that method must
		// keep exactly this name and parameter type.
		selector = new TargetSelector(this,"addBullets(float)",new Float[]{0f});
		// Fires every 0.6 seconds, so a new bullet is requested about 1.7 times per second.
		addbullets_t=new Timer(selector,0.6f);
		Scheduler.getInstance().schedule(addbullets_t);
	}
	
	/**
	 * Public because the timer reaches it through the selector string; it only passes the frame
	 * delta to bo.
	 */
	public void addBullets(float dt){
		bo.addBullets(dt);
	}
	

	/**
	 * describe:给Layer添加触摸事件
	 */
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		WYPoint cc = Director.getInstance().convertToGL(
		event.getX(), event.getY());
		float x = cc.x;
		float y = cc.y;
		bo.touchEvent(x,y);
		// Always returns true, claiming the touch, whereas the overlay layer returns its
		// superclass's result.
		return true;
	}
	
	public boolean wyTouchesMoved(MotionEvent event){
		WYPoint cc = Director.getInstance().convertToGL(
		event.getX(), event.getY());
		float x = cc.x;
		float y = cc.y;
		// While a finger drags, the aircraft follows the converted point.
		bo.setAircraftPosition(x, y);
		return super.wyTouchesMoved(event);
	}
	
	public boolean wyTouchesEnded(MotionEvent event){
		// Lifting the finger lets bo end the aircraft's touch hold.
		bo.releaseAircraftTouch();
		return super.wyTouchesEnded(event);
	}
	
	public void wyAccelerometerChanged(float x, float y, float z){
		// The engine's own handling runs first, then bo applies the tilt to the game.
		super.wyAccelerometerChanged(x, y, z);
		bo.accelerometerEvent(x,y,z);
	}
}
