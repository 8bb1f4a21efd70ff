/* Stand-in for WiEngine's RightPushInTransition. */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class RightPushInTransition extends TransitionScene {

	private RightPushInTransition(float duration, Scene scene) {
		super(duration, scene);
	}

	public static RightPushInTransition make(float duration, Scene scene) {
		// Switches scenes after duration without WiEngine's push animation.
		return new RightPushInTransition(duration, scene);
	}
}
