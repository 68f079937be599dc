/*
 * Base class for outgoing messaging requests. The constructor stamps each instance with the
 * logged-in user's id, the application's session token and the configured client type. These
 * values are read once, when the object is built, and the class has no setters, so they never
 * change afterwards.
 */
package com.ralnevio.silutongcheng.core.im;

import com.ralnevio.silutongcheng.base.BaseApplication;
import com.ralnevio.silutongcheng.config.AppConfig;
import com.ralnevio.silutongcheng.data.LoginBean;

import java.io.Serializable;

public class BaseMsgReq implements Serializable {
	private String		str_userId;
	private String		sessionToken;
	private int			clientType;

	public BaseMsgReq() {
		LoginBean user = (LoginBean) BaseApplication.getInstance().getUserStore(BaseApplication.getInstance())
				.readObject("APP_USER_KEY");
		// With no stored login the id falls back to "0", so a request can still be built before
		// sign-in.
		if (user != null) {
			str_userId = user.id;
		} else {
			str_userId = "0";
		}
		sessionToken = BaseApplication.getInstance().getSessionToken();
		clientType = AppConfig.CLIENT_TYPE;
	}

	public String getUserId() {
		return str_userId;
	}

	public int getClientType() {
		return clientType;
	}
}
