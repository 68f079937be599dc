package com.ralnevio.silutongcheng.core.im;

import com.ralnevio.silutongcheng.data.im.ChatMsgEntity;

public class ChatMsgReq extends BaseMsgReq {
	private final ProtoBasis.eCommand command;
	/** The message of a send; null for the other commands. */
	private final ChatMsgEntity message;

	public ChatMsgReq(ProtoBasis.eCommand command, ChatMsgEntity message) {
		this.command = command;
		this.message = message;
	}

	public ProtoBasis.eCommand getCommand() {
		return command;
	}

	public ChatMsgEntity getMessage() {
		return message;
	}
}
