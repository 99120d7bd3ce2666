/*
 * Binds the comments section of a cookbook detail page. The title carries the comment count, and
 * the first comment is shown as a preview with author, date, text, avatar and up to four pictures.
 * When there are no comments, a "send first" button is shown instead. Each clickable view gets an
 * Integer tag, and one shared CommentClickListener turns tag 0 into send() and tag 1 into check()
 * on the listener installed through setListner. The static shouldShow lets the caller decide
 * whether the section appears at all.
 */
package com.aliyun.alink.page.cookbook.views.detail;

import android.content.Context;
import android.content.res.Resources;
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

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentHeadBitmapListener;
import unnamed.CommentHeadLoadListener;
import unnamed.ImageLoader4;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds2;

public class CBDetailCommentViewHolder extends AbsRecyclerViewHolder {
    private static final String TAG = "CBDetailCommentViewHolder";

    @InjectView("layout_cookbook_detail_comment_all")
    LinearLayout allLayout;
    @InjectView("button_cookbook_detail_comment_sendfirst")
    Button sendFirstBtn;
    @InjectView("textview_cookbook_detail_comment_title")
    TextView titleTV;

    @InjectView("textview_cookbook_detail_comment_creator")
    TextView creatorTV;
    @InjectView("textview_cookbook_detail_comment_date")
    TextView dateTV;
    @InjectView("button_cookbook_detail_comment_want")
    Button commentBtn;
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
    @InjectView("button_cookbook_detail_comment_more")
    Button moreBtn;

    @InjectView("imageview_cookbook_detail_comment_headicon")
    public ImageView headIV;

    /**
     * Stays null until setListner is called; clicks made while it is null do nothing.
     */
    private CBDetailCommentViewHolderListner listner = null;

    public CBDetailCommentViewHolder(View view) {
        super(view);
    }


    public void setListner(CBDetailCommentViewHolderListner listner) {
        this.listner = listner;
    }

    /**
     * True only when is_runnable is 1 and source is not 2; a null model gives false.
     */
    static boolean shouldShow(CookbookDetailModel model) {
        if (model != null && model.is_runnable == 1 && model.source != 2) {
            return true;
        }
        return false;
    }

