/*
 * Logs a failed read-status request with its getMsgReaded flag, code and info, then passes the
 * code and info to the request callback's onError.
 */
package unnamed;

class ReadStatusErrorTask implements Runnable {
    final ConversationImpl.ReadStatusRequest holder;
    final int code;
    final String info;

    ReadStatusErrorTask(ConversationImpl.ReadStatusRequest readStatusRequest, int code, String info) {
        this.holder = readStatusRequest;
        this.code = code;
        this.info = info;
    }

    @Override
    public void run() {
        Logger3.logDebug(ConversationImpl.TAG, "msgReallyReaded error isGetMsgReaded=" + holder.getMsgReaded + " code=" + code + "  info=" + info);

        // Called without a null check, so the request's callback must be set on this path.
        holder.callback.onError(code, info);
    }
}
