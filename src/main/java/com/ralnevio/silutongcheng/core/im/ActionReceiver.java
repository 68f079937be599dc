/*
 * Turns broadcasts into actions on the ChatService's SocketManager. A network change that leaves a
 * connected network starts the connection, and three app actions send a message, a JOIN, or a
 * LOGOUT followed by closing.
 */
package com.ralnevio.silutongcheng.core.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralnevio.silutongcheng.data.im.ChatMsgEntity;

class ActionReceiver extends BroadcastReceiver {
	private final ChatService service;

	ActionReceiver(ChatService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		SocketManager manager = service.connectionManager;
		String action = intent.getAction();
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
					.getActiveNetworkInfo();
			// getActiveNetworkInfo gives null when no network is active. start() itself does
			// nothing while a socket is connected or connecting.
			if (network != null && network.isConnected()) {
				manager.start();
			}
		} else if ("com.ralnevio.silutongcheng.SOCKET_SEND_MSG".equals(action)) {
			manager.send(new ChatMsgReq(ProtoBasis.eCommand.SEND_MSG, (ChatMsgEntity) intent.getSerializableExtra("msg")));
		} else if ("com.ralnevio.silutongcheng.SOCKET_SEND_MSG_JOIN".equals(action)) {
			manager.send(new ChatMsgReq(ProtoBasis.eCommand.JOIN, null));
		} else if ("com.ralnevio.silutongcheng.merchant.SOCKET_SEND_MSG_LOGOUT".equals(action)) {
			manager.send(new ChatMsgReq(ProtoBasis.eCommand.LOGOUT, null));
			// close queues behind the LOGOUT on the manager's single writer thread, so the LOGOUT
			// is written before the socket shuts.
			manager.close();
		}
	}
}
