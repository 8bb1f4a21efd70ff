package com.ralbetec.babybus.box.bo;

import com.ralbetec.babybus.box.BoxLayer3;

/**
 * 检查应用列表、广告和本应用的更新
 */
public class NetBo extends BoxBo {

	public void checkAppUpdate() {
	}

	public void checkSingleAppUpdate(BoxLayer3 layer) {
	}

	public void checkADUpdate() {
	}
}
