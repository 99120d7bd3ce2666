/*
 * Classifies conversation ids by a fixed prefix or an exact name; a null or empty id is never a
 * custom or system-message id.
 */
package unnamed;

import android.text.TextUtils;

public class ConversationUtils {

    public static boolean isCustomConversation(String conversationId) {
        return !TextUtils.isEmpty(conversationId) && (conversationId.startsWith("custom")
                || conversationId.startsWith("custom_view_conversation"));
    }
    /**
     * The match is exact and case-sensitive.
     */
    public static boolean isSysMsgConversation(String conversationId){
        return !TextUtils.isEmpty(conversationId) && (TextUtils.equals(conversationId, "sysfrdreq") || TextUtils.equals(conversationId, "sysTribe"));
    }
}
