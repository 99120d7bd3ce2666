// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.model.message;

/** A message carrying a user's profile card. */
public class ProfileCardMessage extends Message implements com.alibaba.mobileim.channel.message.profilecard.IProfileCardPackerMessage {
    private String profileCardUserId;
    private String profileCardShowName;
    private String profileCardAvatarUrl;
    private String profileCardSignature;
    private int profileType;
    private String shopId;

    public String getProfileCardUserId() { return profileCardUserId; }
    public void setProfileCardUserId(String profileCardUserId) { this.profileCardUserId = profileCardUserId; }
    public String getProfileCardShowName() { return profileCardShowName; }
    public void setProfileCardShowName(String profileCardShowName) { this.profileCardShowName = profileCardShowName; }
    public String getProfileCardAvatarUrl() { return profileCardAvatarUrl; }
    public void setProfileCardAvatarUrl(String profileCardAvatarUrl) { this.profileCardAvatarUrl = profileCardAvatarUrl; }
    public String getProfileCardSignature() { return profileCardSignature; }
    public void setProfileCardSignature(String profileCardSignature) { this.profileCardSignature = profileCardSignature; }
    public int getProfileType() { return profileType; }
    public void setProfileType(int profileType) { this.profileType = profileType; }
    public void setShopId(String shopId) { this.shopId = shopId; }
}
