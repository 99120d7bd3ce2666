/*
 * Plain value holder for seven account-wide settings: five int fields and two String fields that
 * bound a do-not-disturb period. The class sets no ranges, formats or checks for any of them.
 * toString prints the fields under a different label and in a different order from their
 * declarations.
 */
package unnamed;

public class CommonSettingsModel {
    private int receiveWwPcOL;
    private int keepOnline;
    private int pushWwPcOL;
    private int nonPushAtNight;
    private int msgRemindNoDisturbType;
    /**
     * The start and end times are stored exactly as given; this class does not parse or validate
     * the time text.
     */
    private String msgRemindNoDisturbTimeStart;
    private String msgRemindNoDisturbTimeEnd;

    /**
     * All ints stay 0 and both time strings stay null until they are set.
     */
    public CommonSettingsModel() {
        super();
    }
    /**
     * Parameters follow the field declaration order. Five of them are ints, so swapping two still
     * compiles, and callers must keep to this order.
     */
    public CommonSettingsModel(int receiveWwPcOL,int keepOnline,int pushWwPcOL,
                               int nonPushAtNight, int msgRemindNoDisturbType,String msgRemindNoDisturbTimeStart,
                               String msgRemindNoDisturbTimeEnd) {
        super();
        this.receiveWwPcOL = receiveWwPcOL;
        this.keepOnline = keepOnline;
        this.pushWwPcOL = pushWwPcOL;
        this.nonPushAtNight = nonPushAtNight;
        this.msgRemindNoDisturbType = msgRemindNoDisturbType;
        this.msgRemindNoDisturbTimeStart = msgRemindNoDisturbTimeStart;
        this.msgRemindNoDisturbTimeEnd = msgRemindNoDisturbTimeEnd;
    }

    public int getKeepOnline() {
        return keepOnline;
    }

    public void setKeepOnline(int keepOnline) {
        this.keepOnline = keepOnline;
    }

    public int getNonPushAtNight() {
        return nonPushAtNight;
    }

    public void setNonPushAtNight(int nonPushAtNight) {
        this.nonPushAtNight = nonPushAtNight;
    }

    public int getPushWwPcOL() {
        return pushWwPcOL;
    }

    public void setPushWwPcOL(int pushWwPcOL) {
        this.pushWwPcOL = pushWwPcOL;
    }

    public int getReceiveWwPcOL() {
        return receiveWwPcOL;
    }

    public void setReceiveWwPcOL(int receiveWwPcOL) {
        this.receiveWwPcOL = receiveWwPcOL;
    }

    public String getMsgRemindNoDisturbTimeEnd() {
        return msgRemindNoDisturbTimeEnd;
    }

    public void setMsgRemindNoDisturbTimeEnd(String msgRemindNoDisturbTimeEnd) {
        this.msgRemindNoDisturbTimeEnd = msgRemindNoDisturbTimeEnd;
    }

    public String getMsgRemindNoDisturbTimeStart() {
        return msgRemindNoDisturbTimeStart;
    }

    public void setMsgRemindNoDisturbTimeStart(String msgRemindNoDisturbTimeStart) {
        this.msgRemindNoDisturbTimeStart = msgRemindNoDisturbTimeStart;
    }

    public int getMsgRemindNoDisturbType() {
        return msgRemindNoDisturbType;
    }

    public void setMsgRemindNoDisturbType(int msgRemindNoDisturbType) {
        this.msgRemindNoDisturbType = msgRemindNoDisturbType;
    }

    /**
     * keepOnline is printed before receiveWwPcOL, the reverse of the declaration order, and the
     * label differs from the class name. Log text should therefore not be parsed by declaration
     * order or by class name.
     */
    @Override
    public String toString() {
        return "YWCommonSettingsModel{" +
                "keepOnline=" + keepOnline +
                ", receiveWwPcOL=" + receiveWwPcOL +
                ", pushWwPcOL=" + pushWwPcOL +
                ", nonPushAtNight=" + nonPushAtNight +
                ", msgRemindNoDisturbType=" + msgRemindNoDisturbType +
                ", msgRemindNoDisturbTimeStart='" + msgRemindNoDisturbTimeStart + '\'' +
                ", msgRemindNoDisturbTimeEnd='" + msgRemindNoDisturbTimeEnd + '\'' +
                '}';
    }
}
