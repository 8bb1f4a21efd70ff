/* Stand-in for WiEngine's action manager: the Director's frames step the actions of running nodes not paused. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.actions.Action;

import java.util.ArrayList;
import java.util.List;

public class ActionManager {

	private static final ActionManager sInstance = new ActionManager();

	private final List<Action> mActions = new ArrayList<Action>();
	private final List<Node> mPaused = new ArrayList<Node>();

	public static ActionManager getInstance() {
		return sInstance;
	}

	void addAction(Action action, Node target) {
		action.start(target);
		mActions.add(action);
	}

	public void pauseAllActions(Node node, boolean includeChildren) {
		mPaused.add(node);
		if (includeChildren) {
			for (Node child : node.getChildren()) {
				pauseAllActions(child, true);
			}
		}
	}

	public void resumeAllActions(Node node, boolean includeChildren) {
		mPaused.remove(node);
		if (includeChildren) {
			for (Node child : node.getChildren()) {
				resumeAllActions(child, true);
			}
		}
	}

	void removeAllActions(Node node) {
		for (Action a : new ArrayList<Action>(mActions)) {
			if (a.getTarget() == node) {
				mActions.remove(a);
			}
		}
		mPaused.remove(node);
	}

	void clear() {
		mActions.clear();
		mPaused.clear();
	}

	void tick(float dt) {
		for (Action a : new ArrayList<Action>(mActions)) {
			Node target = a.getTarget();
			if (mActions.contains(a) && target.isRunning() && !mPaused.contains(target)) {
				a.tick(dt);
				if (a.isDone()) {
					mActions.remove(a);
					a.stopped();
				}
			}
		}
	}
}
