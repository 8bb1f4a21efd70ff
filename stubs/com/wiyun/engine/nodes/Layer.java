/* Stand-in for WiEngine's layer: the window's size at 0,0; touches and the accelerometer. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

public class Layer extends Node {

	private boolean mAccelerometerEnabled;

	public Layer() {
		WYSize size = Director.getInstance().getWindowSize();
		setAnchorPercent(0, 0);
		setContentSize(size.width, size.height);
	}

	public static Layer make() {
		return new Layer();
	}

	public void setAccelerometerEnabled(boolean enabled) {
		mAccelerometerEnabled = enabled;
		if (enabled) {
			Director.getInstance().listenAccelerometer();
		}
	}

	public boolean isAccelerometerEnabled() {
		return mAccelerometerEnabled;
	}

	public void wyAccelerometerChanged(float x, float y, float z) {
	}
}
