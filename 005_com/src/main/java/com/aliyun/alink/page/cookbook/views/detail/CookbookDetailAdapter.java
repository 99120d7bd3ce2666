/*
 * Drives the cookbook detail RecyclerView from one CookbookDetailModel, turning positions into row
 * types and row types into view holders. getItemCount, getItemViewType and onBindViewHolder each
 * rebuild the same row order from the optional rows' shouldShow checks and the step count, so the
 * three must agree. The order is: image, summary, optional comment, material, optional shop
 * banner, optional device info, operation header, one row per step, optional tips, optional
 * shopping guide, bottom. onCreateViewHolder attaches listeners built with the adapter, and
 * binding passes each holder the shared model or the public comment, operation and material
 * fields.
 */
package com.aliyun.alink.page.cookbook.views.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.page.cookbook.models.sns.CookbookDetailCommentModel;
import com.aliyun.alink.utils.ALog;

import unnamed.DetailMainPicVideoListener;
import unnamed.DetailCommentActionListener;
import unnamed.MaterialFilterListener;
import unnamed.ShoppingClickListener;
import unnamed.ShopBannerClickListener;
import unnamed.DeviceInfoClickListener;
import unnamed.ResourceIds;

public class CookbookDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "CookbookDetailAdapter";

    /**
     * context is passed to every holder's loadData. detailData is public and is read afresh by
     * each count, type and bind call, so all three follow the current model.
     */
    private Context             context;
    public CookbookDetailModel detailData;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; they must
     * stay distinct. As final fields with constant initializers, they are valid case labels.
     */
    private final int           TYPE0_IMG           = 0;
    private final int           TYPE1_SUMMARY       = 1;
    private final int           TYPE2_COMMENT       = 2;
    private final int           TYPE3_MATERIAL      = 3;
    private final int           TYPE4_OPERATION     = 4;
    private final int           TYPE5_OPERATION_ITEM = 5;
    private final int           TYPE6_TIPS          = 6;
    private final int           TYPE7_SHOPPING      = 7;
    private final int           TYPE8_BOTTOM        = 8;
    private final int           TYPE_SHOP_BANNER    = 9;
    private final int           TYPE_DEVICE_INFO    = 10;

    /**
     * 评论
     */
    public CookbookDetailCommentModel commentData = null;

    /**
     * 步骤标题
     */
    public String operationVHTitle = null;
    /**
     * 步骤内容
     */
    public String operationVHContent = null;
    /**
     * 食材索引
     */
    public int materialIndex = 0;

    /**
     * Host callbacks for comment, material filter, video and shopping actions, stored in listner.
     * listner stays null until setCommentViewListner is called.
     */
    public interface CBDetailAdapterListner {

        void commentSend();

        void commentCheck();

        void materialFilterClick(String[] filterArray);

        void videoPlay(String vid);

        void shoppingClick(String url);
    }

    public CBDetailAdapterListner listner = null;

    public CookbookDetailAdapter(Context context, CookbookDetailModel detail) {
        super();

        this.context = context;
        this.detailData = detail;
    }

    public void setCommentViewListner(CBDetailAdapterListner listner) {
        this.listner = listner;
    }

    /**
     * Returns the number of cooking steps. If reading the step list throws, for example because
     * the model, its detail model or the list is null, the error is logged and 0 is returned, so
     * row counting does not fail on partial data.
     */
    private int getStepSize() {

        int stepSize = 0;

        try {

            stepSize = detailData.getDetailModel().descStepList.size();
        } catch (Exception e) {

            ALog.d(TAG, "getItemCount,get step list error");
        }

        return stepSize;
    }

    @Override
    public int getItemCount() {

        int itemCount = 0;

        if (detailData == null) {

            itemCount = 0;
        } else {

            // Five rows are always present: main picture, summary, material, operation header and
            // bottom. Each step adds one more.
            itemCount = 5 + getStepSize();
            // Each optional row adds one only when its holder's shouldShow agrees. These checks
            // must match the ones in getItemViewType and onBindViewHolder.
            if (CBDetailCommentViewHolder.shouldShow(detailData)) {

                itemCount += 1;
            }
            if (CBDetailTipsViewHolder.shouldShow(detailData)) {

                itemCount += 1;
            }

            if (CBDetailShoppingViewHolder.shouldShow(detailData)) {

                itemCount += 1;
            }

            if (CBDetailShopBannerViewHolder.shouldShow(detailData)) {

                itemCount += 1;
            }

            if (CBDetailDeviceInfoViewHolder.shouldShow(detailData)) {

                itemCount += 1;
            }
        }

        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {

        int type = -1;
        int count = getStepSize();

        if (0 == position) {

            type = TYPE0_IMG;
        } else if (1 == position) {

            type = TYPE1_SUMMARY;
        } else {

            // flag starts at the material row's position, 2, and moves down by one when a comment
            // row is shown.
            int flag = 2;

            if (CBDetailCommentViewHolder.shouldShow(detailData)) {

                if (position == flag) {

                    type = TYPE2_COMMENT;
                    return type;
                }

                flag++;
            }

            // Example with comment, banner and shopping shown, no device or tips, and three steps:
            // material 3, banner 4, operation 5, steps 6 to 8, shopping 9, bottom 10. That is
            // eleven rows, matching getItemCount.
            if (position == flag) {

                type = TYPE3_MATERIAL;
            } else {

                //banner

                if (CBDetailShopBannerViewHolder.shouldShow(detailData)) {

                    // Banner and device info sit right after the material row, in that order, and
                    // each pushes later rows down by one.
                    if (position == flag + 1) {

                        type = TYPE_SHOP_BANNER;
                        return type;
                    }

                    flag++;
                }

                //设备详情

                if (CBDetailDeviceInfoViewHolder.shouldShow(detailData)) {

                    if (position == flag + 1) {

                        type = TYPE_DEVICE_INFO;
                        return type;
                    }
                    flag++;

                }

                // The operation header follows the material row and any banner or device row. The
                // steps fill the next count positions.
                if (position == flag + 1) {

                    type = TYPE4_OPERATION;
                } else if (position > flag + 1 && position <= flag + count + 1) {

                    type = TYPE5_OPERATION_ITEM;

                } else {

                    // Tips and shopping come after the steps, each counted through flag so that
                    // the bottom row stays last.
                    if (CBDetailTipsViewHolder.shouldShow(detailData)) {
                        if (position == flag + count + 2) {

                            type = TYPE6_TIPS;
                            return type;
                        }

                        flag++;
                    }

                    //购物引导

                    if (CBDetailShoppingViewHolder.shouldShow(detailData)) {
                        if (position == flag + count + 2) {

                            type = TYPE7_SHOPPING;

                            return type;
                        }
                        flag++;
                    }

                    if (position == flag + count + 2) {

                        type = TYPE8_BOTTOM;


                    } else {

                        // A position that matches no row keeps type -1. onCreateViewHolder's
                        // switch has no case for it and returns null.
                        ALog.d(TAG, "getItemViewType(),cannot match type");
                    }
                }

            }


        }


        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        View view;

        // Each case inflates its layout against parent without attaching it, as RecyclerView
        // requires, then wraps it in the matching holder.
        switch (viewType) {

            case TYPE0_IMG:

                view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.view_cookbook_detail_mainpic, parent, false);
                viewHolder = new CBDetailMainPicViewHolder(view);
                ((CBDetailMainPicViewHolder) viewHolder).setListner(new DetailMainPicVideoListener(this));
                break;

            case TYPE1_SUMMARY:

                view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.view_cookbook_detail_summary, parent, false);
                viewHolder = new CBDetailSummaryViewHolder(view);
                break;

            case TYPE2_COMMENT:

                view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.view_cookbook_detail_comment, parent, false);
                viewHolder = new CBDetailCommentViewHolder(view);
                ((CBDetailCommentViewHolder) viewHolder).setListner(new DetailCommentActionListener(this));
                break;

            case TYPE3_MATERIAL:

                view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.view_cookbook_detail_material, parent, false);
                viewHolder = new CBDetailMaterialViewHolder(view);
                ((CBDetailMaterialViewHolder) viewHolder).setCBDetailMaterialViewHolderListner(new MaterialFilterListener(this));
                break;

            case TYPE4_OPERATION:

                view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.view_cookbook_detail_operation, parent, false);
                viewHolder = new CBDetailOperationViewHolder(view);
                break;

            case TYPE5_OPERATION_ITEM:

                view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.view_cookbook_detail_operation_item, parent, false);
                viewHolder = new CBDetailOperationItemViewHolder(view);
                break;

            case TYPE6_TIPS:

                view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.view_cookbook_detail_tips, parent, false);
                viewHolder = new CBDetailTipsViewHolder(view);
                break;

            case TYPE7_SHOPPING:

                view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.view_cookbook_detail_shopping, parent, false);

                // The shopping, banner and device-info rows take their click listener on the whole
                // item view, each built with this adapter.
                view.setOnClickListener(new ShoppingClickListener(this));

                viewHolder = new CBDetailShoppingViewHolder(view);
                break;

            case TYPE8_BOTTOM:

                view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.view_cookbook_detail_bottom, parent, false);
                viewHolder = new CBDetailBottomViewHolder(view);
                break;
            case TYPE_SHOP_BANNER:

                view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.view_cookbook_detail_shopbanner, parent, false);

                view.setOnClickListener(new ShopBannerClickListener(this));

                viewHolder = new CBDetailShopBannerViewHolder(view);
                break;

            case TYPE_DEVICE_INFO:

                view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.view_cookbook_detail_device_info, parent, false);
                view.setOnClickListener(new DeviceInfoClickListener(this));

                viewHolder = new CBDetailDeviceInfoViewHolder(view);
                break;

            default:

                break;
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holders that extend AbsCBDetailViewHolder get the whole model. The branches below are
        // tried only when that test fails, so a holder must not extend AbsCBDetailViewHolder if it
        // is to reach its own loadData overload.
        if (holder instanceof AbsCBDetailViewHolder) {

            ((AbsCBDetailViewHolder) holder).loadData(context, detailData);
        } else if (holder instanceof CBDetailCommentViewHolder) {

            ((CBDetailCommentViewHolder) holder).loadData(context, commentData);
        } else if (holder instanceof CBDetailOperationItemViewHolder) {
            // flag is the position of the first step: four fixed rows come before it (image,
            // summary, material, operation header), plus any comment, banner or device row, so
            // position minus flag is the step index. With comment and banner shown, flag is 6, and
            // positions 6 to 8 give steps 0 to 2.
            int flag = 4;
            if (CBDetailCommentViewHolder.shouldShow(detailData)) {
                flag++;
            }

            if (CBDetailShopBannerViewHolder.shouldShow(detailData)) {
                flag++;
            }

            if (CBDetailDeviceInfoViewHolder.shouldShow(detailData)) {
                flag++;
            }

            ((CBDetailOperationItemViewHolder) holder).loadData(context, detailData, position - flag);
        } else if (holder instanceof CBDetailOperationViewHolder) {

            ((CBDetailOperationViewHolder) holder).loadData(context, detailData, operationVHTitle, operationVHContent);
        } else if (holder instanceof CBDetailMaterialViewHolder) {

            ((CBDetailMaterialViewHolder) holder).loadData(context, detailData, materialIndex);
        }
    }
}
