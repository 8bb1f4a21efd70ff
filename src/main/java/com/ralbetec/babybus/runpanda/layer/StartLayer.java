/*
 * Start screen that adds its background first and then the return, start and settings buttons
 * through StartLayerBo. Like the settings screen, it overrides the inherited ad layout to place
 * the banner at the bottom-left corner.
 */
package com.ralbetec.babybus.runpanda.layer;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralbetec.babybus.runpanda.base.SYLayerAd;
import com.ralbetec.babybus.runpanda.base.Textures;
import com.ralbetec.babybus.runpanda.business.StartLayerBo;

/**
 * describe: 开始页面的背景
 */
public class StartLayer extends SYLayerAd{
	/**将窗体层中使用到的函数进行处理的类*/
	StartLayerBo bo=new StartLayerBo(this);
	
	/**构造方法*/
	public StartLayer(){
		bo.addBackground(Textures.bg1,this);
		bo.addReturnButton(this);
		bo.addStartButton();
	    bo.addSettingButton();
	}
	
	/**设置广告布局*/
	@Override
	public ViewGroup.LayoutParams setADLayoutParams(){
		FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);  
		lp.gravity=Gravity.BOTTOM|Gravity.LEFT;
		return lp;		
	}
}
