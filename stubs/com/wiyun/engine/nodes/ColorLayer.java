/* Stand-in for WiEngine's coloured layer. */
package com.wiyun.engine.nodes;

public class ColorLayer extends Layer {
}
