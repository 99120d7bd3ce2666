/*
 * Base fragment for pages inside a RouterBaseActivity. While its view exists, it listens through
 * the host activity for page-change and business events. It tracks whether it is the page
 * currently shown and keeps its own loading and button dialogs. It unpacks each
 * RouterFragmentBusinessEvent into overridable success, failure and status hooks. The host must be
 * a RouterBaseActivity, since several methods cast getActivity() to it.
 */
package com.aliyun.alink.page.router.common.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.aliyun.alink.AlinkApplication;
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
    private ButtonDialog dialog;
    /**
     * Follows page-change events through onResumeView and onPauseView, not the fragment's own
     * onResume.
     */
    private boolean resumed = false;
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The method names passed here match the handler methods below, so the names must stay in
        // step.
        AlinkApplication.attachListener((RouterBaseActivity)getActivity(), this, "onAPageChangedEvent", APageChangedEvent.class);
        AlinkApplication.attachListener((RouterBaseActivity)getActivity(), this, "onRouterFragmentBusinessEvent", RouterFragmentBusinessEvent.class);
    }
    
    @Override
    public void onDestroyView() {
        // Detaches before super.onDestroyView, while getActivity() still returns the host.
        AlinkApplication.detachListener((RouterBaseActivity)getActivity(), this);
        super.onDestroyView();
    }
    
    public void onResumeView() {
        resumed = true;
    }
    
    public void onPauseView() {
        resumed = false;
    }
    
    public void onAPageChangedEvent(APageChangedEvent event) {
        if (event != null) {
            // Class match is exact. With currentPageClass equal to this class and resumed false,
            // the view resumes. With another class while resumed, it pauses. Repeated events in
            // the same state do nothing.
            if (event.currentPageClass == this.getClass() && !resumed) {
                RouterBaseFragment.this.onResumeView();
            }
            else if (resumed && event.currentPageClass != this.getClass()) {
                RouterBaseFragment.this.onPauseView();
            }
        }
    }
    
    @Override
    public void onPause() {
        // Dismisses only dialogs still showing; the references are kept.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onPause();
    }
    
    public boolean isActive() {
        return resumed;
    }
    
    /**
     * 加载菊花
     */
    protected void showLoading(int id) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Built on the host activity; any previous loading dialog was dismissed above.
        progressDialog = new LoadingDialog2(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show(id);
    }
    
    /**
     * 关闭菊花
     */
    protected void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void showAlert(int title, int message) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new ButtonDialog(getActivity());
        if (title != 0) {
            dialog.setTitle(title);
        }
        if (message != 0) {
            dialog.setMessage(message);
        }
        dialog.setButton(Dialog.BUTTON_POSITIVE, "知道了", (DialogInterface.OnClickListener)null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Unlike the activity's showDialog, a title of 0 leaves the title unset, and padding is never
     * changed.
     */
    protected void showDialog2(int title, int message, int negativeBtnId, DialogInterface.OnClickListener negativeListener,
                              int positiveBtnId, DialogInterface.OnClickListener positiveListener) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new ButtonDialog(getActivity());
        if (title != 0) {
            dialog.setTitle(title);
        }
        if (message != 0) {
            dialog.setMessage(message);
        }
        if (negativeBtnId != 0) {
            dialog.setButton(Dialog.BUTTON_NEGATIVE, getString(negativeBtnId), negativeListener);
        }
        if (positiveBtnId != 0) {
            dialog.setButton(Dialog.BUTTON_POSITIVE, getString(positiveBtnId), positiveListener);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    
    protected MTopBusiness getMtopBusiness2() {
        // Shares the host's MTopBusiness, so replies go to the activity's listener, not to this
        // fragment.
        return ((RouterBaseActivity)getActivity()).getMtopBusiness();
    }
    
    public void onRouterFragmentBusinessEvent(RouterFragmentBusinessEvent event) {
        if (event != null) {
            // Type 1 is success, 2 failure and 3 status change; other types are ignored. One event
            // may carry both an ALink and an MTop part, and both are dispatched.
            switch (event.type) {
            case 1:
                // An ALink part is passed on only when both its request and its response are
                // non-null.
                if (event.request != null && event.response != null) {
                    onBusinessSucceed(event.request, event.response);
                }
                // An MTop reply with null data is not sent on as a success.
                if (event.mtopResponse != null && event.mtopResponse.data != null) {
                    onBusinessSucceedMtop(event.mtopRequest, event.mtopResponse);
                }
                break;
            case 2:
                if (event.request != null && event.response != null) {
                    onBusinessFailed(event.request, event.response);
                }
                // Failures are passed on even with null data, and mtopRequest itself is not
                // checked.
                if (event.mtopResponse != null) {
                    onBusinessFailedMtop(event.mtopRequest, event.mtopResponse);
                }
                break;
            case 3:
                if (event.request != null) {
                    // Each status hook receives only the request.
                    onStatusChange(event.request);
                }
                if (event.mtopRequest != null) {
                    onStatusChange(event.mtopRequest);
                }
                break;
            default:
                break;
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
