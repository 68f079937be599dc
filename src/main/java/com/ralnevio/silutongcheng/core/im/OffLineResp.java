/*
 * Response that adds a list of chat messages to the common fields; the list is stored by reference
 * and is null until set.
 */
package com.ralnevio.silutongcheng.core.im;

import com.ralnevio.silutongcheng.data.im.ChatMsgEntity;

import java.util.List;

public class OffLineResp extends CommonResp {
	
	private List<ChatMsgEntity> messages;
	
	public void setMessages(List<ChatMsgEntity> messages) {
		this.messages = messages;
	}
	
	public List<ChatMsgEntity> getMessages() {
		return messages;
	}
}
