/*
 * Creates text labels that are sized for the screen. Every constructor except the first multiplies
 * the font size by SCALE_X and auto-releases the label. The short forms pass a null font name and
 * a width of 0 to the engine.
 */
package com.ralbetec.babybus.runpanda.base;

import com.wiyun.engine.nodes.Label;

public class SYLabel extends Label implements Const {

	/**
	 * 自定义文字
	 */
	public SYLabel(String string, float fontSize, String fontName,
			int fontWeight, float maxDimensionWidth) {
		// Unlike the others, this constructor keeps the font size unscaled and does not call
		// autoRelease.
		super(string, fontSize, fontName, fontWeight, maxDimensionWidth);
	}

	public SYLabel(String string, float fontSize, String fontName,
			float maxDimensionWidth) {
		super(string, SCALE_X * fontSize, fontName, maxDimensionWidth);
		autoRelease();
	}

	public SYLabel(String string, float fontSize, float x, float y) {
		super(string, SCALE_X * fontSize, null, 0);
		autoRelease();

		setPosition(SCALE_X * x, SCALE_Y * y);
	}

	public SYLabel(String string, float fontSize) {
		super(string, SCALE_X * fontSize, null, 0);
		autoRelease();

	}

}
