/* Stand-in for WiEngine's scrollable layer: a touch moved on it scrolls its scrollable children. */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.List;

public class ScrollableLayer extends ColorLayer {

	private final List<Node> mScrollables = new ArrayList<Node>();
	private boolean mVertical, mHorizontal;
	private WYPoint mLast;

	private ScrollableLayer() {
		setTouchEnabled(true);
	}

	/**
	 * This stub ignores the color, unlike WiEngine, which fills the layer with it.
	 */
	public static ScrollableLayer make_3(WYColor4B color) {
		return new ScrollableLayer();
	}

	public void setVertical(boolean vertical) {
		mVertical = vertical;
	}

	public void setHorizontal(boolean horizontal) {
		mHorizontal = horizontal;
	}

	public void addScrollableChild(Node child) {
		mScrollables.add(child);
		addChild(child);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
		mLast = isEnabled() && hitTest(p.x, p.y) ? p : null;
		return mLast != null;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		if (mLast == null) {
			return false;
		}
		WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
		float dx = mHorizontal ? (p.x - mLast.x) / getScaleX() : 0;
		float dy = mVertical ? (p.y - mLast.y) / getScaleY() : 0;
		for (Node child : mScrollables) {
			child.setPosition(child.getPositionX() + dx, child.getPositionY() + dy);
		}
		mLast = p;
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		mLast = null;
		return false;
	}
}
