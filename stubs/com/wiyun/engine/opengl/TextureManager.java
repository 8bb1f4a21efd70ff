/* Stand-in for WiEngine's texture cache. */
package com.wiyun.engine.opengl;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {

	private static final TextureManager sInstance = new TextureManager();

	private final List<Texture2D> mTextures = new ArrayList<Texture2D>();

	public static TextureManager getInstance() {
		return sInstance;
	}

	void add(Texture2D texture) {
		mTextures.add(texture);
	}

	public void removeAllTextures() {
		mTextures.clear();
	}
}
