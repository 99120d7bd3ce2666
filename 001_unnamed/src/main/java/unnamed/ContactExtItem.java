/*
 * Holds one extra profile entry that ProfileParser builds from an item of a profile's ext array: a
 * display name and content, a type, an action string and an index, exposed through IContactExt
 * with plain getters and setters.
 */
package unnamed;

import com.alibaba.mobileim.channel.contact.IContactExt;

public class ContactExtItem implements IContactExt{

    private String displayName;
    private String displayContent;
    private Integer type;
    private String action;
    private int index;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayContent() {
        return displayContent;
    }

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }

    /**
     * Unboxes the stored Integer; ProfileParser always sets it from optInt, which gives 0 when the
     * key is absent.
     */
    public int getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
