/* Stand-in for WiEngine's action with a duration. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class IntervalAction extends Action {

	protected final float mDuration;
	protected float mElapsed;

	protected IntervalAction(float duration) {
		mDuration = duration;
	}

	@Override
	public void start(Node target) {
		super.start(target);
		mElapsed = 0;
	}

	@Override
	public void step(float dt) {
		mElapsed += dt;
		update(mDuration <= 0 ? 1 : Math.min(1, mElapsed / mDuration));
	}

	/** @param t the part of the duration gone, 0 to 1 */
	protected void update(float t) {
	}

	@Override
	public boolean isDone() {
		return mElapsed >= mDuration;
	}
}
