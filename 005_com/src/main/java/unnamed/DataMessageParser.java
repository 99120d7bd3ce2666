/*
 * Converts a message body between object and byte form. parcel returns the bytes of whatever body
 * the message holds. parse decodes a raw byte body with the object that
 * DataBodyNetAppliances.getBody returns for the message type, and on success stores the decoded
 * body back into the message.
 */
package unnamed;

import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyAppliances;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyBytesAppliances;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyNetAppliances;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.IDataBodyNetAppliances;

/**
 * 报文数据格式解析.
 */
public class DataMessageParser implements IDataBodyNetAppliances
{
    /**
     * 打包报文数据包.
     *
     * @param dataMessage 报文数据包
     * @return 报文数据包字节数组
     */
    public static byte[] parcel(DataMessageAppliances dataMessage)
    {
        // A null message or a null body throws here, because nothing is checked first.
        DataBodyAppliances dataBody = dataMessage.mDataBody;
        return dataBody.toBytes();
    }

    /**
     * 解析报文数据包.
     *
     * @param dataMessage 报文数据包
     * @return 报文数据包体
     */
    public static DataBodyAppliances parse(DataMessageAppliances dataMessage)
    {
        // Only a body still in raw-bytes form is decoded; any other body type gives null and
        // leaves the message unchanged.
        if(!(dataMessage.mDataBody instanceof DataBodyBytesAppliances))
            return null;

        DataBodyBytesAppliances dataBody = (DataBodyBytesAppliances) dataMessage.mDataBody;

        DataBodyNetAppliances body = DataBodyNetAppliances.getBody(dataMessage.mMessageType);
        if (body != null)
        {
            DataBodyAppliances result = body.toObject(dataBody.mBytes);

            if (result != null)
            {
                // The message is changed in place, so anyone holding it sees the decoded body from
                // now on.
                dataMessage.mDataBody = result;
                return result;
            }
        }
        return null;
    }
}
