/*
 * Empty common Activity base; ShareHelperTest builds it to host share dialogs.
 */
package com.ralnevio.silutongcheng.base;

import android.app.Activity;

public class BaseActivity extends Activity {
}
