/* Stand-in for WiEngine's size type. */
package com.wiyun.engine.types;

public class WYSize {

	public float width, height;

	public static WYSize make(float width, float height) {
		WYSize s = new WYSize();
		s.width = width;
		s.height = height;
		return s;
	}
}
