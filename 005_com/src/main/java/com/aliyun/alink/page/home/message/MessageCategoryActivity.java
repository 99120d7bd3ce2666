/*
 * Lets the user pick which message category to view: an "all" entry, one entry per cached device
 * and an "other" entry. The choice is handed back by writing the row index into the static
 * MessageConfigure.selectedCategory and then finishing the activity. On create, the list is built
 * at once from the cached MessageConfigure.deviceMap, and then a device query is sent. When the
 * query succeeds, the listener rebuilds the cache and runs initCategories again on the UI thread.
 * Index 0 and the last index are the fixed entries, so device rows sit at positions 1 to n.
 */
package com.aliyun.alink.page.home.message;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.R;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.message.data.DevicesDTO;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseListAdapter;
import unnamed.MessageConfigure;
import unnamed.MessageUtils;
import unnamed.ViewId;

/**
 * 分类信息展示
 */

public class MessageCategoryActivity extends AActivity {

    private static final String TAG = "MessageCategoryActivity";

    /**
     * Set to this in onCreate before initCategories runs; the adapter is built with it, and
     * refreshOnUiThread posts through it.
     */
    private Activity activity;

    @ViewId(R.id.category_back_icon)
    private ImageView backIcon;//返回按钮

    @ViewId(R.id.category_list)
    private ListView categoryList;//分类展示

    /**
     * Row labels in display order; each initCategories call creates a new list.
     */
    private List<String> categoryNames;//设备名称List

