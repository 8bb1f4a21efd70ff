/* Stand-in for WiEngine's FadeTo: the alpha, of the target and its children when asked. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class FadeTo extends IntervalAction {

	private final int mFrom, mTo;
	private final boolean mIncludeChildren;

	private FadeTo(float duration, int from, int to, boolean includeChildren) {
		super(duration);
		mFrom = from;
		mTo = to;
		mIncludeChildren = includeChildren;
	}

	public static FadeTo make(float duration, int from, int to) {
		return new FadeTo(duration, from, to, false);
	}

	public static FadeTo make(float duration, int from, int to, boolean includeChildren) {
		return new FadeTo(duration, from, to, includeChildren);
	}

	@Override
	protected void update(float t) {
		setAlpha(mTarget, (int) (mFrom + (mTo - mFrom) * t));
	}

	private void setAlpha(Node node, int alpha) {
		node.setAlpha(alpha);
		if (mIncludeChildren) {
			for (Node child : node.getChildren()) {
				setAlpha(child, alpha);
			}
		}
	}
}
