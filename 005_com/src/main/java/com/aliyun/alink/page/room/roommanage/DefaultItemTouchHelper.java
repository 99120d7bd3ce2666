/*
 * Extends the support library's ItemTouchHelper and keeps its own reference to the callback, so
 * swiping can be toggled after construction.
 */
package com.aliyun.alink.page.room.roommanage;

import android.support.v7.widget.helper.ItemTouchHelper;

public class DefaultItemTouchHelper extends ItemTouchHelper {
    private DefaultItemTouchHelpCallback itemTouchHelpCallback = null;

    public DefaultItemTouchHelper(DefaultItemTouchHelpCallback callback) {
        super(callback);
        this.itemTouchHelpCallback = callback;
    }

    /**
     * Forwards the flag to the stored callback, which is the same object given to the parent
     * helper.
     */
    public void setSwipeEnable(boolean enable) {
        itemTouchHelpCallback.setSwipeEnable(enable);
    }
}
