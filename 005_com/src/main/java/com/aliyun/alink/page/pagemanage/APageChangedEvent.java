/*
 * Event with final fields: the class of the page now shown, whether the change was a back move,
 * and whether it targets the page's own channel. post builds one and hands it to
 * AlinkApplication.postEvent on the given channel.
 */
package com.aliyun.alink.page.pagemanage;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.framework.AFragment;

import unnamed.BaseEvent;

public class APageChangedEvent extends BaseEvent {
    public final Class<? extends AFragment> currentPageClass;
    public final boolean isBack;
    public final boolean isCurrentPage;

    public APageChangedEvent(Class<? extends AFragment> currentPageClass, boolean isBack, boolean isCurrentPage) {
        super();
        this.currentPageClass = currentPageClass;
        this.isBack = isBack;
        this.isCurrentPage = isCurrentPage;
    }

    public static void post(int channel, Class<? extends AFragment> currentPageClass, boolean isBack, boolean isCurrentPage) {
        AlinkApplication.postEvent(channel, new APageChangedEvent(currentPageClass, isBack, isCurrentPage));
    }

}
