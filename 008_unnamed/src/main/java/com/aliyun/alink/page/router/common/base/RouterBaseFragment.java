/*
 * Base class for router fragments. It keeps an active flag in step with page-change events and
 * shows one loading dialog and one alert dialog at a time. It also turns business events from its
 * host activity into per-request callbacks. When its view is created, it subscribes on the host's
 * channel to APageChangedEvent and RouterFragmentBusinessEvent, naming the handler methods by
 * string, and unsubscribes in onDestroyView. Subclasses override the empty result, status and
 * onResumeView/onPauseView hooks, and the host must be a RouterBaseActivity.
 */
package com.aliyun.alink.page.router.common.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.page.pagemanage.APageChangedEvent;
import com.aliyun.alink.page.router.common.data.RouterFragmentBusinessEvent;

import unnamed.ButtonDialog;
import unnamed.LoadingDialog2;

public class RouterBaseFragment extends AFragment {
    private LoadingDialog2 progressDialog;
    private ButtonDialog alertDialog;

    /**
     * Starts false and is switched only through onAPageChangedEvent, not by the fragment
     * lifecycle.
     */
    private boolean active = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The handler names are plain strings and must match the public methods below. The cast
        // throws ClassCastException if the host is not a RouterBaseActivity.
        AlinkApplication.attachListener((RouterBaseActivity) getActivity(), this, "onAPageChangedEvent", APageChangedEvent.class);
        AlinkApplication.attachListener((RouterBaseActivity) getActivity(), this, "onRouterFragmentBusinessEvent", RouterFragmentBusinessEvent.class);
    }

    @Override
    public void onDestroyView() {
        // Detaching happens before super.onDestroyView, so no event reaches this fragment once its
        // view is gone.
        AlinkApplication.detachListener((RouterBaseActivity) getActivity(), this);
        super.onDestroyView();
    }

    public void onResumeView() {
        active = true;
    }

    public void onPauseView() {
        active = false;
    }

    /**
     * Compares the event's page class with this fragment's runtime class. A match while inactive
     * resumes the fragment, a mismatch while active pauses it, and any other case changes nothing.
     * For example, the null page class that the host posts in onPause pauses whichever fragment is
     * active.
     */
    public void onAPageChangedEvent(APageChangedEvent event) {
        if (event != null) {
            if (event.currentPageClass == this.getClass() && !active) {
                onResumeView();
            } else if (active && event.currentPageClass != this.getClass()) {
                onPauseView();
            }
        }
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Any earlier loading dialog is dismissed and replaced, so at most one is tracked.
     */
    public void showLoading(int resId) {
        if ( progressDialog != null ) {
            progressDialog.dismiss();
        }
        progressDialog = new LoadingDialog2(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show(resId);
    }

    protected void hideLoading() {
        if ( progressDialog != null ) {
            progressDialog.dismiss();
        }
    }

    /**
     * A zero title or msg leaves that text out. The only button is a positive one with a null
     * listener.
     */
    protected void showAlert(int title, int msg) {
        if(alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new ButtonDialog(getActivity());
        if (title != 0) {
            alertDialog.setTitle(title);
        }
        if(msg != 0) {
            alertDialog.setMessage(msg);
        }
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "知道了", (DialogInterface.OnClickListener) null);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Uses the same replace-then-show rule as showAlert. Each button is added only when its string
     * id is non-zero, and the ids are resolved with getString.
     */
    protected void showDialog(int titleID, int messageID, int negativeID, DialogInterface.OnClickListener negativeListener, int positiveID, DialogInterface.OnClickListener positiveListener) {
        if(alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new ButtonDialog(getActivity());
        if (titleID != 0) {
            alertDialog.setTitle(titleID);
        }
        if(messageID != 0) {
            alertDialog.setMessage(messageID);
        }
        if(negativeID != 0) {
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(negativeID), negativeListener);
        }
        if(positiveID != 0) {
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(positiveID), positiveListener);
        }
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Both getters cast the host and return its business objects. Replies to requests sent with
     * them reach this fragment as RouterFragmentBusinessEvent.
     */
    protected ALinkBusiness getBusiness2() {
        return ((RouterBaseActivity)getActivity()).getBusiness();
    }

    protected MTopBusiness getMtopBusiness2() {
        return ((RouterBaseActivity)getActivity()).getMtopBusiness();
    }

    /**
     * Types 1, 2 and 3 mean succeeded, failed and status change, and unknown types are ignored.
     * The ALink and MTop parts are checked separately, so one event can trigger both callbacks.
     */
    public void onRouterFragmentBusinessEvent(RouterFragmentBusinessEvent event) {
        if(event != null) {
            switch (event.type) {
                // succeeded
                case 1: {
                    if (event.request != null && event.response != null) {
                        onBusinessSucceed(event.request, event.response);
                    }

                    // The MTop success callback needs response data; the request may be null.
                    if (event.mtopResponse != null && event.mtopResponse.data != null) {
                        onBusinessSucceedMtop(event.mtopRequest, event.mtopResponse);
                    }
                }
                break;

                // failed
                case 2: {
                    if (event.request != null && event.response != null) {
                        onBusinessFailed(event.request, event.response);
                    }

                    // Unlike success, a failed MTop event needs only a response, not response
                    // data.
                    if (event.mtopResponse != null) {
                        onBusinessFailedMtop(event.mtopRequest, event.mtopResponse);
                    }
                }
                break;

                // status change
                case 3: {
                    // Status changes need only the request; the host posts them with a null
                    // response.
                    if (event.request != null) {
                        onStatusChange(event.request);
                    }

                    if (event.mtopRequest != null) {
                        onStatusChange(event.mtopRequest);
                    }
                }
                break;

                default: {
                    // do nothing
                } break;
            }
        }
    }

    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {

    }

    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {

    }

    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {

    }

    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {

    }

    public void onStatusChange(ALinkRequest request) {

    }

    public void onStatusChange(IMTopRequest request) {

    }
}
