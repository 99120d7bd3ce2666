/*
 * Hosts a stack of fragments inside one container view. The first fragment is chosen from the
 * launching intent and receives every intent extra. The group and owner ids read at creation,
 * together with the public fields, are state the hosted fragments can reach through the activity.
 * All navigation goes through the pushFragment overloads and popFragment, which delegate to the
 * fragment manager. The back key first lets the top page handle it before anything is popped.
 */
package com.aliyun.alink.auto.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.aliyun.alink.auto.data.autodetail.AutoDetail;
import com.aliyun.alink.auto.fragment.EditAutoFragment;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectFragmentContainer;
import com.aliyun.alink.page.pagemanage.AFragmentManager;
import com.aliyun.alink.utils.ALog;

import unnamed.ResourceIds;

@InjectFragmentContainer(isFragmentContainer = true)
public class AutoActivity extends AActivity {

    private AFragmentManager fragmentManager;
    public boolean       needsRefresh = false;
    public String        sceneGroupId;
    public String        sceneOwnerId;
    /**
     * Starts as an empty AutoDetail, so readers get a non-null object until someone replaces it.
     */
    public AutoDetail    autoDetail   = new AutoDetail();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_scene);
        super.onCreate(savedInstanceState);
        // init param
        this.sceneGroupId = getIntent().getStringExtra("SCENE_GROUPID");
        this.sceneOwnerId = getIntent().getStringExtra("SCENE_OWNERID");
        // The manager must exist before the push below. The public navigation methods check it for
        // null and do nothing if called earlier.
        fragmentManager = new AFragmentManager(this, ResourceIds.ViewIds.framelayout_scene_pagecontainer);
        String scene_fragment_name = getIntent().getStringExtra("SCENE_KEY_FRAGMENT_NAME");
        // A missing or empty name falls back to the edit page, so the activity always opens with
        // some fragment.
        if (TextUtils.isEmpty(scene_fragment_name)) {
            log("Fragment Name Must Not Be Emtpy");
            scene_fragment_name = EditAutoFragment.class.getName();
        }

        log("Fragment name:" + scene_fragment_name);

        // The fragment name doubles as the tag, and the whole extras bundle becomes the fragment's
        // arguments.
        fragmentManager.pushFragment(scene_fragment_name, getIntent().getExtras(),
                                     scene_fragment_name);
    }

    @Override
    public void onBackPressed() {
        log("onBackPressed");
        // Only when the current page's onBack returns false is the top fragment popped.
        if (!fragmentManager.getCurrentPage().onBack()) {
            popFragment(null);
        }
    }

    public void pushFragment(Class<? extends AFragment> fragmentClass, Bundle bundle,
                             boolean changeTop, boolean override) {
        if (fragmentClass != null && fragmentManager != null) {
            // override takes precedence over changeTop: true/any pops and adds, false/true adds,
            // false/false pushes.
            if (override) {
                fragmentManager.popAddFragment(fragmentClass, bundle, fragmentClass.getName());
            } else if (changeTop) {
                fragmentManager.addFragment(fragmentClass, bundle, fragmentClass.getName());
            } else {
                fragmentManager.pushFragment(fragmentClass, bundle, fragmentClass.getName());
            }
        }
    }

    public void pushFragment(Class<? extends AFragment> fragmentClass, Bundle bundle) {
        if (fragmentClass != null && fragmentManager != null) {
            // Always takes the changeTop branch, i.e. addFragment.
            pushFragment(fragmentClass, bundle, true, false);
        }
    }

    public void pushFragment(Class<? extends AFragment> fragmentClass, Bundle bundle,
                             boolean override, int popCount) {
        if (fragmentClass != null && fragmentManager != null) {
            // Example: popCount 2 pops twice, then the page is added the same way as the
            // two-argument overload.
            if (popCount > 0) {
                popFragments(popCount);
            }
            pushFragment(fragmentClass, bundle, true, false);
        }
    }

    public void popFragment(String fragmentName) {
        // The name is only logged; the manager pops its top page.
        log("popFragment:" + fragmentName);
        if (fragmentManager != null) {
            fragmentManager.popFragment();
        }
    }

    public void popFragments(int count) {
        // Zero or negative counts pop nothing; each pass pops exactly one page.
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                popFragment(null);
            }
        }
    }

    private void log(String msg) {
        ALog.i("AutoActivity", msg);
    }
}
