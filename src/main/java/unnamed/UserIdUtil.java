package unnamed;

import android.text.TextUtils;

/**
 * String forms of IM user ids. A long id is an eight-letter site prefix followed by the short id
 * ("cntaobao" + "bob"); "cnhhupan" ids are the same users as "cntaobao" ids; a sub-account is
 * "main:sub".
 */
public class UserIdUtil {
    private static final String TAOBAO_PREFIX = "cntaobao";
    private static final String HUPAN_PREFIX = "cnhhupan";
    private static final String PUBLIC_PREFIX = "cnpublic";
    private static final int PREFIX_LENGTH = 8;
    /** Sites of the group's own accounts; their app key is the prefix itself. */
    private static final String[] ALI_GROUP_PREFIXES = {TAOBAO_PREFIX, HUPAN_PREFIX, "cnalichn", "enaliint"};
    /** Prefixes that {@link #getShortUserID} and {@link #getPrefixFromUserId} recognise. */
    private static final String[] KNOWN_PREFIXES = {TAOBAO_PREFIX, HUPAN_PREFIX, "cnalichn", "enaliint", "iwangxin"};

    public static String getHupanPrefix() {
        return HUPAN_PREFIX;
    }

    private static String knownPrefix(String userId, String[] prefixes) {
        if (userId == null) {
            return null;
        }
        for (String prefix : prefixes) {
            if (userId.startsWith(prefix)) {
                return prefix;
            }
        }
        return null;
    }

    /** The site prefix of a long id, or "" when the id has none. */
    public static String getPrefixFromUserId(String userId) {
        String prefix = knownPrefix(userId, KNOWN_PREFIXES);
        return prefix == null ? "" : prefix;
    }

    /** The id without its site prefix; ids without a known prefix come back unchanged. */
    public static String getShortUserID(String userId) {
        String prefix = knownPrefix(userId, KNOWN_PREFIXES);
        if (prefix != null && userId.length() > PREFIX_LENGTH) {
            return userId.substring(PREFIX_LENGTH);
        }
        return userId;
    }

    /** True for a prefix, app key or long id of one of the group's own sites. */
    public static boolean isAliGroupAccount(String prefixOrId) {
        return knownPrefix(prefixOrId, ALI_GROUP_PREFIXES) != null;
    }

    public static boolean isCnTaobaoUserId(String userId) {
        return userId != null && userId.startsWith(TAOBAO_PREFIX);
    }

    public static boolean isCnhHupanUserId(String userId) {
        return userId != null && userId.startsWith(HUPAN_PREFIX);
    }

    /** "cnhhupanbob" becomes "cntaobaobob"; other ids are returned as they are. */
    public static String hupanIdToTbId(String userId) {
        if (isCnhHupanUserId(userId)) {
            return TAOBAO_PREFIX + userId.substring(PREFIX_LENGTH);
        }
        return userId;
    }

    /** "cntaobaobob" becomes "cnhhupanbob"; other ids are returned as they are. */
    public static String tbIdToHupanId(String userId) {
        if (isCnTaobaoUserId(userId)) {
            return HUPAN_PREFIX + userId.substring(PREFIX_LENGTH);
        }
        return userId;
    }

    /** True for an id that carries a known site's prefix, or an app's account prefix the IM server gave. */
    public static boolean isSupportP2PImAccount(String userId) {
        if (userId == null || userId.length() <= PREFIX_LENGTH) {
            return false;
        }
        String prefix = userId.substring(0, PREFIX_LENGTH);
        return knownPrefix(prefix, KNOWN_PREFIXES) != null || !prefix.equals(AccountStore.getAppKey(prefix));
    }

    /** Public accounts' ids carry the "cnpublic" prefix. */
    public static boolean isCnPublicUserId(String userId) {
        return userId != null && userId.startsWith(PUBLIC_PREFIX);
    }

    /** Gives a short id the "cnhhupan" prefix; taobao ids become hupan ones, and hupan and empty ids stay. */
    public static String addCnhHupanPrefix(String userId) {
        if (TextUtils.isEmpty(userId) || isCnhHupanUserId(userId)) {
            return userId;
        }
        return isCnTaobaoUserId(userId) ? tbIdToHupanId(userId) : HUPAN_PREFIX + userId;
    }

    /** Gives a short or hupan id the "cntaobao" prefix; taobao ids and empty ids stay as they are. */
    public static String addCnTaobaoPrefix(String userId) {
        if (TextUtils.isEmpty(userId) || isCnTaobaoUserId(userId)) {
            return userId;
        }
        if (isCnhHupanUserId(userId)) {
            return hupanIdToTbId(userId);
        }
        return TAOBAO_PREFIX + userId;
    }

    /** The site prefix of the group's apps: 1 is the taobao site, 2 the hupan one; others have none. */
    public static String getPrefixFromAppid(int appId) {
        switch (appId) {
            case 1:
                return TAOBAO_PREFIX;
            case 2:
                return HUPAN_PREFIX;
            default:
                return "";
        }
    }

    public static boolean isAliGroupAppId(int appId) {
        return !TextUtils.isEmpty(getPrefixFromAppid(appId));
    }

    /** The long id of an account: ids that carry a site prefix stay, short ones get the app's prefix. */
    public static String getLAccountOrId(String account, int appId) {
        if (TextUtils.isEmpty(account) || knownPrefix(account, KNOWN_PREFIXES) != null) {
            return account;
        }
        return getPrefixFromAppid(appId) + account;
    }

    /** Account names are compared without regard to case. */
    public static boolean equalAccount(String first, String second) {
        if (first == null || second == null) {
            return first == second;
        }
        return first.equalsIgnoreCase(second);
    }

    /** "cntaobaoshop:anna" (a sub-account) gives "cntaobaoshop"; a main account id is its own main id. */
    public static String getMainAccouintId(String userId) {
        if (userId == null) {
            return null;
        }
        int colon = userId.indexOf(':');
        return colon >= 0 ? userId.substring(0, colon) : userId;
    }
}
