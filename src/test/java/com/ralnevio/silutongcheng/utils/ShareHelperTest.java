/*
 * Robolectric tests of ShareHelper against a SiteServer on a free local port. Each share opens
 * OnekeyShare's list dialog, whose items in order are Wechat, WechatMoments, WechatFavorite, QQ
 * and SinaWeibo. Picking one ends in a toast that the tests compare.
 */
package com.ralnevio.silutongcheng.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.ralnevio.silutongcheng.Await;
import com.ralnevio.silutongcheng.base.BaseActivity;
import com.ralnevio.silutongcheng.config.AppConfig;
import com.ralnevio.silutongcheng.data.helper.NetStatus;
import com.ralnevio.silutongcheng.stubs.SiteServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
	private static final String REWARD = "分享成功,获得5积分,获得10经验";
	private SiteServer site;
	private BaseActivity activity;

	@Before
	public void setUp() throws Exception {
		site = new SiteServer(0);
		// siteUrl is read at each request, so this points every report at the local server.
		AppConfig.siteUrl = "http://127.0.0.1:" + site.getPort();
		activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		site.close();
	}

	private void share(String shareId, String token) {
		ShareHelper.getInstance().shareWithImageUrl(activity, "title", "content", "http://img/a.png", 1, shareId, token, "http://page");
	}

	private AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Picks the platform at index on the share dialog, and gives the toast that follows. */
	private String pick(int index) throws Exception {
		// Clearing the last toast lets the wait see only the one this pick causes.
		ShadowToast.reset();
		shadowOf(dialog()).clickOnItem(index);
		Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void shareWithImageUrlIsReportedOnceAndNotFromWechatFavorite() throws Exception {
		share("s1", "token");
		assertTrue(((TextView) shadowOf(dialog()).getView()).getText().toString().contains("http://img/a.png"));
		ShadowToast.reset();
		// Index 2 is WechatFavorite. No toast can be awaited, so the test waits a fixed 300 ms and
		// then checks that none appeared.
		shadowOf(dialog()).clickOnItem(2);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());
		share("s1", "token");
		// Only the first report of s1 earns the reward text. A later report of the same id gets
		// the plain success toast instead.
		assertEquals(REWARD, pick(0));
		share("s1", "token");
		assertEquals("分享成功", pick(1));
	}

	@Test
	public void shareWithImageListSharesTheLogoWhenThereIsNoImage() throws Exception {
		ShareHelper.getInstance().shareWithImageList(activity, "title", "content", Collections.emptyList(), 1, "s2", "token", "http://page");
		// Same form as AppConfig.About.getLogoImageUrl, which an empty image list falls back to.
		String logo = AppConfig.siteUrl + "/images/logo.png";
		assertTrue(((TextView) shadowOf(dialog()).getView()).getText().toString().contains(logo));
		assertEquals(REWARD, pick(3));
	}

	@Test
	public void refusalCancelAndFailureAreToasted() throws Exception {
		// An empty token gets the log-in prompt as its toast instead of a report.
		share("s4", "");
		assertEquals("请先登录", pick(0));
		share("s4", "token");
		// Cancelling fires the dialog's onCancel, which ends in the cancel toast.
		dialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("取消分享！", ShadowToast.getTextOfLatestToast());
		NetStatus garbled = new NetStatus();
		garbled.info = "500";
		garbled.json = "<html>";
		// Posts the same what, 0x01 with a NetStatus, that CommonRequestHelper.share sends. A 500
		// status with non-JSON text still toasts plain success.
		ShareHelper.getInstance().handler.obtainMessage(0x01, garbled).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// With the site closed the connection fails, and the error's text, a java.net exception,
		// becomes the toast.
		site.close();
		share("s4", "token");
		assertTrue(pick(0).startsWith("java.net."));
	}
}
