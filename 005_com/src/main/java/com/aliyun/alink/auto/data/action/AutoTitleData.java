/*
 * Holds a title bar's text, the visibility of its button as a View visibility constant, and a
 * BaseAutoFragment create type.
 */
package com.aliyun.alink.auto.data.action;

import android.view.View;

import com.aliyun.alink.auto.fragment.BaseAutoFragment;

public class AutoTitleData {

    private String title;
    /**
     * Defaults to View.VISIBLE, so the button shows unless a caller hides it.
     */
    private int buttonVisibility = View.VISIBLE;
    private BaseAutoFragment.CreateType eventType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BaseAutoFragment.CreateType getEventType() {
        return eventType;
    }

    public void setEventType(BaseAutoFragment.CreateType eventType) {
        this.eventType = eventType;
    }

    public int getButtonVisibility() {
        return buttonVisibility;
    }

    public void setButtonVisibility(int buttonVisibility) {
        this.buttonVisibility = buttonVisibility;
    }
}
