/*
 * Hosts a stack of fragments in one container. onCreate pushes the fragment class named by the
 * FRAGMENT_NAME intent extra as the base entry. After that, fragments push or add entries through
 * PushFragmentEvent, and the back key, BackMenuPressedEvent and PopFragmentEvent each pop one
 * entry. The events arrive through the InjectAEvent annotation, which names the handler methods as
 * strings on the Self channel.
 */
package com.aliyun.alink.page.soundbox.thomas;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.BackMenuPressedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.activity.ThomasBaseActivity;
import com.aliyun.alink.page.soundbox.thomas.common.events.PopFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PushFragmentEvent;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

import unnamed.FragmentNavigator2;
import unnamed.ResourceIds;
import unnamed.ToastHelper;

/**
 * Handlers are bound by method name, so renaming onPopFragmentEvent, onBackMenuPressedEvent or
 * onPushFragmentEvent must be matched here.
 */
@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = PopFragmentEvent.class, method = "onPopFragmentEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = BackMenuPressedEvent.class, method = "onBackMenuPressedEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = PushFragmentEvent.class, method = "onPushFragmentEvent")
})
public class ThomasActivity extends ThomasBaseActivity implements View.OnClickListener,
        IWSFNetDownstreamCommandListener {

    private final String logTag2 = "TomasActivity";

    private FragmentNavigator2 fragmentNavigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This extra is required; when it is missing or empty, the screen closes with a toast.
        String fragmentClassName = getIntent().getStringExtra("FRAGMENT_NAME");
        if (TextUtils.isEmpty(fragmentClassName)) {
            new ToastHelper().toast(this, "name must not be null");
            // finish() does not leave onCreate, so return before the push below.
            finish();
            return;
        }
        fragmentNavigator = new FragmentNavigator2(this);
        // The base fragment gets all intent extras as arguments and the tag home. It is placed in
        // the container of the layout returned by getChildView.
        fragmentNavigator.pushFragment(ResourceIds.ViewIds.frameLayout_tomas_pagecontainer,
                fragmentClassName,
                getIntent().getExtras(),
                "home");
    }

    @Override
    public View getChildView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent; the layout must contain the page container that
        // fragmentNavigator fills.
        return inflater.inflate(ResourceIds.Layout.activity_tomas_mychannel, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public void onPushFragmentEvent(PushFragmentEvent event) {
        // isAdd picks addFragment instead of pushFragment; both use the same container with the
        // event's name, arguments and tag.
        if (event.isAdd()) {
            fragmentNavigator.addFragment(ResourceIds.ViewIds.frameLayout_tomas_pagecontainer,
                    event.fragmentName,
                    event.args,
                    event.tag);
        } else {
            fragmentNavigator.pushFragment(ResourceIds.ViewIds.frameLayout_tomas_pagecontainer,
                    event.fragmentName,
                    event.args,
                    event.tag);
        }
    }

    public void onBackMenuPressedEvent(BackMenuPressedEvent event) {
        fragmentNavigator.popFragment();
    }

    @Override
    public void onBackPressed() {
        // The system back key pops the fragment stack instead of calling super, so closing the
        // activity depends on what popFragment does.
        fragmentNavigator.popFragment();
    }

    public void onPopFragmentEvent(PopFragmentEvent event) {
        fragmentNavigator.popFragment();
    }

}
