/*
 * Holds one dispatch message as a plain value object: a type, an identifier, an ordered list of
 * non-null parameters and a notify time, all set and read through the IDispatchMsg methods.
 */
package unnamed;

import com.alibaba.mobileim.channel.IDispatchMsg;
import com.alibaba.wxlib.exception.WXRuntimeException;

import java.util.ArrayList;

class DispatchMsgImpl implements IDispatchMsg {
    private DispatchMsgType msgType;
    private String msgIdentify;
    /**
     * Returned as is by getParamList, so changes made through that reference show up in this
     * message.
     */
    private ArrayList<Object> paramList = new ArrayList<Object>();
    private long timeToNotify;
    /**
     * Protected, so instances come from this package or from subclasses.
     */
    protected DispatchMsgImpl(){}

    @Override
    public String getMsgIdentify() {
        return msgIdentify;
    }

    @Override
    public DispatchMsgType getMsgType() {
        return msgType;
    }

    @Override
    public void setMsgIdentify(String identify) {
        this.msgIdentify = identify;
    }

    @Override
    public ArrayList<Object> getParamList() {
        return paramList;
    }
    
    @Override
    public void setDispatchMsgType(DispatchMsgType type) {
        this.msgType = type;
    }
    @Override
    public void addParam(Object param) {
        if(param == null){
            throw new WXRuntimeException("param is null");
        }
        this.paramList.add(param);
    }

    @Override
    public long getTimeToNotify() {
        return timeToNotify;
    }
    @Override
    public void setTimeToNotify(long notifyAfter) {
        this.timeToNotify = notifyAfter;
    }
}
