/*
 * A test screen with two buttons, both wired in onCreate to this activity's click handler.
 * Pressing the name-and-password button takes the logged-in user id, lower-cases it, turns it into
 * a hex MD5 string and logs the id with the first eight characters of that string. The plain query
 * button matches no branch, so it does nothing.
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

import unnamed.AppResources3;

public class ChattingTestActivity extends AActivity implements View.OnClickListener {
    @InjectView("button_chatting_query")
    private Button queryButton;
    @InjectView("button_chatting_query_namepass")
    private Button queryNamePassButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and both fields are used right after it, so the
        // layout must contain buttons under both injected names.
        setContentView(AppResources3.LayoutIds.chattingTestLayout);
        super.onCreate(savedInstanceState);
        this.queryButton.setOnClickListener(this);
        this.queryNamePassButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != AppResources3.ViewIds.chattingQueryId) {
            if (id == AppResources3.ViewIds.chattingQueryNamePassId) {
                String userid = LoginBusiness.getUserId().toLowerCase();
                String password = hashUserId(userid);
                // A non-empty hash is always 32 hex characters, so substring(0, 8) keeps a prefix.
                // An empty result is logged as is, which keeps substring away from an empty
                // string.
                logInfo("userid" + userid + "  password:" + (!TextUtils.isEmpty(password) ? password.substring(0, 8) : password));
            }
        }
    }

    // Lower-case hex MD5 of the lower-cased user id; empty on empty input or failure
    private String hashUserId(String userId) {
        String result = "";
        if (TextUtils.isEmpty(userId)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] inputBytes = userId.toLowerCase().getBytes("UTF-8");
            byte[] retBytes = md5.digest(inputBytes);
            StringBuffer hexStrBuf = new StringBuffer();
            for (byte b : retBytes) {
                // Masking with 255 maps the signed byte into 0 to 255. For example, byte -1
                // becomes 255, written ff. Byte 10 becomes a, which the branch above pads to 0a.
                int i = b & 255;
                if (i < 16) {
                    hexStrBuf.append("0");
                }
                hexStrBuf.append(Integer.toHexString(i));
            }
            return hexStrBuf.toString();
        } catch (Exception e) {
            return result;
        }
    }

    private void logInfo(String info) {
        ALog.i("ChattingTestActivity", info);
    }
}
