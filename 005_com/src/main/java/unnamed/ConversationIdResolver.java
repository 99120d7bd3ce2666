/*
 * Returns a conversation id either mapped to its main-account id or unchanged, chosen by a static
 * flag that starts true and is shared process-wide.
 */
package unnamed;

public class ConversationIdResolver {
    private static boolean useMainAccount = true;

    public static void setFetchType(boolean useMainAccount) {
        ConversationIdResolver.useMainAccount = useMainAccount;
    }

    public static String fetchConversationId(String conversationId) {
        return useMainAccount ? UserIdUtil.getMainAccouintId(conversationId) : conversationId;
    }
}
