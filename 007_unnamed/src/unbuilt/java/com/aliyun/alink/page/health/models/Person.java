/*
 * Holds one family member's profile as loaded from or sent to the server. sex starts at -1, and
 * height and weight at 0, values that FamilyGroup.isFullInfo treats as missing. parse builds a
 * Person from a JSON object in which each attribute is a nested object with a value field.
 */
package com.aliyun.alink.page.health.models;

import com.alibaba.fastjson.JSONObject;

public class Person {

    String memberID;
    String nick;
    String birthday;
    int sex = -1;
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

    /**
     * friendid is read as a plain string and the other attributes from nested objects. The literal
     * nan counts as absent everywhere except the nickname. Only User_Portrait may be missing; the
     * other nested objects are used directly and must be present.
     */
    public static Person parse(JSONObject json) {
        Person person = new Person();
        String value = json.getString("friendid");
        if (value != null && !"nan".equals(value.trim())) {
            person.setMemberID(value);
        }

        value = json.getJSONObject("User_Nickname").getString("value");
        if (value != null) {
            person.setNick(value);
        }

        value = json.getJSONObject("User_Gender").getString("value");
        if (value != null && !"nan".equals(value.trim())) {
            // Example: "0" gives 0, while "1" or any other text gives 1.
            if ("0".equals(value.trim())) {
                person.setSex(0);
            } else {
                person.setSex(1);
            }
        }

        value = json.getJSONObject("User_Birthday").getString("value");
        if (value != null && !"nan".equals(value.trim())) {
            person.setBirthday(value);
        }

        value = json.getJSONObject("Body_Height").getString("value");
        if (value != null && !"nan".equals(value.trim())) {
            // A value such as "170.6" is rounded to a whole number.
            person.setHeight(Math.round(Float.parseFloat(value)));
        }

        // A non-numeric height or weight makes parseFloat throw NumberFormatException out of
        // parse.
        value = json.getJSONObject("Body_Weight").getString("value");
        if (value != null && !"nan".equals(value.trim())) {
            person.setWeight(Float.parseFloat(value));
        }

        JSONObject jo = json.getJSONObject("User_Portrait");
        if (jo != null) {
            value = jo.getString("value");
            if (value != null && !"nan".equals(value.trim())) {
                person.setAvatarURL(value);
            }
        }

        return person;
    }
}
