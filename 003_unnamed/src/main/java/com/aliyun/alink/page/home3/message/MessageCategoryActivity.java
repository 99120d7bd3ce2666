/*
 * Shows a selectable list of message categories and records the chosen one in
 * MessageCache.selectedTab, then closes. The list is two fixed entries, one entry per device in
 * MessageConfigure.deviceMap, and a trailing fixed entry, so a stored index maps to a position in
 * that order. onCreate builds the list from cached devices and requests a fresh device list; a
 * successful GetDeviceListEvent posts MessageCategoryUpdater to the UI thread. The public static
 * methods expose the private fields and refresh step to code outside the class.
 */
package com.aliyun.alink.page.home3.message;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.message.event.GetDeviceListEvent;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageCache;
import unnamed.MessageConfigure;
import unnamed.MessageCategoryBackListener;
import unnamed.MessageCategoryDismissListener;
import unnamed.MessageCategoryRefresher;
import unnamed.MessageCategoryUpdater;
import unnamed.MessageQueryServer;
import unnamed.MessageUtil;
import unnamed.ResourceIds3;

/*
* 消息分类选择页
 */
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass =  GetDeviceListEvent.class, method = "onGetDeviceListEvent"))

public class MessageCategoryActivity extends AActivity {
    @InjectView("listview_msgcatogory_select")
    private ListView categoryListView;
    @InjectView("imageview_head_left")
    private ImageView headLeftImage;
    @InjectView("textview_head_left")
    private TextView headLeftText;
    private MsgCategoryAdapter categoryAdapter;
    private Activity hostActivity;
    private List<String> categoryList;
    /**
     * Copied from MessageCache.selectedTab in onCreate, before loadCategories clamps that cached
     * value.
     */
    int selectedIndex = 0;

    public static Activity getHostActivity(MessageCategoryActivity activity) {
        return activity.hostActivity;
    }

    /**
     * Replaces the activity's list and returns the same list it was given; the adapter is not
     * rebuilt here.
     */
    public static List setCategoryList(MessageCategoryActivity activity, List categoryList) {
        activity.categoryList = categoryList;
        return categoryList;
    }

    public static MsgCategoryAdapter getCategoryAdapter(MessageCategoryActivity activity) {
        return activity.categoryAdapter;
    }

    public static int getSelectedIndex(MessageCategoryActivity activity) {
        return activity.selectedIndex;
    }

    public static List getCategoryList(MessageCategoryActivity activity) {
        return activity.categoryList;
    }

    public static void refreshOnUiThreadOn(MessageCategoryActivity activity) {
        activity.refreshOnUiThread();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the injected views are first used only
        // after it returns.
        setContentView(ResourceIds3.layout.home3_message_category_select_activity);
        super.onCreate(savedInstanceState);
        hostActivity = this;
        selectedIndex = MessageCache.selectedTab;
        loadCategories();
        bindListeners();
        // The reply comes back asynchronously through onGetDeviceListEvent.
        MessageQueryServer.getInstance(getChannelID()).getDeviceList();
    }

