/*
 * Binder given to bound clients so they can reach the ChatService instance directly.
 */
package com.ralnevio.silutongcheng.core.im;

import android.os.Binder;

public class ChatBinder extends Binder {
	private final ChatService service;

	public ChatBinder(ChatService service) {
		this.service = service;
	}

	public ChatService getService() {
		return service;
	}
}
