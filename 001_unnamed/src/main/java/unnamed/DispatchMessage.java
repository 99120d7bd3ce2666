/*
 * A mutable message with a type, an identifier, a notify time and an ordered parameter list. The
 * protected constructor means instances come from subclasses or package code and are filled
 * through the setters.
 */
package unnamed;

import com.alibaba.mobileim.channel.IDispatchMsg;
import com.alibaba.wxlib.exception.WXRuntimeException;

import java.util.ArrayList;

class DispatchMessage implements IDispatchMsg {

    private ArrayList<Object> paramList = new ArrayList<Object>();

    private DispatchMsgType msgType;

    private String msgIdentify;

    private long timeToNotify;

    protected DispatchMessage() {

    }

    public String getMsgIdentify() {
        return msgIdentify;
    }

    public DispatchMsgType getMsgType() {
        return msgType;
    }

    public void setMsgIdentify(String msgIdentify) {
        this.msgIdentify = msgIdentify;
    }

    /**
     * Returns the list held by the message itself, so a caller's changes to it change the message.
     */
    public ArrayList<Object> getParamList() {
        return paramList;
    }

    public void setDispatchMsgType(DispatchMsgType msgType) {
        this.msgType = msgType;
    }

    /**
     * Null is rejected with WXRuntimeException, so every entry in the list is non-null. Entries
     * keep the order of the addParam calls.
     */
    public void addParam(Object param) {
        if (param != null) {
            paramList.add(param);
        } else {
            throw new WXRuntimeException("param is null");
        }
    }

    public long getTimeToNotify() {
        return timeToNotify;
    }

    public void setTimeToNotify(long timeToNotify) {
        this.timeToNotify = timeToNotify;
    }

}
