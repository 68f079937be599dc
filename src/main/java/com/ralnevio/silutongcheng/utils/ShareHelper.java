/*
 * Singleton that opens the ShareSDK one-key share dialog with a title, text, link and one image,
 * then attaches a listener that reports completed shares to the server. The single Handler field
 * is shared by every listener it creates, and it receives the server's reply. The two share
 * methods differ only in how they pick the image and in which listener class they attach.
 */
package com.ralnevio.silutongcheng.utils;

import android.os.Handler;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ralnevio.silutongcheng.R;
import com.ralnevio.silutongcheng.base.BaseActivity;
import com.ralnevio.silutongcheng.base.BaseApplication;

import java.util.List;

@SuppressWarnings("ALL")
public class ShareHelper {
    /**
     * A Handler made with the no-argument constructor binds to the Looper of the thread that first
     * calls getInstance; the listeners reach it through this package-private field.
     */
    Handler handler = new ShareResultHandler(this);
    private static ShareHelper instance;

    /**
     * synchronized so that several threads making the first call at once still create only one
     * instance.
     */
    public synchronized static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    public void shareWithImageUrl(BaseActivity activity, String title, String content, String imageUrl, int bussType, String shareId, String token, String url) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(content);
        oks.setUrl(url);
        oks.setComment("我是测试评论文本");
        oks.setSite(activity.getString(R.string.app_name));
        oks.setSiteUrl("http://sharesdk.cn");
        // A null or empty imageUrl falls back to the logo image URL taken from the app
        // configuration.
        if (imageUrl != null && imageUrl.length() > 0) {
            oks.setImageUrl(imageUrl);
        } else {
            oks.setImageUrl(BaseApplication.getInstance().getAppConfig().getAbout().getLogoImageUrl());
        }
        oks.show(activity);
        oks.setCallback(new SingleShareListener(this, activity, shareId, bussType, token));
    }

    public void shareWithImageList(BaseActivity activity, String title, String content, List<String> imageList, int bussType, String shareId, String token, String url) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(content);
        oks.setUrl(url);
        oks.setComment("我是测试评论文本");
        oks.setSite(activity.getString(R.string.app_name));
        oks.setSiteUrl("http://sharesdk.cn");
        // Only the first entry of the list is shared; a null or empty list falls back to the
        // configured logo.
        if (imageList != null && imageList.size() > 0) {
            oks.setImageUrl(imageList.get(0));
        } else {
            oks.setImageUrl(BaseApplication.getInstance().getAppConfig().getAbout().getLogoImageUrl());
        }
        oks.show(activity);
        oks.setCallback(new ListShareListener(this, activity, shareId, bussType, token));
    }
}
