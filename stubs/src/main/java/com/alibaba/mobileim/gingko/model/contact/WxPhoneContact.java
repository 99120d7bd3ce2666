// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.model.contact;

import android.content.ContentValues;
import com.alibaba.mobileim.gingko.presenter.contact.IContact;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.datamodel.IDBModel;

/** A contact found in the phone book, known by the md5 of its number. */
public class WxPhoneContact implements IContact, IDBModel {
    private String lid;
    private String name;
    private String md5Phone;
    private String avatarPath;

    public WxPhoneContact(String lid, String name, String md5Phone) {
        this.lid = lid;
        this.name = name;
        this.md5Phone = md5Phone;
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

    @Override
    public String getAppKey() {
        return null;
    }

    @Override
    public String getShowName() {
        return name;
    }

    @Override
    public String getAvatarPath() {
        return avatarPath;
    }

    @Override
    public String getMd5Phone() {
        return md5Phone;
    }

    /** A phone-book entry is no user of the IM service (type 0), and is never online. */
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getOnlineStatus() {
        return 0;
    }

    /** A phone-book contact is in no black list. */
    @Override
    public boolean isBlocked() {
        return false;
    }

    @Override
    public String[] getPinyins() {
        return name == null ? null : new String[] {name.toLowerCase(java.util.Locale.ROOT)};
    }

    @Override
    public String[] getShortPinyins() {
        return name == null ? null : new String[] {Contact.initials(name.toLowerCase(java.util.Locale.ROOT))};
    }

    @Override
    public int getMsgRecFlag() {
        return 0;
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues v = new ContentValues();
        v.put("userId", lid);
        v.put("name", name);
        v.put("md5Phone", md5Phone);
        return v;
    }
}
