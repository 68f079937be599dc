/*
 * Bound to the main looper, so SocketManager's reader thread can post each reply here and every
 * SOCKET_RECEIVE_MSG broadcast is sent from the main thread, where receivers such as the tests'
 * run.
 */
package com.ralnevio.silutongcheng.core.im;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.Serializable;

/** Broadcasts each reply of the chat server to the app. */
class ChatHandler extends Handler {
	private final ChatService service;

	ChatHandler(ChatService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		Intent intent = new Intent("com.ralnevio.silutongcheng.SOCKET_RECEIVE_MSG");
		intent.putExtra("msg", (Serializable) msg.obj);
		service.sendBroadcast(intent);
	}
}
