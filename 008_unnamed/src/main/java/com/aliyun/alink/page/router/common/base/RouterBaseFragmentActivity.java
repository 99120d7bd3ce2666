/*
 * Adds fragment paging to RouterBaseActivity. An AFragmentManager bound to the subclass's
 * container view holds the page stack, and page changes are broadcast as APageChangedEvent on the
 * activity's channel. Each ALink or MTop business result runs the activity's own hook first and is
 * then posted to the fragments as a RouterFragmentBusinessEvent.
 */
package com.aliyun.alink.page.router.common.base;

import android.os.Bundle;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.pagemanage.AFragmentManager;
import com.aliyun.alink.page.pagemanage.APageChangedEvent;
import com.aliyun.alink.page.router.common.data.RouterFragmentBusinessEvent;

public abstract class RouterBaseFragmentActivity extends RouterBaseActivity {

    private AFragmentManager fragmentManager = null;
    /**
     * Starts true so the resume that follows onCreate posts nothing. onDestroy resets it.
     */
    private boolean skipNextResume = true;
    
    protected abstract int getContainerId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = new AFragmentManager(this, getContainerId());

        AlinkApplication.attachListener(this, this, "onAPageChangedEvent", APageChangedEvent.class);
    }

    @Override
    public void onDestroy() {
        fragmentManager = null;
        skipNextResume = true;

        AlinkApplication.detachListener(this, this);

        super.onDestroy();
    }

    @Override
    public void onPause() {

        // A null page class pauses any active fragment, since no fragment class matches it.
        APageChangedEvent.post(getChannelID(), null, false, false);
        super.onPause();

    }

    @Override
    public void onResume() {

        super.onResume();

        // It posts on every resume after the first; when there is no current page nothing is
        // posted, and the next resume posts again.
        if (!skipNextResume && fragmentManager.getCurrentPage() != null) {
            APageChangedEvent.post(getChannelID(), fragmentManager.getCurrentPage().getClass(), false, false);
        } else {
            skipNextResume = false;
        }
    }

    @Override
    public void onBackPressed() {
        // When back() returns false, the press closes the activity.
        if (!fragmentManager.back()) {
            super.finish();
        }
    }

    /**
     * Events with a null page class, such as the one posted in onPause, are not passed on to
     * onPageChanged.
     */
    public void onAPageChangedEvent(APageChangedEvent event) {
        if (event != null && event.currentPageClass != null)
        {
            onPageChanged((Class<? extends RouterBaseFragment>) event.currentPageClass);
        }
    }

    protected void openFragment(Class<? extends RouterBaseFragment> fragmentClass) {
        fragmentManager.forward(fragmentClass, null, true);
    }

    protected void openFragment(Class<? extends RouterBaseFragment> fragmentClass, Bundle bundle) {
        fragmentManager.forward(fragmentClass, bundle, true);
    }

    protected void onPageChanged(Class<? extends RouterBaseFragment> pageClass) {

    }

    // event types: 1 succeeded, 2 failed, 3 status change
    @Override
    protected void executeBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        // super runs first, so the activity's own hook sees the result before the fragments
        // receive the type 2 event.
        super.executeBusinessFailedMtop(request, response);

        RouterFragmentBusinessEvent.post(getChannelID(), 2, request, response);
    }

    @Override
    protected void executeBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        super.executeBusinessSucceedMtop(request, response);

        RouterFragmentBusinessEvent.post(getChannelID(), 1, request, response);
    }

    @Override
    protected void executeBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        super.executeBusinessSucceed(request, response);

        RouterFragmentBusinessEvent.post(getChannelID(), 1, request, response);
    }

    @Override
    protected void executeBusinessFailed(ALinkRequest request, ALinkResponse response) {
        super.executeBusinessFailed(request, response);

        RouterFragmentBusinessEvent.post(getChannelID(), 2, request, response);
    }

    @Override
    public void executePushCommand(ALinkRequest request) {
        super.executePushCommand(request);

        // Push commands reach the fragments as a type 3 status event with no response. Only this
        // ALinkRequest overload posts one.
        RouterFragmentBusinessEvent.post(getChannelID(), 3, request, null);
    }
}
