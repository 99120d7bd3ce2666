/*
 * Binds the comment section of a cookbook detail page: a title with the comment count, then either
 * a prompt to post the first comment or a preview of the first comment with its author, time,
 * text, avatar and up to four pictures. Callers test shouldShow, register a listener with
 * setListner, then call loadData with the fetched comments. Every button and picture shares one
 * click handler, and the view's tag picks the callback: tag 0 calls send and tag 1 calls check.
 * Images load through ImageLoader3, which fills the views after loadData returns.
 */
package com.aliyun.alink.page.cookbook.views.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.cookbook.base.AbsRecyclerViewHolder;
import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.page.cookbook.models.sns.CookbookDetailCommentModel;
import com.aliyun.alink.sdk.injector.InjectView;
import com.taobao.phenix.intf.event.IPhenixListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentHeadBitmapListener;
import unnamed.CommentHeadLoadListener;
import unnamed.ImageLoader3;
import unnamed.ImageSuccessEvent;
import unnamed.ImageUrlUtils;
import unnamed.BitmapUtils;
import unnamed.ResourceIds;
import unnamed.ResultEvent;

public class CBDetailCommentViewHolder extends AbsRecyclerViewHolder {

    private static final String TAG = "CBDetailCommentViewHolder";

    /**
     * Callbacks fired by CommentClickListener: send for the two posting buttons, check for the
     * more button and any of the four pictures.
     */
    public interface CBDetailCommentViewHolderListner {
        void send();
        void check();
    }

    /**
     * Null until setListner is called, and clicks made before then are ignored.
     */
    private CBDetailCommentViewHolderListner listner = null;

    public void setListner(CBDetailCommentViewHolderListner listner) {
        this.listner = listner;
    }

    public CBDetailCommentViewHolder(View itemView) {
        super(itemView);
    }

    @InjectView("textview_cookbook_detail_comment_title")
    TextView titleTV;
    @InjectView("button_cookbook_detail_comment_more")
    Button moreBtn;
    @InjectView("layout_cookbook_detail_comment_all")
    LinearLayout allLayout;
    /**
     * Public, unlike the other injected views; setDefaultHeadIcon writes here, and the avatar load
     * listeners are given this holder.
     */
    @InjectView("imageview_cookbook_detail_comment_headicon")
    public ImageView headIV;
    @InjectView("textview_cookbook_detail_comment_creator")
    TextView creatorTV;
    @InjectView("textview_cookbook_detail_comment_date")
    TextView dateTV;
    @InjectView("textview_cookbook_detail_comment_content")
    TextView contentTV;
    @InjectView("linearlayout_cookbook_detail_comment_pics")
    LinearLayout picsLayout;
    @InjectView("imageview_cookbook_detail_comment_img1")
    ImageView img1IV;
    @InjectView("imageview_cookbook_detail_comment_img2")
    ImageView img2IV;
    @InjectView("imageview_cookbook_detail_comment_img3")
    ImageView img3IV;
    @InjectView("imageview_cookbook_detail_comment_img4")
    ImageView img4IV;
    @InjectView("button_cookbook_detail_comment_sendfirst")
    Button sendFirstBtn;
    @InjectView("button_cookbook_detail_comment_want")
    Button commentBtn;

    /**
     * Comments show only for runnable recipes (is_runnable 1) whose source is not 2, the same
     * source value that makes the main picture holder show its customize badge; a null model
     * returns false.
     */
    static boolean shouldShow(CookbookDetailModel detailModel) {
        if (detailModel != null && detailModel.is_runnable == 1 && detailModel.source != 2) {
            return true;
        } else {
            return false;
        }
    }

