/* Stand-in for WiEngine (com.wiyun.engine, a 2D engine over native libraries): the base of its objects. */
package com.wiyun.engine;

public abstract class BaseWYObject {

	private static int sNextPointer = 1;

	/**
	 * Here this is a counter, not a native pointer.
	 */
	private final int mPointer = sNextPointer++;

	public int getPointer() {
		return mPointer;
	}

	/** Java's garbage collector frees the object: nothing to do but hand it back. */
	@SuppressWarnings("unchecked")
	public <T extends BaseWYObject> T autoRelease() {
		return (T) this;
	}

	public void autoRelease(boolean release) {
	}
}
