package com.ralnevio.silutongcheng.data.helper;

import android.os.Handler;

import com.ralnevio.silutongcheng.base.BaseActivity;
import com.ralnevio.silutongcheng.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class CommonRequestHelper {

	/**
	 * Reports a share to the site off the main thread, then sends handler a message 0x01 with a
	 * NetStatus: the site's status, the reply's text and its message, or the error's text.
	 */
	public static void share(BaseActivity activity, final String shareId, final int bussType, final String token,
			final Handler handler) {
		new Thread(() -> {
			NetStatus netStatus = new NetStatus();
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.siteUrl + "/wweb_8/share.php")
						.openConnection();
				connection.setDoOutput(true);
				String form = "id=" + URLEncoder.encode(shareId, "UTF-8") + "&busstype=" + bussType + "&token="
						+ (token == null ? "" : URLEncoder.encode(token, "UTF-8"));
				try (OutputStream out = connection.getOutputStream()) {
					out.write(form.getBytes("UTF-8"));
				}
				try (InputStream in = connection.getInputStream()) {
					netStatus.json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
				}
				JSONObject reply = new JSONObject(netStatus.json);
				netStatus.info = reply.optString("status");
				netStatus.object = reply.optString("msg");
			} catch (IOException | JSONException e) {
				netStatus.object = e.toString();
			}
			handler.obtainMessage(0x01, netStatus).sendToTarget();
		}).start();
	}
}
