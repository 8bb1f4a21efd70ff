/* Stand-in for WiEngine's CallFunc: calls a method once, taking no time. */
package com.wiyun.engine.actions;

import com.wiyun.engine.utils.TargetSelector;

public class CallFunc extends IntervalAction {

	private final TargetSelector mSelector;

	private CallFunc(TargetSelector selector) {
		super(0);
		mSelector = selector;
	}

	public static CallFunc make(TargetSelector selector) {
		return new CallFunc(selector);
	}

	public static CallFunc make(Object target, String method) {
		return new CallFunc(new TargetSelector(target, method, null));
	}

	@Override
	public void step(float dt) {
		super.step(dt);
		mSelector.invoke();
	}
}
