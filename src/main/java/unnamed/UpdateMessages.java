package unnamed;

/** The update SDK's messages, as string resources. */
public class UpdateMessages {
    public static class errors {
        public static int unknown = com.aliyun.alink.R.string.update_error_unknown;
    }
}
