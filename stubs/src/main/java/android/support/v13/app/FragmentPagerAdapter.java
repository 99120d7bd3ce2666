// Stand-in for the support-v13 library's FragmentPagerAdapter (not served): a pager adapter whose
// pages are platform fragments, each kept in the fragment manager under the tag
// "android:switcher:<pager id>:<position>" and detached, not removed, when it leaves the screen.
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment primary;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public long getItemId(int position) {
        return position;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        String tag = "android:switcher:" + container.getId() + ":" + getItemId(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        }
        if (fragment != primary) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primary) {
            if (primary != null) {
                primary.setMenuVisibility(false);
                primary.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            primary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            transaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
