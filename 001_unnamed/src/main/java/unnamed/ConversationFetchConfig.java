/*
 * Maps a conversation id to its main account id through UserIdUtil while the static fetch flag is
 * true (the default), and returns the id unchanged once setFetchType(false) is called.
 */
package unnamed;

public class ConversationFetchConfig {

    private static boolean fetchFromServer = true;

    public static void setFetchType(boolean fromServer) {
        fetchFromServer = fromServer;
    }

    public static String fetchConversationId(String conversationId) {
        return fetchFromServer ? UserIdUtil.getMainAccouintId(conversationId) : conversationId;
    }
}
