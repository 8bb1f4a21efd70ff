/*
 * Settings screen, with its background, return button, text and mode icons added through
 * SettingLayerBo. Taps are converted to GL coordinates and handled by bo.handleTouch. The ad
 * placement from its ad-capable base class is overridden to use the bottom-left corner.
 */
package com.ralbetec.babybus.runpanda.layer;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralbetec.babybus.runpanda.base.SYLayerAd;
import com.ralbetec.babybus.runpanda.business.SettingLayerBo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYPoint;

/**
 * describe:游戏设置页面层
 */
public class SettingLayer extends SYLayerAd{
	
	/**将窗体层中使用到的函数进行处理的类*/
	SettingLayerBo bo=new SettingLayerBo(this);
	
	public SettingLayer(){
		//添加背景
		bo.addBackground();
		//添加返回按钮
		bo.addReturnBtn();
		//添加文字
		bo.addWords();
		//添加模式标识
		bo.addModeIcons();
		setTouchEnabled(true);
	}
	
	
	/**
	 * describe:触摸事件处理
	 */
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		WYPoint cc = Director.getInstance().convertToGL(
		event.getX(), event.getY());
		float x = cc.x;
		float y = cc.y;
		bo.handleTouch(x,y);
		return super.wyTouchesBegan(event);
	}
	
	/**设置广告布局*/
	@Override
	public ViewGroup.LayoutParams setADLayoutParams(){
		FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);  
		// Bottom-left, while the in-game overlay puts its ad at the bottom-right.
		lp.gravity=Gravity.BOTTOM|Gravity.LEFT;
		return lp;		
	}
}
