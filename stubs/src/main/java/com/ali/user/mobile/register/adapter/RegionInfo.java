// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.register.adapter;

import java.io.Serializable;

/** A region a phone number can be registered in: its name, dialling code and index letter. */
public class RegionInfo implements Serializable {
    public String mRegionName;
    public String mRegionNumber;
    public String mPinyin;
    public String mCharacter;
    public boolean isDisplayLetter;
    public String mDomain;
    public String mRegularExpression;
}
