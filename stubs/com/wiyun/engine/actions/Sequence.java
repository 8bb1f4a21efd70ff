/* Stand-in for WiEngine's Sequence: its actions one after another. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends IntervalAction {

	private final IntervalAction[] mActions;
	private int mIndex;

	private Sequence(IntervalAction[] actions) {
		super(0);
		mActions = actions;
	}

	public static Sequence make(IntervalAction... actions) {
		return new Sequence(actions);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		mIndex = 0;
		if (mActions.length > 0) {
			mActions[0].start(target);
		}
	}

	@Override
	public void step(float dt) {
		while (mIndex < mActions.length) {
			IntervalAction a = mActions[mIndex];
			a.step(dt);
			dt = 0;
			if (!a.isDone()) {
				return;
			}
			if (++mIndex < mActions.length) {
				mActions[mIndex].start(mTarget);
			}
		}
	}

	@Override
	public boolean isDone() {
		return mIndex >= mActions.length;
	}
}
