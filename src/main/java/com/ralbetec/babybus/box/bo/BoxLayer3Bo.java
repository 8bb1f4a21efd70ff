/*
 * Builds and drives the hub screen on the BoxLayer3 it was given: background and optional sky ad,
 * drifting clouds, signpost labels with counts of apps not yet installed, a scrollable row of app
 * icons, a repeating hand hint and the popup for an app that is not installed. Each node is placed
 * in design coordinates multiplied by scale_x and scale_y. The created nodes go into the layer's
 * fields, where its touch handling can reach them. changeTouchStatus reads goSelfSprite, every
 * signpost sprite and slayer, so addGoImage, addGuidepost and addAppList must run before
 * showAppInfo.
 */
package com.ralbetec.babybus.box.bo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import com.ralbetec.babybus.box.BoxLayer3;
import com.ralbetec.babybus.box.vo.AppInfo;
import com.ralbetec.babybus.box.vo.AppSprite;
import com.ralbetec.babybus.box.vo.CountLabel;
import com.ralbetec.babybus.runpanda.util.SDCardUtil;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYRect;

import java.util.List;

/**
 * 动画盒主层（3层）的业务处理类
 */
public class BoxLayer3Bo extends BoxBo {

	/** 手势提示消失后再次显示的间隔 */
	static final long HAND_INTERVAL = 10 * 1000;

	/**
	 * The layer every node is added to; its fields receive the created sprites, labels, popup
	 * state and hand timing.
	 */
	BoxLayer3 layer;
	/**
	 * One texture holding six 100x60 regions, one per signpost label, so all the sign sprites
	 * share it.
	 */
	Texture2D signs;

	public BoxLayer3Bo(BoxLayer3 layer) {
		this.layer = layer;
	}

	/**
	 * Uses the whole texture when rect is null, otherwise only that region; size and position are
	 * scaled by the same factors, so with scale 1.5 the point 400,240 lands at 600,360.
	 */
	private Sprite addSprite(Texture2D tex, WYRect rect, float x, float y) {
		Sprite sprite = (rect == null ? Sprite.make(tex) : Sprite.make(tex, rect)).autoRelease();
		sprite.setScale(scale_x, scale_y);
		sprite.setPosition(x * scale_x, y * scale_y);
		layer.addChild(sprite);
		return sprite;
	}

	private Sprite addSprite(String png, float x, float y) {
		return addSprite(Texture2D.makePNG(png).autoRelease(), null, x, y);
	}

	/** 背景，SD卡上有广告图片时显示在天空中 */
	public void addBackGround() {
		addSprite("box/bg.png", 400, 240).setDither(true);
		Activity act = (Activity) Director.getInstance().getContext();
		// The ad file name is stored per language under "ad_" plus the language code, and
		// NetBo.checkADUpdate writes it; the sprite is added only when that file exists on the SD
		// card and is not empty.
		String ad = SharedPreBo.getValue(act, "ad_" + DataBaseBo.getLanguage());
		if (SDCardUtil.checkFileExistAndNotEmpty(SDCARD_AD_PATH, ad)) {
			addSprite(Texture2D.makeFilePNG(SDCARD_AD_PATH + ad).autoRelease(), null, 400, 420);
		}
	}

	/**
	 * The cloud moves by distance (scaled) over 20 seconds and back again, forever; a negative
	 * distance sends it left first.
	 */
	private void addCloud(String png, float x, float y, float distance) {
		MoveBy move = MoveBy.make(20, distance * scale_x, 0).autoRelease();
		addSprite(png, x, y).runAction(RepeatForever.make(Sequence.make(move, move.reverse().autoRelease())).autoRelease());
	}

	public void addCloud1() {
		addCloud("box/cloud1.png", 150, 420, 100);
	}

	public void addCloud2() {
		addCloud("box/cloud2.png", 400, 450, -80);
	}

	public void addCloud3() {
		addCloud("box/cloud3.png", 620, 400, 60);
	}

	/** 进入游戏的图片 */
	public void addGoImage() {
		layer.goSelfSprite = addSprite("box/go.png", 400, 320);
	}

