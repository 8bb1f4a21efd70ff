/* Stand-in for WiEngine's button: runs its selector when a touch that began on it ends on it. */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

public class Button extends Node {

	private final TargetSelector mSelector;
	private boolean mTracking;

	/**
	 * This stub ignores the selected, disabled and focused nodes, unlike WiEngine, which shows
	 * them by button state.
	 */
	protected Button(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		mSelector = selector;
		setContentSize(normal.getWidth(), normal.getHeight());
		setTouchEnabled(true);
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		return new Button(normal, selected, disabled, focused, selector);
	}

	private boolean hit(MotionEvent event) {
		WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
		return isEnabled() && isVisible() && hitTest(p.x, p.y);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		mTracking = hit(event);
		return mTracking;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		if (mTracking && hit(event)) {
			mTracking = false;
			mSelector.invoke();
			return true;
		}
		mTracking = false;
		return false;
	}
}
