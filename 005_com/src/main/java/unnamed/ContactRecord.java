/*
 * Public-field contact record holding profile fields.
 */
package unnamed;

public class ContactRecord {
    public String userId;
    public String appKey;
    public String extra;
    public String name;
    public String avatar;
    public String nickname;
    public String signature;
    public String remark;
    public String email;

    /**
     * Copies seven profile fields, phone included, from another record; userId, appKey and extra
     * keep their values, and a null argument changes nothing.
     */
    public void updateValue(ContactRecord another) {
        if (another != null) {
            this.name = another.name;
            this.avatar = another.avatar;
            this.nickname = another.nickname;
            this.remark = another.remark;
            this.phone = another.phone;
            this.email = another.email;
            this.signature = another.signature;
        }
    }

    public String phone;
}