    private int selectedIndex = 0;
    /**
     * Holds the business object from the latest requestDevices call, together with its listener.
     */
    private ALinkBusiness business = null;
    private DeviceListListener listener = null;
    private CategoryAdapter categoryAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.message_category);
        super.onCreate(savedInstanceState);
        activity = this;
        // This value is stored here but never read; the adapter uses
        // MessageConfigure.selectedCategory directly.
        selectedIndex = MessageConfigure.selectedCategory;
        initCategories();
        setListeners();
        requestDevices();
    }

    /**
     * Each call creates a new ALinkBusiness and listener; the request carries an empty parameter
     * map, and replies arrive in DeviceListListener.
     */
    private void requestDevices() {
        business = new ALinkBusiness();
        listener = new DeviceListListener();
        business.setListener(listener);
        ALinkRequest request = new ALinkRequest("app.queryDeviceInfoByUser");

        Map<String, Object> map = new HashMap<String, Object>();
        request.setParams(map);
        business.request(request);
    }

    private void setListeners() {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageCategoryActivity.this.finish();
            }
        });

        //点击选择进入到相应的消息列表
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored as it is, so it follows the index scheme of
                // initCategories: 0 for all messages, 1 to n for devices in map order and n+1 for
                // other messages.
                MessageConfigure.selectedCategory = position;
                MessageCategoryActivity.this.finish();
            }
        });
    }


    /**
     * 初始化信息分类展示
     */
    private void initCategories() {
        // The list is rebuilt from scratch on every call, so a refresh after the device query
        // replaces the earlier list and adapter.
        categoryNames = new ArrayList<String>();
        categoryNames.add("全部消息");
        if (MessageConfigure.deviceMap != null && MessageConfigure.deviceMap.size() > 0) {
            for (int i = 0; i < MessageConfigure.deviceMap.size(); i++) {
                // Keys are read by position and then used to look the device up again; the
                // listener stores devices under keys 0 to n-1, so this loop walks them in list
                // order.
                int key = (int) MessageConfigure.deviceMap.keyAt(i);
                // Display names go through MessageUtils.getSubString with a limit of 10, and
                // nicknames with a limit of 6.
                String displayName = MessageUtils.getSubString(MessageConfigure.deviceMap.get(key).displayName, 10);
                String nickName = MessageUtils.getSubString(MessageConfigure.deviceMap.get(key).nickName, 6);

                // Traced: display "Lamp" and nickname "Bedroom" give "Lamp - Bedroom"; only one of
                // the two gives that one alone; neither gives an empty row, which still takes a
                // position so that indices stay aligned with the map.
                if (TextUtils.isEmpty(displayName)) {
                    //模型和昵称都为空，则显示空白
                    if (TextUtils.isEmpty(nickName)) {
                        nickName = "";
                        categoryNames.add(nickName);
                    } else {
                        categoryNames.add(nickName);
                    }
                } else {
                    //有模型，没别名 显示模型名
                    //有模型，有别名 显示 模型--别名
                    if (TextUtils.isEmpty(nickName)) {
                        categoryNames.add(displayName);
                    } else {
                        categoryNames.add(displayName + " - " + nickName);
                    }
                }
            }
        }
        categoryNames.add("其他消息");


        categoryAdapter = new CategoryAdapter(activity, categoryNames);
        // Keeps the saved selection valid for the new list size: with two devices there are four
        // rows, so a stored 5 or -1 becomes 0 and is written back to the static field.
        if (MessageConfigure.selectedCategory < 0 || MessageConfigure.selectedCategory >= categoryNames.size()) {
            MessageConfigure.selectedCategory = 0;
        }
        categoryAdapter.setSelectIndex(MessageConfigure.selectedCategory);
        categoryList.setAdapter(categoryAdapter);
    }


    //分类展示的adapter，根据选择设置
    public class CategoryAdapter extends BaseListAdapter {

        private Context context;
        private List<String> names;
        /**
         * Index of the checked row, set by initCategories from MessageConfigure.selectedCategory.
         */
        private int selectIndex = 0;

        public void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
        }

        public CategoryAdapter(Context context, List<String> names) {
            this.context = context;
            this.names = names;
        }

        @Override
        public int getCount() {
            return names == null ? 0 : names.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View layout = LayoutInflater.from(context).inflate(R.layout.message_category_item, null);
            TextView name = (TextView) layout.findViewById(R.id.message_name);
            ImageView img = (ImageView) layout.findViewById(R.id.message_select_icon);

            name.setText(names.get(position));
            // Only the row that matches selectIndex shows the yes icon; every other row shows the
            // no icon.
            if (selectIndex == position) {
                img.setImageResource(R.drawable.alk_icon_yes);
            } else {
                img.setImageResource(R.drawable.alk_icon_no);
            }

            return layout;
        }
    }

    class DeviceListListener implements ALinkBusiness.IListener {
        @Override
        public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            ALog.d(TAG, "onSuccess(): request: " + (aLinkRequest != null ? aLinkRequest.getContext() : null));
            ALog.d(TAG, "onSuccess(): response: " + ALinkResponse.getJSONString(aLinkResponse));
            ALinkResponse.Result result = aLinkResponse.getResult();

            // Only a result with code "1000" and non-null data is parsed; any other result is just
            // logged, and the cached map and list stay unchanged.
            if (result != null && result.code.equals("1000") && result.data != null) {
                try {
                    // The data object is serialised back to JSON text and parsed with fastjson as
                    // a list of DevicesDTO.
                    String response = JSONObject.toJSONString(result.data);
                    ALog.i(TAG, "response" + response);
                    if (!TextUtils.isEmpty(response)) {
                        List<DevicesDTO> devicesDTOList = JSONObject.parseArray(response, DevicesDTO.class);
                        // An empty device list clears the cache and the displayed device categories.
                        if(devicesDTOList != null && devicesDTOList.size() != 0){
                            if (MessageConfigure.deviceMap == null) {
                                MessageConfigure.deviceMap = new LongSparseArray<DevicesDTO>();
                            }
                            // Cleared before refilling so that devices missing from the reply drop
                            // out; each device is keyed by its list index, which initCategories
                            // relies on.
                            MessageConfigure.deviceMap.clear();
                            for (int i = 0; i < devicesDTOList.size(); i++) {
                                MessageConfigure.deviceMap.put(i, devicesDTOList.get(i));
                            }
                            // The rebuild is posted through runOnUiThread because initCategories
                            // replaces the ListView adapter.
                            refreshOnUiThread();
                        }else{
                            ALog.i(TAG, "not get devices list size is 0");
                            if (MessageConfigure.deviceMap != null) {
                                MessageConfigure.deviceMap.clear();
                            }
                            refreshOnUiThread();
                        }
                    }
                } catch (Exception e) {
                    // Any exception raised while parsing is logged here, and the refresh is
                    // skipped.
                    ALog.e(TAG, "parse message response error" + e.toString());
                }
            } else {
                ALog.e(TAG, "get user devices list response error");
            }

        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            try {
                // Reading the result code throws if the response or its result is null; the try
                // block catches that, and logging continues below. Code "3084" only adds an extra
                // log line.
                if (response.getResult().code.equals("3084")) {
                    ALog.e(TAG, "get token failed , need to login ");
                }
            } catch (Exception e) {
                ALog.e(TAG, "parse response json failed" + e.toString());
            }
            ALog.d(TAG, "onFailed(): request: " + (request != null ? request.getContext() : null));
            ALog.d(TAG, "onFailed(): response: " + ALinkResponse.getJSONString(response));
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    private void refreshOnUiThread() {
        // Posted to the UI thread because initCategories sets a new adapter on categoryList.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initCategories();
            }
        });
    }
}
