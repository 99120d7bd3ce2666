/*
 * Swaps the timing activity's single container among four fragment pages. switchPage builds the
 * page for a PageType through createFragment. It then replaces whatever fragment holds the
 * container, tagging it with the enum name. When backStack is true, it also records the
 * transaction under that name with an open transition, so a later back press returns to the
 * previous page. back only forwards to the activity's onBackPressed, so going back relies on that
 * recorded stack.
 */
package com.aliyun.alink.page.timing.business;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.timing.delaydetailpage.DelayDetailFragment;
import com.aliyun.alink.page.timing.delaylistpage.DelayListFragment;
import com.aliyun.alink.page.timing.timingdetailpage.TimingDetailFragment;
import com.aliyun.alink.page.timing.timinglistpage.TimingListFragment;

import unnamed.ResourceIds;

public class TimingFragmentManager {
    public enum PageType {
        TimingDetail,
        TimingList,
        DelayDetail,
        DelayList
    }

    private AActivity activity = null;
    private FragmentManager fragmentManager = null;

    public TimingFragmentManager(AActivity activity) {
        this.activity = activity;
        // The fragment manager is fetched once here and used for every later transaction.
        fragmentManager = activity.getFragmentManager();
    }

    public void switchPage(PageType type, Bundle args, boolean backStack) {
        Fragment fragment = createFragment(type, args);
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(ResourceIds.ViewIds.framelayout_timing_container, fragment, type.toString());
            if (backStack) {
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack(type.toString());
            }
            transaction.commit();
        }
    }

    public void back() {
        activity.onBackPressed();
    }

    /**
     * Maps each PageType to its fragment class and passes args in as that fragment's arguments;
     * the default branch returns null, and switchPage then skips the transaction.
     */
    private Fragment createFragment(PageType type, Bundle args) {
        Fragment fragment = null;
        switch (type) {
            case TimingList:
                fragment = Fragment.instantiate(activity, TimingListFragment.class.getName(), args);
                break;
            case TimingDetail:
                fragment = Fragment.instantiate(activity, TimingDetailFragment.class.getName(), args);
                break;
            case DelayList:
                fragment = Fragment.instantiate(activity, DelayListFragment.class.getName(), args);
                break;
            case DelayDetail:
                fragment = Fragment.instantiate(activity, DelayDetailFragment.class.getName(), args);
                break;
            default:
                break;
        }
        return fragment;
    }
}