	public void addBoxSmoke() {
		Sprite smoke = addSprite("box/smoke.png", 320, 400);
		// Fades between alpha 255 and 0, one second each way, forever.
		smoke.runAction(RepeatForever.make(Sequence.make(FadeTo.make(1, 255, 0).autoRelease(), FadeTo.make(1, 0, 255).autoRelease())).autoRelease());
	}

	/** 路牌和各个标签 */
	public void addGuidepost() {
		addSprite("box/guidepost.png", 680, 260);
		signs = Texture2D.makePNG("box/signs.png").autoRelease();
		// The regions lie side by side in the signs texture at x offsets 0, 100, 200, 300, 400 and
		// 500.
		layer.abouts = addSprite(signs, WYRect.make(0, 0, 100, 60), 680, 420);
		layer.knows = addSprite(signs, WYRect.make(100, 0, 100, 60), 620, 300);
		layer.games = addSprite(signs, WYRect.make(200, 0, 100, 60), 740, 300);
		layer.musics = addSprite(signs, WYRect.make(300, 0, 100, 60), 620, 230);
		layer.other = addSprite(signs, WYRect.make(400, 0, 100, 60), 740, 230);
		layer.share = addSprite(signs, WYRect.make(500, 0, 100, 60), 680, 150);
	}

	/**
	 * Counts the apps the database lists for appType whose key is not found installed; an empty
	 * list gives 0.
	 */
	private int countNotInstalled(int appType) {
		int count = 0;
		for (AppInfo app : new DataBaseBo().getAppList(appType)) {
			if (!AppSprite.checkInstalled(app.getAppKey())) {
				count++;
			}
		}
		return count;
	}

	/**
	 * The count sits 40 right of and 25 above the sign's centre, in design units, at z 5.
	 */
	private CountLabel addCountLabel(Sprite sign, int appType) {
		CountLabel label = new CountLabel(countNotInstalled(appType));
		label.setColor(WYColor3B.make(255, 0, 0));
		label.setPosition(sign.getPositionX() + 40 * scale_x, sign.getPositionY() + 25 * scale_y);
		layer.addChild(label, 5);
		return label;
	}

	/** 各个标签上未安装应用的数目 */
	public void showNotInstallIcon() {
		// Only four of the six signs get a count; about and share have none.
		layer.knowsLabel = addCountLabel(layer.knows, KNOW);
		layer.gamesLabel = addCountLabel(layer.games, GAME);
		layer.musicsLabel = addCountLabel(layer.musics, MUSIC);
		layer.otherLabel = addCountLabel(layer.other, OTHER);
	}

	/**
	 * 显示该类型的应用列表
	 * @return 未安装应用的数目
	 */
	public int addAppList(int appType) {
		// The bundled icon files are copied to the SD card before the icon sprites are built.
		IoBo.copyImgFile2SDCard(Director.getInstance().getContext());
		if (layer.slayer != null) {
			layer.removeChild(layer.slayer, true);
		}
		// Clearing the list restarts the position index at 0 for the new row.
		layer.spritelist.clear();
		layer.slayer = ScrollableLayer.make_3(WYColor4B.make(0, 0, 0, 0));
		layer.slayer.setContentSize(425 * scale_x, 120 * scale_y);
		layer.slayer.setPosition(65 * scale_x, 20 * scale_y);
		layer.slayer.setHorizontal(true);
		int count = 0;
		List<AppInfo> apps = new DataBaseBo().getAppList(appType);
		for (AppInfo info : apps) {
			if (!AppSprite.hasIcon(info)) {
				continue;
			}
			AppSprite app = new AppSprite(info);
			app.setScale(scale_x, scale_y);
			// The x position comes from spritelist's size, not the loop index, so apps without an
			// icon leave no gap: icons sit at 55, 165, 275 and so on, each times scale_x. Only
			// icons that are shown count towards the returned number.
			app.setPosition((55 + 110 * layer.spritelist.size()) * scale_x, 60 * scale_y);
			layer.slayer.addScrollableChild(app);
			layer.spritelist.add(app);
			if (!app.isInstalled) {
				count++;
			}
		}
		layer.addChild(layer.slayer);
		return count;
	}

