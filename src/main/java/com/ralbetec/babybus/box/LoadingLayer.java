/*
 * White opaque layer whose content, background then loading display, is built by the LoadingBo
 * bound to it at construction.
 */
package com.ralbetec.babybus.box;

import com.ralbetec.babybus.box.bo.LoadingBo;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.types.WYColor3B;

public class LoadingLayer extends ColorLayer{
	
	LoadingBo bo = null;
	
	public LoadingLayer() {
		bo = new LoadingBo(this);
		this.setAlpha(255);
		this.setColor(WYColor3B.make(255, 255, 255));
		bo.addBackGround();
		bo.showloading();
	}
}
