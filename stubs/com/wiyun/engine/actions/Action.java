/* Stand-in for WiEngine's action: stepped by the ActionManager on its target, with an optional callback. */
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Node;

public abstract class Action extends BaseWYObject {

	public interface Callback {
		void onStart(int pointer);

		void onUpdate(int pointer, float dt);

		void onStop(int pointer);
	}

	protected Node mTarget;
	private Callback mCallback;
	private boolean mStarted;

	public void setCallback(Callback callback) {
		mCallback = callback;
	}

	public Node getTarget() {
		return mTarget;
	}

	public void start(Node target) {
		mTarget = target;
	}

	public abstract void step(float dt);

	public abstract boolean isDone();

	/** One frame of a running action, told to its callback. */
	public void tick(float dt) {
		if (!mStarted) {
			mStarted = true;
			if (mCallback != null) {
				mCallback.onStart(getPointer());
			}
		}
		step(dt);
		if (mCallback != null) {
			mCallback.onUpdate(getPointer(), dt);
		}
	}

	public void stopped() {
		if (mCallback != null) {
			mCallback.onStop(getPointer());
		}
	}
}
