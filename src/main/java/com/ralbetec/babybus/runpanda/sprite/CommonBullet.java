package com.ralbetec.babybus.runpanda.sprite;

import com.ralbetec.babybus.runpanda.business.GameLayerBo;
import com.ralbetec.babybus.runpanda.layer.GameLayer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class CommonBullet extends BulletSprite{
	
	public CommonBullet(Texture2D blueBullet,GameLayer layer,GameLayerBo bo,String name){
		super(blueBullet,layer,bo,name);
	}
	
	public CommonBullet(Texture2D blueBullet,WYRect rect,GameLayer layer,GameLayerBo bo,String name){
		super(blueBullet,rect,layer,bo,name);
	}
	
}
