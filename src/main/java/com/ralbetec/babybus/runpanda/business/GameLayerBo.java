/*
 * Runs the play logic for one game layer: it builds the background, aircraft, score labels and
 * pause button, spawns falling items, and checks them against the aircraft. The constructor
 * schedules collidedBullet every 0.1 s, and the layer's own spawn timer drives addBullets, so both
 * feed and drain the shared bullets list. Catching a star adds 10 points and may raise the level.
 * A level-up speeds spawning, bumps ground and swaps the background. Catching any other item ends
 * the game. The pause button unschedules and reschedules both timers and prunes the list. Input
 * comes from touch drags or the accelerometer, depending on CommonData flags.
 */
package com.ralbetec.babybus.runpanda.business;

import com.ralbetec.babybus.runpanda.R;
import com.ralbetec.babybus.runpanda.base.CommonData;
import com.ralbetec.babybus.runpanda.base.Const;
import com.ralbetec.babybus.runpanda.base.SYBo;
import com.ralbetec.babybus.runpanda.base.SYSprite;
import com.ralbetec.babybus.runpanda.base.Textures;
import com.ralbetec.babybus.runpanda.callback.RemoveLevelCallBack;
import com.ralbetec.babybus.runpanda.layer.GameLayer;
import com.ralbetec.babybus.runpanda.sprite.Aircraft;
import com.ralbetec.babybus.runpanda.sprite.BulletSprite;
import com.ralbetec.babybus.runpanda.sprite.CommonBullet;
import com.ralbetec.babybus.runpanda.sprite.RotationBullet;
import com.ralbetec.babybus.runpanda.util.LanguageUtil;
import com.ralbetec.babybus.runpanda.util.PreferenceUtils;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.ActionManager;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class GameLayerBo extends SYBo implements Const{
	SYSprite bg;
	Aircraft aircraft;
    Sprite pauseAndPlay;
	AtlasLabel mostScore;
	AtlasLabel currentScore;

	/**
	 * Current score; it only ever rises in steps of 10, so the exact-equality level checks in
	 * collidedBullet can match.
	 */
	int current_count = 0;
	boolean isPause=false;
	boolean isAircraftTouched = false;
	float m_X = 0.0f;
	float m_Y = 0.0f;
	public List<BulletSprite> bullets = new ArrayList<BulletSprite>();
	public List<BulletSprite> newBullets = new ArrayList<BulletSprite>();
	/**
	 * Upper bound for the random item picker, index source for the background texture and level
	 * number; it starts at 5 and grows by one per level.
	 */
	public int ground = 5;
	boolean changeGround = true;

	GameLayer gameLayer;
	int firstScore = 20;
	int secondScore = 50;
	int targetScore = 0;
	/**
	 * Spawn interval in seconds used when the spawn timer is rebuilt on level-up; each of the
	 * first two levels lowers it by 0.03.
	 */
	float createTime = 0.6f;
	Timer t;
	Timer bullet_t;
	public GameLayerBo(GameLayer gameLayer){
		this.gameLayer=gameLayer;
		// Collision checks run on their own 0.1 s timer, independent of the frame rate and of the
		// spawn timer.
		TargetSelector selector=new TargetSelector(this, "collidedBullet(float)", new Float[]{0.0f});
		t=new Timer(selector, 0.1f);
		Scheduler.getInstance().schedule(t);
	}
	@Override
	public void addBackground(Texture2D tex,Layer bgLayer){
		bg=new SYSprite(tex, true);
		bg.setPosition(SCREEN_W/2, SCREEN_H/2);
		bgLayer.addChild(bg);
	}
	public void setAircraftPosition(float x,float y){
		// Dragging only moves the aircraft after touchEvent has accepted a touch on it;
		// releaseAircraftTouch ends the drag.
		if(isAircraftTouched){
			aircraft.setPosition(x, y);
		}
	}
	public void releaseAircraftTouch(){
			isAircraftTouched=false;
	}
	public void touchEvent(float x,float y){
		// A touch on the aircraft wins over the pause button, and it only starts a drag while
		// CommonData allows touch steering.
		if(aircraft.hitTest(x, y)&&CommonData.canAircraftTouch){
			isAircraftTouched=true;
		}else if(pauseAndPlay.hitTest(x, y)){
			aircraft.fire1.setVisible(false);
			aircraft.fire2.setVisible(false);
			aircraft.fire3.setVisible(false);
			aircraft.setRotation(0);
			if(!isPause){
				pauseAndPlay.setTextureRect(WYRect.make(305, 90, 50, 50));
				isPause=true;
			
				// Pausing freezes every running action under the layer and stops both spawning and
				// collision checks, so nothing moves or scores until resume.
				ActionManager.getInstance().pauseAllActions(gameLayer,true);
				Scheduler.getInstance().unschedule(gameLayer.addbullets_t);
                Scheduler.getInstance().unschedule(gameLayer.bo.t);
				// keep only the bullets that are still on screen, hide the rest
				newBullets.clear();
				if(bullets!=null&&bullets.size()>0){
					for (BulletSprite bullet : bullets) {
						// A bullet outside the screen rectangle is hidden but left on the layer;
						// dropping it from the list means later collision checks ignore it.
						if(bullet.getPositionX()<0||bullet.getPositionX()>SCREEN_W||bullet.getPositionY()<0||bullet.getPositionY()>SCREEN_H){
							bullet.setVisible(false);
						}else{
							newBullets.add(bullet);
						}
					}
				}
				
				bullets.clear();
				
				if(newBullets!=null&&newBullets.size()>0){
					for(int i=0;i<newBullets.size();i++){
						bullets.add(newBullets.get(i));
					}
				}
				
				// The covering layer sits at z-order 30 above the play nodes while paused, and
				// resume removes it again.
				gameLayer.addChild(gameLayer.gameCoveringLayer, 30);
	            
                gameLayer.setAccelerometerEnabled(false);
                CommonData.canAircraftTouch=false;
	            
			}else{
				pauseAndPlay.setTextureRect(WYRect.make(255, 90, 50, 50));
				isPause=false;
		        gameLayer.removeChild(gameLayer.gameCoveringLayer, false);
		        ActionManager.getInstance().resumeAllActions(gameLayer,true);
		        // On resume, input mode follows the saved preference: touch steering when the
		        // accelerometer is off, tilt steering otherwise, never both.
		        if(!CommonData.isAccelerometerEnabled){
	            	gameLayer.setAccelerometerEnabled(false);
	            	CommonData.canAircraftTouch=true;
	            }else{
	            	gameLayer.setAccelerometerEnabled(true);
	            	CommonData.canAircraftTouch=false;
	            }
		        Scheduler.getInstance().schedule(gameLayer.addbullets_t);
                Scheduler.getInstance().schedule(gameLayer.bo.t);
				
			}
		}
	}
	public void stopBullets(float dt){
		System.out.println(bullets.size());
	}
	public void addMostScore(){
		mostScore=AtlasLabel.make(PreferenceUtils.getHighestScore(Director.getInstance().getContext())+"", Textures.numbers, fontCharMap()).autoRelease();
		mostScore.setScale(SCALE_X, SCALE_Y);
		mostScore.setPosition(720*SCALE_X,445*SCALE_Y);
		gameLayer.addChild(mostScore);
	}
	public void addCurrentScore(){
		currentScore=AtlasLabel.make("0", Textures.numbers, fontCharMap()).autoRelease();
		currentScore.setScale(SCALE_X, SCALE_Y);
		currentScore.setPosition(720*SCALE_X,415*SCALE_Y);
		gameLayer.addChild(currentScore);
	}
	public void addScoreSprite(){
		SYSprite mostScoreSprite;
		if(LanguageUtil.isChinese()){
			mostScoreSprite=new SYSprite(Textures.words,WYRect.make(0, 48, 112, 80), 600, 430);
		}else if(LanguageUtil.isJapanese()){
			mostScoreSprite=new SYSprite(Textures.words,WYRect.make(0, 53, 220, 78), 550, 430);
		}else{
			mostScoreSprite=new SYSprite(Textures.words,WYRect.make(0, 29, 222, 78), 550, 430);
		}
		mostScoreSprite.setScale(0.8f);
		gameLayer.addChild(mostScoreSprite);
	}
	public void collidedBullet(float dt) {
		// Only the first colliding item per tick is handled; every branch returns, so the index
		// never shifts under the loop after a removal.
		if(bullets!=null&&bullets.size()>0){
			for(int i=0;i<bullets.size();i++){
				if(isItemCollided(bullets.get(i))){
					if(bullets.get(i).name.equals(STAR)){
						
						gameLayer.removeChild(bullets.get(i),true);
						bullets.remove(bullets.get(i));
						aircraft.addScore();
						
						current_count+=10;
						currentScore.setText(current_count+"");
						
						// The stored best is read on each catch, so the label and preference
						// update as soon as the live score passes it.
						if(current_count>PreferenceUtils.getHighestScore(Director.getInstance().getContext())){
							CommonData.mostScore=current_count;
							mostScore.setText(CommonData.mostScore+"");
							PreferenceUtils.setHighestScore(CommonData.mostScore);
						}
						
						AudioManager.playEffect(R.raw.target_found);
						// First level-up: score 150 (15 stars). The spawn timer is replaced with a
						// 0.03 s shorter interval, 0.6 to 0.57.
						if(current_count==150){
                            aircraft.addStars();
							addLevel();
							firstScore=150;
							ground++;
							Scheduler.getInstance().unschedule(gameLayer.addbullets_t);
							gameLayer.addbullets_t=new Timer(gameLayer.selector, createTime-0.03f);
							Scheduler.getInstance().schedule(gameLayer.addbullets_t);
							createTime-=0.03f;
							changeBg();
							return;
						}else if(current_count==350){
                            aircraft.addStars();
							addLevel();
							secondScore=200;
							// Sets the next threshold: 150 + 200 + 350 = 700.
							targetScore=firstScore+secondScore+current_count;
							ground++;
							Scheduler.getInstance().unschedule(gameLayer.addbullets_t);
							gameLayer.addbullets_t=new Timer(gameLayer.selector, createTime-0.03f);
							Scheduler.getInstance().schedule(gameLayer.addbullets_t);
							createTime-=0.03f;
							changeBg();
							return;
						}else if(current_count==targetScore){
							aircraft.addStars();
							addLevel();
							// Later thresholds chain: at 700, firstScore becomes 200 and
							// secondScore 350, so targetScore = 200 + 350 + 700 = 1250; at 1250 it
							// becomes 350 + 550 + 1250 = 2150.
							int temp=firstScore;
							firstScore=secondScore;
							secondScore=secondScore+temp;
							targetScore=firstScore+secondScore+current_count;
							ground++;
							if(createTime>1.5f){
								gameLayer.addbullets_t=new Timer(gameLayer.selector,createTime-0.03f);
								createTime-=(createTime-0.05f);
							}
							changeBg();
							return;
						}
						
						return;
					}else{
						// Any item not named STAR ends the game: input, music and both timers stop
						// before the explosion animation plays.
						gameLayer.setTouchEnabled(false);
						AudioManager.stopBackgroundMusic();
						if(t!=null){
							Scheduler.getInstance().unschedule(t);
						}
						if(gameLayer.addbullets_t!=null){
							Scheduler.getInstance().unschedule(gameLayer.addbullets_t);
						}
						gameLayer.removeChild(bullets.get(i),true);
						bullets.remove(bullets.get(i));
						gameLayer.setAccelerometerEnabled(false);
						aircraft.fire1.setVisible(false);
						aircraft.fire2.setVisible(false);
						aircraft.fire3.setVisible(false);
						if(aircraft.stars!=null){
							aircraft.stars.setVisible(false);
						}
						AudioManager.playEffect(R.raw.bomb);
						aircraft.explodeAnimate();
						return;
					}
				}
			}
		}
	}
	public boolean isItemCollided(BulletSprite bullet){
		// Each box is 40% of the sprite's width and height, centred on its position, so only a
		// clear overlap counts. Example: widths 100 and 50 at x 200 and 232 give spans 180–220 and
		// 222–242, so there is no hit.
		float w1=aircraft.getWidth()*0.4f;
		float h1=aircraft.getHeight()*0.4f;
		float x1=aircraft.getPositionX() - w1/2;
		float y1=aircraft.getPositionY() - h1/2;
		
		float w2=bullet.getWidth()*0.4f;
		float h2=bullet.getHeight()*0.4f;
		float x2=bullet.getPositionX() - w2 / 2;
		float y2=bullet.getPositionY() - h2/ 2;
		
		 // Strict comparisons mean boxes that only touch at an edge do not collide.
		 return (x1 < x2 + w2) &&(x2 < x1 + w1) &&(y1 < y2 + h2) &&(y2 < y1 + h1);
	}
	public void addBullets(float Dt) {
		// Picks an integer from 0 to ground-1. With ground 5, values 0–3 (four in five) give a
		// star and 4 a common item. The bomb first appears at ground 7. Values of 10 or more fall
		// to the final star branch.
		int i_r = (int) (ground*Math.random());		
		
		BulletSprite bullet;
		if(i_r<=3){
			bullet=new RotationBullet(Textures.icons, WYRect.make(450, 90, 100, 96), new WYRect[]{WYRect.make(450, 90, 100, 96),WYRect.make(550, 90, 80, 80)}, gameLayer, this,STAR);
			bullet.setScale(0.5f);
		}else if(i_r==4){
			bullet=new CommonBullet(Textures.icons, WYRect.make(420, 229, 78, 74), gameLayer, this,COMMON);
			bullet.setScale(0.5f);
		}else if(i_r==5){
			bullet=new CommonBullet(Textures.icons, WYRect.make(228, 0, 98, 68), gameLayer, this,COMMON);
			bullet.setScale(0.5f);
		}else if(i_r==6){
			bullet=new RotationBullet(Textures.icons, WYRect.make(128, 0, 50, 38), new WYRect[]{WYRect.make(128, 0, 50, 38),WYRect.make(178, 0, 50, 38)}, gameLayer, this,BOMB);
			bullet.setScale(0.8f);
		}else if(i_r==7){
			bullet=new CommonBullet(Textures.icons, WYRect.make(326, 0, 90, 80), gameLayer, this,COMMON);
			bullet.setScale(0.5f);
		}else if(i_r==8){
			bullet=new CommonBullet(Textures.icons, WYRect.make(416, 0, 74, 86), gameLayer, this,COMMON);
			bullet.setScale(0.5f);
		}else if(i_r==9){
			bullet=new CommonBullet(Textures.icons, WYRect.make(490, 0, 82, 90), gameLayer, this,COMMON);
			bullet.setScale(0.5f);
		}else{
			bullet=new RotationBullet(Textures.icons, WYRect.make(450, 90, 100, 96), new WYRect[]{WYRect.make(450, 90, 100, 96),WYRect.make(550, 90, 80, 80)}, gameLayer, this,STAR);
			bullet.setScale(0.5f);
		}
		gameLayer.addChild(bullet);
		bullets.add(bullet);
	}
	public void changeBg() {
		// Each step is wrapped as a CallFunc so the sequence can order them on the background
		// sprite.
		CallFunc fun1=CallFunc.make(new TargetSelector(this, "fadeOut(float)", new Float[]{0.0f}));
		CallFunc fun2=CallFunc.make(new TargetSelector(this, "changeTexture(float)", new Float[]{0.0f}));
		CallFunc fun3=CallFunc.make(new TargetSelector(this, "fadeIn(float)", new Float[]{0.0f}));
		
		// CallFunc returns at once, so the 1 s DelayTime is what lets the 1 s fade-out finish
		// before the texture swap and fade-in.
		IntervalAction seq=Sequence.make(fun1,DelayTime.make(1.0f).autoRelease(),fun2,fun3).autoRelease();
		bg.runAction(seq);
		
	}
	public void fadeOut(float Dt){
		FadeTo fade =FadeTo.make(1.0f, 255, 0).autoRelease();
		bg.runAction(fade);
	}
	public void changeTexture(float dt){
		Texture2D tex = null;
		// Cycles five backgrounds by level: ground 5 gives bg1, 6 gives bg2, 10 wraps back to bg1.
		// The default case covers a negative remainder, which appears only if ground drops below
		// 5.
		int i = (ground-5)%5;
		
		switch (i) {
		case 0:
			tex = Textures.bg1;
			break;
		case 1:
			tex = Textures.bg2;
			break;
		case 2:
			tex = Textures.bg3;
			break;
		case 3:
			tex = Textures.bg4;
			break;
		case 4:
			tex = Textures.bg5;
			break;
		default:
			tex = Textures.bg1;
			break;
		}
	  	bg.setTexture(tex);
	}
	public void fadeIn(float dt){
		FadeTo fade =FadeTo.make(1.0f, 0, 255).autoRelease();
		bg.runAction(fade);
	}
	public void addAircraft() {
		aircraft=new Aircraft(Textures.icons, WYRect.make(0, 0, 128, 88), gameLayer);
		aircraft.setPosition(gameLayer.getWidth()/2, gameLayer.getHeight()/2);
		aircraft.setScale(SCALE_X*0.7f, SCALE_Y*0.7f);
		gameLayer.addChild(aircraft);
	}
	public void accelerometerEvent(float accelX,float accelY,float accelZ){
		float airX;
		float airY;  
		
		// Tilt past ±0.2 on the Y axis lights a side flame, and forward tilt past 0.1 on X lights
		// fire1. Inside these bands the flames are hidden.
		if(accelY > 0.2f) {
			aircraft.fire3.setVisible(true);
		}else if(accelY < -0.2f){
			aircraft.fire2.setVisible(true);
		}else {
			aircraft.fire2.setVisible(false);
			aircraft.fire3.setVisible(false);
		}
		if(accelX > 0.1f){
			aircraft.fire1.setVisible(true);
			// Forward tilt above 0.1 moves 25 units per unit of accelX; below it the gain is 10,
			// so small tilts drift slowly.
			airY = 25*accelX;
		}else {
			aircraft.fire1.setVisible(false);
			airY = 10* accelX;
		}
		
		aircraft.setRotation(-60*accelY);
		
		airX = -20*accelY*SCALE_Y; 
		// Averaging with the previous offset smooths jitter. Example: a steady airX of 10 gives
		// m_X 5, then 7.5, then 8.75, approaching 10.
		m_X = (m_X+airX)/2;
		m_Y = (m_Y+airY)/2;
		float ax= aircraft.getPositionX();  
		float ay= aircraft.getPositionY();
		float width = aircraft.getWidth();
		float height = aircraft.getHeight();
		ax = ax + m_X ;
		ay = ay + m_Y ;
		// The bound tests add the smoothed offset once more, looking one step ahead. The clamp
		// then pins the centre half a sprite from the layer edge.
		if((m_X+ax) < ( width / 2)) {
			ax=width/2;														
		}if((m_X+ax) > gameLayer.getWidth() - (width/2)) {
			ax = gameLayer.getWidth() - (width / 2);								
		}if((m_Y+ay) < ( height / 2)) {
			ay=height/2;														
		}if((m_Y+ay) > gameLayer.getHeight() - (height/2)) {
			ay = gameLayer.getHeight() - (height / 2);									
		}
		
		aircraft.setPosition(ax, ay);
		
	}
	public CharMap fontCharMap(){
		// Maps character codes 48–57, the ASCII digits '0'–'9', to 21×36 cells laid left to right;
		// digit d starts at x = 21·d. Score labels can only show digits.
		CharMap charmap=CharMap.make();
		charmap.autoRelease();
		charmap.mapChar(WYRect.make(0, 0, 21, 36),48);
		charmap.mapChar(WYRect.make(21, 0, 21, 36),49);
		charmap.mapChar(WYRect.make(42, 0, 21, 36),50);
		charmap.mapChar(WYRect.make(63, 0, 21, 36),51);
		charmap.mapChar(WYRect.make(84, 0, 21, 36),52);
		charmap.mapChar(WYRect.make(105, 0, 21, 36),53);
		charmap.mapChar(WYRect.make(126, 0, 21, 36),54);
		charmap.mapChar(WYRect.make(147, 0, 21, 36),55);
		charmap.mapChar(WYRect.make(168, 0, 21, 36),56);
		charmap.mapChar(WYRect.make(189, 0, 21, 36),57);
		return charmap;
	}
    public void addPauseAndPlayButton(){
        pauseAndPlay=Sprite.make(Textures.icons,WYRect.make(255, 90, 50, 50));
        pauseAndPlay.setPosition(SCALE_X*50, SCALE_Y*50);
        pauseAndPlay.setScale(SCALE_X*1.3f, SCALE_Y*1.3f);
        gameLayer.addChild(pauseAndPlay);
    } 
	public void addLevel() {
		Sprite level;
		// addLevel runs before ground is incremented, so the first level-up (ground 5) shows 2,
		// the next 3.
		Label ground_label =Label.make(""+(ground-3), 40).autoRelease();
		ground_label.setColor(WYColor3B.make(176, 226, 255));
		ground_label.setScale(SCALE_X, SCALE_Y);
		if(LanguageUtil.isChinese()){
			level =Sprite.make(Textures.words, WYRect.make(0, 128, 171, 51)).autoRelease();
			// The number's offset within the banner depends on the language-specific artwork
			// chosen in each branch.
			ground_label.setPosition(level.getWidth()/2, level.getHeight()/2);
		}else if(LanguageUtil.isJapanese()){
			level =Sprite.make(Textures.words, WYRect.make(220, 53, 205, 48)).autoRelease();
			ground_label.setPosition(level.getWidth()/3, level.getHeight()/2);
		}else{
			level =Sprite.make(Textures.words, WYRect.make(222, 29, 128, 53)).autoRelease();
			ground_label.setPosition(level.getWidth()*1.3f, level.getHeight()/2);
			ground_label.setScale(1.1f*SCALE_X,1.1f*SCALE_Y);
		}
		
		level.addChild(ground_label);
		
		level.setScale(SCALE_X, SCALE_Y);
		
		level.setPosition(gameLayer.getWidth()/2, gameLayer.getHeight()/2);
		gameLayer.addChild(level);
		// The banner fades out over 1.5 s. The callback set next detaches it from the layer
		// afterwards, so banners do not pile up.
		FadeTo fade=FadeTo.make(1.5f, 255, 0, true).autoRelease();
		level.runAction(fade);
		fade.setCallback(new RemoveLevelCallBack(fade, level, gameLayer));
	}
}
