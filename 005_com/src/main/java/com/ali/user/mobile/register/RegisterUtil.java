/*
 * Flattens country codes grouped by index letter into a single list of RegionInfo rows for a
 * sectioned region list, and makes a checkbox's link text open a page in HtmlActivity. fillData
 * returns the rows and also writes into the caller's position2Section map and mSections list, so
 * the caller reads both after the call. While it runs it can rewrite a group's index and set the
 * static AliUserRegisterActivity.mPattern.
 */
package com.ali.user.mobile.register;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ali.user.mobile.register.adapter.RegionInfo;
import com.ali.user.mobile.register.ui.AliUserRegisterActivity;
import com.ali.user.mobile.rpc.register.model.CountryCode;
import com.ali.user.mobile.rpc.register.model.NameGroupedCountryCode;
import com.ali.user.mobile.ui.widget.AUCheckboxWithLinkText;
import com.ali.user.mobile.webview.HtmlActivity;
import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ClassRefAnchor;

public class RegisterUtil {

    /**
     * The guarded block never runs, because Boolean.FALSE unboxes to false; it only references
     * ClassRefAnchor.
     */
    public RegisterUtil() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    /**
     * Numbers rows 0..n-1 in group order. The first row of each group records its index in
     * position2Section and mSections. Example: group A with 2 codes and group B with 3 gives rows
     * 0..4, A→0, B→2, and mSections [A, B]. Entries are appended, so reused containers keep their
     * old keys.
     */
    public static ArrayList<RegionInfo> fillData(
                                                   List<NameGroupedCountryCode> groups,
                                                   HashMap<String, Integer> position2Section,
                                                   List<String> mSections) {
        ArrayList<RegionInfo> result = new ArrayList<RegionInfo>();
        int size = groups.size();
        int currentPositon = 0;
        for (int i = 0; i < size; i++) {
            NameGroupedCountryCode group = groups.get(i);
            List<CountryCode> countrys = group.countryCodeList;
            for (int j = 0; j < countrys.size(); j++) {
                CountryCode countryCode = countrys.get(j);
                RegionInfo ri = new RegionInfo();
                // The '#' group's index is rewritten to '★' while its first row is built, and that
                // changes the caller's group object. The first row gets the label '常用', later rows
                // in that group get '★', and '★' is the key used in position2Section and
                // mSections.
                if (group.index.equals("#")) {
                	ri.mCharacter = "常用";
                	group.index = "★";
                } else {
                	ri.mCharacter = group.index;
                }
                // Only the first row of a group shows the header letter; position2Section maps
                // that letter to the row's place in the flat list.
                if (j == 0) {
                    ri.isDisplayLetter = true;
                    // 保存字母和位置的位置对应关系
                    position2Section.put(group.index, currentPositon);
                    // 保存有分类的字母
                    mSections.add(group.index);
                } else {
                    ri.isDisplayLetter = false;
                }
                ri.mRegionName = countryCode.name;
                ri.mRegionNumber = countryCode.code + "";
                ri.mDomain = countryCode.domain;
                ri.mRegularExpression = countryCode.checkPattern;
                // The domain is compared case-insensitively ("cn" matches). If several entries
                // have domain CN, the last one sets the pattern.
                if (!TextUtils.isEmpty(ri.mDomain)) {
                    if ("CN".equals(ri.mDomain.toUpperCase())) {
                        AliUserRegisterActivity.mPattern = (ri.mRegularExpression);
                    }
                }
                currentPositon++;
                result.add(ri);
            }
        }
        return result;
    }
    
   /**
    * The listener captures activity and linkUri, so a click opens HtmlActivity with the URL passed
    * in now; a null linkUri is passed through as it is.
    */
   public static void setPucLink(final Activity activity,AUCheckboxWithLinkText checkbox,final String linkUri){
	   
	   checkbox.getLinkTextView()
				.setClickable(true);
		checkbox.getLinkTextView()
				.setFocusable(true);
		checkbox.getLinkTextView()
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dex2jar0.b(dex2jar0.a() ? 1 : 0);
						Intent intent = new Intent();
						// The intent's target class is built from the clicked view's context, but
						// the launch goes through the captured activity.
						intent.setClass(v.getContext(),
								HtmlActivity.class);
						intent.putExtra(HtmlActivity.URL, linkUri);
						activity.startActivity(intent);
					}
				});
	} 
}
