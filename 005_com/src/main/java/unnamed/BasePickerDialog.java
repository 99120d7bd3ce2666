/*
 * Shows a bottom-anchored panel over the current activity's content view. The constructor inflates
 * a full-screen container whose inner content area sits at the bottom, then loads slide
 * animations. show adds the container to the content view and animates the content in. dismiss
 * animates it out, removes the container afterwards and then notifies the dismiss listener.
 * Subclasses fill contentContainer in onViewInitialized, which runs after the views and animations
 * exist.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.aliyun.alink.auikit.wheelview.listener.OnDismissListener;
import com.pnf.dex2jar3;

public class BasePickerDialog {
	
	private Context context;
	private ViewGroup pickerContainer;
	protected ViewGroup contentContainer;
	private ViewGroup rootContainer;
	/**
	 * Full width, as tall as its content, and pinned to the bottom of the full-screen container.
	 */
	private final FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT,
		ViewGroup.LayoutParams.WRAP_CONTENT,
		Gravity.BOTTOM);
	private Animation outAnimation;
	private Animation inAnimation;
	/**
	 * Fixed at BOTTOM, the only gravity PickerAnimations maps; any other value would give resource
	 * -1.
	 */
	private int gravity = Gravity.BOTTOM;
	/**
	 * True from the start of the exit animation until the container is removed, so repeated
	 * dismiss calls start only one exit.
	 */
	private boolean dismissing;
	private OnDismissListener dismissListener;

	/**
	 * context must be an Activity, since initViews casts it to reach the window. The subclass hook
	 * runs last because it expects both the views and the animations to exist.
	 */
	public BasePickerDialog(Context context) {
		this.context = context;
		this.initViews();
		this.initAnimations();
		this.onViewInitialized();
	}

	protected void initViews() {
		dex2jar3.mark(dex2jar3.check() ? 1 : 0);
		LayoutInflater layoutInflater = LayoutInflater.from(this.context);
		rootContainer = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
		// rootContainer is passed only to supply layout params; attachToRoot is false, so the
		// container is not added until show.
		pickerContainer = (ViewGroup) layoutInflater.inflate(
			AppResources.Layout.layout_basepickerview,
			rootContainer, false);
		pickerContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		contentContainer = (ViewGroup) pickerContainer.findViewById(AppResources.ViewIds.content_container);
		contentContainer.setLayoutParams(contentParams);
	}

	protected void initAnimations() {
		inAnimation = this.getInAnimation();
		outAnimation = this.getOutAnimation();
	}

	protected void onViewInitialized() {

	}

	private void attachView(View view) {
		dex2jar3.mark(dex2jar3.check() ? 1 : 0);
		rootContainer.addView(view);
		contentContainer.startAnimation(inAnimation);
	}

	public void show() {
		if (!isShowing()) {
			this.attachView(pickerContainer);
		}
	}

	public boolean isShowing() {
		dex2jar3.mark(dex2jar3.check() ? 1 : 0);
		// Showing is judged by whether a view with the outmost container id is present under the
		// content view.
		return rootContainer.findViewById(AppResources.ViewIds.outmost_container) != null;
	}

	public void dismiss() {
		dex2jar3.mark(dex2jar3.check() ? 1 : 0);
		if (!dismissing) {
			outAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					dex2jar3.mark(dex2jar3.check() ? 1 : 0);
					// Removal is posted to the root view so it runs on a later turn of the UI
					// thread's queue, after this animation callback has returned.
					rootContainer.post(new Runnable() {
						@Override
						public void run() {
							dex2jar3.mark(dex2jar3.check() ? 1 : 0);
							rootContainer.removeView(pickerContainer);
							dismissing = false;
							if (dismissListener != null) {
								dismissListener.onDismiss(BasePickerDialog.this);
							}
						}
					});
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			contentContainer.startAnimation(outAnimation);
			dismissing = true;
		}
	}

	public Animation getInAnimation() {
		dex2jar3.mark(dex2jar3.check() ? 1 : 0);
		int res = PickerAnimations.getAnimationResource(this.gravity, true);
		return AnimationUtils.loadAnimation(context, res);

	}


	public Animation getOutAnimation() {
		dex2jar3.mark(dex2jar3.check() ? 1 : 0);
		int res = PickerAnimations.getAnimationResource(this.gravity, false);
		return AnimationUtils.loadAnimation(context, res);
	}

	public BasePickerDialog setOnDismissListener(OnDismissListener dismissListener) {
		this.dismissListener = dismissListener;
		return this;
	}

	public BasePickerDialog setCancelable(boolean cancelable) {
		dex2jar3.mark(dex2jar3.check() ? 1 : 0);
		// Looked up in pickerContainer, so this works whether or not the dialog is showing.
		View depView = pickerContainer.findViewById(AppResources.ViewIds.outmost_container);
		if (cancelable) {
			depView.setOnTouchListener(cancelTouchListener);
		} else {
			depView.setOnTouchListener(null);
		}
		return this;
	}

	private final View.OnTouchListener cancelTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only the first touch of a gesture dismisses; returning false leaves the event
			// unconsumed.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				dismiss();
			}
			return false;
		}
	};

	public View findViewById(int id) {
		// Searches only the content area, not the outer container.
		return contentContainer.findViewById(id);
	}

}
