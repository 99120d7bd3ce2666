/*
 * Sends receipts that acknowledge config results back to the server. The two doReceipt overloads
 * act only when isReceiptedNeeded accepts the entry's status. They then build a ReceiptInfo
 * stamped with the current time and pass it to configReceiptRequest. That method posts it
 * asynchronously with the current config token, and ReceiptRequestListener handles the reply.
 */
package com.taobao.wswitch.net.request;

import com.taobao.wswitch.business.ConfigContainer;
import com.taobao.wswitch.model.ConfigFile;
import com.taobao.wswitch.model.ConfigReceiptInputDO;
import com.taobao.wswitch.model.ReceiptInfo;
import com.taobao.wswitch.model.XcmdGroupEntity;
import com.taobao.wswitch.util.EntityHelper;

import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.intf.Mtop;

public class ConfigReceiptRequest
{
    /**
     * Static synchronized, so building and submitting receipts is serialized across threads on the
     * class lock; v and i are sent as strings, and a null value stays null.
     */
    public static synchronized void configReceiptRequest(ReceiptInfo receiptInfo)
    {
        ConfigReceiptInputDO configReceiptInputDO =
                new ConfigReceiptInputDO(receiptInfo.g, receiptInfo.v != null ? String.valueOf(receiptInfo.v)
                        : null, ConfigTokenManager.getInstance().getConfigTokenValue(),
                        receiptInfo.i != null ? String.valueOf(receiptInfo.i) : null, receiptInfo.e);
        ReceiptRequestListener listener = new ReceiptRequestListener(receiptInfo);
        Mtop.instance(ConfigContainer.getInstance().mGlobalContext).build(configReceiptInputDO, null)
        // set listener
                .addListener(listener)
                // set http method
                .reqMethod(MethodEnum.POST)
                // set biz id
                .setBizId(4097)
                // execute async
                .asyncRequest();
    }
    
    
    public static void doReceipt(XcmdGroupEntity entity, String rcpResultCode)
    {
        if (EntityHelper.isReceiptedNeeded(entity.s))
        {
            ReceiptInfo info =
                    new ReceiptInfo(entity.g, EntityHelper.toLong(entity.v, null), Long.valueOf(System
                            .currentTimeMillis()), Long.valueOf(entity.i), rcpResultCode);
            ConfigReceiptRequest.configReceiptRequest(info);
        }
    }
    
    public static void doReceipt(ConfigFile configFile, String rcpResultCode)
    {
        if (EntityHelper.isReceiptedNeeded(configFile.status))
        {
            // ReceiptInfo is filled from the file's name and version, the current time, the file's
            // id and the result code; a null code is what getConfigByConfigFile passes after a
            // successful parse.
            ReceiptInfo info =
                    new ReceiptInfo(configFile.name, Long.valueOf(configFile.version),
                            Long.valueOf(System.currentTimeMillis()), configFile.id, rcpResultCode);
            ConfigReceiptRequest.configReceiptRequest(info);
        }
    }
}