    public void loadData(Context context, CookbookDetailCommentModel commentModel) {
        // The tags and the click listener are set again on every bind. onClick casts each tag back
        // to int, so these values must stay Integers.
        CommentClickListener listner = new CommentClickListener();
        sendFirstBtn.setTag(0);
        sendFirstBtn.setOnClickListener(listner);
        commentBtn.setTag(0);
        commentBtn.setOnClickListener(listner);
        moreBtn.setTag(1);
        moreBtn.setOnClickListener(listner);
        img1IV.setTag(1);
        img2IV.setTag(1);
        img3IV.setTag(1);
        img4IV.setTag(1);
        img1IV.setOnClickListener(listner);
        img2IV.setOnClickListener(listner);
        img3IV.setOnClickListener(listner);
        img4IV.setOnClickListener(listner);

        // With no comment data, both the send-first button and the comment block are hidden, so
        // the section shows only its static parts.
        if (commentModel == null) {
            sendFirstBtn.setVisibility(View.INVISIBLE);
            allLayout.setVisibility(View.GONE);
        } else {
            // Assumes result, count and list are non-null. The count is appended only when it is
            // not "0" and the list is non-empty; for example, count "12" gives the title followed
            // by "(12)".
            if (commentModel.result.count.equals("0") || commentModel.result.list.size() == 0) {
                titleTV.setText(context.getResources().getString(ResourceIds2.StringConstants.commentTitle));
            } else {
                titleTV.setText(context.getResources().getString(ResourceIds2.StringConstants.commentTitle) + "(" + commentModel.result.count + ")");
            }

            // An empty list offers the send-first button instead of the preview block.
            if (commentModel.result.list.size() == 0) {
                sendFirstBtn.setVisibility(View.VISIBLE);
                allLayout.setVisibility(View.GONE);
            } else {
                sendFirstBtn.setVisibility(View.INVISIBLE);
                allLayout.setVisibility(View.VISIBLE);
                // Only the first comment in the list is previewed.
                CookbookDetailCommentModel.CommentResult.CommentItem item = commentModel.result.list.get(0);

                String creator = TextUtils.isEmpty(item.recUserNick) ? "" : item.recUserNick;
                String date = TextUtils.isEmpty(item.createDate) ? "" : item.createDate;
                // drop the seconds and use '/' as the date separator
                try {
                    String[] array = date.split(":");
                    // A value ending in hh:mm:ss splits into three parts, so its last three
                    // characters ":ss" are cut. A value with only hh:mm splits into two parts and
                    // is kept whole. The cut assumes seconds are two digits.
                    if (array.length > 2) {
                        date = date.substring(0, date.length() - 3);
                    }
                    date = date.replace("-", "/");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String content = TextUtils.isEmpty(item.content) ? "" : item.content;
                creatorTV.setText(creator);
                dateTV.setText(date);
                contentTV.setText(content);

                // recUserPic is a path appended to a fixed image-host prefix. The avatar is
                // fetched rather than loaded into a view, and each outcome goes to a listener
                // object that receives this holder.
                if (!TextUtils.isEmpty(item.recUserPic)) {
                    String headIconUrl = "https://gw.alicdn.com/bao/uploaded/" + item.recUserPic;
                    int size = ImageUrlUtils.getValidImageSize(60, true);
                    ImageLoader4.instance().with(context)
                            .load(ImageUrlUtils.picUrlProcessWithQX(headIconUrl, size, "100"))
                            .succListener(new CommentHeadBitmapListener(this))
                            .failListener(new CommentHeadLoadListener(this))
                            .fetch();
                } else {
                    // Without an avatar path, the default icon is applied at once.
                    setDefaultHeadIcon();
                }

                List<String> picList = item.getPicsList();
                // An empty list hides picsLayout, and a later item with pictures shows it again.
                if (picList.size() == 0) {
                    picsLayout.setVisibility(View.GONE);
                } else {
                    picsLayout.setVisibility(View.VISIBLE);
                }

                // The list order matches img1 to img4, so picture i always lands in the i-th view.
                List<ImageView> list = new ArrayList<>();
                list.add(img1IV);
                list.add(img2IV);
                list.add(img3IV);
                list.add(img4IV);

                // At most four pictures are shown, one per image view in order; extra entries are
                // ignored. Views past the picture count are hidden.
                for (int i = 0; i < picList.size() && i < 4; i++) {
                    ImageView temp = list.get(i);
                    temp.setVisibility(View.VISIBLE);
                    // A placeholder is set first; an empty URL entry keeps the placeholder
                    // showing.
                    temp.setImageResource(ResourceIds2.DrawableConstants.imagePlaceholder);

                    if (!TextUtils.isEmpty(picList.get(i))) {
                        try {
                            int size = ImageUrlUtils.getValidImageSize(960, true);
                            ImageLoader4.instance().with(context)
                                    .load(ImageUrlUtils.picUrlProcessWithQX(picList.get(i), size, "100"))
                                    .into(temp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
                // Example: with 2 pictures, views 0 and 1 are filled and views 2 and 3 are made
                // INVISIBLE. With 6 pictures, min gives 4 and nothing is hidden. INVISIBLE keeps
                // the row's spacing.
                for (int i = Math.min(picList.size(), 4); i < 4; i++) {
                    list.get(i).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Decodes the bitmap from the application's resources on every call, so no Context is needed.
     */
    public final void setDefaultHeadIcon() {
        Resources resource = AlinkApplication.getInstance().getResources();
        Bitmap headIconBitmap = BitmapFactory.decodeResource(resource, ResourceIds2.DrawableConstants.defaultHeadIcon);
        headIV.setImageBitmap(headIconBitmap);
    }


    /**
     * An inner class that reads the holder's listner at click time, so a listener set after
     * binding still receives clicks.
     */
    class CommentClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (listner != null) {
                // Every view given this listener in loadData also got an Integer tag there, so the
                // unboxing cast has a value to read.
                int tag = (int) view.getTag();
                switch (tag) {
                    case 0:
                        listner.send();
                        break;
                    case 1:
                        listner.check();
                    default:
                        break;
                }
            }
        }
    }

    /**
     * send() serves tag 0, the send-first and comment buttons. check() serves tag 1, the more
     * button and the four pictures.
     */
    public interface CBDetailCommentViewHolderListner {
        void check();

        void send();
    }
}
