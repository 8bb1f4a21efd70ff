/* Stand-in for WiEngine's label drawn from a texture's rects: keeps its text; the rects give its size. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class AtlasLabel extends Node {

	private final CharMap mMap;
	private String mText;

	private AtlasLabel(String text, CharMap map) {
		mMap = map;
		setText(text);
	}

	/**
	 * The texture is ignored here, while WiEngine draws from it.
	 */
	public static AtlasLabel make(String text, Texture2D texture, CharMap map) {
		return new AtlasLabel(text, map);
	}

	public void setText(String text) {
		mText = text;
		float width = 0, height = 0;
		for (int i = 0; i < text.length(); i++) {
			WYRect r = mMap.getRect(text.charAt(i));
			if (r != null) {
				width += r.width;
				height = Math.max(height, r.height);
			}
		}
		setContentSize(width, height);
	}

	public String getText() {
		return mText;
	}
}
