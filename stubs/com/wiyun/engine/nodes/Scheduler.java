/* Stand-in for WiEngine's scheduler: the Director's frames advance its timers; a node's only while it runs. */
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

public class Scheduler {

	private static final Scheduler sInstance = new Scheduler();

	private final List<Timer> mTimers = new ArrayList<Timer>();

	public static Scheduler getInstance() {
		return sInstance;
	}

	public void schedule(Timer timer) {
		if (!mTimers.contains(timer)) {
			mTimers.add(timer);
		}
	}

	public void unschedule(Timer timer) {
		mTimers.remove(timer);
	}

	void unscheduleAll(Node owner) {
		for (Timer t : new ArrayList<Timer>(mTimers)) {
			if (t.mOwner == owner) {
				mTimers.remove(t);
			}
		}
	}

	void clear() {
		mTimers.clear();
	}

	void tick(float dt) {
		for (Timer t : new ArrayList<Timer>(mTimers)) {
			if (mTimers.contains(t) && (t.mOwner == null || t.mOwner.isRunning())) {
				t.tick(dt);
			}
		}
	}
}
