/*
 * Shows whether the app holds location and Bluetooth permissions, using a "yes" view and a "no"
 * view for each one. updateViews first has the two check methods refresh the locationGranted and
 * bleGranted fields and then reads them, so the checks must run before the visibility switch.
 * Tapping either permission row calls PermissionPageHelper.goApplicationDetails. The button closes
 * the screen, and onResume re-reads both permissions.
 */
package com.aliyun.alink.page.home3.mine.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.aliyun.alink.framework.AActivity;

import unnamed.ResourceIds;
import unnamed.PermissionPageHelper;

public class PermissionSettingActivity extends AActivity implements View.OnClickListener {

    /**
     * Results of the last permission check. Both start false and are overwritten on every
     * updateViews call.
     */
    private boolean locationGranted = false;
    private boolean bleGranted = false;
    private View settingButton;
    private View locationItem;
    private View bleItem;
    private View locationNoView;
    private View locationYesView;
    private View bleNoView;
    private View bleYesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activity_permission_setting_layout);

        locationNoView = findViewById(ResourceIds.ViewIds.permission_setting_item_loction_no_tv);
        locationYesView = findViewById(ResourceIds.ViewIds.permission_setting_item_loction_yes_view);
        bleNoView = findViewById(ResourceIds.ViewIds.permission_setting_item_ble_no_tv);
        bleYesView = findViewById(ResourceIds.ViewIds.permission_setting_item_ble_yes_view);
        settingButton = findViewById(ResourceIds.ViewIds.permission_setting_btn);
        locationItem = findViewById(ResourceIds.ViewIds.loction_item);
        bleItem = findViewById(ResourceIds.ViewIds.ble_item);
        settingButton.setOnClickListener(this);
        locationItem.setOnClickListener(this);
        bleItem.setOnClickListener(this);
        // Views are filled here and again on every resume, so a permission changed in system
        // settings shows when the user returns.
        updateViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateViews();
    }

    private void updateViews() {

        checkLocationPermission();
        checkBlePermission();

        if (locationGranted) {
            locationNoView.setVisibility(View.GONE);
            locationYesView.setVisibility(View.VISIBLE);
        } else {
            locationNoView.setVisibility(View.VISIBLE);
            locationYesView.setVisibility(View.GONE);
        }

        if (bleGranted) {
            bleYesView.setVisibility(View.VISIBLE);
            bleNoView.setVisibility(View.GONE);
        } else {
            bleYesView.setVisibility(View.GONE);
            bleNoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Location counts as granted only when both coarse and fine location are granted. For example,
     * fine denied but coarse granted leaves the flag false.
     */
    private void checkLocationPermission() {
        int coarsePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int finePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (finePermission != PackageManager.PERMISSION_GRANTED || coarsePermission != PackageManager.PERMISSION_GRANTED) {
            locationGranted = false;
        } else {
            locationGranted = true;
        }
    }

    /**
     * Only the BLUETOOTH permission is checked, and any result other than PERMISSION_GRANTED
     * clears the flag.
     */
    private void checkBlePermission() {
        int blePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH);
        if (blePermission != PackageManager.PERMISSION_GRANTED) {
            bleGranted = false;
        } else {
            bleGranted = true;
        }
    }

    @Override
    public void onClick(View view) {
        // The button only finishes the activity and requests no permission itself.
        if (view.getId() == ResourceIds.ViewIds.permission_setting_btn) {
            finish();
        } else if (view.getId() == ResourceIds.ViewIds.loction_item || view.getId() == ResourceIds.ViewIds.ble_item) {
            new PermissionPageHelper(this).goApplicationDetails();
        }

    }
}
