/*
 * Lets the user type a remark for a device being added, then stores it. init wires the done
 * button, the input watcher and the top bar, and reads existingRemarks from the arguments. On
 * done, a trimmed remark already in that list shows a retry toast and the page stays. Otherwise
 * the keyboard is hidden and the remark is appended to the JSON array kept under "remarks" in
 * H5LocalStorage2. A success toast then shows and the page manager goes back.
 */
package com.aliyun.alink.page.adddevice.views;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.adddevice.AddDevicesActivity;
import com.aliyun.alink.page.adddevice.base.BaseFragment;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;

import unnamed.H5LocalStorage2;
import unnamed.ResourceIds;

@InjectTBS(pageKey = "DeviceAddRemark", pageName = "DeviceAddRemark")
public class DeviceAddRemarkFragment extends BaseFragment implements ATopBar.OnTopBarClickedListener{
    private final String tag = "DeviceAddRemarkFragment";
    @InjectView("topbar_deviceaddremark_topbar")
    ATopBar topBar;
    @InjectView("edittext_deviceaddremark_remark")
    EditText remarkInput;
    @InjectView("button_deviceaddremark_done")
    Button doneButton;
    /**
     * Remarks passed in by the caller; a null list turns the duplicate check off.
     */
    private ArrayList<String> existingRemarks;




    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);


    }

    /**
     * init follows super.onViewCreated because it uses the injected view fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return inflater.inflate(ResourceIds.Layout.fragment_adddevice_deviceaddremark, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void init() {
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matching is exact and case-sensitive on the trimmed text. So " Bob" and "Bob"
                // collide, but "bob" does not.
                String remark = remarkInput.getText().toString().trim();
                if(existingRemarks != null && existingRemarks.contains(remark)){
                    AddDevicesActivity.getToast().toast(remarkInput.getContext(), getResources().getString(ResourceIds.StringIds.adddevice_toast_remark_retry), 1);
                }else{
                    InputMethodManager imm = (InputMethodManager)AlinkApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(remarkInput.getWindowToken(),0); //强制隐藏键盘
                    saveRemark(remark);
                    AddDevicesActivity.getToast().toast(remarkInput.getContext(), getResources().getString(ResourceIds.StringIds.adddevice_toast_remark_succ), 1);
                    ((AddDevicesActivity)getActivity()).getPageManager().back();
                }

            }
        });
        remarkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button tracks the trimmed length, so text of only spaces leaves it disabled.
                doneButton.setEnabled(s.toString().trim().length() != 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        topBar.setTitle(getString(ResourceIds.StringIds.adddevice_tobar_title_deviceaddremark));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back,0);
        topBar.setOnTopBarClickedListener(this);
        // Expects the fragment to have an arguments bundle. The list is only consulted on a click,
        // so reading it last in init is enough.
        existingRemarks = getArguments().getStringArrayList("existingRemarks");
    }

    /**
     * An empty string writes nothing. The stored value is parsed as a JSON array. If it is empty,
     * null or fails to parse, a fresh array is used, so unreadable stored data is replaced by one
     * holding just the new remark. For stored ["a"] and remark "b", the result is ["a","b"]. No
     * duplicate check happens here; only the click handler's existingRemarks test prevents
     * repeats.
     */
    private void saveRemark(String remarkStr){
        if(!TextUtils.isEmpty(remarkStr)) {
            String remarkResStr = H5LocalStorage2.instance().getStorage("remarks");
            JSONArray remarkArr = null;
            if(!TextUtils.isEmpty(remarkResStr)) {
                try {
                    remarkArr = JSONArray.parseArray(remarkResStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(remarkArr == null) {
                remarkArr = new JSONArray();
            }
            remarkArr.add(remarkStr);
            H5LocalStorage2.instance().setStorage("remarks", remarkArr.toString());
        }
    }
    /**
     * Returns true for every type; only Back does anything.
     */
    @Override
    public boolean onMenuClicked(ATopBar.Type type, String name) {
        switch (type) {
            case Back:
                (((AddDevicesActivity)getActivity()).getPageManager()).back();
                break;
            default:
                break;
        }
        return true;
    }

}
