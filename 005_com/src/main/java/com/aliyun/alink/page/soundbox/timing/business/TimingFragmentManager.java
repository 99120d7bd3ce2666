/*
 * Swaps the timing pages inside the activity's container view. switchPage builds a list or detail
 * fragment with the given bundle as its arguments and replaces whatever the container holds,
 * tagging the new fragment with the page type's name.
 */
package com.aliyun.alink.page.soundbox.timing.business;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.soundbox.timing.timingdetailpage.TimingDetailFragment;
import com.aliyun.alink.page.soundbox.timing.timinglistpage.TimingListFragment;

import unnamed.ResourceIds;

public class TimingFragmentManager {

    public enum PageType {
        TimingDetail,
        TimingList,
    }

    private AActivity activity;
    private FragmentManager fragmentManager;
    public TimingFragmentManager(AActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getFragmentManager();
    }

    public void switchPage(PageType pageType, Bundle bundle, boolean isHistory) {
        Fragment newFragment = createFragment(pageType, bundle);
        if (newFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(ResourceIds.id.framelayout_timing_container, newFragment, pageType.toString());
            // Only history pages get the open transition and a back-stack entry named after the
            // page type, so Back returns to the previous page. Otherwise the replaced page is not
            // kept.
            if (isHistory) {
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack(pageType.toString());
            }
            transaction.commit();
        }
    }

    public void back() {
        // Delegates to the activity's own back handling rather than popping the stack here.
        activity.onBackPressed();
    }

    private Fragment createFragment(PageType pageType, Bundle data){
        Fragment newF = null;
        switch (pageType) {
            case TimingList:
                newF = Fragment.instantiate(activity, TimingListFragment.class.getName(), data);
                break;
            case TimingDetail:
                newF = Fragment.instantiate(activity, TimingDetailFragment.class.getName(), data);
                break;
            default:
        }
        // Returns null only for an unhandled page type, in which case switchPage does nothing.
        return newF;
    }
}
