/*
 * Keeps a stack of web pages shown in an activity while creating at most webViewLimit fragments.
 * Stack entry i is drawn by the fragment tagged with the tag of entry i % webViewLimit. Once the
 * pool is full, a push reuses an older fragment and tells it to load the new URL, and a pop tells
 * a shared fragment to restore the page it held before. pushFragment and popFragment each build
 * one transaction; removing the last page finishes the activity.
 */
package com.aliyun.alink.page.web.internal;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.R;
import com.aliyun.alink.page.web.internal.events.HybridNotificationEvent;
import com.aliyun.alink.utils.ALog;

import java.util.Stack;

import unnamed.WebInfoCreator;
import unnamed.EventHostActivity;
import unnamed.BaseEvent;

public class WebFragmentManager {
    protected FragmentManager fragmentManager;
    /**
     * Page entries from bottom to top. Only the first webViewLimit entries own a fragment; later
     * entries borrow one by index.
     */
    protected Stack<WebInfo> webInfos;
    protected Activity activity;
    /**
     * Pool size. Changing it while more entries exist would remap which fragment each entry uses,
     * and setWebViewLimit guards against that.
     */
    protected int webViewLimit = 3;

    public WebFragmentManager(Activity activity) {
        this.activity = activity;
        this.fragmentManager = this.activity.getFragmentManager();
        this.webInfos = new Stack<WebInfo>();
    }

    public boolean setWebViewLimit(int limit) {
        // The change is refused when the stack already exceeds the current or the new limit. For
        // example, with 2 entries and limit 3, a new limit of 1 is refused and a new limit of 5 is
        // accepted.
        if (webInfos.size() > webViewLimit || webInfos.size() > limit) {
            return false;
        }
        this.webViewLimit = limit;
        return true;
    }

    private Fragment findFragment(String tag) {
        // 查找需要的 fragment 在 webInfo 中的位置
        int fragmentIndex = -1;
        // The search runs from the top, so the newest matching entry wins.
        for (int i = webInfos.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(tag, webInfos.get(i).tag)) {
                fragmentIndex = i;
                break;
            }
        }

        Fragment fragment = null;
        if (-1 != fragmentIndex) {
            // 将查找的 index 转化为多个 fragment 中的 index
            fragmentIndex = fragmentIndex % webViewLimit;
            String uniqueTag = webInfos.get(fragmentIndex).tag;
            fragment = fragmentManager.findFragmentByTag(uniqueTag);
        }

