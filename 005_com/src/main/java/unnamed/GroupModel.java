/*
 * Represents a contact group stored as a database row. setGroupInfo reads groupId, groupName and
 * parentId from a positioned Cursor, and getContentValues writes those same three columns back.
 * The member contact list lives only in memory and is not persisted: getContacts returns the live
 * list, and setContacts replaces it.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.mobileim.gingko.presenter.contact.IGroup;
import com.alibaba.mobileim.gingko.presenter.contact.IWxContact;
import com.pnf.dex2jar2;

import java.util.ArrayList;
import java.util.List;

public class GroupModel extends DbRecord implements IGroup {
    private long groupId;
    private String groupName;
    private long parentGroupId;
    /**
     * Starts empty rather than null, so getContacts returns null only if setContacts was given
     * null.
     */
    private List<IWxContact> memberContacts = new ArrayList<IWxContact>();

    public GroupModel() {

    }

    public void setId(long groupId) {
        this.groupId = groupId;
    }

    public void setParentId(long parentId) {
        this.parentGroupId = parentId;
    }

    public void setName(String name) {
        this.groupName = name;
    }

    @Override
    public long getId() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return groupId;
    }

    @Override
    public String getName() {
        return groupName;
    }

    @Override
    public long getParentId() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return parentGroupId;
    }

    /**
     * The cursor must already be on a row; dbId is not read here.
     */
    public void setGroupInfo(Cursor cursor) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        groupId = cursor.getLong(cursor.getColumnIndex("groupId"));
        groupName = cursor.getString(cursor.getColumnIndex("groupName"));
        parentGroupId = cursor.getLong(cursor.getColumnIndex("parentId"));
    }

    public ContentValues getContentValues() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        ContentValues values = new ContentValues();
        values.put("groupId", groupId);
        values.put("groupName", groupName);
        values.put("parentId", parentGroupId);
        return values;
    }

    @Override
    public List<IWxContact> getContacts() {
        return memberContacts;
    }

    public void setContacts(List<IWxContact> contacts) {
        memberContacts = contacts;
    }
}
