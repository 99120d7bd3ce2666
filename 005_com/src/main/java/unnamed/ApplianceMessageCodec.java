/*
 * Routes appliance messages between two body codecs. parcel picks the serializer from the body's
 * type: device bodies go to DevBodyManager and every other body goes to DataMessageParser. parse
 * picks the parser from the message type code. On success it also stores the parsed body back into
 * mDataBody, so the caller's message is changed in place.
 */
package unnamed;

import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyAppliances;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyDevAppliances;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.IDataBodyDevAppliances;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.IDataHeaderAppliances;

public class ApplianceMessageCodec implements IDataBodyDevAppliances, IDataHeaderAppliances {

    public byte[] parcel(DataMessageAppliances dataMessage) {
        byte[] result = null;
        if (dataMessage.mDataBody instanceof DataBodyDevAppliances) {
            result = DevBodyManager.parcel(dataMessage);
        } else {
            result = DataMessageParser.parcel(dataMessage);
        }
        return result;
    }

    public DataBodyAppliances parse(DataMessageAppliances dataMessage) {
        DataBodyAppliances result = null;
        // Any code not listed here leaves the message untouched and returns null.
        switch (dataMessage.mMessageType) {
            case -32736:
            case -32663:
            case 64:
            case 68:
                // Goes through newBodyManager so that a subclass can supply a manager with its own
                // body lookup.
                result = newBodyManager().parse(dataMessage);
                if (result != null) {
                    dataMessage.mDataBody = result;
                }
                break;

            case -32701:
            case -32664:
            case -32646:
            case -32639:
            case 122:
            case 176:
                result = DataMessageParser.parse(dataMessage);
                // A null result keeps the original body, so the caller can still read the raw
                // data.
                if (result != null) {
                    dataMessage.mDataBody = result;
                }
                break;

            default:
                break;
        }
        return result;
    }

    /**
     * Factory hook that builds a fresh manager on every parse call. Override it to change
     * newDevBody or getSubCmd2.
     */
    protected DevBodyManager newBodyManager() {
        return new DevBodyManager();
    }


}
