/*
 * Specializes the mobile login fragment with its own layout, fixed identifier strings returned
 * through the parent's getSpm, getSmsCodeSpm and getLoginSpm hooks, a region selector locked
 * unless snsSupportOverSeaMobile is set, and no fingerprint login.
 */
package com.ali.user.mobile.login.ui;

import android.view.View;
import android.widget.TextView;

import unnamed.ResourceIds;

public class AliUserSNSToSMSLoginFragment extends AliUserMobileLoginFragment {

    protected TextView mProtocolTV;
    @Override
    protected int getLayoutContent() {
        return ResourceIds.Layout.aliuser_fragment_sns_sms_login;
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        // The parent must build the views first, since mRegionTV may stay null.
        if (mRegionTV != null && !snsSupportOverSeaMobile) {
            mRegionTV.setClickable(false);
        }
    }


    @Override
    protected String getSpm() {
        return "a2h21.12490934";
    }

    @Override
    protected String getSmsCodeSpm() {
        return "a2h21.12490934.get.1";
    }

    @Override
    protected String getLoginSpm() {
        return "a2h21.12490934.comfirm.1";
    }

    @Override
    public void showFingerprintLogin(){

    }
}
