/*
 * Requests a new config token and lets only one such request be started at a time.
 */
package com.taobao.wswitch.net.request;

import com.taobao.wswitch.business.ConfigContainer;
import com.taobao.wswitch.model.ConfigTokenInputDO;
import com.taobao.wswitch.util.ConfigStatusUtil;
import com.taobao.wswitch.util.StringUtils;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.intf.Mtop;

public class ConfigTokenRequest
{ 
    
    /**
     * Marker name used with ConfigStatusUtil; TokenRequestListener dequeues it as soon as any
     * response arrives, which lets the next token request through.
     */
    protected static final String DEFAULT_SYNCONFIG_TOKEN = "DEFAULT_SYNCONFIG_TOKEN";
    
    private static final Lock lock = new ReentrantLock();
    
    public static void synConfigTokenRequest(String[] requestGroupNames, int loopTime, String appVersion)
    {
        // tryLock does not wait: a caller that finds the lock held returns at once without sending
        // anything. The enqueueIfAbsent check also skips sending while an earlier request's marker
        // is still queued, which covers requests still in flight after the lock has been released.
        if (lock.tryLock())
        {
            try
            {
                if(!ConfigStatusUtil.enqueueIfAbsent(null, DEFAULT_SYNCONFIG_TOKEN,
                        null))
                {
                    ConfigTokenInputDO tokenInputDO = new ConfigTokenInputDO();
                    if(!StringUtils.isBlank(appVersion))
                    {
                        tokenInputDO.appVersion = appVersion;
                    }
                    Mtop.instance(ConfigContainer.getInstance().mGlobalContext).build(tokenInputDO, null)
                    // set listener
                            .addListener(new TokenRequestListener())
                            // set http method
                            .reqMethod(MethodEnum.POST)
                            // set biz id
                            .setBizId(4097)
                            // execute async
                            .asyncRequest();
                }
            }
            finally
            {
                lock.unlock();
            }
            
        }
        
    }
}
