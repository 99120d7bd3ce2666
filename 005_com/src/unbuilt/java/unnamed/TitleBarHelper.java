/*
 * Drives the title bar of a conversation fragment, using either the layout's default bar or a
 * custom title view that the fragment provides. The constructor finds the views by resource name,
 * hides what the fragment asks to hide, and decides once whether a custom title is in use. Later
 * calls from NetWarnTitlePresenter through IStateTitleView update the title and the left button
 * only when no custom title is installed, and they show or hide the net warning. Tapping the net
 * warning opens the wireless settings screen, and recycle releases the presenter.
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

public class TitleBarHelper implements View.OnClickListener, IStateTitleView{

	private View netWarnView;
	private Context context;
	private TextView title;
	private RelativeLayout titleBar;
	private View receiverLayout;
    private NetWarnTitlePresenter refreshHelper;
    private RelativeLayout titleBarLayout;
    private AspectConversationFragment ywConversationFragment;
    private TextView leftButton;
	
	public TitleBarHelper(AspectConversationFragment ywConversationFragment , View rootView, Context context, boolean isListFragment) {
		this.ywConversationFragment = ywConversationFragment;
		titleBarLayout = (RelativeLayout) rootView.findViewById(ResourceUtils.getIdByName(context, "id", "title_bar_layout"));
		// The fragment can hide the whole title layout; the rest of the setup still runs.
		if(this.ywConversationFragment.needHideTitleView(this.ywConversationFragment)){
			titleBarLayout.setVisibility(View.GONE);
		}
		titleBar = (RelativeLayout) rootView.findViewById(ResourceUtils.getIdByName(context, "id", "title_bar"));
		title = (TextView) rootView.findViewById(ResourceUtils.getIdByName(context, "id", "title_self_title"));
		leftButton = (TextView)rootView.findViewById(ResourceUtils.getIdByName(context, "id", "left_button"));
		netWarnView = rootView.findViewById(ResourceUtils.getIdByName(context, "id", "net_warn"));
		// The helper itself handles taps on the net warning view; see onClick.
		netWarnView.setOnClickListener(this);
		this.context = context;
		refreshHelper = new NetWarnTitlePresenter(this, context);
		receiverLayout = rootView.findViewById(ResourceUtils.getIdByName(context, "id", "update_message_layout"));
		if(receiverLayout != null){
			receiverLayout.setVisibility(View.GONE);
		}
		// Only list fragments register the presenter's listener.
		if(isListFragment){
			refreshHelper.registerListener();
		}
		
		// A custom title replaces the default bar: the default bar is hidden, the layout is
		// emptied, the fragment's shadow view is hidden, and the custom view is added. If the
		// custom view has no layout params, it gets the dimen title bar height.
		customTitleView = this.ywConversationFragment.getCustomConversationListTitle();
		if(customTitleView != null && titleBarLayout!=null){

			if(titleBar!=null){
				titleBar.setVisibility(View.GONE);
			}
			titleBarLayout.removeAllViews();

			if(ywConversationFragment != null && ywConversationFragment.getView() != null){
				View shadowView = ywConversationFragment.getView().findViewById(ResourceUtils.getIdByName(context,"id","title_bar_shadow_view"));
				if(shadowView != null){
					shadowView.setVisibility(View.GONE);
				}
			}
			if (customTitleView.getLayoutParams() == null) {
				int height = (int) context.getResources().getDimension(ResourceUtils.getIdByName(context,"dimen","aliwx_title_bar_height"));
				titleBarLayout.addView(customTitleView,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
			} else {
				titleBarLayout.addView(customTitleView);
			}
		}else{
			if(titleBar!=null){
				titleBar.setVisibility(View.VISIBLE);
			}
			// Without a custom title, the left button starts hidden until setLeftButtonVisibility
			// shows it.
			leftButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Set only in the constructor. When it is non-null, setName and the left-button methods do
	 * nothing, and showReceiverLayout forwards to the fragment.
	 */
	private View customTitleView;
	/**
	 * 
	 * @param start	true为显示；false为隐藏
	 */
	public void showReceiverLayout(boolean start){
		// Nothing happens when the layout has no update_message_layout view, even when a custom
		// title is in use.
		if(receiverLayout != null){
			if(start){
				if(customTitleView != null){
					ywConversationFragment.setCustomTitleProgressBar(customTitleView,start);
				}else{
					receiverLayout.setVisibility(View.VISIBLE);
					title.setVisibility(View.GONE);
				}
				
			}else{
				if(customTitleView != null){
					ywConversationFragment.setCustomTitleProgressBar(customTitleView,start);
				}else{
					receiverLayout.setVisibility(View.GONE);
					title.setVisibility(View.VISIBLE);
				}
			}
		}
    }

	/**
	 * 重新加载信息
	 */
	public void helperOnrefresh() {
    	refreshHelper.loadInfo();
    }

	@Override
	public void setName(String text) {
		if(customTitleView == null){
			title.setText(text);
		}
	}

    public TextView getTitleView(){
        return title;
    }

	@Override
	public void setImage(Bitmap icon) {
	}

	@Override
	public void setContent(String tips) {
	}

	@Override
	public void onClick(View v) {
		try {
			// Any failure to start the settings activity is logged instead of thrown.
			Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
			context.startActivity(intent);
		} catch (Exception e) {
			Logger2.error("StateTitleHelper",	"onClick e=" + e.getMessage());
		}
	}

	@Override
	public void showNetWarn() {
		// The fragment can veto the warning, while hiderNetWarn hides it regardless.
		if(!ywConversationFragment.needHideNullNetWarn(ywConversationFragment)){
			netWarnView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hiderNetWarn() {
		netWarnView.setVisibility(View.GONE);
	}
	
	public void recycle(){
		if(refreshHelper != null){
			refreshHelper.recycle();
		}
	}

	@Override
	public void setLeftButtonVisibility(int visibility) {
		if(customTitleView == null){
			leftButton.setVisibility(visibility);
		}
	}

	@Override
	public void setLeftButtonListener(String btnTitle, View.OnClickListener onClickListener) {
		if(customTitleView == null){
			leftButton.setText(btnTitle);
			leftButton.setOnClickListener(onClickListener);
		}
	}

}
