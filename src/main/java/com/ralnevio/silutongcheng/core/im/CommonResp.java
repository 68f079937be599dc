/*
 * Common response payload. It records which protocol command it answers, along with a numeric code
 * and a message text. Subclasses add the chat messages that were received.
 */
package com.ralnevio.silutongcheng.core.im;

import java.io.Serializable;

public class CommonResp implements Serializable {
	private static final long	serialVersionUID	= 1L;

	private ProtoBasis.eCommand	command;
	private int					code;
	private String				message;

	public ProtoBasis.eCommand getCommand() {
		return command;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCommand(ProtoBasis.eCommand command) {
		this.command = command;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
