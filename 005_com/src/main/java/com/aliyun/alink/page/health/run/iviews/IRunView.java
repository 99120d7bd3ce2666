package com.aliyun.alink.page.health.run.iviews;

import com.aliyun.alink.page.health.mvp.IView;

/**
 * Desc:
 * view 代表 activity or fragment, 仅负责界面渲染
 * 除此之外的所有逻辑交由 presenter 处理，通过 view 中提供的方法进行交互
 */
public interface IRunView extends IView {

    /**
     * Called with the URL of an uploaded image once the upload succeeds.
     */
    void uploadImageSuccess(String imgUrl);
    
    /**
     * Tells the view whether a notification is needed.
     */
    void needNotify(boolean need);
}
