/*
 * A single process-wide Observable that wraps each event in a NotifyItem tagged with its
 * NotifyType and passes it to the registered observers.
 */
package com.bravevan.library.smartlinkver2.stopeasylink.bc5789;

import java.util.Observable;

/**
 * 新设备在线时通知
 */
public class DeviceOnlineHandler extends Observable {


    private DeviceOnlineHandler() {}

    /**
     * The holder class is initialized on the first me() call, which creates the one instance.
     */
    static final class IBINDER {
        static DeviceOnlineHandler instance = new DeviceOnlineHandler();

        private IBINDER() {}
    }


    public static DeviceOnlineHandler me() {
        return IBINDER.instance;
    }

    public static enum NotifyType{
        DEVICE_ON_LINE,STOP_EASY_LINK
    }

    public  static class NotifyItem{
        NotifyType type;
        Object message;

        public NotifyItem(NotifyType type, Object extra) {
            this.type = type;
            this.message = extra;
        }

        public NotifyType getType() {
            return type;
        }

        public Object getMessage() {
            return message;
        }
    }

    public void notifyDeviceOnline(Object message) {
        // Observable skips notification unless setChanged was called first.
        setChanged();
        notifyObservers(new NotifyItem(NotifyType.DEVICE_ON_LINE,message));
    }

    public void notifyStopEasylink(){
        setChanged();
        // The stop event carries a null message.
        notifyObservers(new NotifyItem(NotifyType.STOP_EASY_LINK,null));
    }

}
