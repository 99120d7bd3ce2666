package unnamed;

/**
 * Holds the results of formatting done by {@link MessageFormatter}.
 */
class FormattedMessage {

    /**
     * Shared instance with a null message and no arguments or throwable.
     */
    static final FormattedMessage EMPTY = new FormattedMessage(null);

    private final String message;
    private final Throwable throwable;
    private final Object[] argArray;

    FormattedMessage(String message) {
        this(message, null, null);
    }

    /**
     * Constructor.
     * 
     * @param formattedMessage
     *            message
     * @param argList
     *            list of arguments, the last possibly being a Throwable
     * @param throwable
     *            the extracted throwable to be logged
     */
    FormattedMessage(String formattedMessage, Object[] argList, Throwable throwable) {
        this.message = formattedMessage;
        this.throwable = throwable;
        // When a throwable was extracted it is taken to be the last argument and is dropped from
        // the kept arguments.
        if (throwable == null) {
            this.argArray = argList;
        } else {
            this.argArray = stripThrowable(argList);
        }
    }

    /**
     * Always removes the last element, e.g. 3 arguments become 2; null or empty input throws since
     * there is no throwable to strip.
     */
    static Object[] stripThrowable(Object[] argList) {
        if (argList == null || argList.length == 0) {
            throw new IllegalStateException("non-sensical empty or null argument array");
        }
        final int trimemdLen = argList.length - 1;
        Object[] trimmed = new Object[trimemdLen];
        System.arraycopy(argList, 0, trimmed, 0, trimemdLen);
        return trimmed;
    }

    public String getMessage() {
        return message;
    }

    public Object[] getArgArray() {
        return argArray;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
