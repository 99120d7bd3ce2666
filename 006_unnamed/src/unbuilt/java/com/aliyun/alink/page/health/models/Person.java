/*
 * Models a family member's profile and builds one from a user-info JSON object. Each profile
 * property sits in its own nested object under a key such as User_Nickname, with the text in that
 * object's value field. parse copies each present value through the matching setter and leaves the
 * field defaults for anything absent.
 */
package com.aliyun.alink.page.health.models;

import com.alibaba.fastjson.JSONObject;

public class Person {
    String memberID;
    String nick;
    /**
     * -1 marks an unknown sex, and parse leaves it unchanged when the gender value is missing or
     * "nan".
     */
    int sex = -1;
    String birthday;
    int height;
    float weight;
    String avatarURL;

    public Person() {
    }

    public Person(String memberID) {
        this.memberID = memberID;
    }

    public Person(String memberID, String nick, int sex, String birthday,
            int height, float weight) {
        this.memberID = memberID;
        this.nick = nick;
        this.sex = sex;
        this.birthday = birthday;
        this.height = height;
        this.weight = weight;
    }

    public Person(String memberID, String nick, int sex, String birthday,
            int height, float weight, String avatarURL) {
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
     * The trimmed string "nan" is treated like a missing value for every field except the
     * nickname. Every nested object except User_Portrait must be present in the input. Height and
     * weight strings go through Float.parseFloat, so a non-numeric value throws
     * NumberFormatException out of this method.
     */
    public static Person parse(JSONObject userInfoObj) {
          Person person = new Person();
        String friendid = userInfoObj.getString("friendid");
        if(friendid != null && !"nan".equals(friendid.trim())){
             person.setMemberID(friendid);
        }

        JSONObject nickObj = userInfoObj.getJSONObject("User_Nickname");
        String nickValue = nickObj.getString("value");
        if(nickValue != null) {
            person.setNick(nickValue);
        }

        JSONObject genderObj = userInfoObj.getJSONObject("User_Gender");
        String gender = genderObj.getString("value");
        if(gender != null && !"nan".equals(gender.trim())){
            // Exactly "0" maps to 0, and any other value, such as "1" or "2", maps to 1.
            if ("0".equals(gender.trim())) {
                person.setSex(0);
            } else {
                person.setSex(1);
            }
        }

        JSONObject birthdayObj = userInfoObj.getJSONObject("User_Birthday");
        String birthday = birthdayObj.getString("value");
        if(birthday != null && !"nan".equals(birthday.trim())){
            person.setBirthday(birthday);
        }

        JSONObject heightObj = userInfoObj.getJSONObject("Body_Height");
        String height = heightObj.getString("value");
        if(height != null && !"nan".equals(height.trim())) {
            // The parsed height is rounded to the nearest int, so "172.6" becomes 173 and "172.4"
            // becomes 172.
            person.setHeight(Math.round(Float.parseFloat(height)));
        }

        JSONObject weightObj = userInfoObj.getJSONObject("Body_Weight");
        String weight = weightObj.getString("value");
        if(weight != null && !"nan".equals(weight.trim())) {
            person.setWeight(Float.parseFloat(weight));
        }

        JSONObject userPortraitObj = userInfoObj.getJSONObject("User_Portrait");
        if(userPortraitObj != null) {
            String portraitValue = userPortraitObj.getString("value");
            if(portraitValue != null && !"nan".equals(portraitValue.trim())) {
                person.setAvatarURL(portraitValue);
            }
        }

        return person;
    }
}
