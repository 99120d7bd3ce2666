/*
 * Puts a new comment model into the detail activity's adapter and asks it to redraw, so fresh
 * comment data can be applied from a posted task.
 */
package unnamed;

import com.aliyun.alink.page.cookbook.models.sns.CookbookDetailCommentModel;
import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailActivity;

public class CommentUpdateRunnable implements Runnable {
    final CookbookDetailActivity activity;
    final CookbookDetailCommentModel comment;
    public CommentUpdateRunnable(CookbookDetailActivity activity,CookbookDetailCommentModel comment){
        this.activity = activity;
        this.comment = comment;
    }
    @Override
    public void run() {
        // With no adapter yet, the comment is dropped rather than kept for a later attempt.
        if(CookbookDetailActivity.getAdapter(activity) !=null) {
            CookbookDetailActivity.getAdapter(activity).commentData = comment;
            CookbookDetailActivity.getAdapter(activity).notifyDataSetChanged();
        }
    }
}
