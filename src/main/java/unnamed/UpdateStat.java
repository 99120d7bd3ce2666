package unnamed;

/** One step of an update as it is reported: the stage, its result and the versions. */
public class UpdateStat {
    public boolean success;
    public String stage;
    public String fromVersion;
    public String toVersion;
    public String errorCode;
    public String errorMsg;
}
