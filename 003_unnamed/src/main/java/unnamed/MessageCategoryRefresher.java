/*
 * Runnable that rebuilds the category list of MessageCategoryActivity from
 * MessageConfigure.deviceMap and then refreshes its adapter. The list is always in a fixed order:
 * the all-messages entry, the red-envelope entry, one label per device in deviceMap index order,
 * and the other-messages entry last.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.page.home3.message.MessageCategoryActivity;

import java.util.ArrayList;

public class MessageCategoryRefresher implements Runnable {

    final MessageCategoryActivity activity;

    public MessageCategoryRefresher(MessageCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Creates the list lazily, so the refresher works before the activity has built one. The
        // list is cleared in every case, so entries never pile up across runs.
        if (MessageCategoryActivity.getCategoryList(activity) == null) {
            MessageCategoryActivity.setCategoryList(activity, new ArrayList<String>());
        }
        MessageCategoryActivity.getCategoryList(activity).clear();
        MessageCategoryActivity.getCategoryList(activity).add("全部消息"); // 增加全部消息选项作为第一项
        MessageCategoryActivity.getCategoryList(activity).add("红包消息"); // 增加红包消息
        for (int i = 0; i < MessageConfigure.deviceMap.size(); i++) {
            int keyAt = (int) MessageConfigure.deviceMap.keyAt(i);
            // Each device label joins displayName cut to 10 and nickName cut to 6 through
            // MessageUtil.getSubString. When only one name is present, it is shown alone with a
            // longer limit of 16. A device with neither name still gets an empty entry, so
            // positions stay aligned with deviceMap.
            String subString = MessageUtil.getSubString(MessageConfigure.deviceMap.get(keyAt).displayName, 10);
            String subString1 = MessageUtil.getSubString(MessageConfigure.deviceMap.get(keyAt).nickName, 6);
            if (TextUtils.isEmpty(subString)) {
                if (TextUtils.isEmpty(subString1)) {
                    MessageCategoryActivity.getCategoryList(activity).add("");
                } else {
                    MessageCategoryActivity.getCategoryList(activity).add(
                            MessageUtil.getSubString(MessageConfigure.deviceMap.get(keyAt).nickName, 16));
                }
            } else {
                if (TextUtils.isEmpty(subString1)) {
                    MessageCategoryActivity.getCategoryList(activity).add(
                            MessageUtil.getSubString(MessageConfigure.deviceMap.get(keyAt).displayName, 16));
                } else {
                    MessageCategoryActivity.getCategoryList(activity).add(subString + " - " + subString1);
                }
            }
        }
        MessageCategoryActivity.getCategoryList(activity).add("其他消息"); // 增加其他消息选项作为最后一项

        // The previous selected index is applied again before notifying, so the adapter marks the
        // same position in the rebuilt list.
        MessageCategoryActivity.getCategoryAdapter(activity).setSelectIndex(MessageCategoryActivity.getSelectedIndex(activity));
        MessageCategoryActivity.getCategoryAdapter(activity).notifyDataSetChanged();
    }
}
