/*
 * Connects the mine page to login data and firmware upgrade results. attach stores the view,
 * subscribes two handler methods on the app's broadcast bus channel and builds a
 * FirmwareUpgradeBusiness with that same channel id. requestData asks it for upgrade info, and the
 * bus handlers pass results to the view until destroy detaches them.
 */
package com.aliyun.alink.page.home3.mine;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.events.UserInfoChangedEvent;
import com.aliyun.alink.page.home3.mine.event.FirmwareUpgradeEvent;
import com.aliyun.alink.sdk.abus.IBus;
import com.aliyun.alink.utils.ALog;

import unnamed.FirmwareUpgradeBusiness;
import unnamed.DisplayUtils;

public class MinePresenter {

    private IMinePageView view;
    private FirmwareUpgradeBusiness upgradeRequester;
    private int busChannelId;

    public void attach(IMinePageView view) {
        this.view = view;
        IBus bus = AlinkApplication.getInstance().getBus();
        busChannelId = AlinkApplication.getInstance().getBroadcastChannelID();
        // The handlers are named by string, so these names must stay in step with the public
        // method names below.
        bus.attachListener(busChannelId, this, "onUserInfoChangeEvent", UserInfoChangedEvent.class);
        bus.attachListener(busChannelId, this, "onFirmwareUpgradeEvent", FirmwareUpgradeEvent.class);
        upgradeRequester = new FirmwareUpgradeBusiness(busChannelId);
    }

    /**
     * Does nothing before attach, since the requester is created there.
     */
    public void requestData() {
        if(upgradeRequester != null){
            upgradeRequester.requestFirmwareUpgrade();
        }
    }

    /**
     * Must run after attach because the view is used without a null check; the avatar size is 80
     * dp converted to pixels, for both width and height.
     */
    void refreshUserInfo() {
        int iconSize = (int) DisplayUtils.convertDp2Px(AlinkApplication.getInstance(), 80f);
        this.view.refreshUserItem(
                LoginBusiness.isLogin(),
                LoginBusiness.getNick(),
                LoginBusiness.getUserLogoUrl(
                        LoginBusiness.getUserId(),
                        iconSize,
                        iconSize));
    }

    public void destroy() {
        IBus bus = AlinkApplication.getInstance().getBus();
        bus.detachListener(this.busChannelId, this);
    }

    /**
     * Same refresh as refreshUserInfo, but guarded against a missing view and with a fixed 100 by
     * 100 avatar size.
     */
    public void onUserInfoChangeEvent(UserInfoChangedEvent event) {
        ALog.d("MinePresenter", "onUserInfoChangeEvent: " +
                "isLogin:" + LoginBusiness.isLogin());
        if(this.view != null){
            this.view.refreshUserItem(
                    LoginBusiness.isLogin(),
                    LoginBusiness.getNick(),
                    LoginBusiness.getUserLogoUrl(LoginBusiness.getUserId(), 100, 100));
        }
    }

    public void onFirmwareUpgradeEvent(FirmwareUpgradeEvent event) {
        ALog.d("MinePresenter", "onFirmwareUpgradeEvent: " +
                "hasFirmwareUpgrade:" +
                event.hasFirmwareUpgrade);
        // Without an attached view the result is dropped.
        if (event == null || this.view == null) {
            return;
        }

        this.view.refreshFirmwareUpgrade(event.hasFirmwareUpgrade);
    }
}
