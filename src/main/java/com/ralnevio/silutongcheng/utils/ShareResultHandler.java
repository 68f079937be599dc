/*
 * Turns the server's reply to a share report into a toast. Only messages whose what is 0x01 are
 * handled, and their obj must be a NetStatus; every other code is ignored.
 */
package com.ralnevio.silutongcheng.utils;

import android.os.Handler;
import android.os.Message;

import com.ralnevio.silutongcheng.config.ShareConstants;
import com.ralnevio.silutongcheng.core.ui.ViewInject;
import com.ralnevio.silutongcheng.data.helper.NetStatus;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
class ShareResultHandler extends Handler {
    final ShareHelper owner;

    ShareResultHandler(ShareHelper shareHelper) {
        this.owner = shareHelper;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x01:
                NetStatus netStatus = (NetStatus) msg.obj;
                // When info is "500", the json text is parsed twice, because the reply's "msg"
                // member is itself a JSON string that holds the reward fields.
                if ("500".equals(netStatus.info)) {
                    JSONObject jsonObject = new JSONObject();
                    // If either parse fails, jsonObject keeps its last good value, which is the
                    // empty object or the outer reply, so optInt gives 0 and the toast shows only
                    // the success text.
                    try {
                        jsonObject = new JSONObject(netStatus.json);
                        jsonObject = new JSONObject(jsonObject.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    int jifen = jsonObject.optInt("add_jifen");
                    int empiric = jsonObject.optInt("add_empiric");

                    StringBuilder sb = new StringBuilder();
                    sb.append("分享成功");
                    // For example, jifen=5 and empiric=0 give "分享成功,获得5" followed by the points
                    // name, with no experience part.
                    if (jifen > 0) {
                        sb.append(",获得").append(jifen).append(ShareConstants.pointsName);
                    }
                    if (empiric > 0) {
                        sb.append(",获得").append(empiric).append("经验");
                    }
                    ViewInject.toast(sb.toString());
                } else {
                    // Any other info shows the NetStatus object's text as the toast.
                    ViewInject.toast(netStatus.object.toString());
                }
                break;
        }
    }
}
