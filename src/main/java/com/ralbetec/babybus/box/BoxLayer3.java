/*
 * Main hub screen. The constructor starts the music, launches update checks, and has BoxLayer3Bo
 * build the background, optional clouds, buttons and the scrollable app list for this app's own
 * category, then schedules the hand hint every two seconds. Touch handling is split across three
 * callbacks: touch-began hit-tests the fixed buttons and the download popup, touch-moved flags a
 * horizontal drag, and touch-ended picks an app icon only when that gesture was neither a drag nor
 * a popup close. A banner ad is added on entry and removed before leaving for another screen, both
 * gated by the same preference.
 */
package com.ralbetec.babybus.box;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.ralbetec.babybus.box.bo.BoxLayer3Bo;
import com.ralbetec.babybus.box.bo.DataBaseBo;
import com.ralbetec.babybus.box.bo.IoBo;
import com.ralbetec.babybus.box.bo.LoadingBo;
import com.ralbetec.babybus.box.bo.NetBo;
import com.ralbetec.babybus.box.bo.SharedPreBo;
import com.ralbetec.babybus.box.vo.AppSprite;
import com.ralbetec.babybus.box.vo.CountLabel;
import com.ralbetec.babybus.runpanda.R;
import com.ralbetec.babybus.runpanda.util.SDCardUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BoxLayer3 extends BoxCommonLayer implements INodeVirtualMethods{
	
	public Sprite goSelfSprite;
	public Sprite abouts;
	public Sprite knows;
	public Sprite other;
	public Sprite games;
	public Sprite musics;
	public Sprite share;
	public Layer applayer;
	public Sprite downloads;
	public Sprite closes;
	public Sprite hands;
	public Label loading;
	public ScrollableLayer slayer;         //应用程序图标列表
	/**
	 * The close and download buttons respond only while this is non-empty; closing the popup
	 * resets it to null.
	 */
	public String url;
	public CountLabel knowsLabel;
	public CountLabel otherLabel;
	public CountLabel gamesLabel;
	public CountLabel musicsLabel;
	/**
	 * Icons currently in the list; touch-ended hit-tests them in this order.
	 */
	public List<AppSprite> spritelist = new ArrayList<AppSprite>();
	public long showTime;
	BoxLayer3Bo bo = null;
	public AdView googleAD;
	
	/**
	 * Set when a touch-began closes the popup so the matching touch-ended does not also open an
	 * app under it; that touch-ended clears it.
	 */
	boolean closeFlag = false;
	/**
	 * x where the current touch started, compared by touch-moved to detect a drag.
	 */
	float touchx = 0;
	boolean isMoving = false;
	public boolean notneedLoadingFlag = false;

	public BoxLayer3() {
		this(false);
	}
	
	public BoxLayer3(boolean notneedLoadingFlag) {
		// Created first because every bo call below works on this layer through it.
		bo = new BoxLayer3Bo(this);
		AudioManager.playBackgroundMusic("box/music/babybus.ogg", false, -1);
		/** 检查应用、单个应用和广告的更新*/
		NetBo netBo = new NetBo();
		netBo.checkAppUpdate();
		netBo.checkSingleAppUpdate(this);
		netBo.checkADUpdate();
		
		
		this.setTouchEnabled(true);
		bo.addBackGround();
		String value;
		boolean exist;
		Activity act = (Activity)Director.getInstance().getContext();
		/** 显示cloud*/
		value = SharedPreBo.getValue(act, "ad_" + DataBaseBo.getLanguage());
		exist = SDCardUtil.checkFileExistAndNotEmpty(SDCARD_AD_PATH, value);
		// Clouds are drawn only when no ad is recorded for the current language (empty or "0") and
		// no matching ad file exists on the SD card.
		if((StringUtils.isEmpty(value) || "0".equals(value)) && !exist){
			bo.addCloud1();
			bo.addCloud2();
			bo.addCloud3();
		}
		bo.addGoImage();
		bo.addBoxSmoke();
		bo.addGuidepost();
		bo.showNotInstallIcon();
		DataBaseBo dbBo = new DataBaseBo();
		// The list opens on the category stored for this app's own package.
		int appType = dbBo.getAppType(IoBo.PACKAGE_NAME);
		bo.addAppList(appType);
		this.setTouchPriority(10);
		this.setNoDraw(true);
		// Registers this object so the engine calls jOnEnter, jOnExit, jDraw and
		// jOnEnterTransitionDidFinish below.
		setJavaVirtualMethods(this);
		// Assigned after the bo calls above, so anything they read from this field during
		// construction still sees false.
		this.notneedLoadingFlag = notneedLoadingFlag;
		bo.addHandNotification(0);
        // Repeats every two seconds for the life of the layer; reShowHand is found on bo by its
        // name and signature.
        this.schedule(new TargetSelector(bo, "reShowHand(float)", new Object[]{0f}), 2f);
	}
	
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// Each gesture starts as a tap; touch-moved may turn it into a drag.
		isMoving = false;
		WYPoint point = Director.getInstance().convertToGL(event.getX(), event.getY());
		touchx = point.x;
		//屏幕上半部分点击对应的事件
		//点我呀
		if(goSelfSprite.isEnabled() && goSelfSprite.hitTest(point.x, point.y)){
			this.removeAD();
			AudioManager.stopBackgroundMusic();
			AudioManager.playEffect("box/music/boxclick.ogg");
			// Chosen by whoever built this layer: true goes straight to the main layer, false goes
			// through the loading layer.
			if(this.notneedLoadingFlag){
				LoadingBo.goMainlayer();
			}else{
				LoadingBo.goLoadingLayer();
			}
		//关于
		}else if(abouts.isEnabled() && abouts.hitTest(point.x, point.y)){
			this.removeAD();
			AudioManager.playEffect("box/music/boxclick.ogg");
			Scene scene = Scene.make();
			scene.addChild(new BoxLayer4(this.notneedLoadingFlag));
			scene.autoRelease(true);
			Director.getInstance().replaceScene(RightPushInTransition.make(1, scene));
		}
		//屏幕下半部分点击对应的事件
		else if(other.isEnabled() && other.hitTest(point.x, point.y)){
			AudioManager.playEffect("box/music/boxclick.ogg");
			// Rebuilds the list for that category and shows the count it returns on that button's
			// label.
			int count = bo.addAppList(OTHER);
			otherLabel.changeValue(count);
			
		}else if(knows.isEnabled() && knows.hitTest(point.x, point.y)){
			AudioManager.playEffect("box/music/boxclick.ogg");
			int count = bo.addAppList(KNOW);
			knowsLabel.changeValue(count);
		//分享按钮
		}else if(share.isEnabled() && share.hitTest(point.x, point.y)){	
			AudioManager.playEffect("box/music/boxclick.ogg");
			Resources res = Director.getInstance().getContext().getResources();
			try{
				final Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT,res.getString(R.string.txt_title));
				intent.putExtra(Intent.EXTRA_TEXT, res.getString(R.string.txt_sms));
				 ((Activity) Director.getInstance().getContext()).startActivity(Intent.createChooser(intent, res.getString(R.string.txt_popName)));
			}catch (Exception e) {
				e.printStackTrace();
			}
		}else if(games.isEnabled() && games.hitTest(point.x, point.y)){
			AudioManager.playEffect("box/music/boxclick.ogg");
			int count = bo.addAppList(GAME);
			gamesLabel.changeValue(count);
		}else if(musics.isEnabled() && musics.hitTest(point.x, point.y)){
			AudioManager.playEffect("box/music/boxclick.ogg");
			int count = bo.addAppList(MUSIC);
			musicsLabel.changeValue(count);
		}//提示语里面的关闭按钮和下载按钮
		else if(StringUtils.isNotEmpty(url) && closes. hitTest(point.x, point.y)){
			AudioManager.playEffect("box/music/boxclick.ogg");
			closeFlag = true;
			// The popup layer is removed before touch is given back to the other controls.
			this.removeChild(applayer, true);
			bo.changeTouchStatus(true);
			url = null;
		}else if(StringUtils.isNotEmpty(url) &&downloads.hitTest(point.x, point.y)){
			AudioManager.playEffect("box/music/boxclick.ogg");
			closeFlag = true;
			this.removeChild(applayer, true);
			bo.changeTouchStatus(true);
			bo.launchAndroidMarket();
		}
		return super.wyTouchesBegan(event);
	}
	
	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		WYPoint point = Director.getInstance().convertToGL(event.getX(), event.getY());
		// More than 10 design units of horizontal travel counts as a drag; with scale_x 1.6 that
		// is 16 pixels.
		if(Math.abs(point.x - touchx) > 10 * scale_x){
			isMoving = true;
		}
		return super.wyTouchesMoved(event);
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		//程序图标列表的触摸事件
		if(this.slayer.isEnabled() && !isMoving && !closeFlag){
			WYPoint point = Director.getInstance().convertToGL(event.getX(), event.getY());
			// Only the x band of the icon list, 65 to 490 design units, is checked; with scale_x
			// 1.6 that is 104 to 784 pixels.
			if(point.x > 65 * scale_x && point.x < 490 * scale_x){
				if(spritelist != null && spritelist.size() > 0){
					for(int i = 0;i < spritelist.size();i++){
						AppSprite app = spritelist.get(i);
						if(app.hitTest(point.x, point.y)){
							AudioManager.playEffect("box/music/boxclick.ogg");
							// The entry for this app itself opens it, the same way as the go
							// button.
							if(IoBo.PACKAGE_NAME.equals(app.appKey)){
								this.removeAD();
								AudioManager.stopBackgroundMusic();
								if(this.notneedLoadingFlag){
									LoadingBo.goMainlayer();
								}else{
									LoadingBo.goLoadingLayer();
								}
							}else{
								if(app.isInstalled){
									app.launchApp();
								}else{
									bo.showAppInfo(app);
								}
							}
							// Stops at the first icon hit so overlapping icons cannot both fire.
							break;
						}
					}
				}
			}
		}else if(closeFlag){
			closeFlag = false;
		}
		return super.wyTouchesEnded(event);
	}

	@Override
	public void jDraw() {
		
	}

	@Override
	public void jOnEnter() {
		//加载google推出的广告
		Activity act = (Activity)Director.getInstance().getContext();
		int show_admob = SharedPreBo.getValueInt(act, "show_admob_" + DataBaseBo.getLanguage());
		// A stored value of 0 means show the banner; any other value skips it.
		if(show_admob == 0){
			// The AdView is an Android view, so it is created and attached on the UI thread rather
			// than the engine thread.
			act.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					/** ADD GOGLE AD*/
					Activity act = (Activity)Director.getInstance().getContext();
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					// The banner sits at the bottom centre, laid over the engine view.
					lp.gravity = Gravity.BOTTOM|Gravity.CENTER;
					googleAD = new AdView(act, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
					act.addContentView(googleAD, lp);
					googleAD.loadAd(new AdRequest());
					
				}
			});
		}
	}

	@Override
	public void jOnExit() {
		
	}

	@Override
	public void jOnEnterTransitionDidFinish() {
		
	}
	
	/**
	 * Repeats the preference check of jOnEnter and removes the banner on the UI thread; if it was
	 * never created nothing happens.
	 */
	public void removeAD(){
		Activity act = (Activity)Director.getInstance().getContext();
		int show_admob = SharedPreBo.getValueInt(act, "show_admob_" + DataBaseBo.getLanguage());
		if(show_admob == 0){
			act.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					if(googleAD != null){
						ViewGroup parent = (ViewGroup) googleAD.getParent(); 
						parent.removeView(googleAD); 
						googleAD.destroy();
					}
				}
			});
		}
	}
}
