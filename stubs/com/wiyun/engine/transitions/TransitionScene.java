/* Stand-in for WiEngine's transition scene: shows its target scene once its duration has gone. */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.utils.TargetSelector;

public class TransitionScene extends Scene {

	private final Scene mTarget;

	protected TransitionScene(float duration, Scene target) {
		mTarget = target;
		scheduleOnce(new TargetSelector(this, "finish(float)", new Object[] { 0f }), duration);
	}

	public void finish(float dt) {
		Director.getInstance().replaceScene(mTarget);
	}
}
