/*
 * Stand-in for the sharing SDK's OnekeyShare, which no registry serves here. It keeps what is set
 * on it and shows a plain list dialog of platforms, with the text and image to share above it; a
 * pick calls the callback's onComplete with that platform, cancelling calls onCancel. Nothing is
 * sent anywhere.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {
	private static final String[] PLATFORMS = { "Wechat", "WechatMoments", "WechatFavorite", "QQ", "SinaWeibo" };
	private static final int ACTION_SHARE = 9;
	private final HashMap<String, Object> params = new HashMap<>();
	private PlatformActionListener callback;

	public void disableSSOWhenAuthorize() {
		params.put("disableSSO", true);
	}

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setComment(String comment) {
		params.put("comment", comment);
	}

	public void setSite(String site) {
		params.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	public void setImageUrl(String imageUrl) {
		params.put("imageUrl", imageUrl);
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		TextView preview = new TextView(context);
		preview.setText(params.get("text") + "\n" + params.get("imageUrl"));
		new AlertDialog.Builder(context)
				.setTitle((String) params.get("title"))
				.setView(preview)
				.setItems(PLATFORMS, (dialog, which) -> callback.onComplete(new Platform(PLATFORMS[which]), ACTION_SHARE, params))
				.setOnCancelListener(dialog -> callback.onCancel(null, ACTION_SHARE))
				.show();
	}
}
