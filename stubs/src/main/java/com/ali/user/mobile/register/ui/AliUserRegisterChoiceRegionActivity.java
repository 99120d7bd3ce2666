// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.register.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.ali.user.mobile.base.BaseActivity;
import com.ali.user.mobile.register.RegisterUtil;
import com.ali.user.mobile.register.adapter.RegionInfo;
import com.ali.user.mobile.register.service.impl.UserRegisterServiceImpl;
import com.ali.user.mobile.rpc.register.model.MtopRegisterInitcontextResponseData;
import com.ali.user.mobile.ui.widget.AUBladeView;
import com.ali.user.mobile.ui.widget.AUPinnedHeaderListView;
import com.ali.user.mobile.ui.widget.AUTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BackgroundExecutor;

/**
 * The region list of the register page: the regions the register service offers, grouped by
 * letter; a tap answers the region's name and dialling code ("region", "code") and closes.
 */
public class AliUserRegisterChoiceRegionActivity extends BaseActivity {
    protected AUPinnedHeaderListView mListView;
    protected AUBladeView mLetterView;
    protected AUTitleBar mRegisterTitle;

    protected void init() {
        mRegisterTitle.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final MtopRegisterInitcontextResponseData data = UserRegisterServiceImpl.getInstance().initContext();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null && data.returnValue != null && data.returnValue.countrycodes != null) {
                            showRegions(data.returnValue.countrycodes);
                        }
                    }
                });
            }
        });
    }

    private void showRegions(List<com.ali.user.mobile.rpc.register.model.NameGroupedCountryCode> groups) {
        List<String> sections = new ArrayList<String>();
        final List<RegionInfo> regions = RegisterUtil.fillData(groups, new HashMap<String, Integer>(), sections);
        List<String> rows = new ArrayList<String>();
        for (RegionInfo r : regions) {
            rows.add(r.mRegionName + " +" + r.mRegionNumber);
        }
        mLetterView.setSections(sections);
        mListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                result.putExtra("region", regions.get(position).mRegionName);
                result.putExtra("code", regions.get(position).mRegionNumber);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
