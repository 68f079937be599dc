/*
 * Looks up a view id by its resource name in the app's own package; the result is 0 when no id of
 * that name exists.
 */
package com.ralnevio.silutongcheng.utils;

import android.content.Context;

public class ResourceIds {
	public static int getResourceId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", 
				context.getPackageName());
	}
}
