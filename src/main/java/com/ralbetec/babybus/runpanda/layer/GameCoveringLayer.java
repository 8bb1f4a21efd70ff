/*
 * Overlay layer drawn above the game layer that holds its text and mode icons and forwards taps,
 * converted to GL coordinates, to its business object. When the per-language "show_admob_"
 * preference is 0, entering the layer builds a bottom-right banner ad and exiting removes and
 * destroys it. Both ad steps run through runOnUiThread because Android views may only be changed
 * on the UI thread.
 */
package com.ralbetec.babybus.runpanda.layer;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.ralbetec.babybus.box.bo.DataBaseBo;
import com.ralbetec.babybus.box.bo.SharedPreBo;
import com.ralbetec.babybus.runpanda.base.Const;
import com.ralbetec.babybus.runpanda.base.SYSprite;
import com.ralbetec.babybus.runpanda.business.GameCoveringLayerBo;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.types.WYPoint;

/**
 * describe: 游戏覆盖层，显示统计数据
 */
public class GameCoveringLayer extends ColorLayer implements INodeVirtualMethods,Const{
	
	/**将游戏中使用到的函数进行处理的类*/
	public GameCoveringLayerBo bo = new GameCoveringLayerBo(this);
	
	/**GoogleAD*/
	public AdView googleAD;
	
	/**暂停按钮*/
	SYSprite pauseAndPlayButton;
	
	/**游戏层*/
	public GameLayer gameLayer;
	
	public GameCoveringLayer(GameLayer gameLayer){
		this.gameLayer=gameLayer;
		//添加文字
		bo.addWords();
		//添加模式标识
		bo.addModeIcons();
		setTouchEnabled(true);
		
		// Skips drawing this color layer's own fill so it does not cover the game beneath; the
		// children added by bo are still shown.
		setNoDraw(true);
		
		// Registers this object for jDraw, jOnEnter and jOnExit; without it the ad code in those
		// callbacks would not run.
		setJavaVirtualMethods(this);
	}

	/**
	 * describe: 触摸事件
	 */
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// Android gives touch points with the origin at the top left, and the GL space used for
		// sprite positions has it at the bottom left, so taps are converted before hit testing.
		WYPoint cc = Director.getInstance().convertToGL(event.getX(),event.getY());
		float x = cc.x;
		float y = cc.y;
		bo.handleTouch(x,y);
		return super.wyTouchesBegan(event);
	}
	/**渲染节点*/
	public void jDraw() {
	

	}

	/**进入该层时调用*/
	@Override
	public void jOnEnter() {
		final Activity act = (Activity)Director.getInstance().getContext();
		// The key includes the language, so each language keeps its own switch; a stored 0 means
		// the ad is shown.
		final int show_admob = SharedPreBo.getValueInt(act, "show_admob_"+DataBaseBo.getLanguage());
		if (show_admob==0) {			
			act.runOnUiThread(new Runnable() {
	
				public void run() {
					// The ad is kept in googleAD so that jOnExit, which runs later, can find and
					// remove it.
					googleAD = new AdView(act, AdSize.BANNER, ADMOB_ID);
					act.addContentView(googleAD, setADLayoutParams());
					googleAD.loadAd(new AdRequest()); 
				}
			});
		}
		
	}

	/**进入转场后调用*/
	@Override
	public void jOnEnterTransitionDidFinish() {
		
	}

	/**退出该层时调用*/
	@Override
	public void jOnExit() {
		final Activity act = (Activity)Director.getInstance().getContext();
		final int show_admob = SharedPreBo.getValueInt(act, "show_admob_"+DataBaseBo.getLanguage());
		if (show_admob==0) {			
			act.runOnUiThread(new Runnable() {
	
				public void run() {
					// Covers the case where no ad was ever created, for example when the
					// preference was not 0 on enter.
					if (googleAD!=null) {
						((ViewGroup)googleAD.getParent()).removeView(googleAD);
						googleAD.destroy();
					}
				}
			});
		}
		
		
		
	}
	
	/**设置GA布局*/
	public ViewGroup.LayoutParams setADLayoutParams(){
		// Uses FrameLayout parameters because addContentView places the ad in the activity's
		// content frame; the gravity pins it to the bottom-right corner.
		FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);  
		lp.gravity=Gravity.BOTTOM|Gravity.RIGHT;
		return lp;		
	}
	
}
