/*
 * Hosts a stack of scene-timing fragments in one container. onCreate pushes the first fragment,
 * named by the launching intent's KEY_SCENE_FRAGMENT_NAME extra. After that, PushFragmentEvent and
 * PopFragmentEvent arrive on the Self channel and add or pop fragments through the shared
 * AFragmentManager. The back key goes down the same pop path.
 */
package com.aliyun.alink.page.home3.scene.timing;

import android.os.Bundle;
import android.text.TextUtils;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.home3.scene.event.PopFragmentEvent;
import com.aliyun.alink.page.home3.scene.event.PushFragmentEvent;
import com.aliyun.alink.page.pagemanage.AFragmentManager;
import com.aliyun.alink.utils.ALog;

import unnamed.ResourceIds3;
import unnamed.SceneTimeUtils;

/**
 * The listeners are bound to handler methods by their name strings, so renaming
 * onPushFragmentEvent or onPopFragmentEvent without changing these strings would unhook them.
 */
@InjectAEvent({@InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = PushFragmentEvent.class, method = "onPushFragmentEvent"), @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = PopFragmentEvent.class, method = "onPopFragmentEvent")})
public class TimingAppointmentActivity extends AActivity {

    private final String TAG = "TimingAppoint - TimingAppointmentActivity";

    private AFragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds3.AttrIds2.timing_appointment_activity);
        super.onCreate(savedInstanceState);

        fragmentManager = new AFragmentManager(this, ResourceIds3.DrawableIds.timing_fragment_container);
        String fragmentName = getIntent().getStringExtra("KEY_SCENE_FRAGMENT_NAME");
        // An empty or missing name only logs; no fragment is pushed and SceneTimeUtils.initialized
        // is left untouched.
        if (TextUtils.isEmpty(fragmentName)) {
            log("Fragment Name Must Not Be Emtpy");
        } else {
            log("Fragment name:" + fragmentName);
            // The full intent extras bundle, including the name itself, becomes the fragment's
            // arguments, and the name doubles as its tag.
            fragmentManager.pushFragment(fragmentName, getIntent().getExtras(), fragmentName);
            SceneTimeUtils.initialized = true;
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back always pops one fragment through the event
        // handler, which ignores its argument.
        onPopFragmentEvent(null);
    }

    public void onPushFragmentEvent(PushFragmentEvent e){
        log("onPushFragmentEvent:" + (e == null ? "null" : e.fragmentClass.getName()));
        if(fragmentManager != null) {
            // needPopFirst chooses pushFragment over addFragment; in both cases the fragment class
            // name serves as the tag.
            if (e.needPopFirst) {
                fragmentManager.pushFragment(e.fragmentClass, e.args, e.fragmentClass.getName());
            } else {
                fragmentManager.addFragment(e.fragmentClass, e.args, e.fragmentClass.getName());
            }
        }
    }

    public void onPopFragmentEvent(PopFragmentEvent e){
        log("onPopFragmentEvent");
        // fragmentManager stays null until onCreate has built it, so an event arriving earlier
        // does nothing.
        if(fragmentManager != null){
            fragmentManager.popFragment();
        }
    }

    protected void log(String message) {
        ALog.i(TAG, message);
    }

}
