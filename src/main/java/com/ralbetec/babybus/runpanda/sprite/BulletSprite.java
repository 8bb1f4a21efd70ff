/*
 * Base bullet sprite. The constructors that take a layer place the bullet at a random point just
 * beyond one screen edge, start an endless spin and ask the layer to call release one second
 * later. release chooses a random heading from the edge and the third of that edge where the
 * bullet started, moves it over MOVE_TIME and registers BulletReleasedCallBack for the end of the
 * move. The constructors with only a texture skip all of this, leaving start_x and start_y at 0
 * and scheduling nothing.
 */
package com.ralbetec.babybus.runpanda.sprite;

import com.ralbetec.babybus.runpanda.base.Const;
import com.ralbetec.babybus.runpanda.base.SYSprite;
import com.ralbetec.babybus.runpanda.business.GameLayerBo;
import com.ralbetec.babybus.runpanda.callback.BulletReleasedCallBack;
import com.ralbetec.babybus.runpanda.layer.GameLayer;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveByAngle;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * describe: 子弹精灵的类 用作父类
 */
public class BulletSprite extends SYSprite implements Const{

	/**子弹精灵自身的名称*/
	public String name;
	
	/**子弹精灵所在的层*/
	GameLayer layer;
	/**游戏层的业务处理类*/
	GameLayerBo bo;
	
	/**子弹动作*/
	public IntervalAction move;
	/**子弹在开始时的初始位置*/
	float start_x;
	float start_y;
	
	/**子弹精灵构造方法*/
	public BulletSprite(Texture2D tex){
		super(tex);
	}
	
	public BulletSprite(Texture2D tex,WYRect rect){
		super(tex,rect);
	}

	public BulletSprite(Texture2D tex,WYRect rect,GameLayer layer,GameLayerBo bo){
		super(tex,rect);
		this.layer=layer;
		this.bo=bo;
		// Half the time the bullet starts on the top or bottom edge with x in [0, 800), otherwise
		// on the left or right edge with y in [0, 480). Example: 0.7 picks top/bottom, x = 800 *
		// 0.25 = 200, then 0.3 gives start_y = -height/2, half a sprite below the bottom.
		if(Math.random()>0.5){
			start_x=(float) (800*Math.random());
			if(Math.random()>0.5){
				start_y=SCREEN_H+this.getHeight()/2;
			}else{
				start_y=-this.getHeight()/2;
			}
		}else{
			start_y=(float) (480*Math.random());
			if(Math.random()>0.5){
				start_x=-this.getWidth()/2;
			}else{
				start_x=SCREEN_W+this.getWidth()/2;
			}
		}
		this.setPosition(start_x, start_y);
		//子弹动作
		this.runAction(RepeatForever.make(RotateTo.make(1.5f, 0, 360).autoRelease()).autoRelease());
		
		//一秒后让子弹飞出
		TargetSelector selector = new TargetSelector(this,"release(float)",new Float[]{0f});
		// The call goes through the string "release(float)", so release must keep that name and
		// signature; it fires once after 1 second.
		layer.scheduleOnce(selector, 1f);
	}
	
	/**
	 * Same spawn and schedule logic as the rect constructor, for a sprite that uses the whole
	 * texture.
	 */
	public BulletSprite(Texture2D tex,GameLayer layer,GameLayerBo bo){
		super(tex);
		this.layer=layer;
		this.bo=bo;
		if(Math.random()>0.5){
			start_x=(float) (800*Math.random());
			if(Math.random()>0.5){
				start_y=SCREEN_H+this.getHeight()/2;
			}else{
				start_y=-this.getHeight()/2;
			}
		}else{
			start_y=(float) (480*Math.random());
			if(Math.random()>0.5){
				start_x=-this.getWidth()/2;
			}else{
				start_x=SCREEN_W+this.getWidth()/2;
			}
		}
		this.setPosition(start_x, start_y);
		//子弹动作
		this.runAction(RepeatForever.make(RotateTo.make(1.5f, 0, 360).autoRelease()).autoRelease());
		
		//一秒后让子弹飞出
		TargetSelector selector = new TargetSelector(this,"release(float)",new Float[]{0f});
		layer.scheduleOnce(selector, 1f);
	}
	
