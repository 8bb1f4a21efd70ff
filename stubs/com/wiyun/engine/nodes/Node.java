/* Stand-in for WiEngine's node: the scene tree, its geometry, enter/exit, touches, actions and timers. No drawing. */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Node extends BaseWYObject {

	private Node mParent;
	private final List<Node> mChildren = new ArrayList<Node>();
	private int mZOrder;
	private float mX, mY, mAnchorX = 0.5f, mAnchorY = 0.5f, mScaleX = 1, mScaleY = 1, mRotation, mWidth, mHeight;
	private boolean mVisible = true, mEnabled = true, mRunning, mTouchEnabled;
	private int mAlpha = 255;
	private WYColor3B mColor = WYColor3B.make(255, 255, 255);
	private INodeVirtualMethods mJavaVirtualMethods;

	public void addChild(Node child) {
		addChild(child, 0);
	}

	public void addChild(Node child, int z) {
		child.mParent = this;
		child.mZOrder = z;
		int i = 0;
		while (i < mChildren.size() && mChildren.get(i).mZOrder <= z) {
			i++;
		}
		mChildren.add(i, child);
		if (mRunning) {
			child.onEnter();
		}
	}

	public void removeChild(Node child, boolean cleanup) {
		if (!mChildren.remove(child)) {
			return;
		}
		if (child.mRunning) {
			child.onExit();
		}
		child.mParent = null;
		if (cleanup) {
			child.cleanup();
		}
	}

	public Node getParent() {
		return mParent;
	}

	public List<Node> getChildren() {
		return new ArrayList<Node>(mChildren);
	}

	void onEnter() {
		mRunning = true;
		if (mJavaVirtualMethods != null) {
			mJavaVirtualMethods.jOnEnter();
		}
		for (Node child : getChildren()) {
			child.onEnter();
		}
	}

	void onExit() {
		for (Node child : getChildren()) {
			child.onExit();
		}
		mRunning = false;
		if (mJavaVirtualMethods != null) {
			mJavaVirtualMethods.jOnExit();
		}
	}

	/** Stops the node's actions and timers and its children's. */
	void cleanup() {
		ActionManager.getInstance().removeAllActions(this);
		Scheduler.getInstance().unscheduleAll(this);
		for (Node child : mChildren) {
			child.cleanup();
		}
	}

	public boolean isRunning() {
		return mRunning;
	}

	public void setJavaVirtualMethods(INodeVirtualMethods methods) {
		mJavaVirtualMethods = methods;
	}

	public void setPosition(float x, float y) {
		mX = x;
		mY = y;
	}

	public float getPositionX() {
		return mX;
	}

	public float getPositionY() {
		return mY;
	}

	public void setAnchorPercent(float x, float y) {
		mAnchorX = x;
		mAnchorY = y;
	}

	public void setScale(float scale) {
		setScale(scale, scale);
	}

	public void setScale(float scaleX, float scaleY) {
		mScaleX = scaleX;
		mScaleY = scaleY;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setRotation(float rotation) {
		mRotation = rotation;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setVisible(boolean visible) {
		mVisible = visible;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	public void setAlpha(int alpha) {
		mAlpha = alpha;
	}

	public void setColor(WYColor3B color) {
		mColor = color;
	}

	public void setContentSize(float width, float height) {
		mWidth = width;
		mHeight = height;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	/**
	 * This stub has an empty body. In WiEngine, this stops the node from drawing itself.
	 */
	public void setNoDraw(boolean noDraw) {
	}

	/** Whether the point, in the window's coordinates, lies in the node's box. */
	public boolean hitTest(float x, float y) {
		WYPoint p = worldToNode(x, y);
		return p.x >= 0 && p.y >= 0 && p.x <= getWidth() && p.y <= getHeight();
	}

	private WYPoint worldToNode(float x, float y) {
		WYPoint p = mParent == null ? WYPoint.make(x, y) : mParent.worldToNode(x, y);
		return WYPoint.make((p.x - mX) / mScaleX + mAnchorX * getWidth(), (p.y - mY) / mScaleY + mAnchorY * getHeight());
	}

	public void runAction(Action action) {
		ActionManager.getInstance().addAction(action, this);
	}

	public void schedule(TargetSelector selector, float interval) {
		Scheduler.getInstance().schedule(new Timer(selector, interval, this, false));
	}

	public void scheduleOnce(TargetSelector selector, float delay) {
		Scheduler.getInstance().schedule(new Timer(selector, delay, this, true));
	}

	public void setTouchEnabled(boolean enabled) {
		mTouchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return mTouchEnabled;
	}

	/**
	 * This stub ignores the priority and sends touches in reverse z order. WiEngine orders touch
	 * handling by this priority.
	 */
	public void setTouchPriority(int priority) {
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}
}
