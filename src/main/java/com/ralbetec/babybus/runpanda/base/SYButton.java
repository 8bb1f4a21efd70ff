/*
 * Builds scaled buttons from a whole texture or from one rectangle of it. Each factory wraps the
 * image in an SYSprite and hands it to a private constructor. That constructor scales the button
 * by SCALE_X and SCALE_Y and auto-releases it, and the x, y variants also place it at design
 * coordinates multiplied by the scale.
 */
package com.ralbetec.babybus.runpanda.base;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class SYButton extends Button implements Const {

	public static SYButton make(Texture2D texture, TargetSelector selector,
			float x, float y) {
		SYSprite s = new SYSprite(texture);
		return new SYButton(s, selector, x, y);
	}

	public static SYButton make(Texture2D texture, TargetSelector selector) {
		SYSprite s = new SYSprite(texture);
		return new SYButton(s, selector);
	}

	private SYButton(Node node, TargetSelector selector, float x, float y) {
		// The one sprite is passed for every state argument, so the button looks the same whether
		// pressed or not.
		super(node, node, node, node, selector);
		autoRelease();

		setScale(SCALE_X, SCALE_Y);
		// Design coordinates are multiplied by the scale; x 400 on a 1280-wide window becomes 640.
		setPosition(SCALE_X * x, SCALE_Y * y);
	}

	private SYButton(Node node, TargetSelector selector) {
		super(node, node, node, node, selector);
		setScale(SCALE_X, SCALE_Y);
		autoRelease();
	}

	public static SYButton make(Texture2D texture, WYRect rect,
			TargetSelector selector, float x, float y) {
		SYSprite sp = new SYSprite(texture, rect);
		return new SYButton(sp, selector, x, y);
	}

	public static SYButton make(Texture2D texture, WYRect rect,
			TargetSelector selector) {
		SYSprite sp = new SYSprite(texture, rect);
		return new SYButton(sp, selector);
	}

}