	/** 指向进入游戏图片的手势 */
	public void addHandNotification(int delay) {
		// After delay seconds the hand moves 20 up and left and back three times, half a second
		// each way, and then removeHand runs. showTime is set when the hand is added, not when it
		// is removed.
		layer.hands = addSprite("box/hand.png", 480, 290);
		MoveBy move = MoveBy.make(0.5f, -20 * scale_x, 20 * scale_y).autoRelease();
		MoveBy back = move.reverse().autoRelease();
		// removeHand is called by its name, so renaming it or making it non-public breaks the
		// callback.
		layer.hands.runAction(Sequence.make(DelayTime.make(delay).autoRelease(), move, back, move, back, move, back,
				CallFunc.make(this, "removeHand").autoRelease()).autoRelease());
		layer.showTime = SystemClock.uptimeMillis();
	}

	public void removeHand() {
		layer.removeChild(layer.hands, true);
		layer.hands = null;
	}

	/** 手势消失后再次显示 */
	public void reShowHand(float dt) {
		// A hand added with no delay at t=0 is gone at t=3 s; a call at t=9 s does nothing, and
		// one at t=10 s shows it again at once.
		if (layer.hands == null && SystemClock.uptimeMillis() - layer.showTime >= HAND_INTERVAL) {
			addHandNotification(0);
		}
	}

	/**
	 * Adds the text to applayer, so showAppInfo must set layer.applayer before it calls this.
	 */
	private Label addInfoLabel(String text, float y) {
		Label label = Label.make(text, 22).autoRelease();
		label.setColor(WYColor3B.make(0, 0, 0));
		label.setPosition(400 * scale_x, y * scale_y);
		layer.applayer.addChild(label);
		return label;
	}

	/** 未安装应用的提示框 */
	public void showAppInfo(AppSprite app) {
		// The popup is its own layer at z 20 over the hub, with name, size and price at heights
		// 310, 260 and 220. The app's link is kept in layer.url for launchAndroidMarket, and the
		// hub's other controls stay disabled until changeTouchStatus(true) is called.
		Layer applayer = Layer.make().autoRelease();
		layer.applayer = applayer;
		Sprite popup = Sprite.make(Texture2D.makePNG("box/popup.png").autoRelease()).autoRelease();
		popup.setScale(scale_x, scale_y);
		popup.setPosition(400 * scale_x, 240 * scale_y);
		applayer.addChild(popup);
		addInfoLabel(app.appInfo.getAppName(), 310);
		addInfoLabel(app.appInfo.getAppSize(), 260);
		addInfoLabel(app.appInfo.getAppPrice(), 220);
		layer.downloads = Sprite.make(Texture2D.makePNG("box/download.png").autoRelease()).autoRelease();
		layer.downloads.setScale(scale_x, scale_y);
		layer.downloads.setPosition(400 * scale_x, 150 * scale_y);
		applayer.addChild(layer.downloads);
		layer.closes = Sprite.make(Texture2D.makePNG("box/close.png").autoRelease()).autoRelease();
		layer.closes.setScale(scale_x, scale_y);
		layer.closes.setPosition(580 * scale_x, 340 * scale_y);
		applayer.addChild(layer.closes);
		layer.addChild(applayer, 20);
		layer.url = app.appInfo.getAppUrl();
		changeTouchStatus(false);
	}

	/**
	 * Switches all seven touch targets of the hub at once, including the scrollable icon row.
	 */
	public void changeTouchStatus(boolean enabled) {
		layer.goSelfSprite.setEnabled(enabled);
		layer.abouts.setEnabled(enabled);
		layer.knows.setEnabled(enabled);
		layer.games.setEnabled(enabled);
		layer.musics.setEnabled(enabled);
		layer.other.setEnabled(enabled);
		layer.share.setEnabled(enabled);
		layer.slayer.setEnabled(enabled);
	}

	/** 打开应用的下载地址 */
	public void launchAndroidMarket() {
		// url is cleared after the activity starts, so it holds a link only while a popup's
		// download is pending.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(layer.url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Director.getInstance().getContext().startActivity(intent);
		layer.url = null;
	}
}
