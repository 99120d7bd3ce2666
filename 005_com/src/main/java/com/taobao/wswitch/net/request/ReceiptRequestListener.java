/*
 * Logs the outcome of a receipt post sent by ConfigReceiptRequest, holding on to the ReceiptInfo
 * it was built with so that a failed post can be kept for later.
 */
package com.taobao.wswitch.net.request;

import com.taobao.wswitch.model.ReceiptInfo;
import com.taobao.wswitch.util.ReceiptUtil;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.common.DefaultMtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;

class ReceiptRequestListener extends DefaultMtopCallback
{
    
    private static final String TAG = "wswitch.ReceiptRequestListener";
    
    /**
     * The receipt this callback answers for, reused unchanged if the post fails.
     */
    private ReceiptInfo receiptInfo;
    
    public ReceiptRequestListener(ReceiptInfo receiptInfo)
    {
        super();
        this.receiptInfo = receiptInfo;
    }
    
    @Override
    public void onFinished(MtopFinishEvent event, Object arg1)
    {
        super.onFinished(event, arg1);
        // With no event or response, the receipt is dropped rather than kept.
        if (event == null || event.getMtopResponse() == null)
        {
            TBSdkLog.w(TAG, "[onFinished]invalid MtopFinishEvent or MtopResponse ");
            return;
        }
        TBSdkLog.d(TAG, "[onFinished]XcmdReceiptRequest onFinished");
        MtopResponse mtopResponse = event.getMtopResponse();
        // On success nothing further is done, and the receipt is not stored again.
        if (mtopResponse.isApiSuccess())
        {
            TBSdkLog.d(TAG, "[onFinished]xcmd detail receipt success!");
        }
        else
        {
            // The message is built only when debug logging is enabled.
            if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable))
            {
                StringBuilder errorInfo = new StringBuilder();
                errorInfo.append("[onFinished]xcmd result receipt fail,detail:").append(mtopResponse.getRetCode())
                        .append(",").append(mtopResponse.getRetMsg());
                TBSdkLog.d(TAG, errorInfo.toString());
            }
            // keep the receipt so it is sent along with the next config request
            ReceiptUtil.addReceipt(this.receiptInfo);
            
        }
    }
    
}
