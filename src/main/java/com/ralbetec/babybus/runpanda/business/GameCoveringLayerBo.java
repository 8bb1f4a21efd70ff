/*
 * Builds the settings overlay and handles touches on it. It places localized label sprites and
 * four toggle icons on the supplied layer, then turns touches on those icons into changes of the
 * shared CommonData flags and the audio volumes. addModeIcons must run before handleTouch, because
 * handleTouch calls hitTest on the icon fields, which stay null until then. The chosen texture
 * region shows each icon's state, so the rectangles picked at creation must match the ones
 * alternateEffect swaps in.
 */
package com.ralbetec.babybus.runpanda.business;

import com.ralbetec.babybus.runpanda.base.CommonData;
import com.ralbetec.babybus.runpanda.base.SYSprite;
import com.ralbetec.babybus.runpanda.base.Textures;
import com.ralbetec.babybus.runpanda.layer.GameCoveringLayer;
import com.ralbetec.babybus.runpanda.util.LanguageUtil;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;

/**
 * 游戏中间层的业务处理类
 * 中间层为设置模式层
 */
public class GameCoveringLayerBo {

	/**
	 * Layer that receives every sprite created here; set once by the constructor.
	 */
	GameCoveringLayer gameCoveringLayer;

	/**
	 * @param gameCoveringLayer
	 */
	public GameCoveringLayerBo(GameCoveringLayer gameCoveringLayer) {
		super();
		this.gameCoveringLayer = gameCoveringLayer;
	}

	//运动模式
	public SYSprite motionSprite;

	//触控模式
	public SYSprite touchSprite;

	//音乐开关
	public SYSprite volume;
	public SYSprite musicOnSprite;
	public SYSprite musicOffSprite;

	//控制模式
	public SYSprite controlMode;

	/**
	 * 添加文字
	 */
	public void addWords() {

		//局部变量，不赋值给同名字段
		SYSprite controlMode;
		SYSprite volume;
		// Each branch picks a different region of Textures.words for the current language; screen
		// positions stay (400,240) and (400,400), and only the source rectangles differ.
		if(LanguageUtil.isChinese()) {
			//汉化
			controlMode = new SYSprite(Textures.words,WYRect.make(0, 0, 196, 48),400,240);
			volume = new SYSprite(Textures.words,WYRect.make(0, 179, 94, 48),400,400);
		}else if(LanguageUtil.isJapanese()){
			//日本
			controlMode = new SYSprite(Textures.words,WYRect.make(0, 0, 426, 53),400,240);
			volume = new SYSprite(Textures.words,WYRect.make(0, 131, 205, 49),400,400);
		}else {
			//英语
			controlMode = new SYSprite(Textures.words,WYRect.make(0, 0, 305, 29),400,240);
			volume = new SYSprite(Textures.words,WYRect.make(350, 29, 135, 35),400,400);
		}

		//添加到层
		gameCoveringLayer.addChild(controlMode);
		gameCoveringLayer.addChild(volume);

	}

	/**
	 * 添加ICON
	 */
	public void addModeIcons() {
				
		//控制模式图标
		if(CommonData.isAccelerometerEnabled) {
			// With the accelerometer on, the motion icon at (320,160) gets rect (50,0,141,88), the
			// same one case 1 of alternateEffect sets, so the initial look matches the toggled
			// look.
			motionSprite = new SYSprite(Textures.setting_btn_texs,WYRect.make(50, 0, 141, 88),320,160);			 
			touchSprite = new SYSprite(Textures.setting_btn_texs,WYRect.make(141, 180, 145, 90),480,160);		

		}else {
			motionSprite = new SYSprite(Textures.setting_btn_texs,WYRect.make(191, 0, 145, 90),320,160);			 
			touchSprite = new SYSprite(Textures.setting_btn_texs,WYRect.make(0, 180, 141, 88),480,160);	
		}
					
		//音乐音效开关图标,是否打开
		if(CommonData.isVolumeOpen) {
			// Volume icons sit at (320,320) and (480,320); these rects match those set by cases 3
			// and 4 below.
			musicOnSprite = new SYSprite(Textures.setting_btn_texs,WYRect.make(143, 90, 141, 88),320,320);			 
			musicOffSprite = new SYSprite(Textures.setting_btn_texs,WYRect.make(0, 90, 143, 88),480,320);
		}else {
			musicOnSprite = new SYSprite(Textures.setting_btn_texs,WYRect.make(284, 90, 145, 90),320,320);			 
			musicOffSprite = new SYSprite(Textures.setting_btn_texs,WYRect.make(336, 0, 139, 86),480,320);	
		}
				
		// Added after both branches, so each icon is attached exactly once whatever the flags.
		gameCoveringLayer.addChild(motionSprite);		
		gameCoveringLayer.addChild(touchSprite);
		gameCoveringLayer.addChild(musicOnSprite);
		gameCoveringLayer.addChild(musicOffSprite);
		
	}
	
	/**
	 * 触摸处理
	 */
	public void handleTouch(float x, float y) {
		
		// Checks run in order and stop at the first hit, so overlapping icons trigger only the
		// earlier one; a touch on no icon does nothing.
		if(motionSprite.hitTest(x, y)) {
			alternateEffect(1);
		}else if(touchSprite.hitTest(x, y)) {
			alternateEffect(2);
		}else if(musicOnSprite.hitTest(x, y)) {
			alternateEffect(3);
			//打开音乐
		}else if(musicOffSprite.hitTest(x, y)) {
			alternateEffect(4);
			//关闭音乐
		}
		
	}	
	
	/**
	 * 互斥效果
	 */
	public void alternateEffect(int index) {
		
		// Each case acts only if its flag would change, so tapping the already-active option does
		// nothing. For example, with isVolumeOpen true, index 3 is skipped, while index 4 clears
		// the flag, swaps both music rects and sets both volumes to 0.
		switch (index) {
		case 1:
			if(!CommonData.isAccelerometerEnabled) {
				//当前为触屏模式，改为重力模式
				CommonData.isAccelerometerEnabled = true;		
				//图标的变换				
				motionSprite.setTextureRect(WYRect.make(50, 0, 141, 88));
				touchSprite.setTextureRect(WYRect.make(141, 180, 145, 90));
			}
			
			break;
		case 2:
			
			if(CommonData.isAccelerometerEnabled) {
				//当前为重力模式，改为触屏模式
				CommonData.isAccelerometerEnabled = false;
				
				//图标的变换			
				touchSprite.setTextureRect(WYRect.make(0, 180, 141, 88));
				motionSprite.setTextureRect(WYRect.make(191, 0, 145, 90));
			}
			break;
		case 3:
			//打开音乐音效
			if(!CommonData.isVolumeOpen) {
				
				CommonData.isVolumeOpen = true;
				//图标的变换
				musicOnSprite.setTextureRect(WYRect.make(143, 90, 141, 88));
				musicOffSprite.setTextureRect(WYRect.make(0, 90, 143, 88));
				//调整音乐音效值
				AudioManager.setBackgroundVolume(1.0f);
				AudioManager.setEffectVolume(1.0f);
			}
			break;
		case 4:
			//关闭音乐音效
			if(CommonData.isVolumeOpen) {
				CommonData.isVolumeOpen = false;				
				//图标的变换
				musicOffSprite.setTextureRect(WYRect.make(336, 0, 139, 86));
				musicOnSprite.setTextureRect(WYRect.make(284, 90, 145, 90));
				//调整音乐音效值
				AudioManager.setBackgroundVolume(0.0f);
				AudioManager.setEffectVolume(0.0f);				
			}
			break;
		default:
			break;
		}
		
	}
	
}
