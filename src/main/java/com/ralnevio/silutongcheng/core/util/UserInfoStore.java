package com.ralnevio.silutongcheng.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Objects kept in the SharedPreferences of one name, each Java-serialized and Base64-encoded.
 */
public class UserInfoStore {
	private final SharedPreferences preferences;

	public UserInfoStore(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** The object stored under key, or null when there is none or it can't be read. */
	public Object readObject(String key) {
		String text = preferences.getString(key, null);
		if (text == null) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			AppLog.debug("UserInfoStore", e.toString());
			return null;
		}
	}
}
