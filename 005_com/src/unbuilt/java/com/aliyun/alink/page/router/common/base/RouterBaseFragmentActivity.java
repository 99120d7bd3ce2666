/*
 * Base activity that hosts router fragments in one container. It owns a fragment manager for
 * forward and back navigation and listens for page-change events to call onPageChanged. It
 * announces the current page on pause and resume. It also relays every backend success, failure
 * and push callback to its fragments as a RouterFragmentBusinessEvent on its channel ID. The
 * fragment manager exists only between onCreate and onDestroy, so navigation and back handling
 * must not run outside that span.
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
    private boolean firstResume = true;

    /**
     * Called once from onCreate to give the fragment manager its container view ID.
     */
    public abstract int getContainerId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = new AFragmentManager(this, getContainerId());
        // The handler is found by the method name given as a string, so renaming
        // onAPageChangedEvent stops delivery without a compile error.
        AlinkApplication.attachListener(this, this, "onAPageChangedEvent", APageChangedEvent.class);
    }

    @Override
    public void onDestroy() {
        fragmentManager = null;
        firstResume = true;
        AlinkApplication.detachListener(this, this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Announces that no page is current while the activity is paused.
        APageChangedEvent.post(getChannelID(), null, false, false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation only clears the flag. Later resumes re-announce the
        // class of the page that is currently shown.
        if (!firstResume && fragmentManager.getCurrentPage() != null) {
            APageChangedEvent.post(getChannelID(), fragmentManager.getCurrentPage().getClass(), false, false);
        } else {
            firstResume = false;
        }
    }

    @Override
    public void onBackPressed() {
        // When the fragment manager has no earlier page to go back to, the activity finishes.
        if (!fragmentManager.back()) {
            super.finish();
        }
    }

    public void onAPageChangedEvent(APageChangedEvent event) {
        // Events that carry no page class are skipped.
        if (event != null && event.currentPageClass != null) {
            onPageChanged((Class) event.currentPageClass);
        }
    }

    /**
     * Hook for subclasses; it does nothing by default.
     */
    protected void onPageChanged(Class<? extends RouterBaseFragment> pageClass) {
    }

    protected void forwardPage(Class<? extends RouterBaseFragment> pageClass) {
        fragmentManager.forward(pageClass, null, true);
    }

    protected void forwardPageWithArgs(Class<? extends RouterBaseFragment> pageClass, Bundle args) {
        fragmentManager.forward(pageClass, args, true);
    }

    @Override
    protected void executeBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        // Each business callback runs the parent handling first, then posts the same request and
        // response to the fragments with the matching type code.
        super.executeBusinessFailedMtop(request, response);
        RouterFragmentBusinessEvent.post(getChannelID(), RouterFragmentBusinessEvent.TYPE_REQUEST_FAILED, request, response);
    }

    @Override
    protected void executeBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        super.executeBusinessSucceedMtop(request, response);
        RouterFragmentBusinessEvent.post(getChannelID(), RouterFragmentBusinessEvent.TYPE_REQUEST_SUCCESS, request, response);
    }

    @Override
    protected void executeBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        super.executeBusinessSucceed(request, response);
        RouterFragmentBusinessEvent.post(getChannelID(), RouterFragmentBusinessEvent.TYPE_REQUEST_SUCCESS, request, response);
    }

    @Override
    protected void executeBusinessFailed(ALinkRequest request, ALinkResponse response) {
        super.executeBusinessFailed(request, response);
        RouterFragmentBusinessEvent.post(getChannelID(), RouterFragmentBusinessEvent.TYPE_REQUEST_FAILED, request, response);
    }

    @Override
    protected void executePushCommand(ALinkRequest request) {
        super.executePushCommand(request);
        // Push commands have no response, so the event carries null in its place.
        RouterFragmentBusinessEvent.post(getChannelID(), RouterFragmentBusinessEvent.TYPE_PUSH_STATUS, request, null);
    }
}
