/*
 * Keeps its own page stack, the pageStack list whose last element is the top, alongside the
 * activity's FragmentManager, and shows every page in the single container containerId. forward
 * and back go through executeForward2 and executeBack2. These read each page class's
 * APageConfigure annotation for login, launch mode and Root/Normal page type, then show, hide, add
 * or replace fragments in one transaction. The add, push and pop methods also use the platform
 * back stack with string tags. Every path updates the shared fields currentPage and action before
 * committing and then calls BackStackChangedListener. The listener reads action once to post
 * APageChangedEvent on the page's channel and the activity's channel.
 */
package com.aliyun.alink.page.pagemanage;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.taobao.atlas.runtime.RuntimeVariables;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.page.pagemanage.APageConfigure.LaunchMode;
import com.aliyun.alink.page.pagemanage.APageConfigure.PageType;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ResourceIds;

/**
 * 使用FragmentManager来管理Page
 */
public class AFragmentManager {
    /**
     * Supplies the FragmentManager and the channel ID for activity-level events, and is finished
     * by popFragment when nothing is left to show.
     */
    private final AActivity activity;

    private final FragmentManager fragmentManager;

    private final BackStackChangedListener backStackListener;

    /**
     * Time in milliseconds of the last forward that passed the duplicate check; 0 means none has
     * passed yet.
     */
    private long lastForwardTime = 0;

    /**
     * The page shown in the container; each navigation path sets it before committing so the
     * listener reports the new page.
     */
    private AFragment currentPage = null;

    /**
     * Only the add, push and pop methods add or pop platform back-stack entries, so this list and
     * getBackStackEntryCount can differ in size.
     */
    private final ArrayList<AFragment> pageStack;

    private final HashMap<Class<? extends AFragment>, PageType> pageTypes;

    private final int containerId;

    /**
     * Records which kind of navigation produced the last change, so the listener can tell a back
     * move from any other.
     */
    enum Action {
        None,
        Forward,
        Back
    }

    /**
     * Starts as null and is reset to None by the listener after each read.
     */
    private Action action = null;

    /**
     * When true, forward uses the left animator pair and every other navigation uses the right
     * pair; false by default, so no custom animation is set.
     */
    private boolean needFragmentAnimator = false;

    private IBackListener backListener = null;

    /**
     * Default animator resources, replaced as a group by setAnimator.
     */
    private int leftEnterAnim = ResourceIds.animator.fragment_slide_left_enter;
    private int leftExitAnim = ResourceIds.animator.fragment_slide_left_exit;
    private int rightEnterAnim = ResourceIds.animator.fragment_slide_right_enter;
    private int rightExitAnim = ResourceIds.animator.fragment_slide_right_exit;

    /**
     * Consulted by executeBack2 only after the page's own onBack returned false; returning true
     * keeps the page and reports the back as handled.
     */
    public interface IBackListener {
        boolean onBack(AFragment current);
    }

    /**
     * The listener is registered with the platform, so back-stack changes made by popBackStack
     * also post page events, besides the direct calls made after each transaction.
     */
    public AFragmentManager(AActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
        this.fragmentManager = this.activity.getFragmentManager();
        this.backStackListener = new BackStackChangedListener();
        this.fragmentManager.addOnBackStackChangedListener(this.backStackListener);
        this.pageStack = new ArrayList<>();
        this.pageTypes = new HashMap<>();
    }

    /**
     * 前进：到下一个页面
     *
     * @param pageClass
     * @param args
     */
    public void forward(Class<? extends AFragment> pageClass, Bundle args, boolean allowBack) {
        // Any exception is logged and swallowed, so the caller gets no sign that navigation
        // failed.
        try {
            executeForward2(pageClass, args, allowBack);
        } catch (Exception e) {
            ALog.e("AFragmentManager", "forward()", e);
        }
    }

    /**
     * 往回退，到前个页面
     *
     * @param extra 前个页面的参数
     * @return 是否已处理返回
     */
    public boolean back(Bundle extra) {
        // On an exception this returns true, so the caller treats the back press as handled even
        // though the page may not have changed.
        try {
            return executeBack2(extra);
        } catch (Exception e) {
            ALog.e("AFragmentManager", "back()", e);
            return true;
        }
    }

