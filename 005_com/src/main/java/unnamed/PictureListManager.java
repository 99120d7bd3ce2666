/*
 * Keeps one app-wide list of picture holders plus a parallel list of their URLs in static fields,
 * reached through a single eagerly created instance. updateData flattens nested lists in order,
 * skipping null or empty inner lists and holders without a URL. This keeps urls.get(i) equal to
 * the url of pictureHolders.get(i). removePicture deletes the same index from both lists so the
 * pairing holds. The getters hand out the live lists, so a caller that edits one of them directly
 * can break the pairing.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.page.ipc.album.PictureHolder;

import java.util.ArrayList;

public class PictureListManager {
    private static ArrayList<String> urls = new ArrayList<>();
    private static ArrayList<PictureHolder> pictureHolders = new ArrayList<PictureHolder>();
    private static PictureListManager instance = new PictureListManager();

    public static PictureListManager getInstance() {
        return instance;
    }

    public ArrayList<String> getUrlData() {
        return urls;
    }

    /**
     * An out-of-range position returns null instead of throwing.
     */
    public PictureHolder getPictureHolder(int position) {
        if (position >= 0 && position < pictureHolders.size()) {
            return pictureHolders.get(position);
        }
        return null;
    }

    public ArrayList<PictureHolder> getData() {
        return pictureHolders;
    }

    private PictureListManager() {
    }

    public void updateData(ArrayList<ArrayList<PictureHolder>> list) {
        pictureHolders.clear();
        urls.clear();

        for (ArrayList<PictureHolder> arrayList : list) {
            if (arrayList != null && arrayList.size() != 0) {
                for (PictureHolder holder : arrayList) {
                    if (holder != null && !TextUtils.isEmpty(holder.url)) {
                        pictureHolders.add(holder);
                        urls.add(holder.url);
                    }
                }
            }
        }
    }

    /**
     * A match needs both id and url to be equal; an argument with a null id or url never matches
     * and gives -1. With duplicates, the first index wins.
     */
    public int indexOf(PictureHolder pictureHolder) {
        if (pictureHolder != null) {
            int index = 0;
            for (PictureHolder holder : pictureHolders) {
                if (pictureHolder.id != null
                        && pictureHolder.id.equals(holder.id)
                        && pictureHolder.url != null
                        && pictureHolder.url.equals(holder.url)) {
                    return index;
                }
                ++index;
            }
        }
        return -1;
    }

    public void removePicture(PictureHolder holder) {
        if (pictureHolders == null || holder == null || pictureHolders.size() == 0) {
            return;
        }

        int index = indexOf(holder);
        if (index >= 0) {
            pictureHolders.remove(index);
            urls.remove(index);
        }
    }

    public void clearAll() {
        pictureHolders.clear();
        urls.clear();
    }
}
