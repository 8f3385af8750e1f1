/*
 * Hands the call straight to FileUtil.readAssetsFile, so what a missing file gives is up to that
 * method.
 */
package com.ixnetia.hjyGameSs.utils;

import android.content.Context;

import com.torsatro.qcfx.common.utils.FileUtil;

/**
 * 读取 assets 中的 json 文件，失败时返回 ""。
 */
public class GetJsonDataUtil {

	public static String getJson(Context context, String fileName) {
		return FileUtil.readAssetsFile(context, fileName);
	}
}
