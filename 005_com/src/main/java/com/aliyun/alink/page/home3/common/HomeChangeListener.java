/*
 * Callbacks for fetching the home list and setting one home, each with a start notice.
 */
package com.aliyun.alink.page.home3.common;

import com.aliyun.alink.business.home.HomeBean;

import java.util.List;

public interface HomeChangeListener {
    void startGetHomeList();

    void getHomeList(List<HomeBean> homeList);

    void startSetHome();

    void setHome(HomeBean home);
}
