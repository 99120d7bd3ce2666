/*
 * Exposes two exported calls that start the system camera or the image picker from the bridge's
 * current activity and report the chosen image path back. The calling callback is stored in a
 * field and completed later in onActivityResult, matched by request codes 4673 for the camera and
 * 4674 for the picker. For the camera, the output file path is chosen before launch and kept in a
 * field until the result arrives. For the picker, a content URI is resolved to a file path through
 * the media store.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.aliyun.alink.sdk.jsbridge.BoneCallback;
import com.aliyun.alink.sdk.jsbridge.methodexport.MethodExported;
import com.aliyun.alink.utils.ALog;

import java.io.File;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class CameraBridge extends AbstractBonePlugin {
    /**
     * Holds a single pending request; a second call before the result arrives replaces the first
     * callback, which is then never completed.
     */
    BoneCallback callback;
    /**
     * Set only by takePhoto and reported back once the camera returns OK.
     */
    String imagePath;

    @MethodExported
    public void takePhoto(BoneCallback callback) {
        // Both the bridge and a live activity are needed, because the result is delivered through
        // that activity.
        if (bridge == null || bridge.getCurrentActivity() == null) {
            callback.failed("4801", "FAILED_NO_INITIALIZED");
            return;
        }

        File file;
        Intent intent = null;

        // Without mounted external storage no intent is built, and the call fails below with 4201.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 判断存储卡是否可以用，可用进行存储
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File PHOTO_DIR = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES);// 存放照片的文件夹
            if (!PHOTO_DIR.exists())
                PHOTO_DIR.mkdirs();            // 尝试创建存放照片的文件夹
            // Names the file by current milliseconds, for example 1700000000000.jpg, so repeated
            // captures don't overwrite each other.
            file = new File(PHOTO_DIR, System.currentTimeMillis() + ".jpg");// 保存的照片文件
            imagePath = file.getAbsolutePath();

            // EXTRA_OUTPUT makes the camera write the full image to this file, which is why the
            // result path comes from imagePath rather than from the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));// 把文件地址转换成Uri格式
        } else {
            ALog.e("BoneCamera", "请确认已经插入SD卡");
        }

        if (intent == null) {
            callback.failed("4201", "INVOKE_UNKNOW");
            return;
        }

        Activity activity = bridge.getCurrentActivity();

        // The callback is stored before launching so onActivityResult can find it, and cleared if
        // the launch throws so a stray result is ignored.
        this.callback = callback;
        try {
            activity.startActivityForResult(intent, 4673);
        }catch (Exception e){
            ALog.e("BoneCamera", "can not start activity");
            e.printStackTrace();
            callback.failed("400", "permission denied");
            this.callback = null;
        }
    }

    @MethodExported
    public void pickPhoto(BoneCallback callback) {
        if (bridge == null || bridge.getCurrentActivity() == null) {
            callback.failed("4801", "FAILED_NO_INITIALIZED");
            return;
        }

        Activity activity = bridge.getCurrentActivity();
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, 4674);
        }catch (Exception e){
            ALog.e("BoneCamera", "can not start activity");
            e.printStackTrace();
            callback.failed("400", "permission denied");
            this.callback = null;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with no pending callback are ignored; results with other request codes match
        // neither branch and leave the callback pending.
        if (null == callback) {
            return;
        }

        if (4673 == requestCode) {
            JSONObject rst = new JSONObject();
            // A cancelled capture still calls success, but with an empty object that has no url
            // key.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    rst.put("url", imagePath);
                } catch (Exception e) {
                }
            }
            callback.success(rst);
            callback = null;
            imagePath = null;
        }

        if (4674 == requestCode) {
            JSONObject rst = new JSONObject();
            String path = "";
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                // Content URIs are resolved to a file path through the media store; other schemes,
                // such as file URIs, are returned as the URI string.
                if (uri != null && ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
                    path = getPathFromUri(context, uri);
                } else if (uri != null) {
                    path = uri.toString();
                }
            }
            // When no path could be found, success is still called with an empty object.
            if (!TextUtils.isEmpty(path)) {
                try {
                    rst.put("url", path);
                } catch (Exception e) {
                }
            }
            callback.success(rst);
            callback = null;
        }
    }

    /**
     * Queries the DATA column for the URI and returns the first row's value. It returns an empty
     * string if the query gives no cursor, no rows or no such column. The cursor is always closed.
     */
    static String getPathFromUri(Context context, Uri uri) {
        String[] mediaData = { MediaStore.Images.Media.DATA };

        String fileName = "";
        ContentResolver mContentResolver = context.getContentResolver();
        Cursor mCursor = mContentResolver.query(uri, mediaData, null, null,
                null);
        if (mCursor != null) {
            try {
                int idx = mCursor.getColumnIndex(mediaData[0]);
                if (mCursor.moveToFirst() && idx >= 0) {
                    fileName = mCursor.getString(idx);
                }
            } finally {
                mCursor.close();
            }
        }
        return fileName;
    }
}
