// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.model.contact;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import com.alibaba.mobileim.channel.contact.IProfileContact;
import com.alibaba.mobileim.contact.IYWDBContact;
import com.alibaba.mobileim.gingko.presenter.contact.IContact;
import com.alibaba.mobileim.lib.model.datamodel.IDBModel;
import java.util.Locale;

/** A contact of the account, stored as a row of the contacts table (key: userId). */
public class Contact implements IContact, IYWDBContact, IDBModel {
    private String lid;
    private String appKey;
    private String userName;
    private String userProfileName;
    private String localName;
    private String iconUrl;
    private String md5Phone;
    private String nameSpell;
    private String[] shortPinyins;
    private String rawExtraValue;
    private int type;
    private int idTag;
    private int msgRecFlag;
    private int hadHead;
    private long lastUpdateProfile;
    private long groupId;
    private int online;

    public Contact(String lid) {
        this.lid = lid;
    }

    @Override
    public String getLid() {
        return lid;
    }

    @Override
    public String getUserId() {
        return lid;
    }

    public void setUserId(String lid) {
        this.lid = lid;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public int getOnlineStatus() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserProfileName(String name) {
        this.userProfileName = name;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    /** The local remark if set, else the profile name, else the user name, else the id. */
    @Override
    public String getShowName() {
        if (!TextUtils.isEmpty(localName)) return localName;
        if (!TextUtils.isEmpty(userProfileName)) return userProfileName;
        if (!TextUtils.isEmpty(userName)) return userName;
        return lid;
    }

    @Override
    public String getAvatarPath() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String getMd5Phone() {
        return md5Phone;
    }

    public void setMd5Phone(String md5Phone) {
        this.md5Phone = md5Phone;
    }

    public String getNameSpell() {
        return nameSpell;
    }

    @Override
    public String[] getPinyins() {
        return nameSpell == null ? null : new String[] {nameSpell};
    }

    @Override
    public String[] getShortPinyins() {
        return shortPinyins;
    }

    /** Builds the spelling used to sort and search: the lower-cased show name and the first letter of each word. */
    public void generateSpell() {
        String name = getShowName();
        if (name == null) {
            nameSpell = null;
            shortPinyins = null;
            return;
        }
        nameSpell = name.toLowerCase(Locale.ROOT);
        shortPinyins = new String[] {initials(nameSpell)};
    }

    /** The first letter of each word. */
    public static String initials(String spell) {
        StringBuilder sb = new StringBuilder();
        for (String w : spell.trim().split("\\s+")) {
            if (!w.isEmpty()) sb.append(w.charAt(0));
        }
        return sb.toString();
    }

    public String getRawExtraValue() {
        return rawExtraValue;
    }

    public void setRawExtraValue(String rawExtraValue) {
        this.rawExtraValue = rawExtraValue;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIdTag() {
        return idTag;
    }

    public void setIdTag(int idTag) {
        this.idTag = idTag;
    }

    /** Black-listed contacts have type 2. */
    public boolean isBlocked() {
        return type == 2;
    }

    @Override
    public int getMsgRecFlag() {
        return msgRecFlag;
    }

    public void setMsgRecFlag(int msgRecFlag) {
        this.msgRecFlag = msgRecFlag;
    }

    public void setHadHead(int hadHead) {
        this.hadHead = hadHead;
    }

    public void setLastUpdateProfile(long time) {
        this.lastUpdateProfile = time;
    }

    /** True when the profile was never fetched or is older than a day. */
    public boolean isNeedRequestServer() {
        return System.currentTimeMillis() - lastUpdateProfile > 24L * 3600 * 1000;
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues v = new ContentValues();
        v.put("userId", lid);
        v.put("appKey", appKey);
        v.put("userName", userName);
        v.put("userProfileName", userProfileName);
        v.put("localName", localName);
        v.put("iconUrl", iconUrl);
        v.put("md5Phone", md5Phone);
        v.put("nameSpell", nameSpell);
        v.put("shortName", shortPinyins == null ? null : TextUtils.join(",", shortPinyins));
        v.put("extra", rawExtraValue);
        v.put("type", type);
        v.put("idTag", idTag);
        v.put("msgRecFlag", msgRecFlag);
        v.put("hadHead", hadHead);
        v.put("lastUpdateProfile", lastUpdateProfile);
        v.put("groupId", groupId);
        return v;
    }

    /** Reads the fields from a row of the contacts table. */
    public void setUserinfo(Cursor c) {
        lid = str(c, "userId", lid);
        appKey = str(c, "appKey", appKey);
        userName = str(c, "userName", userName);
        userProfileName = str(c, "userProfileName", userProfileName);
        localName = str(c, "localName", localName);
        iconUrl = str(c, "iconUrl", iconUrl);
        md5Phone = str(c, "md5Phone", md5Phone);
        nameSpell = str(c, "nameSpell", nameSpell);
        String s = str(c, "shortName", null);
        if (s != null) shortPinyins = s.split(",");
        rawExtraValue = str(c, "extra", rawExtraValue);
        type = (int) num(c, "type", type);
        idTag = (int) num(c, "idTag", idTag);
        msgRecFlag = (int) num(c, "msgRecFlag", msgRecFlag);
        hadHead = (int) num(c, "hadHead", hadHead);
        lastUpdateProfile = num(c, "lastUpdateProfile", lastUpdateProfile);
        groupId = num(c, "groupId", groupId);
    }

    /** Takes the name and avatar of a profile fetched from the server. */
    public void setUserinfo(IProfileContact profile) {
        if (profile == null) return;
        if (!TextUtils.isEmpty(profile.getLid())) lid = profile.getLid();
        if (profile.getProfileName() != null) userProfileName = profile.getProfileName();
        if (profile.getAvatarUrl() != null) iconUrl = profile.getAvatarUrl();
        lastUpdateProfile = System.currentTimeMillis();
    }

    private static String str(Cursor c, String col, String def) {
        int i = c.getColumnIndex(col);
        return i < 0 || c.isNull(i) ? def : c.getString(i);
    }

    private static long num(Cursor c, String col, long def) {
        int i = c.getColumnIndex(col);
        return i < 0 || c.isNull(i) ? def : c.getLong(i);
    }
}
