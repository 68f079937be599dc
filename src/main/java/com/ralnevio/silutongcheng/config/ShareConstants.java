/*
 * Holds pointsName, the label text used wherever points are shown.
 */
package com.ralnevio.silutongcheng.config;

public class ShareConstants {
	public static final String pointsName = "积分";
}