    public void loadData(final Context context, CookbookDetailCommentModel commentModel) {
        // The handler and tags are set again on every bind, so a recycled view always routes
        // clicks by the current mapping.
        CBDetailCommentViewHolder.CommentClickListener cl = new CBDetailCommentViewHolder.CommentClickListener();
        sendFirstBtn.setTag(0);
        sendFirstBtn.setOnClickListener(cl);
        commentBtn.setTag(0);
        commentBtn.setOnClickListener(cl);
        moreBtn.setTag(1);
        moreBtn.setOnClickListener(cl);
        img1IV.setTag(1);
        img2IV.setTag(1);
        img3IV.setTag(1);
        img4IV.setTag(1);
        img1IV.setOnClickListener(cl);
        img2IV.setOnClickListener(cl);
        img3IV.setOnClickListener(cl);
        img4IV.setOnClickListener(cl);
        // With no data, the first-comment prompt is hidden but keeps its space, and the preview
        // block is removed; the title keeps its old text.
        if (commentModel == null) {
            sendFirstBtn.setVisibility(View.INVISIBLE);
            allLayout.setVisibility(View.GONE);
        } else {
            // The count is the server's string, not the list size; e.g. count "12" with items
            // gives "<label>(12)", while "0" or an empty list gives the bare label.
            if (commentModel.result.count.equals("0") || commentModel.result.list.size() == 0) {
                titleTV.setText(context.getResources().getString(ResourceIds.StringIds.cookbook_detail_comment));
            } else {
                titleTV.setText(context.getResources().getString(ResourceIds.StringIds.cookbook_detail_comment) + "(" + commentModel.result.count + ")");
            }

            // An empty list offers the post-first-comment button instead of a preview; only list
            // item 0 is ever previewed.
            if (commentModel.result.list.size() == 0) {
                sendFirstBtn.setVisibility(View.VISIBLE);
                allLayout.setVisibility(View.GONE);
            } else {
                sendFirstBtn.setVisibility(View.INVISIBLE);
                allLayout.setVisibility(View.VISIBLE);

                CookbookDetailCommentModel.CommentResult.CommentItem cie = commentModel.result.list.get(0);
                // Missing nick, date or content become empty strings, so setText clears text left
                // from a recycled view.
                String creator = TextUtils.isEmpty(cie.recUserNick) ? "" : cie.recUserNick;
                String date = TextUtils.isEmpty(cie.createDate) ? "" : cie.createDate;
                try {
                    // drop the seconds part and show the date with slashes
                    if (date.split(":").length > 2) {
                        date = date.substring(0, date.length() - 3);
                    }
                    date = date.replace("-", "/");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String content = TextUtils.isEmpty(cie.content) ? "" : cie.content;
                creatorTV.setText(creator);
                dateTV.setText(date);
                contentTV.setText(content);

                // No picture path falls back to the bundled default avatar; otherwise the path is
                // appended to the fixed CDN prefix and requested at the valid size for 60.
                if (TextUtils.isEmpty(cie.recUserPic)) {
                    setDefaultHeadIcon();
                } else {
                    String picUrl = "https://gw.alicdn.com/bao/uploaded/" + cie.recUserPic;
                    int imageSize = ImageUrlUtils.getValidImageSize(60, true);
                    ImageLoader3.instance().with(context)
                            .load(ImageUrlUtils.picUrlProcessWithQX(picUrl, imageSize, "100"))
                            .succListener(new CommentHeadBitmapListener(this))
                            .failListener(new CommentHeadLoadListener(this))
                            .fetch();
                }

                List<String> picList = cie.getPicsList();
                // An empty list hides the picture row, and a non-empty list shows it again. Image
                // views left over beyond picList.size() are hidden.
                if (picList.size() == 0) {
                    picsLayout.setVisibility(View.GONE);
                } else {
                    picsLayout.setVisibility(View.VISIBLE);
                }

                List<ImageView> picViews = new ArrayList<>();
                picViews.add(img1IV);
                picViews.add(img2IV);
                picViews.add(img3IV);
                picViews.add(img4IV);
                // At most four pictures show, and picture i goes to slot i. Each slot gets the
                // loading drawable first, so an old picture is not left showing, and an empty URL
                // keeps only that placeholder; e.g. six URLs fill all four slots and the rest are
                // dropped.
                for (int i = 0; i < picList.size() && i < 4; i++) {
                    ImageView tmpIV = picViews.get(i);
                    tmpIV.setVisibility(View.VISIBLE);
                    tmpIV.setImageResource(ResourceIds.Drawable2.soundbox_ic_loading);
                    if (!TextUtils.isEmpty(picList.get(i))) {
                        try {
                            int imageSize = ImageUrlUtils.getValidImageSize(960, true);
                            ImageLoader3.instance().with(context).load(ImageUrlUtils.picUrlProcessWithQX(picList.get(i), imageSize, "100")).into(tmpIV);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Slots past the last picture go INVISIBLE rather than GONE, so the row keeps its
                // width; e.g. two pictures hide slots 3 and 4.
                for (int i = Math.min(picList.size(), 4); i < 4; i++) {
                    picViews.get(i).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Decodes the bundled default avatar from the application's resources on each call.
     */
    public void setDefaultHeadIcon() {
        Bitmap vBitmap = BitmapFactory.decodeResource(AlinkApplication.getInstance().getResources(), ResourceIds.Drawable2.ic_defaultuserlogo);
        headIV.setImageBitmap(vBitmap);
    }

    class CommentClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (listner != null) {
                // The tag is unboxed to int; any value other than 0 or 1 does nothing.
                switch ((int) v.getTag()) {
                    case 0:
                        listner.send();
                        break;
                    case 1:
                        listner.check();
                        break;
                }
            }
        }
    }
}
