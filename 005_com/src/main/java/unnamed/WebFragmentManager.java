/*
 * Keeps a stack of web pages shown as fragments in one activity container, with at most
 * maxWebViews fragments created. Entry i is drawn by the fragment created for entry i %
 * maxWebViews. When the stack is full, a push reuses a fragment and tells it over the event bus to
 * load the new URL. Popping an entry beyond the limit tells its fragment to restore the previous
 * page rather than removing it. Each push or pop is one transaction, and popping the last page
 * finishes the activity. The stack and the limit survive recreation through the save and restore
 * methods.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.alink.framework.AApplication;
import com.aliyun.alink.page.web.internal.events.HybridNotificationEvent;
import com.aliyun.alink.page.web.internal.events.HybridNotificationEvent.WebInfo;
import com.aliyun.alink.sdk.abus.IChannel;
import com.aliyun.alink.utils.ALog;
import com.pnf.dex2jar4;

import java.util.Stack;

/**
 * webview 管理器
 */
public class WebFragmentManager {

    /**
     * Activity 成员变量
     */
    protected Activity activity;

    /**
     * fragment管理器
     */
    protected FragmentManager fragmentManager;

    /**
     * 最大承载 webview 数目
     */
    protected int maxWebViews = 3;

    /**
     * WebView 栈，存储着 webview tag / url 数据
     */
    public Stack<WebInfo> webInfoStack;

    /**
     * 构造函数, 绑定 Activity 和 FragmentManager
     */
    public WebFragmentManager(Activity activity) {

        this.activity = activity;
        fragmentManager = activity.getFragmentManager();
        webInfoStack = new Stack<WebInfo>();
    }

    /**
     * 重置最大承载 webview 数目
     */
    public boolean setWebViewLimit(int num) {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);

        // The limit cannot change while the stack holds more entries than either the old or the
        // new limit, because slot lookup uses the limit. For example, 2 pages with limit 3 may
        // move to 5, but 4 pages with limit 3 cannot change.
        if (webInfoStack.size() > maxWebViews || webInfoStack.size() > num) {
            return false;
        }

