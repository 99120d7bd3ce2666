/*
 * Passes the cache layer's request to split a cached MtopResponse on to the business listener held
 * by the base class, but only when that listener itself implements CacheResponseSplitListener. The
 * RemoteBusiness and listener reach the superclass through the constructor. onSplit checks three
 * things in order: whether the task is canceled, whether the listener is missing, and whether it
 * has the right type. Each case that skips the callback is logged.
 */
package com.taobao.tao.remotebusiness.listener;

import com.pnf.dex2jar0;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import java.util.List;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.cache.CacheResponseSplitListener;
import mtopsdk.mtop.cache.SplitedCacheItem;
import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.MtopResponse;

import unnamed.MtopBaseListenerImpl;
import unnamed.ClassRefAnchor;

/**
 * CacheResponseSplitListener实现类，将缓存数据拆分回调转发给业务监听器。
 */
public class MtopCacheSplitListenerImpl extends MtopBaseListenerImpl implements CacheResponseSplitListener {

    private static final String TAG = "mtop.rb-CacheSplitListener";

    /**
     * Constructor
     * 
     * @param remoteBusiness {@link RemoteBusiness}
     * @param listener MtopListener
     */
    public MtopCacheSplitListenerImpl(RemoteBusiness remoteBusiness, MtopListener listener) {
        super(remoteBusiness, listener);
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    /** (non-Javadoc)
     * @see mtopsdk.mtop.cache.CacheResponseSplitListener#onSplit(mtopsdk.mtop.domain.MtopResponse)
     */
    @Override
    public List<SplitedCacheItem> onSplit(MtopResponse response) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        TBSdkLog.i(TAG, "Mtop onSplit event received.");
        // Stays null unless the business callback returns normally, so the cache layer gets null
        // for a canceled task, a missing or non-splitting listener, or a callback that throws.
        List<SplitedCacheItem> result = null;

        if (this.remoteBusiness.isTaskCanceled()) {
            TBSdkLog.d(TAG, "The request of RemoteBusiness is canceled.");
        } else if (this.listener == null) {
            TBSdkLog.d(TAG, "The listener of RemoteBusiness is null.");
        } else if (this.listener instanceof CacheResponseSplitListener) {
            TBSdkLog.d(TAG, "doing bussiness onSplit method."); 
            // Any Throwable from business code is logged and swallowed here, so it never reaches
            // the cache layer.
            try {
                result = ((CacheResponseSplitListener) this.listener).onSplit(response);
            } catch (Throwable t) {
                TBSdkLog.e(TAG, "listener onSplit callback error.", t);
            }
        } else {
            TBSdkLog.d(TAG, "The CacheResponseSplitListener is null.");
        }
        
        return result;
    }

}
