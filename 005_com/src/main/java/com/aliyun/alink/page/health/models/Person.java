/*
 * Holds one member's profile and builds it from a fastjson object. parse takes the member ID
 * straight from "friendid" and every other field through getValue, which accepts either a per-key
 * object carrying a "value" entry or a flat "attrs" object. A field is set only when a value is
 * found and, for all but the nick, that value is not "nan" after trimming. Otherwise the
 * constructor default stays.
 */
package com.aliyun.alink.page.health.models;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class Person {

    String memberID;
    String nick;
    /**
     * -1 marks an unknown sex; parse leaves it there when User_Gender is missing or "nan".
     */
    int sex = -1;// 0 女 ， 1男
    String birthday;
    int height;
    float weight;
    String avatarURL;

    public Person() {
    }

    public Person(String memberID) {
        this.memberID = memberID;
    }

    public Person(String memberID, String nick, int sex, String birthday, int height, float weight) {
        this.memberID = memberID;
        this.nick = nick;
        this.sex = sex;
        this.birthday = birthday;
        this.height = height;
        this.weight = weight;
    }

    public Person(String memberID, String nick, int sex, String birthday, int height, float weight, String avatarURL) {
        this.memberID = memberID;
        this.nick = nick;
        this.sex = sex;
        this.birthday = birthday;
        this.height = height;
        this.weight = weight;
        this.avatarURL = avatarURL;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

    public static Person parse(JSONObject json) {
        Person p = new Person();

        // memberId
        String memJson = json.getString("friendid");
        // The ID is read directly from the top-level object, not through getValue, so the "value"
        // and "attrs" fallbacks do not apply to it.
        if (memJson != null && !"nan".equals(memJson.trim())) {
            p.setMemberID(memJson);
        }

        // nickName
        String nickJson = getValue(json, "User_Nickname");
        if (nickJson != null) {
            p.setNick(nickJson);
        }

        // gender
        String genderJson = getValue(json, "User_Gender");
        if (genderJson != null && !"nan".equals(genderJson.trim())) {
            // Only the exact text "0" maps to 0; any other present, non-"nan" value, such as "2",
            // becomes 1.
            if ("0".equals(genderJson.trim())) {
                p.setSex(0);
            } else {
                p.setSex(1);
            }
        }

        // birthday
        String birthdayJson = getValue(json, "User_Birthday");
        if (birthdayJson != null && !"nan".equals(birthdayJson.trim())) {
            p.setBirthday(birthdayJson);
        }

        // height
        String hJ = getValue(json, "Body_Height");
        if (hJ != null && !"nan".equals(hJ.trim())) {
            // Height is stored as a rounded int: "170.6" parses to 170.6f and rounds to 171. Text
            // that is not a number throws NumberFormatException out of parse.
            p.setHeight(Math.round(Float.parseFloat(hJ)));
        }

        // weight
        String wJ = getValue(json, "Body_Weight");
        if (wJ != null && !"nan".equals(wJ.trim())) {
            p.setWeight(Float.parseFloat(wJ));
        }

        // avatar
        String iMgJ = getValue(json, "User_Portrait");
        if (iMgJ != null && !"nan".equals(iMgJ.trim())) {
            p.setAvatarURL(iMgJ);
        }

        return p;
    }

    /**
     * Returns "" when json is null or key is empty. When json holds an object under key, it
     * returns that object's "value". Otherwise it returns the attrs entry for key, or null when
     * there is no attrs object.
     */
    static String getValue(JSONObject json, String key) {
        String value = "";
        if (json != null && !TextUtils.isEmpty(key)) {
            JSONObject jsonObjValue = json.getJSONObject(key);
            if (jsonObjValue != null) {
                // A nested object without a "value" entry yields null here, and attrs is not
                // consulted.
                value = jsonObjValue.getString("value");
            } else {
                JSONObject attrs = json.getJSONObject("attrs");
                if (attrs != null) {
                    value = attrs.getString(key);
                } else {
                    // null, not the initial "", makes parse skip the field; "" would pass its null
                    // and "nan" checks and, for height or weight, fail in parseFloat.
                    value = null;
                }
            }
        }
        return value;
    }
}
