/* Stand-in for WiEngine's Java callbacks of a node. */
package com.wiyun.engine.nodes;

public interface INodeVirtualMethods {

	void jDraw();

	void jOnEnter();

	void jOnExit();

	void jOnEnterTransitionDidFinish();
}
