/*
 * Carries the options for TribeServiceImpl.createTribe. It defaults to an empty user list and the
 * CHATTING_GROUP type, so a name and notice alone are enough for an ordinary group.
 */
package unnamed;

import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;

import java.util.ArrayList;
import java.util.List;

public class TribeCreateParams {
    /**
     * setUsers stores the given list as-is, and getUsers returns the stored list, not a copy.
     */
    private List<String> users = new ArrayList<String>();
    private String tribeName;
    private String notice;
    YWTribeType tribeType = YWTribeType.CHATTING_GROUP;

    public List<String> getUsers() {
        return users;
    }

    public void setUsers(List<String> users) {
        this.users = users;
    }

    public String getTribeName() {
        return tribeName;
    }

    public void setTribeName(String tribeName) {
        this.tribeName = tribeName;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public YWTribeType getTribeType() {
        return tribeType;
    }

    public void setTribeType(YWTribeType tribeType) {
        this.tribeType = tribeType;
    }

}