    /**
     * 返回
     *
     * @return 是否已处理返回
     */
    public boolean back() {
        return this.back(null);
    }

    /**
     * 获取当前的Page
     *
     * @return 当前的Page
     */
    public AFragment getCurrentPage() {
        return this.currentPage;
    }

    public void setNeedFragmentAnimator(boolean needFragmentAnimator) {
        this.needFragmentAnimator = needFragmentAnimator;
    }

    public void setAnimator(int leftEnterAnim, int leftExitAnim, int rightEnterAnim, int rightExitAnim) {
        this.leftEnterAnim = leftEnterAnim;
        this.leftExitAnim = leftExitAnim;
        this.rightEnterAnim = rightEnterAnim;
        this.rightExitAnim = rightExitAnim;
    }

    public void setBackListener(IBackListener backListener) {
        this.backListener = backListener;
    }

    public IBackListener getBackListener() {
        return this.backListener;
    }

    /**
     * The same Bundle is stored both as page arguments and as fragment arguments, and both calls
     * are skipped if instantiation yields null.
     */
    private AFragment createFragment(Class<? extends AFragment> pageClass, Bundle args) {
        AFragment fragment = (AFragment) AFragment.instantiate(
                this.activity,
                pageClass.getName(),
                args);
        if (fragment != null) {
            fragment.setPageArguments(args);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Falls back to Normal when the class is null or carries no APageConfigure annotation.
     */
    private PageType getPageType(Class<? extends AFragment> pageClass) {
        PageType ret = PageType.Normal;
        if ((pageClass != null) &&
                pageClass.isAnnotationPresent(APageConfigure.class)) {
            APageConfigure annotationConfig = pageClass.getAnnotation(APageConfigure.class);
            ret = (annotationConfig == null) ? ret : annotationConfig.pageType();
        }
        return ret;
    }

    /**
     * Falls back to Standard when the class is null or carries no APageConfigure annotation.
     */
    private LaunchMode getLaunchMode(Class<? extends AFragment> pageClass) {
        LaunchMode ret = LaunchMode.Standard;
        if ((pageClass != null) &&
                pageClass.isAnnotationPresent(APageConfigure.class)) {
            APageConfigure annotationConfig = pageClass.getAnnotation(APageConfigure.class);
            ret = (annotationConfig == null) ? ret : annotationConfig.launchMode();
        }
        return ret;
    }

    /**
     * Scans from the top of the stack down and compares classes exactly, so a subclass does not
     * match and the topmost instance wins.
     */
    private AFragment findFragment(Class<? extends AFragment> pageClass) {
        AFragment ret = null;
        if (pageClass != null) {
            int count = this.pageStack.size();
            AFragment tmp = null;
            for (int index = count - 1; index >= 0; index--) {
                tmp = this.pageStack.get(index);
                if ((tmp != null) && (pageClass == tmp.getClass())) {
                    ret = tmp;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Synchronized, so it cannot interleave with executeBack2 or clearNonRootPages on the same
     * manager.
     */
    private synchronized void executeForward2(Class<? extends AFragment> pageClass,
                                              Bundle pageArgs, boolean allowBack) {
        if (null == pageClass) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        String nextPageClassName = pageClass.getName();
        String currentPageClasName = (currentPage == null) ? null : currentPage.getClass().getName();

        // 一秒内重复跳转到同一页面时忽略
        if (0 != lastForwardTime &&
                1000 > Math.abs(currentTime - lastForwardTime) &&
                nextPageClassName.equals(currentPageClasName)) {
            return;
        }
        // The timestamp is updated before the login check, so a forward blocked by login still
        // starts a new one-second window.
        lastForwardTime = currentTime;

        APageConfigure annotationConfig = pageClass.getAnnotation(APageConfigure.class);
        // A page whose annotation requires login is not shown at all when the user is logged out;
        // the login screen is requested instead and the stack is untouched.
        if (null != annotationConfig && annotationConfig.isNeedLogin() && false == LoginBusiness.isLogin()) {
            LoginBusiness.showLogin();
            return;
        }

        ALog.d("AFragmentManager", "executeForward(): --- S ---");
        ALog.d("AFragmentManager", "executeForward(): page: " + pageClass.getSimpleName() + " / allowBack: " + allowBack);
        this.dump("executeForward(): --- S");

        AFragment existedFragment = null;
        AFragment newFragment = null;

        final String pagename = pageClass.getName();
        PageType pagetype = this.getPageType(pageClass);
        LaunchMode launchMode = this.getLaunchMode(pageClass);
        // True only for an exact class match with the page currently shown, which is what
        // SingleTask and SingleTop compare against.
        boolean pageclassIsTheCurrent = (null != this.currentPage) && (this.currentPage.getClass() == pageClass);

        // With an empty stack, currentPage can still be set from an earlier state, so SingleTask
        // and SingleTop are both treated like SingleTop here: only a repeat of the current class
        // is ignored.
        if (0 >= this.pageStack.size()) {
            //当页面栈没有页面的时候
            switch (launchMode) {
                case SingleTask://该页面在任务栈里面最多只存在一个。
                case SingleTop://如果移动的页面已经位于栈顶，则不做操作
                    if (pageclassIsTheCurrent) {
                        ALog.d("AFragmentManager", "executeForward(): ignored: the current page is same with the target page: " + pageClass.getName());
                        this.action = Action.None;
                        return;
                    }
                    break;
                case Standard://如果采用Standard模式，直接创建，然后推入栈
                default:
                    break;
            }

            //新建页面实例
            newFragment = this.createFragment(pageClass, pageArgs);

            switch (pagetype) {
                // With an empty stack, clearNonRootPages returns without doing anything, so this
                // case has no effect on this branch.
                case Root:
                    //1、清除非Root的页面栈
                    this.clearNonRootPages();
                    break;
                case Normal:
                default:
                    break;
            }

            //直接跳转到新页面
            try {
                FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                // replace swaps out whatever occupies the container, because there is no tracked
                // page to hide.
                transaction.replace(this.containerId, newFragment);
                this.pageStack.add(newFragment);
                this.action = Action.Forward;
                this.currentPage = newFragment;

                transaction.commit();
                // executePendingTransactions runs the commit at once. No back-stack entry is
                // added, so the platform does not fire the listener and it is called by hand
                // instead.
                this.fragmentManager.executePendingTransactions();

                if (this.backStackListener != null) {
                    this.backStackListener.onBackStackChanged();
                }
            } catch (Exception e) {
                ALog.e("AFragmentManager", "executeForward()", e);
            }
        } else {//当页面栈已经有一个以上页面的时候
            switch (launchMode) {
                // SingleTask moves an existing instance to the top instead of creating one.
                // Example: the stack [A,B,C] with a forward to B and allowBack true becomes
                // [A,C,B], and B is reused with the new arguments.
                case SingleTask://该页面在任务栈里面最多只存在一个。
                    if (pageclassIsTheCurrent) {
                        ALog.d("AFragmentManager", "executeForward(): ignored: the current page is same with the target page: " + pageClass.getName());
                        this.action = Action.None;
                        return;
                    } else {
                        existedFragment = this.findFragment(pageClass);
                        if (null != existedFragment) {
                            this.pageStack.remove(existedFragment);
                        }
                    }
                    break;
                case SingleTop://如果移动的页面已经位于栈顶，则不做操作
                    if (pageclassIsTheCurrent) {
                        ALog.d("AFragmentManager", "executeForward(): ignored: the current page is same with the target page: " + pageClass.getName());
                        this.action = Action.None;
                        return;
                    }
                    break;
                case Standard:
                default:
                    break;
            }

            {
                // A Root target first drops every non-Root page from both the stack and the
                // FragmentManager, in a separate commit, before the page is shown.
                switch (pagetype) {
                    case Root:
                        this.clearNonRootPages();
                        break;
                    case Normal:
                        break;
                    default:
                        break;
                }
            }

            try {
                FragmentTransaction transaction = this.fragmentManager.beginTransaction();

                boolean isNewFragment = false;
                if (existedFragment == null) {
                    isNewFragment = true;
                    //新建页面实例
                    existedFragment = this.createFragment(pageClass, pageArgs);
                } else {
                    existedFragment.setPageArguments(pageArgs);
                }

                // Without allowBack, the current top is dropped from the list, so back skips it.
                // Example: [A,B] with a forward to C gives [A,C], and B stays in the
                // FragmentManager, only hidden.
                if (allowBack) {
                    this.pageStack.add(existedFragment);
                } else {
                    //将当前页从页面栈中移除，不能返回上页
                    if (this.pageStack.size() > 0) {
                        this.pageStack.remove(this.pageStack.size() - 1);
                    }
                    this.pageStack.add(existedFragment);
                }

                if (this.needFragmentAnimator) {
                    transaction.setCustomAnimations(this.leftEnterAnim, this.leftExitAnim);
                }

                // A reused non-Root page was never removed from the FragmentManager, so showing it
                // is enough. New or Root pages are added when not yet attached, then given
                // pageArgs again.
                if (!isNewFragment && PageType.Root != pagetype) {
                    transaction.show(existedFragment);
                    transaction.hide(this.currentPage);
                } else {
                    if (existedFragment.isAdded()) {
                        transaction.show(existedFragment);
                    } else {
                        transaction.add(this.containerId, existedFragment);
                    }
                    transaction.hide(this.currentPage);
                    existedFragment.setPageArguments(pageArgs);
                }

                this.currentPage = existedFragment;
                this.action = Action.Forward;

                transaction.commit();
                // Runs the transaction synchronously, so the listener call that follows sees the
                // page already shown.
                this.fragmentManager.executePendingTransactions();

                if (this.backStackListener != null) {
                    this.backStackListener.onBackStackChanged();
                }
            } catch (Exception e) {
                ALog.e("AFragmentManager", "executeForward()", e);
            }

            this.dump("executeForward");
            ALog.d("AFragmentManager", "executeForward(): --- E ---");
        }
    }

    /**
     * Returns false when no more than one page is left or when the top page is Root, leaving the
     * back press to the caller.
     */
    private synchronized boolean executeBack2(Bundle extra) {
        ALog.d("AFragmentManager", "executeBack(): pagePack.size()" + this.pageStack.size());

        if (this.pageStack.size() <= 1) {
            return false;
        }

        AFragment popFragment = this.pageStack.get(this.pageStack.size() - 1);

        APageConfigure annotationConfig = popFragment.getClass().getAnnotation(APageConfigure.class);
        PageType pagetype = annotationConfig != null ? annotationConfig.pageType() : PageType.Normal;
        if (PageType.Root == pagetype) {
            return false;
        }

        // The page is asked first and the listener second; either one returning true keeps the
        // page and reports that the back was handled.
        if (popFragment.onBack()) {
            ALog.d("AFragmentManager",
                    "executeBack(): the back-ation is hold by the current page: "
                            + popFragment.getClass()
                            .getSimpleName());
            return true;
        }

        if (this.backListener != null) {
            if (this.backListener.onBack(this.currentPage)) {
                ALog.d("AFragmentManager", "executeBack(): the back-action is hold by BackListener");
                return true;
            }
        }

        // The top page leaves the list only after neither the page nor the listener kept it, so a
        // kept back changes no state.
        this.pageStack.remove(this.pageStack.size() - 1);

        AFragment currFragment = this.pageStack.get(this.pageStack.size() - 1);
        // The list can hold null when createFragment returned null, and then no page is left to
        // show.
        if (currFragment == null) {
            this.currentPage = null;
            this.action = Action.None;
            return false;
        }
        // extra lets the popped page pass results back to the page below, as its new page
        // arguments.
        if (extra != null) {
            currFragment.setPageArguments(extra);
        }

        try {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            if (this.needFragmentAnimator) {
                transaction.setCustomAnimations(this.rightEnterAnim, this.rightExitAnim);
            }
            // Shows the page below, hides the current page and removes the popped page from the
            // FragmentManager in one transaction.
            transaction.show(currFragment)
                    .hide(this.currentPage)
                    .remove(popFragment);
            this.currentPage = currFragment;
            this.action = Action.Back;

            // The commit is not executed at once, so the listener posts its events before the
            // transaction actually runs.
            transaction.commit();
            this.backStackListener.onBackStackChanged();
        } catch (Exception e) {
            ALog.e("AFragmentManager", "executeBack()", e);
        }

        // True is returned even when the transaction threw, because the stack has already been
        // popped.
        return true;
    }

    /**
     * Pages are gathered into a separate list first so the stack is not modified while it is being
     * iterated. Pages without an annotation count as non-Root and are removed.
     */
    private synchronized void clearNonRootPages() {
        if (this.pageStack != null && this.pageStack.size() > 0) {
            ArrayList<AFragment> removeList = new ArrayList<>();
            for (AFragment page : this.pageStack) {
                APageConfigure annotationConfig = page.getClass().getAnnotation(APageConfigure.class);
                if (annotationConfig == null
                        || annotationConfig.pageType() != PageType.Root) {
                    removeList.add(page);
                }
            }
            if (removeList.size() > 0) {
                FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                for (AFragment page : removeList) {
                    this.pageStack.remove(page);
                    transaction.remove(page);
                }
                transaction.commit();
            }
        }
    }

    /**
     * Logs only in debug builds; it compares the top of pageStack with the top platform back-stack
     * entry. That entry's name is the tag given to addToBackStack, and it is shown as a class
     * simple name when it resolves as a class.
     */
    public void dump(String prefix) {
        if (AConfigure.debugble()) {
            ALog.d("AFragmentManager", prefix + "/dump(): --- S --- ");

            int stackSize = this.pageStack.size();
            int backstackSize = this.fragmentManager.getBackStackEntryCount();
            ALog.d("AFragmentManager", prefix + "/dump(): pageStackSize: " + stackSize);
            ALog.d("AFragmentManager", prefix + "/dump(): backStackEntryCount: " + backstackSize);

            String currPageInPageStack = (stackSize > 0) ? this.pageStack.get(stackSize - 1).getClass().getSimpleName() : null;
            ALog.d("AFragmentManager", prefix + "/dump(): pageStack.current: " + currPageInPageStack);
            String currPageInBackStack = null;
            if (backstackSize > 0) {
                currPageInBackStack = this.fragmentManager.getBackStackEntryAt(backstackSize - 1).getName();
                try {
                    currPageInBackStack = Class.forName(currPageInBackStack).getSimpleName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ALog.d("AFragmentManager", prefix + "/dump(): backStack.current: " + currPageInBackStack);

            ALog.d("AFragmentManager", prefix + "/dump(): --- E --- ");
        }
    }

    public void addFragment(String scheme, Bundle args, String tag) {

        Class<?> pageClass = null;
        try {
            // A failure here is ignored on purpose, because the delegate class loader is tried
            // next.
            pageClass = Class.forName(scheme);
        } catch (Exception e) {

        }

        try {
            if (null == pageClass) {
                // 尝试使用BundleClassLoader 获取
                try {
                    pageClass = RuntimeVariables.delegateClassLoader.loadClass(scheme);
                } catch (Exception e) {
                    ALog.e("AFragmentManager", "啊，洪荒之力也拯救不了 神啊 ：" + e
                            .toString());
                    return;
                }
            }

            // The cast is unchecked, so a class that is not an AFragment fails later inside
            // createFragment. That exception is caught just below and logged as not found.
            addFragment((Class<? extends AFragment>) pageClass, args, tag);
        } catch (Exception e) {
            ALog.e("AFragmentManager", "Can't found Fragment :" + scheme);
            return;
        }
    }

    /**
     * Reuses the instance already in the list or creates one, and moves it to the top. Only a new
     * page is added under tag and given a back-stack entry; in every case the current page is
     * hidden and the target shown.
     */
    public void addFragment(Class<? extends AFragment> pageClass, Bundle args, String tag) {
        boolean isNewPage = false;
        AFragment tab1 = findFragment(pageClass);
        if (tab1 == null) {
            isNewPage = true;
            tab1 = createFragment(pageClass, args);
        }

        if (tab1 != null) {
            try {
                FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                if (this.needFragmentAnimator) {
                    transaction.setCustomAnimations(this.rightEnterAnim, this.rightExitAnim);
                }
                this.pageStack.remove(tab1);
                this.pageStack.add(tab1);
                if (isNewPage) {
                    ALog.i("AFragmentManager", "add new page");
                    transaction.add(this.containerId, tab1, tag);
                    transaction.addToBackStack(tag);
                }
                transaction.hide(currentPage);
                ALog.i("AFragmentManager", "hide:" + currentPage.getClass().getName());
                transaction.show(tab1);
                ALog.i("AFragmentManager", "show:" + tab1.getClass().getName());
                this.currentPage = tab1;
                // action is set to Back, so the listener reports this add as a back move.
                this.action = Action.Back;

                transaction.commit();
                this.fragmentManager.executePendingTransactions();
                // For a new page the platform also notifies the registered listener once the back
                // stack grows. By then action has been reset to None, so that second event reports
                // a non-back move.
                this.backStackListener.onBackStackChanged();
                ALog.i("AFragmentManager", "after add:" + fragmentManager.getBackStackEntryCount());

            } catch (Exception e) {
                ALog.e("AFragmentManager", "executeBack()", e);
            }
        } else {
            ALog.i("AFragmentManager", "GenerateFragment Failed:" + pageClass.getName());
        }
    }

    /**
     * Same as addFragment, except that popFragment runs first. It drops the top of the list and
     * the top back-stack entry, and it can finish the activity when nothing remains.
     */
    public void popAddFragment(Class<? extends AFragment> pageClass, Bundle args, String tag) {
        boolean isNewPage = false;
        AFragment tab1 = findFragment(pageClass);
        if (tab1 == null) {
            isNewPage = true;
            tab1 = createFragment(pageClass, args);
        }

        if (tab1 != null) {
            popFragment();
            try {
                FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                if (this.needFragmentAnimator) {
                    transaction.setCustomAnimations(this.rightEnterAnim, this.rightExitAnim);
                }
                this.pageStack.remove(tab1);
                this.pageStack.add(tab1);
                if (isNewPage) {
                    ALog.i("AFragmentManager", "add new page");
                    transaction.add(this.containerId, tab1, tag);
                    transaction.addToBackStack(tag);
                }
                transaction.hide(currentPage);
                ALog.i("AFragmentManager", "hide:" + currentPage.getClass().getName());
                transaction.show(tab1);
                ALog.i("AFragmentManager", "show:" + tab1.getClass().getName());
                this.currentPage = tab1;
                this.action = Action.Back;

                transaction.commit();
                this.fragmentManager.executePendingTransactions();
                this.backStackListener.onBackStackChanged();
                ALog.i("AFragmentManager", "after add:" + fragmentManager.getBackStackEntryCount());

            } catch (Exception e) {
                ALog.e("AFragmentManager", "executeBack()", e);
            }
        } else {
            ALog.i("AFragmentManager", "GenerateFragment Failed:" + pageClass.getName());
        }
    }

    public void pushFragment(String scheme, Bundle args, String tag) {
        Class<?> pageClass = null;
        try {
            pageClass = Class.forName(scheme);
        } catch (Exception e) {

        }

        try {
            if (null == pageClass) {
                // 尝试使用BundleClassLoader 获取
                try {
                    pageClass = RuntimeVariables.delegateClassLoader.loadClass(scheme);
                } catch (Exception e) {
                    ALog.e("AFragmentManager", "啊，洪荒之力也拯救不了 神啊 ：" + e
                            .toString());
                    return;
                }
            }

            pushFragment((Class<? extends AFragment>) pageClass, args, tag);
        } catch (Exception e) {
            ALog.e("AFragmentManager", "Can't found Fragment :" + scheme);
            return;
        }
    }

    /**
     * Replaces the current page instead of stacking on it. One platform back-stack entry is popped
     * asynchronously when any exists, and currentPage leaves the list. A new page then gets a
     * back-stack entry under tag, while a reused page moves to the top with args reapplied.
     */
    public void pushFragment(Class<? extends AFragment> pageClass, Bundle args, String tag) {
        boolean isNewPage = false;
        AFragment tab1 = findFragment(pageClass);
        if (tab1 == null) {
            isNewPage = true;
            tab1 = createFragment(pageClass, args);
        }

        if (tab1 != null) {
            try {
                ALog.i("AFragmentManager", "pushFragment: before  backStackCount" + fragmentManager.getBackStackEntryCount());
                FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                if (this.needFragmentAnimator) {
                    transaction.setCustomAnimations(this.rightEnterAnim, this.rightExitAnim);
                }
                if (fragmentManager.getBackStackEntryCount() >= 1) {
                    // popBackStack only schedules the pop, so it runs together with this
                    // transaction when pending transactions are executed.
                    fragmentManager.popBackStack();
                }
                ALog.i("AFragmentManager", "currentPage:" + (currentPage == null ? "null" : currentPage.getClass().getName()));
                ALog.i("AFragmentManager", " remove :" + this.pageStack.remove(currentPage));
                this.currentPage = tab1;
                transaction.replace(this.containerId, tab1, tag);
                if (isNewPage) {
                    this.pageStack.add(tab1);
                    transaction.addToBackStack(tag);
                } else {
                    this.pageStack.remove(tab1);
                    this.pageStack.add(tab1);
                    tab1.setPageArguments(args);
                }
                transaction.commit();
                // Unlike the other paths, the listener is called here before
                // executePendingTransactions, so the events are posted before the replace has run.
                this.backStackListener.onBackStackChanged();
                this.fragmentManager.executePendingTransactions();


                ALog.i("AFragmentManager", "pushFragment: after  backStackCount" + fragmentManager.getBackStackEntryCount());

            } catch (Exception e) {
                ALog.e("AFragmentManager", "executeBack()", e);
            }
        } else {
            ALog.i("AFragmentManager", "GenerateFragment Failed:" + pageClass.getName());
        }
    }

    /**
     * The top page's onBack is called but its result is ignored, and the page is removed
     * regardless. Example: with only [A], the list empties and the activity finishes. With [A,B],
     * A becomes current and the platform back stack is popped immediately, finishing the activity
     * if there was no entry to pop.
     */
    public void popFragment() {
        ALog.i("AFragmentManager", "popFragent");
        if (pageStack.size() >= 1) {
            pageStack.get(pageStack.size() - 1).onBack();
            pageStack.remove(pageStack.size() - 1);
        } else {
            ALog.i("AFragmentManager", "popFragment ERROR");
        }
        if (pageStack.size() == 0) {
            activity.finish();
        } else {
            this.currentPage = pageStack.get(pageStack.size() - 1);
            ALog.i("AFragmentManager", "before:" + fragmentManager.getBackStackEntryCount());
            if (fragmentManager.popBackStackImmediate()) {
            } else {
                ALog.i("AFragmentManager", "after:" + fragmentManager.getBackStackEntryCount());
                activity.finish();
            }
            ALog.i("AFragmentManager", "after:" + fragmentManager.getBackStackEntryCount());
        }
    }


    /**
     * Registered with the FragmentManager and also called directly after each navigation.
     */
    class BackStackChangedListener implements FragmentManager.OnBackStackChangedListener {
        @Override
        public void onBackStackChanged() {
            ALog.d("AFragmentManager_BackStackChangedListener",
                    "onBackStackChanged(): --- S ---");

            boolean isBack = Action.Back == action ? true : false;

            // Clearing action after one read means any later notification without a new navigation
            // reports a non-back move.
            action = Action.None;

            Class<? extends AFragment> currentPageClass = null;

            if (null != currentPage) {
                currentPageClass = currentPage.getClass();
                // The page's own channel gets the event with isCurrentPage true; the activity's
                // channel gets it below with false, posted even when there is no current page.
                APageChangedEvent.post(currentPage.getChannelID(), currentPageClass, isBack, true);
            }

            if (null != activity) {
                APageChangedEvent.post(activity.getChannelID(), currentPageClass, isBack, false);
            }

            ALog.d("AFragmentManager_BackStackChangedListener",
                    "onBackStackChanged(): --- E ---");
        }
    }
}
