/*
 * Bullet that runs the full BulletSprite spawn, spin and release setup and then also starts a
 * frame animation at 0.3 through playAnimate. One constructor takes its frames as textures, the
 * other as rectangles of a single texture.
 */
package com.ralbetec.babybus.runpanda.sprite;

import com.ralbetec.babybus.runpanda.business.GameLayerBo;
import com.ralbetec.babybus.runpanda.layer.GameLayer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class RotationBullet extends BulletSprite{
	/**构造方法*/
	public RotationBullet(Texture2D texture, Texture2D[] tex, GameLayer layer, GameLayerBo bo, String name) {
		super(texture, layer, bo, name);
		playAnimate(0.3f, tex, true);
	}
	
	/**构造方法*/
	public RotationBullet(Texture2D texture,WYRect rect,WYRect[] rects,GameLayer layer,GameLayerBo bo,String name){
		super(texture,rect,layer,bo,name);
		playAnimate(0.3f, rects, true);
	}

}
