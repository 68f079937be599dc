/*
 * Receives ShareSDK's result for a share opened by ShareHelper.shareWithImageList. A completed
 * share is reported to the server with the share id, the business type and the token. The reply
 * goes to the helper's shared Handler. Errors and cancels only show a toast.
 */
package com.ralnevio.silutongcheng.utils;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.ralnevio.silutongcheng.base.BaseActivity;
import com.ralnevio.silutongcheng.core.ui.ViewInject;
import com.ralnevio.silutongcheng.data.helper.CommonRequestHelper;

import java.util.HashMap;

@SuppressWarnings("ALL")
class ListShareListener implements PlatformActionListener {
    final ShareHelper owner;
    final BaseActivity activity;
    final String shareId;
    final int bussType;
    final String token;

    ListShareListener(ShareHelper shareHelper, BaseActivity activity, String shareId, int bussType, String token) {
        this.owner = shareHelper;
        this.activity = activity;
        this.shareId = shareId;
        this.bussType = bussType;
        this.token = token;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> map) {
        String name = platform.getName();
        // Completions on the platform named "WechatFavorite" are not reported, so they bring no
        // server reply and no reward toast.
        if (!name.equals("WechatFavorite")) {
            CommonRequestHelper.share(activity, shareId, bussType, token, owner.handler);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Shows a "share failed" toast; the platform, code and throwable are not used.
        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ViewInject.toast(activity, "取消分享！");
    }
}
