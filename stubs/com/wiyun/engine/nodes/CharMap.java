/* Stand-in for WiEngine's map from characters to rects of a texture. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.types.WYRect;

import java.util.HashMap;
import java.util.Map;

public class CharMap extends BaseWYObject {

	private final Map<Integer, WYRect> mRects = new HashMap<Integer, WYRect>();

	public static CharMap make() {
		return new CharMap();
	}

	public void mapChar(WYRect rect, int c) {
		mRects.put(c, rect);
	}

	WYRect getRect(int c) {
		return mRects.get(c);
	}
}
