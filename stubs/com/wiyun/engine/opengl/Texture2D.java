/* Stand-in for WiEngine's texture: keeps the PNG's name and size, draws nothing. */
package com.wiyun.engine.opengl;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Director;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Texture2D extends BaseWYObject {

	private final String mPath;
	private final float mWidth, mHeight;

	private Texture2D(String path, InputStream in) throws IOException {
		try {
			// signature (8), IHDR length and type (8), then width and height
			DataInputStream data = new DataInputStream(in);
			data.skipBytes(16);
			mWidth = data.readInt();
			mHeight = data.readInt();
		} finally {
			in.close();
		}
		mPath = path;
		TextureManager.getInstance().add(this);
	}

	/** A PNG from the assets. */
	public static Texture2D makePNG(String path) {
		try {
			return new Texture2D(path, Director.getInstance().getContext().getAssets().open(path));
		} catch (IOException e) {
			throw new IllegalArgumentException("no PNG asset " + path, e);
		}
	}

	/** A PNG file from the file system. */
	public static Texture2D makeFilePNG(String path) {
		try {
			return new Texture2D(path, new FileInputStream(path));
		} catch (IOException e) {
			throw new IllegalArgumentException("no PNG file " + path, e);
		}
	}

	public String getPath() {
		return mPath;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
