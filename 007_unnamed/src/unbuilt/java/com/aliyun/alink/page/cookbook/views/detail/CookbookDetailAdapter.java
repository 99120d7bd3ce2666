/*
 * Drives a RecyclerView that lays out one cookbook's detail page as a fixed sequence of rows: main
 * picture, summary, optional comment, materials, optional shop banner and device info, operation
 * header, one row per step, optional tips and shopping, then a bottom row. getItemCount and
 * getItemViewType both rebuild this order from the static shouldShow checks, and onBindViewHolder
 * repeats them to turn a position into a step index, so all three must stay consistent. Holder
 * events are wrapped in listener objects that receive this adapter.
 */
package com.aliyun.alink.page.cookbook.views.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.cookbook.base.AbsRecyclerViewHolder;
import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.page.cookbook.models.sns.CookbookDetailCommentModel;
import com.aliyun.alink.utils.ALog;

import unnamed.DetailCommentActionListener;
import unnamed.DeviceInfoClickListener;
import unnamed.DetailMainPicVideoListener;
import unnamed.MaterialFilterListener;
import unnamed.ResourceIds2;
import unnamed.ShopBannerClickListener;
import unnamed.ShoppingClickListener;

public class CookbookDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "CookbookDetailAdapter";
    /**
     * These are view type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * they are identifiers, not positions.
     */
    private final int TYPE0_IMG =   0;
    private final int TYPE1_SUMMARY = 1;
    private final int TYPE2_COMMENT = 2;
    private final int TYPE3_MATERIAL = 3;
    private final int TYPE4_OPERATION = 4;
    private final int TYPE5_OPERATION_ITEM = 5;
    private final int TYPE6_TIPS = 6;
    private final int TYPE7_SHOPPING = 7 ;
    private final int TYPE8_BOTTOM   = 8;
    private final int TYPE_SHOP_BANNER = 9;
    private final int TYPE_DEVICE_INFO = 10;

    /**
     * The single model behind every row; when it is null the list has no rows.
     */
    public CookbookDetailModel detailData;
    /**
     * Row state read on every bind: commentData for the comment row, the operation title and
     * content for the operation header, and materialIndex for the material row. Callers that
     * change these must notify the adapter before the visible rows rebind.
     */
    public CookbookDetailCommentModel commentData = null;
    public String operationVHTitle = null;
    public String operationVHContent = null;
    public int materialIndex = 0;

    public CBDetailAdapterListner listner = null;
    private Context context;

    public interface CBDetailAdapterListner {
        public void commentCheck();
        public void commentSend();
        public void videoPlay(String url);
        public void materialFilterClick(String[] materialFilters);
        public void shoppingClick(String url);
    }

    public CookbookDetailAdapter(Context context, CookbookDetailModel data) {
        this.context = context;
        detailData = data;
    }

    /**
     * Stores the callback for all five CBDetailAdapterListner events, not only the comment ones;
     * it stays null until this is called.
     */
    public void setCommentViewListner(CBDetailAdapterListner listner) {
        this.listner = listner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType not listed below, including the -1 that getItemViewType returns when no
        // slot matches, leaves this null.
        AbsRecyclerViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE0_IMG:
                View main_pic = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.layout.cookbook_detail_mainpic, parent, false);
                viewHolder = new CBDetailMainPicViewHolder(main_pic);
                ((CBDetailMainPicViewHolder) viewHolder).setListner(new DetailMainPicVideoListener(this));
                break;
            case TYPE1_SUMMARY:
                View summary = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.layout.cookbook_detail_summary, parent, false);
                viewHolder = new CBDetailSummaryViewHolder(summary);
                break;
            case TYPE2_COMMENT:
                View comment = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.layout.cookbook_detail_comment, parent, false);
                viewHolder = new CBDetailCommentViewHolder(comment);
                ((CBDetailCommentViewHolder) viewHolder).setListner(new DetailCommentActionListener(this));
                break;
            case TYPE_SHOP_BANNER:
                View shopBanner = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.layout.cookbook_detail_shopbanner, parent, false);
                // The banner, device-info and shopping rows attach their click listener to the
                // inflated root view rather than through the holder.
                shopBanner.setOnClickListener(new ShopBannerClickListener(this));
                viewHolder = new CBDetailShopBannerViewHolder(shopBanner);
                break;
            case TYPE_DEVICE_INFO:
                View deviceinfo = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.layout.cookbook_detail_device_info, parent, false);
                deviceinfo.setOnClickListener(new DeviceInfoClickListener(this));
                viewHolder = new CBDetailDeviceInfoViewHolder(deviceinfo);
                break;
            case TYPE3_MATERIAL:
                View material = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.layout.cookbook_detail_material, parent, false);
                viewHolder = new CBDetailMaterialViewHolder(material);
                ((CBDetailMaterialViewHolder)viewHolder).setCBDetailMaterialViewHolderListner(new MaterialFilterListener(this));
                break;

            case TYPE4_OPERATION:
                View operation = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.layout.cookbook_detail_operation, parent, false);
                viewHolder = new CBDetailOperationViewHolder(operation);
                break;
            case TYPE5_OPERATION_ITEM:
                View operationItem = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.layout.cookbook_detail_operation_item, parent, false);
                viewHolder = new CBDetailOperationItemViewHolder(operationItem);
                break;
            case TYPE6_TIPS:
                View tips = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.layout.cookbook_detail_tips, parent, false);
                viewHolder = new CBDetailTipsViewHolder(tips);
                break;
            case TYPE7_SHOPPING:
                View shopping = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.layout.cookbook_detail_shopping, parent, false);
                shopping.setOnClickListener(new ShoppingClickListener(this));
                viewHolder = new CBDetailShoppingViewHolder(shopping);
                break;
            case TYPE8_BOTTOM:
                View bottom = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.layout.cookbook_detail_bottom, parent, false);
                viewHolder = new CBDetailBottomViewHolder(bottom);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are routed by class to the loader that needs their extra state. The first
        // matching instanceof wins, so the order of these checks decides which loadData runs.
        if (holder instanceof AbsCBDetailViewHolder) {
            ((AbsCBDetailViewHolder) holder).loadData(context, detailData);
        } else if (holder instanceof CBDetailCommentViewHolder) {
            ((CBDetailCommentViewHolder) holder).loadData(context, commentData);
        } else if (holder instanceof CBDetailOperationItemViewHolder) {
            // Step rows start after main picture, summary, materials and operation, so the base
            // offset is 4. A shown comment, shop banner or device info each push it up by one.
            // Example: with comment and device info shown and no banner the offset is 6, so
            // position 6 binds step 0.
            int i = 4;
            boolean showComment = CBDetailCommentViewHolder.shouldShow(detailData);
            boolean showShopBanner = CBDetailShopBannerViewHolder.shouldShow(detailData);
            boolean showDeviceInfo = CBDetailDeviceInfoViewHolder.shouldShow(detailData);
            if (showComment) {
                i = 5;
            }
            if (showShopBanner) {
                ++i;
            }

            if (showDeviceInfo) {
                ++i;
            }
            int realPosibotn = position - i;
            ((CBDetailOperationItemViewHolder) holder).loadData(context, detailData, realPosibotn);
        } else if (holder instanceof CBDetailOperationViewHolder) {
            ((CBDetailOperationViewHolder) holder).loadData(context, detailData, operationVHTitle, operationVHContent);
        } else if (holder instanceof CBDetailMaterialViewHolder) {
            ((CBDetailMaterialViewHolder) holder).loadData(context, detailData, materialIndex);
        }
    }

    @Override
    public int getItemCount() {
        if (detailData == null) {
            return 0;
        }
        int count = 5;//这5个模块肯定有
        // The five fixed rows are main picture, summary, materials, operation and bottom. Each
        // step, and each optional row that its shouldShow accepts, adds one.
        count += getStepSize();
        if (CBDetailCommentViewHolder.shouldShow(detailData)) {
            count += 1;
        }
        if (CBDetailTipsViewHolder.shouldShow(detailData)) {
            count += 1;
        }
        if (CBDetailShoppingViewHolder.shouldShow(detailData)) {
            count += 1;
        }

        if (CBDetailShopBannerViewHolder.shouldShow(detailData)) {
            count += 1;
        }

        if (CBDetailDeviceInfoViewHolder.shouldShow(detailData)) {
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Walks the fixed row order, and each time a shown optional row is passed without
        // matching, it decrements position so later checks can use the indexes of the layout with
        // no optional rows. Trace with comment and device info shown and 3 steps: position 6 drops
        // to 5 after the comment check and to 4 after device info, which lies in 4 through 6, so
        // it is a step row.
        int type = -1;

        int stepSize = getStepSize();
        if (position == 0) {//主图
            type = TYPE0_IMG;
        } else if (position == 1) {//名字，来源等摘要信息
            type = TYPE1_SUMMARY;
        } else {//剩下的类型不定
            if (CBDetailCommentViewHolder.shouldShow(detailData)) {//如果需要展示评论
                if (position == 2) {
                    type = TYPE2_COMMENT;
                    return type;
                }
                --position;
            }
            if (position == 2) {
                type = TYPE3_MATERIAL;
            } else {

                if (CBDetailShopBannerViewHolder.shouldShow(detailData)) {
                    if (position == 3) {
                        type = TYPE_SHOP_BANNER;
                        return type;
                    }
                    --position;
                }

                if (CBDetailDeviceInfoViewHolder.shouldShow(detailData)) {
                    if (position == 3) {
                        type = TYPE_DEVICE_INFO;
                        return type;
                    }
                    --position;
                }
                if (position == 3) {//操作
                    type = TYPE4_OPERATION;
                } else {//步骤，数量不定
                    // After the shifts, steps occupy positions 4 through 3 + stepSize; with zero
                    // steps this range is empty.
                    if ((position > 3) && (position <= (3 + stepSize))) {
                        type = TYPE5_OPERATION_ITEM;
                    } else {
                        if (CBDetailTipsViewHolder.shouldShow(detailData)) {
                            // Tips, shopping and bottom all compare with 4 + stepSize because each
                            // shown optional row before them has already been subtracted out.
                            if (position == 4 + stepSize) {
                                type = TYPE6_TIPS;
                                return type;
                            }
                            --position;
                        }

                        if (CBDetailShoppingViewHolder.shouldShow(detailData)) {
                            if (position == 4 + stepSize) {
                                type = TYPE7_SHOPPING;
                                return type;
                            }
                            --position;
                        }
                        if (position == 4 + stepSize) {
                            type = TYPE8_BOTTOM;
                        } else {
                            // Only positions past the bottom row reach here, and type stays -1.
                            ALog.d(TAG, "getItemViewType()," + "cannot match type");
                        }
                    }
                }
            }
        }
        return type;
    }

    /**
     * Returns the number of steps, or 0 when reading the step list throws, for example because the
     * detail model or its list is null. Both getItemCount and getItemViewType depend on this
     * value.
     */
    private int getStepSize() {
        int size = 0;
        try {
            size = detailData.getDetailModel().descStepList.size();
        } catch (Exception e) {
            ALog.d(TAG, "getItemCount,get step list error");
        }
        return size;
    }

}
