// Stand-in for the sign-in SDK: only the members this project calls.
package com.taobao.login4android.scan;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.ali.user.mobile.base.BaseFragmentActivity;

/**
 * The page a scanned login QR code opens: it shows the confirm fragment, whose arguments are the
 * intent's extras (short_url, auth_code, auth_url).
 */
public class QrScanActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            QrYoukuScanFragment fragment = new QrYoukuScanFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}
