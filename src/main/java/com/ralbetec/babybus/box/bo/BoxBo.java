package com.ralbetec.babybus.box.bo;

import com.ralbetec.babybus.box.BoxConst;

/**
 * 动画盒业务类的父类
 */
public class BoxBo implements BoxConst {

}
