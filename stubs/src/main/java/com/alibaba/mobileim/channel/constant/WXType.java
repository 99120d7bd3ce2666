// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.constant;

/** The channel's enumerations; each constant carries the int the wire protocol uses. */
public final class WXType {

    private WXType() {
    }

    public enum MsgCollectionType {
        Biz_WX_P2P(0), Biz_WW_P2P(1), Biz_WX_OTHER(2);

        private final int value;

        MsgCollectionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static MsgCollectionType valueOf(int value) {
            for (MsgCollectionType v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
            return Biz_WX_P2P;
        }
    }

    public enum WXAddContactType {
        normal(0), needVerify(1), answerQuestion(2), doubleWayNeedVerify(3), chated(4);

        private final int value;

        WXAddContactType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static WXAddContactType valueOf(int value) {
            for (WXAddContactType v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
            return normal;
        }
    }

    public enum WXAppTokenType {
        webToken((byte) 0), signToken((byte) 1), cloudSync((byte) 2);

        private final byte value;

        WXAppTokenType(byte value) {
            this.value = value;
        }

        public byte getValue() {
            return value;
        }

        public static WXAppTokenType valueOf(int value) {
            for (WXAppTokenType v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
            return webToken;
        }
    }

    public enum WXCommuType {
        commu_null(0), commu_net(1), commu_wifi(2);

        private final int value;

        WXCommuType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static WXCommuType valueOf(int value) {
            for (WXCommuType v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
            return commu_null;
        }
    }

    public enum WXDevType {
        androidphone(0), androidpad(1);

        private final int value;

        WXDevType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static WXDevType valueOf(int value) {
            for (WXDevType v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
            return androidphone;
        }
    }

    public enum WXEnvType {
        online(0), daily(1), pre(2), test(3), sandbox(4), dailyReallot(5), onlineReallot(6);

        private final int value;

        WXEnvType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static WXEnvType valueOf(int value) {
            for (WXEnvType v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
            return online;
        }
    }

    public enum WXInitState {
        idle(0), initing(1), success(2), fail(3);

        private final int value;

        WXInitState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static WXInitState valueOf(int value) {
            for (WXInitState v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
            return idle;
        }
    }

    public enum WXInpuState {
        none(0), inputting(1), inputtingVoice(2), stop(3);

        private final int value;

        WXInpuState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static WXInpuState valueOf(int value) {
            for (WXInpuState v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
            return none;
        }
    }

    public enum WXLatentContactType {
        search(0), clear(1);

        private final int value;

        WXLatentContactType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static WXLatentContactType valueOf(int value) {
            for (WXLatentContactType v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
            return search;
        }
    }

    public enum WXLoginState {
        idle(0), logining(1), success(2), fail(3), disconnect(4);

        private final int value;

        WXLoginState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static WXLoginState valueOf(int value) {
            for (WXLoginState v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
            return idle;
        }
    }

    public enum WXOnlineState {
        offline(0), online(1);

        private final int value;

        WXOnlineState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static WXOnlineState valueOf(int value) {
            for (WXOnlineState v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
            return offline;
        }
    }

    public enum WXPwdType {
        password(0), token(1), auth(2), ssoToken(3), trust_token(4), openimid(5), openimToken(6), freeopenim(7), freeopenimtoken(8);

        private final int value;

        WXPwdType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The channel's type for a login credential kind as the login API numbers it
         * (YWPwdType: yw 0, token 1, trust_token 2, openID 3, ssoToken 4, havana_token 5);
         * any other number is a password.
         */
        public static WXPwdType valueOf(int ywPwdType) {
            switch (ywPwdType) {
                case 1:
                    return token;
                case 2:
                    return trust_token;
                case 3:
                    return openimid;
                case 4:
                    return ssoToken;
                case 5:
                    return auth;
                default:
                    return password;
            }
        }
    }

    public enum WXTribeMsgType {
        normal(0), image(1), geo(2), updateMemberNick(3), sysCloseTribe(4), sysDelMember(5), sysQuitTribe(6), sysAdd2Tribe(7), sysManagerChanged(8), sysDelManager(9), sysTribeInfoChanged(10);

        private final int value;

        WXTribeMsgType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static WXTribeMsgType valueOf(int value) {
            for (WXTribeMsgType v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
            return normal;
        }
    }

    public enum WXTribeOperation {
        create(0), invite(1), join(2), quitTribe(3), expel(4), closeTribe(5), getTribeList(6), getTribeInfo(7), getMembers(8), getMemberNick(9), updateMemberNick(10), updateInfo(11), setMemberLevel(12), sendTribeMsg(13), onInviteTribe(14), examAskJoinTribe(15), atReadAck(16), getMySelfInfoInTribe(17);

        private final int value;

        WXTribeOperation(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static WXTribeOperation valueOf(int value) {
            for (WXTribeOperation v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
            return create;
        }
    }

    public enum WxContactOperate {
        chgnick_name(0), chg_group(1), chg_mask(2);

        private final int value;

        WxContactOperate(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static WxContactOperate valueOf(int value) {
            for (WxContactOperate v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
            return chgnick_name;
        }
    }

    public enum WxOrderStatus {
        unknown(0), created(1), paid(2), shipped(3), received(4), closed(5);

        private final int value;

        WxOrderStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static WxOrderStatus valueOf(int value) {
            for (WxOrderStatus v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
            return unknown;
        }
    }
}
