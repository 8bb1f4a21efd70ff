/* Stand-in for WiEngine's timer: runs its selector every interval while it is scheduled. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.utils.TargetSelector;

public class Timer extends BaseWYObject {

	private final TargetSelector mSelector;
	private final float mInterval;
	final Node mOwner;
	private final boolean mOnce;
	private float mElapsed;

	public Timer(TargetSelector selector, float interval) {
		this(selector, interval, null, false);
	}

	Timer(TargetSelector selector, float interval, Node owner, boolean once) {
		mSelector = selector;
		mInterval = interval;
		mOwner = owner;
		mOnce = once;
	}

	void tick(float dt) {
		mElapsed += dt;
		if (mElapsed >= mInterval) {
			mElapsed -= mInterval;
			if (mOnce) {
				Scheduler.getInstance().unschedule(this);
			}
			mSelector.invoke();
		}
	}
}
