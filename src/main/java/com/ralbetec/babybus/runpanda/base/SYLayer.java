package com.ralbetec.babybus.runpanda.base;

import com.wiyun.engine.nodes.Layer;

/**
 * describe: 游戏中所有层的父类
 */
public class SYLayer extends Layer implements Const {

}
