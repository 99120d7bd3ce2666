package unnamed;

import anet.channel.heartbeat.HeartbeatManager;

/** Answers the network heartbeat's alarm: the ping arms the next beat, at the heartbeat's interval (seconds). */
public class PingController {
    private static final PingController instance = new PingController();

    public static PingController getInstance() {
        return instance;
    }

    public void onPing() {
        // the manager that armed the alarm keeps its context; null only reads it
        HeartbeatManager manager = HeartbeatManager.getInstance(null);
        manager.set(manager.getInterval() * 1000);
    }
}
