package com.zalnolio.smartsdk.signaling;

import java.util.List;

import org.webrtc.PeerConnection;

/**
 * Groups the settings produced by a successful room request; the interface declares no methods and
 * only hosts SessionConfig.
 */
public interface RoomSession {

	 // Container for a successful parsing result.
    public class SessionConfig {
        public final List<PeerConnection.IceServer> iceServers;
        public final String response;
        public final boolean ready;

        /**
         * The fields are final and set once here. The list is stored as the same reference the
         * caller passed, not copied.
         */
        public SessionConfig(List<PeerConnection.IceServer> iceServers,
                                  String response,
                                  boolean ready) {
            this.iceServers = iceServers;
            this.response = response;
            this.ready = ready;
        }
    }

}
