/*
 * Builds and fills one list row for a child entry. The constructor inflates the row layout, looks
 * up its subviews and tags the root view with this holder, so code that has only the view can get
 * the holder back through getTag. setData stores the child record and the selection flag, then
 * refresh redraws the row: it sets the name text, hides the state and divider views, sets the
 * check glyph and starts loading the icon in the background. IconLoadListener remembers which
 * record was current when the load began and drops the result if setData has swapped in another
 * record since then.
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
import com.pnf.dex2jar2;
import com.taobao.phenix.intf.event.IPhenixListener;

/**
 * 儿童添加的listview
 *
 */
public class ChildAddItemView {
    private final Context context;
    private View itemView;
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView stateView;
    private final TextView checkView;
    private final View dividerView;
    // 用户显示
    private ChildData childData;
    // 用于设置
    private String subDeviceUuid;
    private boolean selected;

    public ChildAddItemView(Context context) {
        this.context = context;
        itemView = View.inflate(context, AppResources.Layout.listitem_router_child_add_child_list, null);
        iconView = (ImageView) itemView.findViewById(AppResources.ViewIds.imageview_router_child_add_child_icon);
        nameView = (TextView) itemView.findViewById(AppResources.ViewIds.textview_router_child_add_child_name);
        stateView = (TextView) itemView.findViewById(AppResources.ViewIds.textview_router_child_add_child_state);
        checkView = (TextView) itemView.findViewById(AppResources.ViewIds.textview_router_child_add_child_check);
        dividerView = itemView.findViewById(AppResources.ViewIds.view_router_child_add_child_divider);
        // Tagging the root with this holder lets a caller that only gets getView() back find the
        // holder again through getTag().
        itemView.setTag(this);
    }

    /**
     * refresh reads childData.nickName and childData.iconUrl right away, so data must not be null.
     */
    public void setData(ChildData data,boolean isCheck) {
        selected = isCheck;
        childData = data;
        refresh();
    }

    /**
     * 刷新视图
     */
    private void refresh() {
        dex2jar2.setFlag(dex2jar2.isFlagSet() ? 1 : 0);
        nameView.setText(childData.nickName+"的计划");
        stateView.setVisibility(View.INVISIBLE);
        dividerView.setVisibility(View.GONE);
        // With no icon URL the icon view shows the error placeholder.
        if (!TextUtils.isEmpty(childData.iconUrl)) {
            // The icon target is 30dp converted to pixels, passed through getValidImageSize, and
            // then truncated to an int for the sized image URL.
            double size =
                    PicUrlUtils.getValidImageSize((int) DisplayUtils.convertDp2Px(context, 30f), true);
            String url = PicUrlUtils.picUrlProcessWithQ75(childData.iconUrl, (int) size);
            // The placeholder is set before the load starts, so a reused row never keeps showing
            // the previous record's icon while it waits.
            iconView.setImageResource(AppResources.DrawableResources.router_im_err);
            ImageLoader3.instance().with(context).load(url)
                    .succListener(new IconLoadListener(iconView)).fetch();
        } else {
            iconView.setImageResource(AppResources.DrawableResources.router_im_err);
        }
        // The check view is a text view that shows an icon-font glyph, so selection only switches
        // which glyph string it shows.
        if (selected) {
            RouterUtils.setIconfont(checkView, AppResources.StringRes.router_iconfont_select);
            ALog.d("BabyPlanListItem", "设置icon为select");
        } else {
            RouterUtils.setIconfont(checkView, AppResources.StringRes.router_iconfont_unselect);
            ALog.d("BabyPlanListItem", "设置icon为unselect");
        }
    }


    public void setSubDeviceUuid(String subDeviceUuid) {
        this.subDeviceUuid = subDeviceUuid;
    }

    /**
     * 获取listview中的view
     */
    public View getView() {
        return itemView;
    }

    /**
     * The class is non-static because it reads the outer childData, both when it is created and
     * again when the image arrives.
     */
    class IconLoadListener implements IPhenixListener<SuccPhenixEvent> {
        private ImageView imageView;
        /**
         * This is set when the listener is created inside refresh, so it holds the record that the
         * load was started for.
         */
        private final ChildData requestData = childData;

        public IconLoadListener(ImageView view) {
            imageView = view;
        }

        @Override
        public boolean onHappen(SuccPhenixEvent imageResult) {
            dex2jar2.setFlag(dex2jar2.isFlagSet() ? 1 : 0);
            boolean handled = false;
            // The check compares references. If setData was given a different object before the
            // image arrived, the result is ignored and false is returned. Passing the same object
            // again still lets the icon show.
            if (requestData != childData) {
                return handled;
            }
            BitmapDrawable bitmapDrawable = imageResult != null ? imageResult.getDrawable() : null;
            if (null != bitmapDrawable) {
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (null != bitmap) {
                    // If toRound returns null, the placeholder stays in place and the method
                    // returns false.
                    Bitmap roundBitmap = RouterUtils.toRound(bitmap);
                    if (null != roundBitmap) {
                        imageView.setImageBitmap(roundBitmap);
                        handled = true;
                    }
                }
            }
            // The result is true only when a rounded bitmap was actually put on the view.
            return handled;
        }
    }

}
