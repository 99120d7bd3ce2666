/*
 * Plain holder of a contact's id, display fields and free-text fields.
 */
package unnamed;

public class ContactInfo2 {
    public String userId;
    public String nickName;
    public String avatarUrl;
    public String remark;
    public String tag;
    public String extra;
    public String note;

    /**
     * Copies every field from the argument, nulls included, so the copy overwrites; a null
     * argument leaves this object unchanged.
     */
    public void updateValue(ContactInfo2 contactInfo) {
        if (contactInfo != null) {
            this.userId = contactInfo.userId;
            this.nickName = contactInfo.nickName;
            this.avatarUrl = contactInfo.avatarUrl;
            this.remark = contactInfo.remark;
            this.tag = contactInfo.tag;
            this.extra = contactInfo.extra;
            this.note = contactInfo.note;
        }
    }
}
