/* Stand-in for WiEngine's Animate: shows an Animation's frames on its Sprite. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Animate extends IntervalAction {

	private final Animation mAnimation;

	private Animate(Animation animation) {
		super(animation.getDuration());
		mAnimation = animation;
	}

	public static Animate make(Animation animation) {
		return new Animate(animation);
	}

	@Override
	protected void update(float t) {
		Object frame = mAnimation.getFrameAt(mElapsed);
		if (frame instanceof Texture2D) {
			((Sprite) mTarget).setTexture((Texture2D) frame);
		} else {
			((Sprite) mTarget).setTextureRect((WYRect) frame);
		}
	}
}
