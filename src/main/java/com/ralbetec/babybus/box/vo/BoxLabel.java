/*
 * Makes an autoreleased Label with the given text, size and style, and no font name.
 */
package com.ralbetec.babybus.box.vo;

import com.wiyun.engine.nodes.Label;

/**
 * 动画盒的文字
 */
public class BoxLabel {

	public static Label make(String text, float fontSize, int style) {
		return new Label(text, fontSize, null, style, 0).autoRelease();
	}
}
