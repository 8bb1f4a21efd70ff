/* Stand-in for WiEngine's scene. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

public class Scene extends Node {

	protected Scene() {
		WYSize size = Director.getInstance().getWindowSize();
		setAnchorPercent(0, 0);
		setContentSize(size.width, size.height);
	}

	public static Scene make() {
		return new Scene();
	}
}
