/*
 * Broadcasts device-online events from a single shared instance to java.util.Observable observers.
 * me() returns that instance, and notifyDeviceOnline wraps the message map in a DeviceEvent.
 */
package org.teleal.cling.android;

import java.util.Map;
import java.util.Observable;

public class AndroidEzlinkHandler extends Observable {

    /**
     * The holder class is initialized on the first call to me(), so the instance is created lazily
     * and exactly once under the JVM's class-initialization locking.
     */
    static class InstanceHolder {
        public static AndroidEzlinkHandler instance = new AndroidEzlinkHandler();
    }


    public enum NotifyType {
        DEVICE_ON_LINE
    }

    public static class DeviceEvent {
        NotifyType type = NotifyType.DEVICE_ON_LINE;
        Map<String, String> message;
        public DeviceEvent(NotifyType type, Map<String, String> m) {
            this.type = type;
            this.message = m;
        }

        public NotifyType getType() {
            return type;
        }

        public Map<String, String> getMessage() {
            return message;
        }
    }

    public void notifyDeviceOnline(Map<String, String> message) {
        // notifyObservers does nothing unless the changed flag is set, and it clears the flag
        // afterwards, so each notification needs this call first.
        setChanged();
        notifyObservers(new DeviceEvent(NotifyType.DEVICE_ON_LINE, message));
    }

    private AndroidEzlinkHandler() {};

    public static AndroidEzlinkHandler me() {
        return InstanceHolder.instance;
    }

}
