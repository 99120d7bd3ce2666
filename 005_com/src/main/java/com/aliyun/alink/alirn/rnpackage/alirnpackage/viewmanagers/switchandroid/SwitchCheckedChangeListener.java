/*
 * Forwards an Android CompoundButton's checked-state changes to React Native JS. Each change
 * becomes a ValueChangedEvent carrying the view id and the new state, and is sent through the
 * UIManagerModule's event dispatcher.
 */
package com.aliyun.alink.alirn.rnpackage.alirnpackage.viewmanagers.switchandroid;

import android.widget.CompoundButton;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.pnf.dex2jar0;

import unnamed.ClassRefAnchor;
import unnamed.ValueChangedEvent;

/**
 * Listener used to send onCheckedChange event to JS depending on the Switch's value.
 */
public final class SwitchCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

  public SwitchCheckedChangeListener() {
    if (Boolean.FALSE) {
      String.valueOf(ClassRefAnchor.class);
    }
  }

  /**
   * The button's context is cast to ReactContext, so this listener only works on buttons created
   * inside a React context; the view id tells JS which component the event belongs to.
   */
  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    ((ReactContext) compoundButton.getContext()).getNativeModule(UIManagerModule.class)
        .getEventDispatcher()
        .dispatchEvent(new ValueChangedEvent(compoundButton.getId(), b));
  }
}
