/*
 * Handles one page of the remote album listing. The response's result.data.pic_list becomes
 * PictureHolder entries appended to the fragment's picture list, and next_marker is kept as the
 * cursor for the next page. Per-picture encryption details are cached by picture url. The handler
 * then gets message 5 to refresh the list, and an AlbumListRefreshTask is posted for three seconds
 * later. A parse exception or a failed request sends message 4 instead. A result code other than
 * "1000" sends nothing.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.ipc.album.PictureHolder;
import com.aliyun.alink.page.ipc.album.RemoteAlbumFragment;

import java.util.HashMap;
import java.util.Map;

public class AlbumListCallback
    implements ALinkBusiness.IListener
{
    final RemoteAlbumFragment fragment;

    public AlbumListCallback(RemoteAlbumFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse rsp) {
        // The pending-load flag is cleared first, on success here and in onFailed, before any
        // parsing that could throw.
        RemoteAlbumFragment.setLoadPending(fragment, false);
        Message msg;

        try {
            // Any other result code falls through with no message, no refresh task and no list
            // change.
            if ((rsp.getResult()).code.equals("1000")) {
                JSONObject resultS = ALinkResponse.getJSONObject(rsp);
                JSONArray recordsBrief = resultS.getJSONObject("result").getJSONObject("data").getJSONArray("pic_list");
                // Stored before the records are read, so the cursor updates even when pic_list is
                // empty.
                RemoteAlbumFragment.setNextCursor(fragment, ALinkResponse.getJSONObject(rsp).getJSONObject("result").getJSONObject("data").getString("next_marker"));
                if (recordsBrief.size() != 0) {
                    int i = 0;
                    while (i < recordsBrief.size()) {
                        JSONObject record = recordsBrief.getJSONObject(i);
                        long createTime = record.getLong("create_time");
                        // Overwritten on every record, so after the loop it holds the create_time
                        // of the last record in pic_list.
                        RemoteAlbumFragment.setLastTime(fragment, String.valueOf(createTime));
                        String id = record.getString("id");
                        String url = record.getString("url");
                        String previewUrl = record.getString("thumbnail_url");
                        PictureHolder holder = new PictureHolder(id, url, previewUrl, createTime);
                        JSONObject jsonEncrypt = record.getJSONObject("imageEncryptInfo");
                        if (jsonEncrypt != null) {
                            String encryptVersion = jsonEncrypt.getString("encryptVersion");
                            String encryptKey = jsonEncrypt.getString("encryptKey");
                            String encryptIv = jsonEncrypt.getString("encryptIv");
                            String encryptBytes = jsonEncrypt.getString("encryptBytes");
                            // Encryption data is kept only when all four fields are non-empty. A
                            // partial set leaves the holder's fields unset and adds nothing to
                            // EncryptInfoCache, which is keyed by the picture url.
                            if (!TextUtils.isEmpty(encryptVersion) && !TextUtils.isEmpty(encryptKey) && !TextUtils.isEmpty(encryptIv) && !TextUtils.isEmpty(encryptBytes)) {
                                holder.encryptVersion = encryptVersion;
                                holder.encryptKey = encryptKey;
                                holder.encryptIv = encryptIv;
                                holder.encryptBytes = encryptBytes;
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("encryptVersion", encryptVersion);
                                map.put("encryptKey", encryptKey);
                                map.put("encryptIv", encryptIv);
                                map.put("encryptBytes", encryptBytes);
                                EncryptInfoCache.getInstance().addEncryptInfo(url, map);
                            }
                        }

                        (RemoteAlbumFragment.getPictureList(fragment)).add(holder);
                        i++;
                    }


                    // Grouping runs only when this page added at least one picture.
                    RemoteAlbumFragment.invokeGroupPictures(fragment);
                }
                msg = Message.obtain();
                msg.what = 5;
                RemoteAlbumFragment.getHandler(fragment).sendMessage(msg);
                // Runs after message 5 is sent. The delay gives the list three seconds before the
                // loading indicator is hidden and the empty state is checked.
                RemoteAlbumFragment.getHandler(fragment).postDelayed(new AlbumListRefreshTask(this), 3000L);
            }
        }
        catch (Exception e) {
            // A missing key or a wrong type anywhere in the response lands here. Pictures added
            // before the failure stay in the list.
            msg = Message.obtain();
            msg.what = 4;
            RemoteAlbumFragment.getHandler(fragment).sendMessage(msg);
        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        // Failure ends the load the same way as a parse error: message 4.
        RemoteAlbumFragment.setLoadPending(fragment, false);
        Message msg = Message.obtain();
        msg.what = 4;
        RemoteAlbumFragment.getHandler(fragment).sendMessage(msg);
    }

    @Override
    public boolean needUISafety() {
        return false;
    }
}
