/*
 * Wraps a texture, or one rectangle of it, in a sprite that is auto-released and scaled by SCALE_X
 * and SCALE_Y. Background sprites also get dithering. Constructors that take x and y place the
 * sprite at design coordinates times the scale, and the shorter constructors delegate with isBg
 * false. The playAnimate methods build an animation from textures or rectangles and run it once or
 * forever.
 */
package com.ralbetec.babybus.runpanda.base;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class SYSprite extends Sprite implements Const {

	public SYSprite(Texture2D texture) {
		this(texture, false);
	}

	public SYSprite(Texture2D texture, float x, float y) {
		this(texture, x, y, false);
	}

	public SYSprite(Texture2D texture, WYRect rect, float x, float y) {
		this(texture, rect, x, y, false);
	}

	public SYSprite(Texture2D texture, WYRect rect) {
		this(texture, rect, false);
	}

	public SYSprite(Texture2D texture, WYRect rect, boolean isBg) {
		super(texture, rect);
		if (isBg) {
			// Dithering is enabled only for sprites marked as backgrounds.
			setDither(true);
		}
		autoRelease();
		setScale(SCALE_X, SCALE_Y);
	}

	public SYSprite(Texture2D texture, boolean isBg) {
		super(texture);
		if (isBg) {
			setDither(true);
		}
		autoRelease();
		setScale(SCALE_X, SCALE_Y);
	}

	public SYSprite(Texture2D texture, float x, float y, boolean isBg) {
		super(texture);
		if (isBg) {
			setDither(true);
		}
		autoRelease();

		setScale(SCALE_X, SCALE_Y);
		// For example, with SCALE_X 1.6 and SCALE_Y 1.5, the point (100, 200) becomes (160, 300).
		setPosition(SCALE_X * x, SCALE_Y * y);
	}

	public SYSprite(Texture2D texture, WYRect rect, float x, float y,
			boolean isBg) {
		super(texture, rect);
		if (isBg) {
			setDither(true);
		}
		autoRelease();

		setScale(SCALE_X, SCALE_Y);
		setPosition(SCALE_X * x, SCALE_Y * y);
	}

	/**
	 * 播放动画（单次）
	 * 
	 * @param duration
	 *            每帧时长
	 * @param textures
	 *            帧纹理
	 */
	public void playAnimate(float duration, Texture2D[] textures) {
		this.playAnimate(duration, textures, false);
	}

	public void playAnimate(float duration, Texture2D[] textures,
			boolean isRepeat) {
		// Each texture becomes one frame shown for duration seconds, so five textures at 0.1 last
		// half a second in total.
		Animation animation = new Animation(0, duration, textures)
				.autoRelease();
		Animate animate = Animate.make(animation).autoRelease();
		if (isRepeat) {
			// RepeatForever restarts the animation when it ends, so the sprite loops until its
			// actions are stopped.
			Action action = RepeatForever.make(animate).autoRelease();
			runAction(action);
		} else {
			runAction(animate);
		}
	}

	public void playAnimate(float duration, WYRect[] rects, boolean isRepeat) {
		// Here each rectangle is a frame, and all frames share the one duration.
		Animation animation = new Animation(0).autoRelease();
		animation.addFrame(duration, rects);
		Animate animate = Animate.make(animation).autoRelease();
		if (isRepeat) {
			Action action = RepeatForever.make(animate).autoRelease();
			runAction(action);
		} else {
			runAction(animate);
		}
	}
}
