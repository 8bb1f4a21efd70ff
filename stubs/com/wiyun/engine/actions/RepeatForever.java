/* Stand-in for WiEngine's RepeatForever. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RepeatForever extends Action {

	private final IntervalAction mAction;

	private RepeatForever(IntervalAction action) {
		mAction = action;
	}

	public static RepeatForever make(IntervalAction action) {
		return new RepeatForever(action);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		mAction.start(target);
	}

	@Override
	public void step(float dt) {
		mAction.step(dt);
		if (mAction.isDone()) {
			mAction.start(mTarget);
		}
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
