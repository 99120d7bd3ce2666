package unnamed;

/** The outcome of an update: whether it succeeded, its message and error code (0 when none was set). */
public class UpdateResult {
    public boolean success;
    public String message;
    public int errorCode;

    @Override
    public String toString() {
        return "success=" + success + " errorCode=" + errorCode + " message=" + message;
    }
}
