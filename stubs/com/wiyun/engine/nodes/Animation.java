/* Stand-in for WiEngine's animation: frames of textures or of rects, each with its duration. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;
import java.util.List;

public class Animation extends BaseWYObject {

	private final List<Object> mFrames = new ArrayList<Object>();
	private final List<Float> mDurations = new ArrayList<Float>();

	public Animation(int id) {
	}

	public Animation(int id, float duration, Texture2D... textures) {
		for (Texture2D t : textures) {
			mFrames.add(t);
			mDurations.add(duration);
		}
	}

	public void addFrame(float duration, WYRect... rects) {
		for (WYRect r : rects) {
			mFrames.add(r);
			mDurations.add(duration);
		}
	}

	public float getDuration() {
		float d = 0;
		for (float f : mDurations) {
			d += f;
		}
		return d;
	}

	/** The frame shown at this time from the start: a Texture2D or a WYRect. */
	public Object getFrameAt(float time) {
		for (int i = 0; i < mFrames.size(); i++) {
			time -= mDurations.get(i);
			if (time < 0) {
				return mFrames.get(i);
			}
		}
		return mFrames.get(mFrames.size() - 1);
	}
}
