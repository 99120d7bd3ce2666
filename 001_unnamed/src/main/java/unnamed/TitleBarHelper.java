/*
 * Sets up a conversation screen's title bar. It also implements IStateTitleView so a NetWarnHelper
 * can show or hide the network warning. The constructor finds its views by resource name and picks
 * one of two modes. In the first, a custom title view from the fragment replaces the whole bar. In
 * the second, the default bar is shown with its left button hidden. In custom mode the title and
 * left button setters do nothing and progress display goes to the fragment. recycle detaches the
 * network listeners.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.AspectConversationFragment;
import com.alibaba.mobileim.kit.common.IStateTitleView;

public class TitleBarHelper implements View.OnClickListener, IStateTitleView {
    private RelativeLayout titleBar;
    private TextView leftButton;
    private AspectConversationFragment conversationFragment;
    private TextView titleView;
    private View netWarnView;
    private NetWarnHelper netWarnHelper;
    private Context context;
    private View customTitleView;
    private View updateMessageLayout;
    private RelativeLayout titleBarLayout;

    /**
     * net_warn must exist in parentView, and so must left_button when no custom title is given,
     * since both are used without null checks. update_message_layout and title_bar are optional.
     */
    public TitleBarHelper(AspectConversationFragment conversationFragment,
                          View parentView, Context context, boolean registerNetWarnListener) {
        this.conversationFragment = conversationFragment;
        titleBarLayout = (RelativeLayout) parentView.findViewById(ResourceIdHelper
                .getIdByName(context, "id", "title_bar_layout"));
        if (this.conversationFragment.needHideTitleView(this.conversationFragment))
            titleBarLayout.setVisibility(View.GONE);
        titleBar = (RelativeLayout) parentView.findViewById(ResourceIdHelper.getIdByName(context, "id",
                "title_bar"));
        titleView = (TextView) parentView.findViewById(ResourceIdHelper.getIdByName(context, "id",
                "title_self_title"));
        leftButton = (TextView) parentView.findViewById(ResourceIdHelper.getIdByName(context, "id",
                "left_button"));
        netWarnView = parentView.findViewById(ResourceIdHelper.getIdByName(context, "id", "net_warn"));
        netWarnView.setOnClickListener(this);
        this.context = context;
        // The helper registers for network changes at once. registerNetWarnListener only decides
        // whether reconnect events are also followed.
        netWarnHelper = new NetWarnHelper(this, context);
        updateMessageLayout = parentView.findViewById(ResourceIdHelper.getIdByName(context, "id",
                "update_message_layout"));
        if (updateMessageLayout != null)
            updateMessageLayout.setVisibility(View.GONE);
        if (registerNetWarnListener)
            netWarnHelper.registerListener();
        customTitleView = this.conversationFragment.getCustomConversationListTitle();
        if (customTitleView != null && titleBarLayout != null) {
            if (titleBar != null)
                titleBar.setVisibility(View.GONE);

            // Clearing the container drops the default bar and anything else in it, leaving the
            // custom view as its only child. The fragment's shadow view is hidden as well.
            titleBarLayout.removeAllViews();
            if (conversationFragment != null && conversationFragment.getView() != null) {
                View titleBarShadowView = conversationFragment.getView().findViewById(ResourceIdHelper
                        .getIdByName(context, "id", "title_bar_shadow_view"));
                if (titleBarShadowView != null) {
                    titleBarShadowView.setVisibility(View.GONE);
                }
            }
            // A custom view without its own layout params gets full width and the standard title
            // bar height from resources.
            if (customTitleView.getLayoutParams() == null) {
                int titleBarHight = (int) context.getResources().getDimension(ResourceIdHelper.getIdByName(context, "dimen", "aliwx_title_bar_height"));
                titleBarLayout.addView(customTitleView, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, titleBarHight));
            } else {
                titleBarLayout.addView(customTitleView);
            }
        } else {
            if (titleBar != null)
                titleBar.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.GONE);
        }

    }

    /**
     * Does nothing when the layout has no update_message_layout. Otherwise, with a custom title
     * the fragment shows or hides its progress. Without one, the update layout and the title text
     * swap visibility.
     */
    public void showReceiverLayout(boolean show) {
        if (updateMessageLayout != null) {
            if (show) {
                if (customTitleView != null) {
                    conversationFragment.setCustomTitleProgressBar(customTitleView, show);
                } else {
                    updateMessageLayout.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.GONE);
                }
            } else {
                if (customTitleView != null) {
                    conversationFragment.setCustomTitleProgressBar(customTitleView, show);
                } else {
                    updateMessageLayout.setVisibility(View.GONE);
                    titleView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void helperOnrefresh() {
        netWarnHelper.loadInfo();
    }

    @Override
    public void setName(String title) {
        // Ignored in custom title mode.
        if (customTitleView == null)
            titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void setImage(Bitmap image) {

    }

    @Override
    public void setContent(String content) {

    }

    @Override
    public void onClick(View v) {
        try {
            // Opens the system wireless settings screen. A failure, such as no activity handling
            // the intent, is logged rather than thrown.
            Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
            context.startActivity(intent);
        } catch (Exception e) {
            Logger3.e("StateTitleHelper", "onClick e=" + e.getMessage());
        }
    }

    @Override
    public void showNetWarn() {
        // The fragment may veto showing the warning; hiding is never vetoed.
        if (!conversationFragment.needHideNullNetWarn(conversationFragment)) {
            netWarnView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hiderNetWarn() {
        netWarnView.setVisibility(View.GONE);
    }

    /**
     * Detaches both the connection listener and the network change listener held by the
     * NetWarnHelper.
     */
    public void recycle() {
        if (netWarnHelper != null) {
            netWarnHelper.recycle();
        }
    }

    @Override
    public void setLeftButtonVisibility(int visibility) {
        // Both left button setters are ignored in custom title mode.
        if (customTitleView == null) {
            this.leftButton.setVisibility(visibility);
        }
    }

    @Override
    public void setLeftButtonListener(String text, View.OnClickListener listener) {
        if (customTitleView == null) {
            this.leftButton.setText(text);
            this.leftButton.setOnClickListener(listener);
        }
    }

}
