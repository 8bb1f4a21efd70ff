/* Stand-in for WiEngine's LeftPushInTransition. */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class LeftPushInTransition extends TransitionScene {

	private LeftPushInTransition(float duration, Scene scene) {
		super(duration, scene);
	}

	public static LeftPushInTransition make(float duration, Scene scene) {
		// Switches scenes after duration without WiEngine's push animation.
		return new LeftPushInTransition(duration, scene);
	}
}