    private void bindListeners() {
        headLeftImage.setOnClickListener(new MessageCategoryBackListener(MessageCategoryActivity.this));

        headLeftText.setText("返回");
        headLeftText.setOnClickListener(new MessageCategoryDismissListener(MessageCategoryActivity.this));

        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is a direct index into categoryList; with two devices, position 2
                // is the first device and position 4 is the trailing entry.
                categoryAdapter.setSelectIndex(position);
                selectedIndex = position;
                MessageCache.selectedTab = selectedIndex;
                categoryAdapter.notifyDataSetChanged();
                // Finishes right after saving, so the selection takes effect for whoever reads
                // MessageCache.selectedTab next.
                hostActivity.finish();
            }
        });
    }

    /**
     * 加载分类列表
     */
    private void loadCategories() {
        categoryList = new ArrayList<>();
        categoryList.add("全部消息");
        categoryList.add("红包消息");
        // Adds one row per device in map order, so device rows occupy positions 2 to size+1.
        if (MessageConfigure.deviceMap != null && MessageConfigure.deviceMap.size() > 0) {
            for (int i = 0; i < MessageConfigure.deviceMap.size(); i++) {
                int key = (int) MessageConfigure.deviceMap.keyAt(i);
                // The display name and nickname are cut with limits 10 and 6 before being combined
                // into one label.
                String devName = MessageUtil.getSubString(MessageConfigure.deviceMap.get(key).displayName, 10) ;
                String nickName = MessageUtil.getSubString(MessageConfigure.deviceMap.get(key).nickName, 6) ;

                if (TextUtils.isEmpty(devName)){
                    if (TextUtils.isEmpty(nickName)){
                        // A device with neither name still gets an empty row, so later positions
                        // stay aligned with the map order.
                        categoryList.add("");
                    }else{
                        categoryList.add(nickName);
                    }
                    
                }else{
                    if (TextUtils.isEmpty(nickName)){
                        categoryList.add(devName);
                    }else{
                        // Both names present gives "name - nickname".
                        categoryList.add(devName + " - " + nickName);
                    }
                  
                }
            }
        }
        categoryList.add("其他消息");

        categoryAdapter = new MsgCategoryAdapter(hostActivity, categoryList);
        // Resets a stale index, for example 5 when the device count has fallen so the list has
        // only 3 rows, to the first entry.
        if (MessageCache.selectedTab  < 0 || MessageCache.selectedTab >= categoryList.size()) {
            MessageCache.selectedTab = 0;
        }
        categoryAdapter.setSelectIndex(MessageCache.selectedTab);
        categoryListView.setAdapter(categoryAdapter);
    }

    private void refreshOnUiThread() {
        // Posts the refresh to the UI thread, so this can be called from a background event
        // thread.
        hostActivity.runOnUiThread(new MessageCategoryRefresher(MessageCategoryActivity.this));
    }

    /**
     * Failed device-list replies are ignored, and the list built in onCreate stays as it is.
     */
    public void onGetDeviceListEvent(GetDeviceListEvent event) {
        if (event.isGetDeviceListSuccess()) {
            this.runOnUiThread(new MessageCategoryUpdater(this));
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Cleared so this destroyed activity is no longer held through the field.
        hostActivity = null;
    }

    /**
     * 消息类别Adapter
     */
    public class MsgCategoryAdapter extends BaseAdapter {
        private Context mContext;
        private List<String> mCategoryList;
        /**
         * Position of the row drawn with the selected image; it starts at 0 until setSelectIndex
         * is called.
         */
        private int selectIndex = 0;

        public MsgCategoryAdapter(Context context, List<String> categoryList) {
            mContext = context;
            mCategoryList = categoryList;
        }

        public void setSelectIndex(int i) {
            selectIndex = i;
        }

        public int getCount() {
            return mCategoryList == null ? 0 : mCategoryList.size();
        }

        /**
         * getItem and getItemId return placeholders, so callers work with the position and not
         * with the adapter's items.
         */
        public Object getItem(int i) {
            return null;
        }

        public long getItemId(int i) {
            return 0;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {

            // Each call inflates a new row and ignores the recycled view passed in.
            View itemView = LayoutInflater.from(mContext).inflate(ResourceIds3.layout.home3_message_category_item, null);
            TextView categoryTextView = (TextView) itemView.findViewById(ResourceIds3.id.textview_msgcatogory_name);
            ImageView selectedImageView = (ImageView) itemView.findViewById(ResourceIds3.id.imageview_msgcatogory_avatar);
            categoryTextView.setText(mCategoryList.get(i));
            // Only the row at selectIndex gets the selected drawable; every other row is reset to
            // unselected.
            if (selectIndex == i) {
                selectedImageView.setImageResource(ResourceIds3.drawable.home3_message_category_selected);
            } else {
                selectedImageView.setImageResource(ResourceIds3.drawable.home3_message_category_unselected);
            }
            return itemView;
        }
    }
}
