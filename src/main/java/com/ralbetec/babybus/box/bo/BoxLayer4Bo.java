/*
 * Builds the about screen on the given BoxLayer4. The caller constructs this object with that
 * layer and then calls the add methods, and each of them creates engine nodes and attaches them to
 * the layer. Sizes and positions are design coordinates multiplied by the inherited scale_x and
 * scale_y factors. The inherited language code picks the text and intro image, with English used
 * for any code other than "zh" or "ja".
 */
package com.ralbetec.babybus.box.bo;

import com.ralbetec.babybus.box.BoxLayer4;
import com.ralbetec.babybus.box.vo.BoxLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.utils.TargetSelector;

import java.util.Calendar;

public class BoxLayer4Bo extends BoxBo {
	
	/**
	 * Every child these methods create is added to this node, and it also receives the back
	 * button's callback.
	 */
	BoxLayer4 layer ;

	public BoxLayer4Bo(BoxLayer4 layer){
		this.layer = layer ;
	}
	
	public void addBackGround(){
		Texture2D bg = Texture2D.makePNG("box/aboutme.png").autoRelease();
		Sprite bgSprite = Sprite.make(bg).autoRelease();
		bgSprite.setDither(true);
		bgSprite.setScale(scale_x, scale_y);
		// Placed at the screen centre and scaled by the same per-axis factors as the rest of the
		// layout.
		bgSprite.setPosition(screen_w /2 , screen_h /2 );
		layer.addChild(bgSprite);
	}
	
	public void addButton(){
		Texture2D b = Texture2D.makePNG("box/back.png").autoRelease();
		Sprite back = Sprite.make(b).autoRelease();
		// One sprite serves all four button states, so the button looks the same when normal,
		// pressed or disabled; a tap calls goBoxLayer3(float) on the layer with 0f as its
		// argument.
		Button backBtn = Button.make(back, back ,back ,back , new TargetSelector(layer, "goBoxLayer3(float)", new Object[]{0f}));
		// Enlarged 1.4 times beyond the plain scale, so with a scale_x of 1.0 the button is drawn
		// 1.4 times as wide as its texture.
		backBtn.setScale(scale_x*1.4f, scale_y*1.4f);
		backBtn.setPosition(150*scale_x ,455*scale_y);
		layer.addChild(backBtn);
	}
	
	public void addInfo(){
		
		// The year is read each time this method runs, so the notice always ends with the current
		// year.
		Calendar cal = Calendar.getInstance() ;
		Label label = BoxLabel.make(  "Copyright © 2010 - "+ cal.get(Calendar.YEAR) +" Example Studio, All Rights Reserved." , 11*scale_x , 1 ) ;
		label.setPosition(screen_w/2 , 12*scale_y );
		label.setColor(WYColor3B.make(0,0,0));	
		layer.addChild(label) ;

		Label companyLabel = BoxLabel.make(getInfoByLanguage(1),20*scale_x, 1);
		companyLabel.setPosition(260*scale_x , 405*scale_y);
		companyLabel.setColor(WYColor3B.make(0,0,0));
		layer.addChild(companyLabel);
	
		Label websiteLabel = BoxLabel.make(getInfoByLanguage(2),15*scale_x, 1);
		websiteLabel.setPosition(386*scale_x,360*scale_y );
		websiteLabel.setColor(WYColor3B.make(0,0,0));
		layer.addChild(websiteLabel);
		
		Label businessLabel = BoxLabel.make(getInfoByLanguage(3),15*scale_x, 1);
		businessLabel.setPosition(386*scale_x,325*scale_y );
		businessLabel.setColor(WYColor3B.make(0,0,0));
		layer.addChild(businessLabel);
		
		// The backing colour has alpha 0, so only the intro image shows; the window is 720 by 235
		// design units with scrolling enabled on both axes.
		ScrollableLayer slayer = ScrollableLayer.make_3(WYColor4B.make(0,0,0,0));
		slayer.setContentSize(720*scale_x, 235*scale_y);
		slayer.setPosition(35*scale_x ,45*scale_y );
		slayer.setVertical(true);
		slayer.setHorizontal(true);
		layer.addChild(slayer);

		Texture2D t = getIntroImg();	
		Sprite contentSprite = Sprite.make(t).autoRelease();
		contentSprite.setPosition(0,0 );
		// Anchored at its bottom-left corner so the image starts at the scroll layer's origin
		// instead of being centred on it.
		contentSprite.setAnchorPercent(0, 0);
		slayer.addScrollableChild(contentSprite);
		
		Texture2D aboutme2 = Texture2D.makePNG("box/aboutme2.png").autoRelease();
		Sprite aboutme2s = Sprite.make(aboutme2).autoRelease();
		aboutme2s.setScale(scale_x * 0.7f, scale_y * 0.7f);
		// Kept 80 design units in from the right edge, so it stays against the right side on any
		// screen width.
		aboutme2s.setPosition(screen_w-80*scale_x,60*scale_y);
		layer.addChild(aboutme2s);
		
	}

	/*
	 * TYPE:
	 * 1-Company
	 * 2-Website
	 * 3-Business
	 * 4-Feedback
	 * 5-Email
	 */
	private String getInfoByLanguage(int type){
		String s = "" ;
		// Picks the text for a TYPE code in Chinese, Japanese or the English default; a code
		// outside 1 to 5 leaves the string empty.
		switch(type){
		case 1:
			s = language.equals("zh") ? "示例工作室" :language.equals("ja") ? "サンプル・スタジオ" :  "Example Studio" ;
			break;
		case 2:
			s = language.equals("zh") ? "官网 : www.studio.example" : language.equals("ja") ? "WebSite : www.studio.example" : "WebSite : www.studio.example";
			break;
		case 3:
			s = language.equals("zh") ? "商务 : ser@studio.example" : language.equals("ja") ? "Business : ser@studio.example" : "Business : ser@studio.example";
			break;
		case 4:
			s = language.equals("zh") ? "意见反馈" : language.equals("ja") ? "ご意見・ご質問" : "Feedback";
			break;
		case 5:
			s = language.equals("zh") ? "电子邮件" : language.equals("ja") ? "E-mail" : "E-mail";
			break;			
		}
		return s ;
	}
	
	private Texture2D getIntroImg(){
		// Chooses the intro image by the same language rule, using the English file for every
		// other code.
		return language.equals("zh") ?  Texture2D.makePNG("box/intro_zh.png").autoRelease() : language.equals("ja") ? Texture2D.makePNG("box/intro_ja.png").autoRelease() : Texture2D.makePNG("box/intro_en.png").autoRelease();
	}
	
	
	
}
