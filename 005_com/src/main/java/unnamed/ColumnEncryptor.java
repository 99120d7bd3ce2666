/*
 * Encrypts and decrypts chosen text columns of content provider data through the
 * SecurityGuardManager dynamic data encrypt component. A static map, filled once in the static
 * block, links key strings to the names of the columns to protect. A Uri gets a key's columns when
 * its string form contains that key. dynamicEncodeContentValues rewrites matching values before a
 * write, and encryptSelectionArgs rewrites the query arguments bound to those columns.
 * shouldEncrypted and dynamicDecodeString let a reader reverse the change one column at a time.
 * When encryption cannot run, values pass through unchanged.
 */
package unnamed;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.lib.model.provider.Constract;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;
import com.alibaba.mobileim.lib.model.provider.ConversationsConstract;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.dynamicdataencrypt.IDynamicDataEncryptComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ColumnEncryptor {

    /**
     * Maps the toString() of each constant to the exact, case-sensitive column names whose String
     * values are encrypted. It is filled only in the static block and only read afterwards.
     */
    private static Map<String, List<String>> encryptedColumns = new HashMap<String, List<String>>();

    /**
     * Assemble the list of full encrypted columns and its corresponding Uri.
     */
    static {
        List<String> list = null;
        /**
         * Add encrypt information for chatting messages
         */
        list = new ArrayList<String>();
        list.add("content");
        list.add("sendId");
        list.add("conversationId");
        list.add("imagePreUrl");
        // A Uri receives this list only if its string form contains this key as a substring (see
        // getMatchedKey).
        encryptedColumns.put(Constract.g.a.toString(), list);

        /**
         * Add encrypt information for conversation
         */
        list = new ArrayList<String>();
        list.add("content");
        list.add("userIds");
        list.add("conversationId");
        encryptedColumns.put(ConversationsConstract.a.a.toString(), list);

        /**
         * Add encrypt information for contacts
         */
        list = new ArrayList<String>();
        list.add("headPath");
        list.add("nickName");
        list.add("pcwwProfileName");
        list.add("shopName");
        list.add("userId");
        list.add("contactName");
        list.add("contactId");
        list.add("phoneContactsName");
        list.add("numId");
        list.add("ownernick");
        list.add("ownerId");
        encryptedColumns.put(ContactsConstract.m.a.toString(), list);
    }

    /**
     * Encrypts, in place, each String value in values whose column is listed for the uri's key.
     * Non-String values and listed columns absent from values are left alone, and an unmatched uri
     * gives an empty list, so nothing changes.
     */
    public static void dynamicEncodeContentValues(Uri uri, ContentValues values) {
        if (uri == null || values == null) {
            return;
        }

        List<String> list = getEncryptedColumns(uri);
        for (String column: list) {
            Object val = values.get(column);
            if (val != null && val instanceof String) {
                String encrypted = dynamicEncodeString((String) val);
                // A null result from the component leaves the plain value in place. When the
                // component is unavailable the input comes back, so the put writes the same text
                // again.
                if (encrypted != null) {
                    values.put(column, encrypted);
                }
            }
        }
    }

    /**
     * Null or empty input gives "" without touching the component. Otherwise the result is the
     * component's output, or the input unchanged when the manager or component is null or any
     * Throwable is raised.
     */
    public static String dynamicEncodeString(String clearText) {
        try {
            if (TextUtils.isEmpty(clearText)) {
                return "";
            } else {
                SecurityGuardManager mgr = SecurityGuardManager.getInstance(IMChannel.getApplication());
                if (mgr != null) {
                    IDynamicDataEncryptComponent cmp = mgr.getDynamicDataEncryptComp();
                    if (cmp != null) {
                        return cmp.dynamicEncrypt(clearText);
                    }
                }
            }
        } catch (Throwable t) {
        }

        return clearText;
    }

    /**
     * Follows the same rules as dynamicEncodeString: null or empty gives "", and a missing manager
     * or component, or any Throwable, returns the input as it is.
     */
    public static String dynamicDecodeString(String cipherText) {
        try {
            if (TextUtils.isEmpty(cipherText)) {
                return "";
            } else {
                SecurityGuardManager mgr = SecurityGuardManager.getInstance(IMChannel.getApplication());
                if (mgr != null) {
                    IDynamicDataEncryptComponent cmp = mgr.getDynamicDataEncryptComp();
                    if (cmp != null) {
                        return cmp.dynamicDecrypt(cipherText);
                    }
                }
            }
        } catch (Throwable t) {
        }

        return cipherText;
    }

    /**
     * Column names are compared with TextUtils.equals, so the match is exact and case-sensitive.
     * An unmatched uri yields an empty list and therefore false.
     */
    public static boolean shouldEncrypted(Uri uri, String column) {
        List<String> list = getEncryptedColumns(uri);
        if (list == null) {
            return false;
        }

        for (String col: list) {
            if (TextUtils.equals(col, column)) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only when the uri's string contains one of the map's keys. No column is checked.
     */
    public static boolean shouldEncrypted(Uri uri) {
        return uri == null ? false : encryptedColumns.containsKey(getMatchedKey(uri));
    }

    /**
     * Returns the first key, in HashMap iteration order, that occurs anywhere in uri.toString().
     * It returns "" when uri is null or no key occurs.
     */
    private static String getMatchedKey(Uri uri) {
        if (uri != null) {
            String url = uri.toString();
            Iterator<String> iter = encryptedColumns.keySet().iterator();
            while(iter.hasNext()) {
                String key = iter.next();
                if (url.contains(key)) {
                    return key;
                }
            }
        }

        return "";
    }

    /**
     * Never returns null: a key without a list gets a fresh empty list. A matched key returns the
     * map's own shared list, so callers must not modify it.
     */
    private static List<String> getEncryptedColumns(Uri uri) {
        List<String> list = encryptedColumns.get(getMatchedKey(uri));
        return list == null ? new ArrayList<String>() : list;
    }

    /**
     * Encrypts, in place, each element of args whose placeholder follows a listed column, then
     * returns the same array. Example: for a uri whose list holds conversationId, the selection
     * "conversationId=? AND time > ?" parses to [conversationId, ""]. args[0] is then encrypted
     * and args[1] is kept as it is.
     */
    public static String[] encryptSelectionArgs(Uri uri, String selection, String[] args) {
        if (uri != null && !TextUtils.isEmpty(selection) && selection != null && selection.length() > 0 && shouldEncrypted(uri)) {
            List<String> containedColumns = parseSelectionColumns(selection);
            if (containedColumns != null && !containedColumns.isEmpty()) {
                // i counts every '?' in the selection, so each parsed entry lines up with args[i].
                // A '?' that is not part of an equality term yields an empty column name.
                int i = 0;
                for (String col: containedColumns) {
                    if (shouldEncrypted(uri, col)) {
                        // When there are more '?' marks than arguments, the extra entries are
                        // skipped rather than read past the end of the array.
                        if (i < args.length) {
                            String val = dynamicEncodeString(args[i]);
                            if (val != null) {
                                args[i] = val;
                            }
                        }
                    }
                    i++;
                }
            }
        }
        return args;
    }

    /**
     * Collects the column names of the selection items in the following format:
     * column_name1 = ?
     * column_name2 = ?
     * ......
     * @param selection
     * @return
     */
    private static List<String> parseSelectionColumns(String selection) {
        List<String> columnNames = new ArrayList<String>();
        if (selection == null) {
            return columnNames;
        }

        selection = selection.trim();
        int idx = -1;
        // Scans every '?' and takes a column name only from those that directly follow "column =",
        // ignoring the spaces around '='. For example, "a = ? AND b=?" yields [a, b].
        while((idx = selection.indexOf('?', idx+1)) != -1) {
            int tail = idx - 1;
            // Walks left past the spaces before the '?', never going below index 0.
            while(tail > 0 && selection.charAt(tail) == ' ') {
                tail--;
            }

            // A '?' that does not follow '=', such as in IN (?) or LIKE ?, gives an empty column
            // name so that later entries keep their argument positions.
            if (tail <= 0 || selection.charAt(tail) != '=') {
                columnNames.add("");
                continue;
            }

            tail--;
            // Skips the spaces between the column name and '='.
            while(tail > 0 && selection.charAt(tail) == ' ') {
                tail--;
            }
            int front = tail;
            // front stops on the space before the name, or at 0 when the name starts the string.
            // For "x AND name=?", front lands on that space, and the substring " name" is trimmed
            // to "name".
            while(front > 0 && selection.charAt(front) != ' ') {
                front--;
            }

            if (front < 0 || front > tail + 1) {
                continue;
            }

            String col = selection.substring(front, tail + 1);
            columnNames.add(col.trim());
        }

        return columnNames;
    }
}
