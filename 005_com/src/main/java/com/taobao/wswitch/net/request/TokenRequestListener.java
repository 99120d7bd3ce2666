/*
 * Handles the response to a token request. The pending-token marker is cleared first. On success
 * the data string is parsed into a ConfigToken, made of a value and a cache time, which is stored
 * in ConfigTokenManager before ConfigContainer.sendConfigSyncRequest is called. On an API failure
 * the stored token is cleared and the failure is tracked.
 */
package com.taobao.wswitch.net.request;

import com.taobao.wswitch.business.ConfigContainer;
import com.taobao.wswitch.constant.ConfigConstant;
import com.taobao.wswitch.model.ConfigMtopResponse;
import com.taobao.wswitch.model.ConfigToken;
import com.taobao.wswitch.util.ConfigStatusUtil;
import com.taobao.wswitch.util.EntityHelper;
import com.taobao.wswitch.util.StringUtils;
import com.taobao.wswitch.util.UserTrackUtil;

import java.util.Map;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.common.DefaultMtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

class TokenRequestListener extends DefaultMtopCallback
{
    
    private static final String TAG = "wswitch.TokenRequestListener";
    
    @Override
    public void onFinished(MtopFinishEvent event, Object arg1)
    {
        super.onFinished(event, arg1);
        
        // Done before any check, so the marker is cleared for every response, including invalid
        // ones, and a later synConfigTokenRequest can send again.
        ConfigStatusUtil.dequeue(null, ConfigTokenRequest.DEFAULT_SYNCONFIG_TOKEN, null);
        
        if (event == null || event.getMtopResponse() == null)
        {
            TBSdkLog.w(TAG, "[onFinished]invalid MtopFinishEvent or MtopResponse ");
            return;
        }
        MtopResponse mtopResponse = event.getMtopResponse();
        TBSdkLog.d(TAG, "[onFinished]ConfigTokenRequest onDataArrive");
        if (mtopResponse.isApiSuccess())
        {
            try
            {
                // Data that is not a String throws a ClassCastException, which the catch below
                // logs as a parse error.
                BaseOutDo baseOutDo = MtopConvert.mtopResponseToOutputDO(mtopResponse, (ConfigMtopResponse.class));
                
                if (baseOutDo != null)
                {
                    String resultValue = (String) baseOutDo.getData();
                    ConfigToken configToken = parseConfigToken(resultValue);
                    if (configToken == null)
                    {
                        UserTrackUtil.commitFail("ParseTokenError", "parse ConfigToken error", null);
                    }
                    else
                    {
                        ConfigTokenManager.getInstance().setConfigToken(configToken);
                        // Called only after a new token has been stored, so the sync request it
                        // triggers can see that token.
                        ConfigContainer.getInstance().sendConfigSyncRequest(null);
                    }
                }
                
            }
            catch (Exception e)
            {
                TBSdkLog.w(TAG, "[onFinished]parse ConfigToken error", e);
            }
        }
        else
        {
            TBSdkLog.w(TAG, "[onFinished]config token register fail!");
            ConfigTokenManager.getInstance().setConfigToken(null);
            UserTrackUtil.commitFail("RegisterToken", mtopResponse.getRetCode(), null);
        }
        
    }
    
    /**
     * Reads the data as a map in which "t" must hold a non-empty token value and "l" may give the
     * cache time. A missing or non-numeric "l" keeps ConfigConstant.LOCAL_TOKEN_CACHE_TIME; for
     * example, "abc" makes Long.valueOf throw NumberFormatException, which is logged, and the
     * default is used. Returns null for empty data, an empty map or a missing token value.
     */
    private ConfigToken parseConfigToken(String resultValue)
    {
        ConfigToken configToken = null;
        if (!StringUtils.isEmpty(resultValue))
        {
            Map<String, String> dataMap = EntityHelper.string2Map(resultValue);
            if (dataMap != null && !dataMap.isEmpty())
            {
                String configTokenValue = dataMap.get("t");
                if (!StringUtils.isEmpty(configTokenValue))
                {
                    long cacheTimeValue = ConfigConstant.LOCAL_TOKEN_CACHE_TIME;
                    String cacheTimeString = dataMap.get("l");
                    if (!StringUtils.isEmpty(cacheTimeString))
                    {
                        try
                        {
                            cacheTimeValue = Long.valueOf(cacheTimeString);
                        }
                        catch (Exception e)
                        {
                            if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.WarnEnable))
                            {
                                TBSdkLog.w(TAG, "[parseConfigToken]cacheTimeValue to long error,detail:"
                                        + cacheTimeString, e);
                            }
                        }
                    }
                    configToken = new ConfigToken(configTokenValue, cacheTimeValue);
                    
                }
            }
        }
        
        return configToken;
    }
}
