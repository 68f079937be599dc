/*
 * Android service that keeps the chat socket connection running. onCreate promotes the service to
 * the foreground and registers a receiver for connectivity changes and the socket send, join and
 * logout actions. onStartCommand then starts the shared SocketManager. onDestroy leaves the
 * foreground, unregisters the receiver and broadcasts a destroy action. Bound clients receive the
 * ChatBinder.
 */
package com.ralnevio.silutongcheng.core.im;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;

import com.ralnevio.silutongcheng.core.util.AppLog;
import com.ralnevio.silutongcheng.core.util.UserInfoStore;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ChatService extends Service {
	final static String TAG = ChatService.class.getSimpleName();
	/**
	 * These parameter lists match startForeground(int, Notification) and stopForeground(boolean),
	 * for the reflective lookup in initNotification.
	 */
	private final static Class[] startForegroundSignature = new Class[] { int.class,
			Notification.class };
	private final static Class[] stopForegroundSignature = new Class[] { boolean.class };
	private NotificationManager notificationManager;
	private Method startForegroundMethod;
	private Method stopForegroundMethod;
	/**
	 * The argument arrays are reused, and each compat method refills them right before it invokes.
	 */
	private Object[] startForegroundArgs = new Object[2];
	private Object[] stopForegroundArgs = new Object[1];
	UserInfoStore userInfoStore = null;
	
	private ChatBinder binder = new ChatBinder(this);
	SocketManager connectionManager;
	Handler handler = new ChatHandler(this);
	private final BroadcastReceiver actionReceiver = new ActionReceiver(this);
	
	public ChatService() {
		super();
	}
	
	/**
	 * If stopForeground was resolved, it is invoked with true so the notification goes away too;
	 * otherwise the notification with this id is cancelled directly. Reflection failures are
	 * printed and then swallowed.
	 */
	private void stopForegroundCompat(int id) {
		// If we have the new stopForeground API, then use it.
		if (stopForegroundMethod != null) {
			stopForegroundArgs[0] = Boolean.TRUE;
			try {
				stopForegroundMethod.invoke(this, stopForegroundArgs);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			return;
		}
		notificationManager.cancel(id);
	}

	/**
	 * If startForeground was resolved, the service becomes foreground with this notification.
	 * Otherwise the notification is only posted through the manager and the service gets no
	 * foreground status. Reflection failures are printed and swallowed.
	 */
	private void showNotificationCompat(int id, Notification notification) {
		// If we have the new startForeground API, then use it.
		if (startForegroundMethod != null) {
			startForegroundArgs[0] = Integer.valueOf(id);
			startForegroundArgs[1] = notification;
			try {
				startForegroundMethod.invoke(this, startForegroundArgs);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			return;
		}
		notificationManager.notify(id, notification);
	}
	
	private void initNotification() {

		// This must be set before showNotificationCompat runs, because that method's fallback path
		// uses the manager.
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		try {
			startForegroundMethod = ChatService.class.getMethod("startForeground",
					startForegroundSignature);
			stopForegroundMethod = ChatService.class.getMethod("stopForeground",
					stopForegroundSignature);
		} catch (NoSuchMethodException e) {
			startForegroundMethod = null;
			stopForegroundMethod = null;
		}
		// Id 1 is the same id that onDestroy passes to stopForegroundCompat.
		showNotificationCompat(1, new Notification());
	}

	private void registerActionReceiver() {
		userInfoStore = new UserInfoStore(this, "APP_USER_INFO");
		// onStartCommand uses connectionManager, so onCreate has to run this method before any
		// start request arrives.
		connectionManager = SocketManager.getInstance(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		intentFilter.addAction("com.ralnevio.silutongcheng.SOCKET_SEND_MSG");
		intentFilter.addAction("com.ralnevio.silutongcheng.SOCKET_SEND_MSG_JOIN");
		intentFilter.addAction("com.ralnevio.silutongcheng.merchant.SOCKET_SEND_MSG_LOGOUT");
		// This registration is paired with the unregisterReceiver call in onDestroy.
		registerReceiver(actionReceiver, intentFilter);
	}
	
	private void sendDestroyBroadcast(){
		// Other components can listen for this action to learn that the service has ended.
		Intent intent = new Intent("com.ralnevio.silutongcheng.service.destory");
		sendBroadcast(intent);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		AppLog.debug(TAG, "onCreate");
		initNotification();
		registerActionReceiver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopForegroundCompat(1);
		unregisterReceiver(actionReceiver);
		sendDestroyBroadcast();
		
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AppLog.debug(TAG, "onStartCommand");
		// This runs on every start request, not just the first one.
		connectionManager.start();
		return super.onStartCommand(intent, flags, startId);
	}
}
