/*
 * Test screen with two buttons, of which only the name/password button does anything: it takes the
 * logged-in user id in lower case, derives an MD5 hex string from it and logs the id with the
 * first eight characters of that string.
 */
package com.aliyun.alink.page.soundbox.thomas.chatting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.security.MessageDigest;

import unnamed.ResourceIds;

public class ChattingTestActivity extends AActivity implements View.OnClickListener {
    private static final String TAG = "ChattingTestActivity";

    @InjectView("button_chatting_query")
    private Button queryButton;

    @InjectView("button_chatting_query_namepass")
    private Button queryNamePassButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the injected buttons are used only after it
        // returns.
        setContentView(ResourceIds.Layout.activity_chatting);
        super.onCreate(savedInstanceState);
        queryButton.setOnClickListener(this);
        queryNamePassButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Acts only on the namepass button; a click on the query button falls through with no
        // effect.
        if (id != ResourceIds.ViewIds.button_chatting_query && id == ResourceIds.ViewIds.button_chatting_query_namepass) {
            String loginId = LoginBusiness.getUserId().toLowerCase();
            String password = md5Hex(loginId);

            // An empty hash is logged as is, since substring(0, 8) would throw on it; otherwise
            // only the first 8 hex characters appear.
            logMessage("userid" + loginId + "  password:" + (TextUtils.isEmpty(password) ? password : password.substring(0, 8)));
        }
    }

    private String md5Hex(String src) {
        // Null or empty input returns an empty string without hashing.
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = src.toLowerCase().getBytes("UTF-8");
            byte[] bs = md5.digest(bytes);
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : bs) {
                // Masking with 0xff turns a signed byte into 0..255, e.g. -1 becomes 255, written
                // "ff"; values below 16 get a leading 0, e.g. 10 gives "0a", so the 16-byte digest
                // always yields 32 hex characters.
                int bt = b & 0xff;
                if (bt < 16) {
                    stringBuffer.append(0);
                }
                stringBuffer.append(Integer.toHexString(bt));
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private void logMessage(String msg) {
        ALog.i(TAG, msg);
    }
}
