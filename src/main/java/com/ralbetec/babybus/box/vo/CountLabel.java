/*
 * A label that shows an integer at font size 18. changeValue replaces its text with a new number.
 */
package com.ralbetec.babybus.box.vo;

import com.wiyun.engine.nodes.Label;

/**
 * 路牌上未安装应用的数目
 */
public class CountLabel extends Label {

	public CountLabel(int count) {
		super(String.valueOf(count), 18f, null, 0);
		autoRelease();
	}

	public void changeValue(int count) {
		setText(String.valueOf(count));
	}
}
