package com.aliyun.alink.page.home3.mine;

/**
 * Implemented by MineActivity; MinePresenter calls these to push user and firmware state.
 */
public interface IMinePageView {

    /**
     * 刷新当前页面用户信息
     * 用户个人信息改变后，调用此函数
     *
     * @param isLogin    是否已登录
     * @param userNick   用户昵称
     * @param userAvatar 用户头像地址
     */
    void refreshUserItem(boolean isLogin, String userNick, String userAvatar);

    /**
     * 刷新固件是否升级的粉点标记
     *
     * @param hasFirmwareUpgrade 是否有固件升级
     */
    void refreshFirmwareUpgrade(boolean hasFirmwareUpgrade);
}
