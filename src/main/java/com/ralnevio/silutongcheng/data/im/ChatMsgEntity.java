/*
 * One chat message, sent to the server inside a ChatMsgReq and received back inside OnLineResp or
 * OffLineResp replies, all Java-serialized.
 */
package com.ralnevio.silutongcheng.data.im;

import java.io.Serializable;

public class ChatMsgEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String senderId;
	public String receiverId;
	public String text;

	public ChatMsgEntity(String senderId, String receiverId, String text) {
		this.senderId = senderId;
		this.receiverId = receiverId;
		this.text = text;
	}
}
