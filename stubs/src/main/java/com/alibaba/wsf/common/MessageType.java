// Stand-in for the WSF client SDK: only the members this project calls.
package com.alibaba.wsf.common;

/** Kinds of frames on the wire, each with the number sent in the frame header. */
public enum MessageType {
    Request(1), Response(2), HeartbeatRequest(3), ActiveRequest(4), ChallengeCodeRequest(5), DisConnectCommand(6);

    private final int num;

    MessageType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
