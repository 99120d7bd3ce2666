/*
 * Plain value holder for per-group settings: a tribe id with two int flags, flag and atFlag.
 * Unlike Tribe, it stores them separately and applies no bit packing or range checks.
 */
package unnamed;

public class TribeSettingsModel {
    private int atFlag;
    private int flag;
    private long tribeId;

    public TribeSettingsModel(){
        super();
    }
    /**
     * Arguments are tribeId, flag, atFlag, while toString prints atFlag first.
     */
    public TribeSettingsModel(long tribeId,int flag,int atFlag){
        super();
        this.tribeId = tribeId;
        this.flag = flag;
        this.atFlag = atFlag;
    }

    public int getAtFlag() {
        return atFlag;
    }

    public void setAtFlag(int atFlag) {
        this.atFlag = atFlag;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public long getTribeId() {
        return tribeId;
    }

    public void setTribeId(long tribeId) {
        this.tribeId = tribeId;
    }

    @Override
    public String toString() {
        return "YWTribeSettingsModel{" +
                "atFlag=" + atFlag +
                ", flag=" + flag +
                ", tribeId=" + tribeId +
                '}';
    }
}
