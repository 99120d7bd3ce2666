package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.imageviewer.MultiImageFragment;

import java.util.List;

public class ImageListCallback implements IWxCallback {
	final MultiImageFragment fragment;
	final YWMessage message;
	final View view;
	final Bundle bundle;

	public ImageListCallback(MultiImageFragment fragment, YWMessage message, View view, Bundle bundle) {
		this.fragment = fragment;
		this.message = message;
		this.view = view;
		this.bundle = bundle;
	}

	public void onSuccess(Object ... results) {
		Activity activity = this.fragment.getActivity();
		if(activity != null && !activity.isFinishing()) {
			if(results == null) {
				this.fragment.finish();
			} else {
				// A message passed to the constructor takes precedence over the one in the
				// fragment arguments.
				Object currentMessage = (YWMessage)this.fragment.getArguments().getSerializable("current_message");
				if(this.message != null) {
					currentMessage = this.message;
				}

				List messages = (List)results[0];
				if(currentMessage != null && messages != null) {
					int size = messages.size();

					// select the page showing the current message
					for(int i = 0; i < size; ++i) {
						YWMessage item = (YWMessage)messages.get(i);
						if(item.getMsgId() == ((YWMessage)currentMessage).getMsgId() && item.getTime() == ((YWMessage)currentMessage).getTime()) {
							this.fragment.currentPage = i;
						}
					}
				}

				if(this.fragment.mDefaultImageView == null) {
					Logger2.e("MultiImageFragment", "loadImageMessage mDefaultImageView is null ");
				} else {
					this.fragment.mDefaultImageView.setVisibility(View.GONE);
					this.fragment.mCurrentPage = this.fragment.currentPage;
					// Clearing first replaces the list rather than appending to it.
					this.fragment.mImageMsgList.clear();
					if(messages != null) {
						this.fragment.mImageMsgList.addAll(messages);
						this.fragment.mAdapter.notifyDataSetChanged();
					}

					this.fragment.init();
					this.fragment.initTitle(this.view, this.bundle);
				}

			}
		}
	}

	/**
	 * Each progress report makes the default view visible again.
	 */
	public void onProgress(int progress) {
		this.fragment.mDefaultImageView.setVisibility(View.VISIBLE);
	}

	public void onError(int code, String info) {
	}
}