        return fragment;
    }

    private Fragment getEvictableFragment() {
        Fragment fragment = null;

        // 是否已达到 fragment 上限
        if (webInfos.size() + 1 > webViewLimit) {
            int fragmentIndex = webInfos.size() % webViewLimit;
            String tag = webInfos.get(fragmentIndex).tag;

            fragment = fragmentManager.findFragmentByTag(tag);
        }

        return fragment;
    }

    public void pushFragment(int containerViewId, String className, Bundle args, String url) {
        // An empty url is refused because the url becomes both the fragment tag and the entry's
        // identity.
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("can not push fragment, fragment invalid or tag invalid");
        }

        // 拒绝重复的 url
        for (WebInfo info : webInfos) {
            // Duplicates are checked against tags, which keep the url an entry was pushed with
            // even after overrideUrl changes it.
            if (TextUtils.equals(url, info.tag)) {
                ALog.e("WebFragmentManager", "can not push duplicated url into web view pool");
                return;
            }
        }

        Fragment reuseFragment = getEvictableFragment();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // 添加生命周期动画
        if (!webInfos.isEmpty()) {
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        if (null == reuseFragment) {
            ft.add(containerViewId, Fragment.instantiate(activity, className, args), url);
        } else {
            // 复用 webview
            ft.show(reuseFragment);

            // The reuse notice carries the new page's "URL" argument and the entry whose fragment
            // is taken. With 4 entries and limit 3 that is entry 1, matching 4 % 3.
            HybridNotificationEvent evictNotification =
                    HybridNotificationEvent.buildReuseUrlNotification(
                            args.getString("URL"), webInfos.get(webInfos.size() - webViewLimit));
            AlinkApplication.postEvent((EventHostActivity) reuseFragment, evictNotification);
        }

        if (!webInfos.isEmpty()) {
            Fragment fragment = findFragment(webInfos.peek().tag);
            ft.hide(fragment);
        }

        ft.commit();
        // The entry is pushed only after the transaction is built, so the lookups above still see
        // the old top.
        webInfos.push(new WebInfo(url));
    }

    /**
     * 销毁当前 fragment
     *
     * @param popTo 跳转到指定网页
     */
    public void popFragment(String popTo) {
        if (webInfos.isEmpty()) {
            Log.e("WebFragmentManager", "Stack is empty");
            return;
        }

        String popToTag = null;
        if (!TextUtils.isEmpty(popTo)) {
            for (int i = webInfos.size() - 1; i >= 0; i--) {
                // The target is matched against url, which may have been overridden, not against
                // tag. Without a match, popToTag stays null and only the top page is popped.
                if (TextUtils.equals(popTo, webInfos.get(i).url)) {
                    popToTag = webInfos.get(i).tag;
                    break;
                }
            }
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (webInfos.size() > 1) {
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        if (null == popToTag) {
            // 销毁当前 fragment
            String tag = webInfos.peek().tag;
            Fragment peek = findFragment(tag);

            // Above the limit, the top's fragment is still needed by a lower entry. With limit 3
            // and 4 entries, entry 3 shares entry 0's fragment, so that fragment is hidden and
            // told to restore entry 0 instead of being removed.
            if (webInfos.size() > webViewLimit) {
                transaction.hide(peek);

                // 通知最上层 webview 即将显示，恢复网页
                int peekIndex = webInfos.size() - 1 - webViewLimit;
                WebInfo webInfo = webInfos.get(peekIndex);
                HybridNotificationEvent notificationEvent =
                        HybridNotificationEvent.buildRestorePrevUrlNotification(webInfo);
                AlinkApplication.postEvent((EventHostActivity) peek, notificationEvent);
            } else {
                transaction.remove(peek);
            }

            webInfos.pop();
            if (!webInfos.isEmpty()) {
                tag = webInfos.peek().tag;
                Fragment show = findFragment(tag);

                // The new top's fragment is looked up after the pop, so the entry that is now on
                // top is the one shown.
                transaction.show(show);
            }
        } else {
            // 销毁到指定 fragment 上
            // 隐藏当前顶部 fragment
            String tag = webInfos.peek().tag;

            Fragment peek = findFragment(tag);
            // If the target is already on top, the loop does not run, and this fragment is hidden
            // and then shown again.
            transaction.hide(peek);

            // 网页跳转
            while (!TextUtils.equals(popToTag, tag)) {
                // Each pass handles the current top the same way a single pop does, then moves
                // down one entry until the target's tag is on top.
                Fragment fragment = findFragment(tag);

                if (webInfos.size() > webViewLimit) {
                    // 恢复网页
                    int peekIndex = webInfos.size() - 1 - webViewLimit;
                    WebInfo webInfo = webInfos.get(peekIndex);
                    HybridNotificationEvent notificationEvent =
                            HybridNotificationEvent.buildRestorePrevUrlNotification(webInfo);
                    AlinkApplication.postEvent((EventHostActivity) fragment, notificationEvent);
                } else {
                    // 移除 fragment
                    transaction.remove(fragment);
                }

                webInfos.pop();
                tag = webInfos.peek().tag;
            }

            // 显示目标 webview
            Fragment fragment = findFragment(popToTag);
            transaction.show(fragment);
        }

        transaction.commit();

        if (webInfos.isEmpty()) {
            // The activity finishes once the last page is gone, after its removal has been
            // committed.
            activity.finish();
        }

    }

    public void popFragmentAtFront() {
        if (!webInfos.isEmpty()) {
            popFragment(null);
        }
    }

    public void onSaveInstanceState(Bundle out) {
        out.putInt("alink_fragment_max_limit", webViewLimit);
        // The array is in stack order with the bottom entry first, so restoring by appending
        // rebuilds the same order.
        out.putParcelableArray("alink_fragment_tags", webInfos.toArray(new WebInfo[0]));
    }

    public void onRestoreInstance(Bundle in) {
        webViewLimit = in.getInt("alink_fragment_max_limit");

        Parcelable[] parcelable = in.getParcelableArray("alink_fragment_tags");
        for (Parcelable p : parcelable) {
            // Entries are appended to whatever the stack already holds; no fragments are created
            // here.
            webInfos.add((WebInfo) p);
        }

    }

    public void dispatchEvent(BaseEvent baseEvent) {
        dispatchEvent(baseEvent, true);
    }

    public void dispatchEvent(BaseEvent baseEvent, boolean isTopFragment) {
        if (!webInfos.isEmpty()) {
            if (isTopFragment) {
                dispatchToFragment(webInfos.peek().tag, baseEvent);
            } else {
                // 通知所有 fragment
                for (int i = 0; i < webInfos.size() && i < webViewLimit; i++) {
                    dispatchToFragment(webInfos.get(i).tag, baseEvent);
                }
            }
        }
    }

    private void dispatchToFragment(String tag, BaseEvent baseEvent) {
        Fragment fragment = findFragment(tag);
        // A fragment that is missing or is not an EventHostActivity is logged and skipped.
        if (null == fragment || !(fragment instanceof EventHostActivity)) {
            ALog.e("WebFragmentManager", "fragment not exist OR fragment is invalid when dispatchToSingleFragment");
            return;
        }
        EventHostActivity eventHostActivity = (EventHostActivity) fragment;
        AlinkApplication.postEvent(eventHostActivity, baseEvent);
    }

    public void overrideUrl(String url) {
        if (!webInfos.isEmpty()) {
            // Only url changes; tag stays the same, so fragment lookup and the duplicate check
            // keep working.
            webInfos.peek().url = url;
        }
    }

    public static class WebInfo implements Parcelable {
        public String tag;
        public String url;

        public ALinkWebFragment.NavigationBarConfig navigationConfig;

        /**
         * Both fields start as the pushed url. tag stays fixed as the fragment's tag, while url
         * can change.
         */
        public WebInfo(String tag) {
            this.tag = tag;
            this.url = tag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The CREATOR must read tag, url and navigationConfig back in this same order.
            dest.writeString(tag);
            dest.writeString(url);
            dest.writeParcelable(navigationConfig, flags);
        }

        public static final Parcelable.Creator<WebInfo> CREATOR = new WebInfoCreator();
    }
}