        maxWebViews = num;
        return true;
    }

    /**
     * 根据 url 查找 webview, 没有就返回null
     */
    private Fragment findFragmentByUrl(String url) {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);

        int stackIndex = -1;

        // Searches from the top, so the most recent entry with this tag is found.
        for(int i = webInfoStack.size() - 1; i >= 0; i--) {
            WebInfo info = webInfoStack.get(i);
            String tag = info.tag;

            if(TextUtils.equals(url, tag)) {
                stackIndex = i;
                break;
            }
        }

        if(-1 == stackIndex) {
            return null;
        }

        // 查找的TAG
        stackIndex = stackIndex % maxWebViews;
        String tag = webInfoStack.get(stackIndex).tag;

        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * 复用 webview
     */
    private Fragment findRecycledFragment() {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);

        // 栈未满时, 不需要复用
        if (webInfoStack.size() + 1 <= maxWebViews) {
            return null;
        }

        // 计算复用下标位置
        int stackIndex;
        stackIndex = webInfoStack.size() % maxWebViews;

        // 查找的TAG
        String tag = webInfoStack.get(stackIndex).tag;
        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * 加入一个新的 webview
     *
     */
    public void pushFragment(int containerId, String name, Bundle bundle, String fragmentTag) {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);

        // A null or empty tag is rejected, because the tag is the only key used to find the
        // fragment later.
        if (TextUtils.isEmpty(fragmentTag)) {
            throw new RuntimeException("can not push fragment, fragment invalid or tag invalid");
        }

        // 栈中已存在相同 tag 时不再 push
        for (WebInfo info : webInfoStack) {
            // The duplicate check uses exact TextUtils.equals, as lookups elsewhere do.
            if (TextUtils.equals(fragmentTag, info.tag)) {
                ALog.e("WebFragmentManager", "can not push duplicated url into web view pool");
                return;
            }
        }


        // 复用check
        Fragment targetFragment = findRecycledFragment();

        FragmentTransaction ft = fragmentManager.beginTransaction();

        // 设置 push 动画
        if (!webInfoStack.isEmpty()) {
            ft.setCustomAnimations(AppResources.Animator2.container_slider_in_right, AppResources.Animator2.container_slider_out_left);
        }

        // 添加新的fragment
        if (targetFragment == null) {
            ft.add(containerId, Fragment.instantiate(activity, name, bundle), fragmentTag);
        }
        // 复用
        else {
            ft.show(targetFragment);
            // 切换到新的url
            HybridNotificationEvent event = HybridNotificationEvent.buildReuseUrlNotification(
                    bundle.getString("URL"),
                    webInfoStack.get(webInfoStack.size() - maxWebViews));
            IChannel channel = (IChannel) targetFragment;
            AApplication.getInstance().getBus().postEvent(channel.getChannelID(), event);
        }

        // 隐藏旧fragment
        if (!webInfoStack.isEmpty()) {
            Fragment hideFragment = findFragmentByUrl(webInfoStack.peek().tag);
            if (hideFragment != null) {
                ft.hide(hideFragment);
            }
        }

        // The new entry is pushed only after the commit, so the lookups above still see the old
        // top.
        ft.commit();

        // 将新的 webview 放入 栈中
        webInfoStack.push(new WebInfo(fragmentTag));
    }

    /**
     * 弹出一个Fragment
     *
     * @param url 指定弹出任意fragment(当url为null时, 弹出栈顶fragment)
     */
    public void popFragment(String url, boolean animation) {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        // 栈空时, 不需要弹出 webview
        if (webInfoStack.isEmpty()) {
            Log.e("WebFragmentManager", "Stack is empty");
            return;
        }

        WebInfo targetInfo = null;
        // 栈中查找url对应的Fragment
        if (!TextUtils.isEmpty(url)) {
            int stackIndex = -1;
            for(int i = webInfoStack.size() - 1; i >= 0; i--) {
                WebInfo info = webInfoStack.get(i);
                String tag = info.url;

                if(TextUtils.equals(url, tag)) {
                    stackIndex = i;
                    break;
                }
            }
            if(stackIndex != -1) {
                targetInfo = webInfoStack.get(stackIndex);
            }
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Slides only when a page remains underneath and animation was requested. Otherwise the
        // none animator is used.
        if(webInfoStack.size() > 1 && animation) {
            ft.setCustomAnimations(AppResources.Animator2.container_slider_in_left, AppResources.Animator2.container_slider_out_right);
        } else {
            ft.setCustomAnimations(AppResources.Animator2.container_slider_none, AppResources.Animator2.container_slider_none);
        }

        if(targetInfo == null) {
            Fragment removeFragment = findFragmentByUrl(webInfoStack.peek().tag);

            // 稍后复用
            if (webInfoStack.size() > maxWebViews) {
                if (removeFragment != null) {
                    ft.hide(removeFragment);
                }

                // 切换到上一个url
                HybridNotificationEvent event = HybridNotificationEvent.buildRestorePrevUrlNotification(webInfoStack.get(webInfoStack.size() - 1 - maxWebViews));
                IChannel chanel = (IChannel) removeFragment;
                AApplication.getInstance().getBus().postEvent(chanel.getChannelID(), event);
            }
            // 清除
            else {
                // Within the limit, the entry owns its fragment, so the fragment is removed.
                ft.remove(removeFragment);
            }

            webInfoStack.pop();

            // 激活前面的
            if (!webInfoStack.isEmpty()) {
                // The lookup runs after the pop, so the slot mapping uses the smaller stack.
                Fragment showFragment = findFragmentByUrl(webInfoStack.peek().tag);
                ft.show(showFragment);
            }
        } else {
            // Pops every entry above the target. The current top's fragment is hidden first if
            // another fragment draws the target. Each popped entry either restores a shared
            // fragment or removes its own, as in a single pop.
            String startTitle = webInfoStack.peek().tag;
            Fragment startFragment = findFragmentByUrl(startTitle);
            Fragment finishFragment = findFragmentByUrl(targetInfo.tag);

            if (startFragment != finishFragment && startFragment != null) {
                ft.hide(startFragment);
            }

            while( !TextUtils.equals(targetInfo.tag, startTitle)) {
                Fragment removeFragment = findFragmentByUrl(startTitle);
                if (webInfoStack.size() > maxWebViews) {
                    HybridNotificationEvent event = HybridNotificationEvent.buildRestorePrevUrlNotification(webInfoStack.get(webInfoStack.size() - 1 - maxWebViews));
                    IChannel chanel = (IChannel) removeFragment;
                    AApplication.getInstance().getBus().postEvent(chanel.getChannelID(), event);
                } else {
                    ft.remove(removeFragment);
                }
                webInfoStack.pop();
                startTitle = webInfoStack.peek().tag; //最后的title正是targetInfo
            }

            // If the top and the target map to the same fragment, it stays visible, and only the
            // restore notifications change its page.
            if (startFragment != finishFragment) {
                ft.show(finishFragment);
            }
        }

        ft.commit();

        // 没有 fragment 的时候 finish 当前 activity
        if (webInfoStack.isEmpty()) {
            activity.finish();
            if (!animation) {
                activity.overridePendingTransition(AppResources.ActivityAnimResources.none, AppResources.ActivityAnimResources.none);
            }
        }
    }

    /**
     * 关闭最上层的Fragment
     */
    public void popFragmentAtFront() {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        if (!webInfoStack.isEmpty()) {
            popFragment(null, true);
        }
    }

    /**
     * 保存fragment状态
     */
    public void onSaveInstanceState(Bundle outState) {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);

        // 保存 maxWebView 的值
        outState.putInt("alink_fragment_max_limit", maxWebViews);
        // 保存 fragment 的 tag, 用于恢复
        outState.putParcelableArray("alink_fragment_tags", webInfoStack.toArray(new WebInfo[0]));
    }

    /**
     * 恢复之前保存过的 fragment 或 bundle数据
     */
    public void onRestoreInstance(Bundle state) {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);

        // 恢复 maxWebView 数据
        maxWebViews = state.getInt("alink_fragment_max_limit");

        // 恢复 fragment tag
        Parcelable[] tags = state.getParcelableArray("alink_fragment_tags");

        // 恢复webInfo 数据
        for (Parcelable tag : tags) {
            webInfoStack.add((WebInfo) tag);
        }
    }

    /**
     * 分发 Event 到栈顶 Fragment
     */
    public void dispatchEvent(BaseEvent plugin) {
        dispatchEvent(plugin, true);
    }

    public void dispatchEvent(BaseEvent plugin, boolean sendToStackTopOnly) {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        if (!webInfoStack.isEmpty()) {
            // By default only the top page gets the event. Otherwise it goes to the first
            // maxWebViews entries, which are the entries whose tags name created fragments.
            if (sendToStackTopOnly) {
                WebInfo top = webInfoStack.peek();
                dispatchToSingleFragment(top.tag, plugin);
            } else {
                for (int i = 0; i < webInfoStack.size() && i < maxWebViews; i++) {
                    dispatchToSingleFragment(webInfoStack.get(i).tag, plugin);
                }
            }
        }
    }

    private void dispatchToSingleFragment(String fragmentTag, BaseEvent plugin) {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        // Goes through the slot mapping, so an entry above the limit posts to its shared fragment.
        // A missing fragment, or one that is not an IChannel, is only logged.
        Fragment fragment = findFragmentByUrl(fragmentTag);
        if (fragment != null && fragment instanceof IChannel) {
            IChannel channel = (IChannel) fragment;
            AApplication.getInstance().getBus().postEvent(channel.getChannelID(), plugin);
        } else {
            ALog.e("WebFragmentManager", "fragment not exist OR fragment is invalid when dispatchToSingleFragment");
        }
    }

    /**
     * Changes only the top entry's url, which later url-based pops match against. Tags and
     * fragments are untouched, and an empty stack is left as is.
     */
    public void overrideUrl(String replaceUrl) {
        if (!webInfoStack.isEmpty()) {
            WebInfo info = webInfoStack.peek();
            info.url = replaceUrl;
        }
    }
}
