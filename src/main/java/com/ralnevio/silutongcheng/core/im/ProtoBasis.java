package com.ralnevio.silutongcheng.core.im;

public final class ProtoBasis {
	/** The commands that the app and the chat server exchange. */
	public enum eCommand {
		JOIN, SEND_MSG, LOGOUT, ONLINE_MSG, OFFLINE_MSG
	}
}