	public BulletSprite(Texture2D tex,GameLayer layer,GameLayerBo bo,String name){
		// Runs the full spawn setup first, then records the name.
		this(tex,layer,bo);
		this.name=name;
	}
	
	public BulletSprite(Texture2D tex,WYRect rect,GameLayer layer,GameLayerBo bo,String name){
		this(tex,rect,layer,bo);
		this.name=name;
	}
	
	/**
	 * describe:根据初始位置选择随机角度，让子弹飞过屏幕
	 */
	public void release(float dt){
		// num is +1 or -1 and decides on which side of the central direction the middle-third
		// cases turn.
		int num=0;
		if(Math.random()>0.5){
			num=1;
		}else{
			num=-1;
		}
		// Edges are tested in the order above, below, left, right, and each is split into thirds
		// along its length. Example for the bottom middle: int(20 + r*50) falls in 20..69, so num
		// = 1 gives angles -110 to -159 and num = -1 gives -70 to -21. For the top middle with r =
		// 0.5 and num = -1, the angle is 90 - 25 = 65.
		if(start_y>SCREEN_H){
			//子弹初始位置在屏幕上方
			if(start_x<SCREEN_W/3f){
				//子弹初始位置在屏幕上方，左边区域
				move=MoveByAngle.make(MOVE_TIME, (int)(20+Math.random()*35), 100).autoRelease();
			}else if(start_x>SCREEN_W/3f*2){
				//子弹初始位置在屏幕上方,右边区域
				move=MoveByAngle.make(MOVE_TIME, (int)(110+Math.random()*45), 100).autoRelease();
			}else{
				//子弹初始位置在屏幕上方,中间区域
				move=MoveByAngle.make(MOVE_TIME, 90+(int)(Math.random()*50)*num, 100).autoRelease();
			}
		}else if(start_y<0){
			//子弹初始位置在屏幕下方
			if(start_x<SCREEN_W/3f){
				//子弹初始位置在屏幕下方,左边区域
				move=MoveByAngle.make(MOVE_TIME, -20-(int)(Math.random()*50), 100).autoRelease();
			}else if(start_x>SCREEN_W/3f*2){
				//子弹初始位置在屏幕下方,右边区域
				move=MoveByAngle.make(MOVE_TIME, -110-(int)(Math.random()*25), 100).autoRelease();
			}else{
				//子弹初始位置在屏幕下方,中间区域
				move=MoveByAngle.make(MOVE_TIME, -(90+(int)(20+Math.random()*50)*num), 100).autoRelease();
			}
		}else if(start_x<0){
			//子弹初始位置在屏幕左侧
			if(start_y<SCREEN_H/3f){
				//子弹初始位置在屏幕左侧,下边区域
				move=MoveByAngle.make(MOVE_TIME, -(int)(Math.random()*45), 100).autoRelease();
			}else if(start_y>SCREEN_H/3f*2){
				//子弹初始位置在屏幕左侧,上边区域
				move=MoveByAngle.make(MOVE_TIME, (int)(Math.random()*45), 100).autoRelease();
			}else{
				//子弹初始位置在屏幕左侧,中间区域
				move=MoveByAngle.make(MOVE_TIME,(int)(Math.random()*45)*num, 100).autoRelease();
			}
		}else if(start_x>SCREEN_W){
			//子弹初始位置在屏幕右侧
			if(start_y<SCREEN_H/3f){
				//子弹初始位置在屏幕右侧,下边区域
				move=MoveByAngle.make(MOVE_TIME, 180+(int)(Math.random()*45), 100).autoRelease();
			}else if(start_y>SCREEN_H/3f*2){
				//子弹初始位置在屏幕右侧,上边区域
				move=MoveByAngle.make(MOVE_TIME, 180-(int)(Math.random()*45), 100).autoRelease();
			}else{
				//子弹初始位置在屏幕右侧,中间区域
				move=MoveByAngle.make(MOVE_TIME, 180+(int)(Math.random()*45)*num, 100).autoRelease();
			}
		}
		// The callback is set after the move starts and receives the layer and bo so it can deal
		// with the bullet when the move ends.
		this.runAction(move);
		move.setCallback(new BulletReleasedCallBack(this,layer,bo));
	}
}
