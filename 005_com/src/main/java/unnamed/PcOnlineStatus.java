/*
 * Keeps one process-wide record of whether the PC client is online and whether receiving is on,
 * and derives from the two whether to play the alert sound.
 */
package unnamed;

public class PcOnlineStatus {
    private static PcOnlineStatus instance =  new PcOnlineStatus();

    private boolean pcWwOnline;// pc在线状态
    private boolean receive = true;// 是否开启接收

    public boolean isPcWWOnline() {
        return pcWwOnline;
    }

    public void setPcWWOnline(boolean pcWwOnline) {
        this.pcWwOnline = pcWwOnline;
    }

    public static PcOnlineStatus getInstance() {
        return instance;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    public boolean isReceive() {
        return receive;
    }

    public boolean isDingdong() {
        // Reduces to !pcWwOnline || receive: PC online with receive false gives false, and every
        // other pair gives true.
        return (!pcWwOnline || (receive && pcWwOnline));// PC不在线或开启接收时，发出咚咚的提示音
    }
}
