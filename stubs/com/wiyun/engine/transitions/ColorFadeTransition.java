/* Stand-in for WiEngine's ColorFadeTransition. */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYColor3B;

public class ColorFadeTransition extends TransitionScene {

	private ColorFadeTransition(float duration, Scene scene) {
		super(duration, scene);
	}

	/**
	 * This stub ignores color; WiEngine fades through it.
	 */
	public static ColorFadeTransition make(float duration, Scene scene, WYColor3B color) {
		return new ColorFadeTransition(duration, scene);
	}
}
