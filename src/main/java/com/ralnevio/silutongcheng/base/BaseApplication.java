/*
 * Application object kept in a static field for app-wide access. On creation it makes a random
 * session token and starts ChatService, so the chat connection begins with the process.
 */
package com.ralnevio.silutongcheng.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ralnevio.silutongcheng.config.AppConfig;
import com.ralnevio.silutongcheng.core.im.ChatService;
import com.ralnevio.silutongcheng.core.util.UserInfoStore;

import java.util.UUID;

public class BaseApplication extends Application {
	private static BaseApplication instance;
	private final AppConfig appConfig = new AppConfig();
	private String sessionToken;

	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, because getInstance returns null until here and ViewInject.toast(String)
		// relies on it.
		instance = this;
		sessionToken = UUID.randomUUID().toString();
		startService(new Intent(this, ChatService.class));
	}

	/**
	 * Makes a new store on each call, always over the SharedPreferences named APP_USER_INFO.
	 */
	public UserInfoStore getUserStore(Context context) {
		return new UserInfoStore(context, "APP_USER_INFO");
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public AppConfig getAppConfig() {
		return appConfig;
	}
}
