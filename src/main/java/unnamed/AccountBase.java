package unnamed;

import com.alibaba.mobileim.channel.contact.IContactExt;
import com.alibaba.mobileim.channel.contact.IProfileContact;

import java.util.List;

/**
 * Profile of a user as the profile packers fill it from the server's JSON: id, nick, avatar,
 * signature, gender, region, extension items and the shop/rank fields. The account's own
 * profile (ProfileAccount) extends it.
 */
public class AccountBase implements IProfileContact {

    protected String userId;
    protected String profileName;
    protected String avatarUrl;
    protected String selfDesc;
    /** 1 male, 0 female, -1 unknown. */
    protected int gender = -1;
    protected String region;
    protected List<IContactExt> contactExt;
    protected String bgImg;
    protected int userIdentity;
    protected String shopName;
    protected long sellerRank;
    protected long buyerRank;
    protected String isAliEmployee;

    public AccountBase() {
    }

    /** The long id of the user: the converted user id. */
    @Override
    public String getLid() {
        return userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setSelfDesc(String selfDesc) {
        this.selfDesc = selfDesc;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setContactExt(List<IContactExt> contactExt) {
        this.contactExt = contactExt;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSellerRank(long sellerRank) {
        this.sellerRank = sellerRank;
    }

    public void setBuyerRank(long buyerRank) {
        this.buyerRank = buyerRank;
    }

    public void setIsAliEmployee(String isAliEmployee) {
        this.isAliEmployee = isAliEmployee;
    }
}
