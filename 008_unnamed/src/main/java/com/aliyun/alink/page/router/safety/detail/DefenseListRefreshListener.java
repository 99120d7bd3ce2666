/*
 * On each pull-down, asks RouterMtopApi to request the defense list using the business object the
 * activity returns from getBusiness.
 */
package com.aliyun.alink.page.router.safety.detail;

import unnamed.RouterMtopApi;
import android.support.v4.widget.SwipeRefreshLayout;


class DefenseListRefreshListener
    implements SwipeRefreshLayout.OnRefreshListener
{

    final RouterSafetyDefenseHistroyActivity activity;

    DefenseListRefreshListener(RouterSafetyDefenseHistroyActivity activity)
    {
        this.activity = activity;
    }

    public void onRefresh()
    {
        RouterMtopApi.requestDefenseList(activity.getBusiness());
    }
}
