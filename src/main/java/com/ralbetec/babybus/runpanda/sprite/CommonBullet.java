/*
 * Bullet with no behavior of its own: both constructors pass straight to the named BulletSprite
 * constructors, so it spawns, spins and flies exactly like the base class.
 */
package com.ralbetec.babybus.runpanda.sprite;

import com.ralbetec.babybus.runpanda.business.GameLayerBo;
import com.ralbetec.babybus.runpanda.layer.GameLayer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class CommonBullet extends BulletSprite{
	
	public CommonBullet(Texture2D texture,GameLayer layer,GameLayerBo bo,String name){
		super(texture,layer,bo,name);
	}
	
	public CommonBullet(Texture2D texture,WYRect rect,GameLayer layer,GameLayerBo bo,String name){
		super(texture,rect,layer,bo,name);
	}
	
}
