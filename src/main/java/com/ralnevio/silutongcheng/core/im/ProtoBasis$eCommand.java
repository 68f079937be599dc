package com.ralnevio.silutongcheng.core.im;

/** The commands that the app and the chat server exchange. */
public enum ProtoBasis$eCommand {
	JOIN, SEND_MSG, LOGOUT, ONLINE_MSG, OFFLINE_MSG
}
