/*
 * Builds one row of a child list from an inflated layout and fills it from a ChildData. setData
 * stores the data and the selected flag, then redraws the name, a rounded icon loaded in the
 * background, and a select or unselect iconfont. The icon listener drops any result that arrives
 * after the row has been given other data.
 */
package unnamed;

import com.taobao.phenix.intf.event.SuccPhenixEvent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.router.common.data.ChildData;
import com.aliyun.alink.utils.ALog;
import com.taobao.phenix.intf.event.IPhenixListener;

/**
 * 小孩列表项
 */
public class ChildListItem {
    private final Context context;
    private boolean selected;
    private View view;
    private final ImageView icon;
    private final TextView nameView;
    private final TextView stateView;
    private final TextView checkView;
    private final View dividerView;
    private ChildData childData;
    private String subDeviceUuid;

    public ChildListItem(Context context) {
        this.context = context;
        view = View.inflate(context, ResourceIds.Layout.listitem_router_child_add_child_list, null);

        icon = (ImageView) view.findViewById(ResourceIds.ViewIds.imageview_router_child_add_child_icon);
        nameView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_router_child_add_child_name);
        stateView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_router_child_add_child_state);
        checkView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_router_child_add_child_check);
        dividerView = view.findViewById(ResourceIds.ViewIds.view_router_child_add_child_divider);

        // Tagging the root with this item lets code that holds only the view get back to the item.
        view.setTag(this);
    }

    public void setData(ChildData childData, boolean selected) {
        this.selected = selected;
        this.childData = childData;

        render();
    }

    private void render() {
        // The name is the nickname plus a fixed suffix; render always hides the state text and the
        // divider.
        nameView.setText(childData.nickName + "的计划");
        stateView.setVisibility(View.INVISIBLE);
        dividerView.setVisibility(View.GONE);

        // With no icon URL the ImageView shows the error placeholder.
        if (!TextUtils.isEmpty(childData.iconUrl)) {
            // The icon URL is sized from 30dp converted to pixels and passed through ImageUrlUtils
            // before the URL is built.
            double size = ImageUrlUtils.getValidImageSize((int) DisplayUtils.convertDp2Px(context, 30.0F), true);
            String iconUrl = ImageUrlUtils.picUrlProcessWithQ75(childData.iconUrl, (int) size);

            // The placeholder is set before the fetch, so a row given new data does not keep
            // showing the previous child's icon while the new one loads.
            icon.setImageResource(ResourceIds.Drawable2.router_im_err);
            ImageLoader3.instance().with(context).load(iconUrl).succListener(new IconLoadListener(icon)).fetch();
        } else {
            icon.setImageResource(ResourceIds.Drawable2.router_im_err);
        }

        if (selected) {
            RouterUtils.setIconfont(checkView, ResourceIds.StringIds.router_iconfont_select);
            ALog.d("BabyPlanListItem", "设置icon为select");
        } else {
            RouterUtils.setIconfont(checkView, ResourceIds.StringIds.router_iconfont_unselect);
            ALog.d("BabyPlanListItem", "设置icon为unselect");
        }
    }

    public void setSubDeviceUuid(String subDeviceUuid) {
        this.subDeviceUuid = subDeviceUuid;
    }

    public View getView() {
        return view;
    }

    /**
     * onHappen returns false without touching the view if setData has replaced childData since
     * this listener was made, comparing by reference. Otherwise it rounds the loaded bitmap and
     * returns true only when a rounded bitmap was set.
     */
    class IconLoadListener implements IPhenixListener<SuccPhenixEvent> {

        private ImageView imageView;
        /**
         * Set from the outer field when the listener is constructed; this is the value the stale
         * check compares against.
         */
        private final ChildData requestData = childData;

        public IconLoadListener(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public boolean onHappen(SuccPhenixEvent event) {
            boolean result = false;
            BitmapDrawable drawable = null;

            if (requestData != childData) {
                return result;
            }

            if (null != event) {
                drawable = (BitmapDrawable) event.getDrawable();
            }

            if (null != drawable) {
                Bitmap bitmap = drawable.getBitmap();

                if (null != bitmap) {
                    Bitmap bmp = RouterUtils.toRound(bitmap);
                    if (null != bmp) {
                        imageView.setImageBitmap(bmp);
                        result = true;
                    }
                }
            }

            return result;
        }
    }
}
