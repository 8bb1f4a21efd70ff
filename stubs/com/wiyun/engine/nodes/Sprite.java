/* Stand-in for WiEngine's sprite: a texture, or a rect of it, sized as that. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Sprite extends Node {

	private Texture2D mTexture;
	private WYRect mRect;

	public Sprite(Texture2D texture) {
		setTexture(texture);
	}

	public Sprite(Texture2D texture, WYRect rect) {
		mTexture = texture;
		setTextureRect(rect);
	}

	public static Sprite make(Texture2D texture) {
		return new Sprite(texture);
	}

	public static Sprite make(Texture2D texture, WYRect rect) {
		return new Sprite(texture, rect);
	}

	public void setTexture(Texture2D texture) {
		mTexture = texture;
		mRect = null;
		setContentSize(texture.getWidth(), texture.getHeight());
	}

	public Texture2D getTexture() {
		return mTexture;
	}

	public void setTextureRect(WYRect rect) {
		mRect = rect;
		setContentSize(rect.width, rect.height);
	}

	public WYRect getTextureRect() {
		return mRect;
	}

	/**
	 * Empty body: dithering is ignored in this stub, unlike WiEngine, which applies it when
	 * drawing.
	 */
	public void setDither(boolean dither) {
	}
}
