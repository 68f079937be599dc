/*
 * Response that carries a single chat message in message2, kept apart from the inherited message
 * text.
 */
package com.ralnevio.silutongcheng.core.im;

import com.ralnevio.silutongcheng.data.im.ChatMsgEntity;

public class OnLineResp extends CommonResp {
	private ChatMsgEntity message2;
	
	public void setMessage2(ChatMsgEntity message) {
		this.message2 = message;
	}
	
	public ChatMsgEntity getMessage2() {
		return message2;
	}
}
