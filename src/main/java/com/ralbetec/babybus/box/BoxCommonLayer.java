package com.ralbetec.babybus.box;

import com.wiyun.engine.nodes.Layer;

/**
 * 动画盒各层的父类
 */
public class BoxCommonLayer extends Layer implements BoxConst {

}
