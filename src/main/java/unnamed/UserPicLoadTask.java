package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.taobao.android.sso.UserInfo;
import com.taobao.android.ssologinwrapper.SsoLoginConfirmView;

/** Loads the account's photo off the main thread into the confirm view; none leaves the default. */
public final class UserPicLoadTask extends AsyncTask<Void, Void, Bitmap> {
    final SsoLoginConfirmView view;
    final UserInfo userInfo;

    public UserPicLoadTask(SsoLoginConfirmView view, UserInfo userInfo) {
        this.view = view;
        this.userInfo = userInfo;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return view.imageRequest.getBitmap(userInfo.mPhotoUrl);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            view.mUserPicIv.setImageBitmap(bitmap);
        }
    }
}
