/*
 * Short-toast helpers. The one-argument form uses BaseApplication's instance as context, so it
 * needs the application's onCreate to have run.
 */
package com.ralnevio.silutongcheng.core.ui;

import android.content.Context;
import android.widget.Toast;

import com.ralnevio.silutongcheng.base.BaseApplication;

public class ViewInject {
	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void toast(String msg) {
		toast(BaseApplication.getInstance(), msg);
	}
}
