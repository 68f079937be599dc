/*
 * The stored user, Java-serialized; WebUrls treats a null id as not logged in.
 */
package com.ralnevio.silutongcheng.data;

import java.io.Serializable;

public class LoginBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
}
