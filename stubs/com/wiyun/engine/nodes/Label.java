/* Stand-in for WiEngine's text label: keeps its text; its size is guessed from the font size. */
package com.wiyun.engine.nodes;

public class Label extends Node {

	private final float mFontSize;
	private String mText;

	/**
	 * Font, weight and maxWidth are ignored here, unlike WiEngine.
	 */
	public Label(String text, float fontSize, String fontName, int fontWeight, float maxWidth) {
		mFontSize = fontSize;
		setText(text);
	}

	public Label(String text, float fontSize, String fontName, float maxWidth) {
		this(text, fontSize, fontName, 0, maxWidth);
	}

	public static Label make(String text, float fontSize) {
		return new Label(text, fontSize, null, 0);
	}

	public void setText(String text) {
		mText = text;
		setContentSize(text.length() * mFontSize / 2, mFontSize);
	}

	public String getText() {
		return mText;
	}
}
