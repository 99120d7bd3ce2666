/*
 * Resolves a tapped avatar view to a profile screen by trying up to three callbacks registered
 * with WXAPI in priority order: the head-click callback, then the contact profile callback, then
 * the cross-contact profile callback. Only the first non-null callback is consulted. Each branch
 * reads the user id from the contact id tag, with the tag under the "head" id as fallback, and
 * starts the returned intent only when it is non-null.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.contact.IYWContactHeadClickCallback;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.kit.chat.ChattingFragment;

public class ContactHeadClickListener implements View.OnClickListener {

    final ChattingFragment fragment;

    public ContactHeadClickListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        IYWContactHeadClickCallback headClickCallBack = WXAPI.getInstance().getContactHeadClickCallback();
        if(headClickCallBack != null) {
            String userId = (String)view.getTag(R.id.aliwx_contactid);
            // When the contact id tag is null or empty, the tag stored under the "head" resource
            // id is used instead.
            if(TextUtils.isEmpty(userId)) {
                userId = (String)view.getTag(ResourceIdFinder.getIdByName("id", "head"));
            }

            Intent i = headClickCallBack.onShowProfileActivity(userId, (String)view.getTag(R.id.aliwx_appkey));
            // When onShowProfileActivity returns null, onDisposeProfileHeadClick is asked with the
            // activity; if it also returns null nothing is started.
            if(i == null) {
                i = headClickCallBack.onDisposeProfileHeadClick(fragment.getActivity(), userId, (String)view.getTag(R.id.aliwx_appkey));
            }

            if(i != null) {
                fragment.startActivity(i);
            }
        } else {
            IYWContactProfileCallback callback = WXAPI.getInstance().getContactProfileCallback();
            String userId;
            Intent i;
            if(callback != null) {
                userId = (String)view.getTag(R.id.aliwx_contactid);
                if(TextUtils.isEmpty(userId)) {
                    userId = (String)view.getTag(ResourceIdFinder.getIdByName("id", "head"));
                }

                i = callback.onShowProfileActivity(userId);
                if(i != null) {
                  fragment.startActivity(i);
                }
            } else {
                // Without either earlier callback the cross-contact one is tried; if it is absent
                // too, the click does nothing.
                IYWCrossContactProfileCallback callback1 = WXAPI.getInstance().getCrossContactProfileCallback();
                if(callback1 != null) {
                    String userId1 = (String)view.getTag(R.id.aliwx_contactid);
                    if(TextUtils.isEmpty(userId1)) {
                        userId1 = (String)view.getTag(ResourceIdFinder.getIdByName("id", "head"));
                    }

                    Intent intent = callback1.onShowProfileActivity(userId1, (String)view.getTag(R.id.aliwx_appkey));
                    if(intent != null) {
                        fragment.startActivity(intent);
                    }
                }
            }
        }
    }
}
