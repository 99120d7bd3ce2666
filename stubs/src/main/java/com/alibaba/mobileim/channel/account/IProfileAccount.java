// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.account;

/** Profile of the signed-in account. */
public interface IProfileAccount {

    int getUserIdentity();

    void setUserIdentity(int userIdentity);

    String getPhoneNum();

    String getMd5Phone();

    String getCountry();

    String getProvince();

    String getCity();

    String getDistrict();

    IProfileAccountSetting getSettings();

    String getShopName();

    void setShopName(String shopName);

    String getShopUrl();

    void setShopUrl(String shopUrl);

    String getSellerRankImg();

    String getBuyerRankImg();

    int getSellerChannel();
}
