package com.aliyun.alink.page.health.models;

import java.io.Serializable;

/** One family member as the member list shows it (id: the member's id). */
public class Member extends BaseItem implements Serializable {
    public final String name;
    private final int sex;
    private final String birthday;
    private final int height;
    private final float weight;
    private final String avatarURL;

    public Member(String id, String name, int sex, String birthday, int height, float weight, String avatarURL) {
        this.id = id;
        this.name = name;
        this.sex = sex;
        this.birthday = birthday;
        this.height = height;
        this.weight = weight;
        this.avatarURL = avatarURL;
    }

    public String getId() {
        return id;
    }

    /** Whether this is the member the health pages show now. */
    public boolean isChecked() {
        return id != null && id.equals(FamilyGroup.currentID);
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public String getAvatarURL() {
        return avatarURL;
    }
}
