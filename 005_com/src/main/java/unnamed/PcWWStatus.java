package unnamed;

/**
 * Process-wide singleton holding two flags written by ImAccountSession: whether the PC client is
 * online, and whether to notify then. isDingdong combines them.
 */
public class PcWWStatus {
    private static PcWWStatus instance = new PcWWStatus();

    public boolean isPcWWOnline() {
        return pcWWOnline;
    }

    public void setPcWWOnline(boolean pcWWOnline) {
        this.pcWWOnline = pcWWOnline;
    }

    private boolean pcWWOnline;
    private boolean receive=true;

    public static PcWWStatus getInstance() {
        return instance;
    }

    public void setReceive(boolean receive){
        this.receive=receive;

    }

    public boolean isReceive(){
        return this.receive;
    }


    /**
     * pc2wx 收到消息播放提示音
     */
    public boolean isDingdong(){
        // False only when the PC is online and receive is false. For example, online with
        // receive=true gives true.
        if(!pcWWOnline||(receive&&pcWWOnline)){
            return true;
        }
        return false;

    }
}
