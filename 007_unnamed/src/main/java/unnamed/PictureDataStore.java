/*
 * Process-wide store that keeps pictures and their URLs in two parallel lists, where the same
 * index in each list refers to one picture. Both lists are static and the single instance is
 * created eagerly, so all callers share them. updateData rebuilds both lists, removePicture
 * deletes from both at the same index, and the getters return the live lists, not copies.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.page.ipc.album.PictureHolder;

import java.util.ArrayList;

public class PictureDataStore {
    private static ArrayList<String> urlData = new ArrayList<>();
    private static ArrayList<PictureHolder> pictureHolders = new ArrayList<>();
    private static PictureDataStore instance = new PictureDataStore();

    public static PictureDataStore getInstance() {
        return instance;
    }

    private PictureDataStore() {
    }

    /**
     * Flattens the sections in order and skips null or empty sections, null holders and holders
     * with a null or empty url, so both lists stay the same length. Example: sections
     * [[a,b],[],null,[c]] where b has an empty url give [a,c]. A null outer list throws.
     */
    public void updateData(ArrayList<ArrayList<PictureHolder>> pictureHolderses) {
        pictureHolders.clear();
        urlData.clear();
        for (ArrayList<PictureHolder> holders : pictureHolderses) {
            if (holders != null && holders.size() != 0) {
                for (PictureHolder holder : holders) {
                    if (holder != null && !TextUtils.isEmpty(holder.url)) {
                        pictureHolders.add(holder);
                        urlData.add(holder.url);
                    }
                }
            }
        }
    }

    public ArrayList<String> getUrlData() {
        return urlData;
    }

    public PictureHolder getPictureHolder(int position) {
        if (position >= 0 && position < pictureHolders.size()) {
            return pictureHolders.get(position);
        }
        return null;
    }

    public ArrayList<PictureHolder> getData() {
        return pictureHolders;
    }

    /**
     * A picture matches only when both its id and url equal the query's. A query with a null id or
     * url never matches and gets -1. The index returned is the position in the flattened lists.
     */
    public int indexOf(PictureHolder pictureHolder) {
        int index = 0;
        if (pictureHolder != null) {
            for (PictureHolder holder : pictureHolders) {
                if (pictureHolder.id != null && pictureHolder.id.equals(holder.id)) {
                    if (pictureHolder.url != null && pictureHolder.url.equals(holder.url)) {
                        return index;
                    }
                }
                index++;
            }
        }
        return -1;
    }

    public void removePicture(PictureHolder pictureHolder) {
        if (pictureHolders != null && pictureHolder != null && pictureHolders.size() != 0) {
            int index = indexOf(pictureHolder);
            if (index >= 0) {
                // The same index is removed from both lists so they stay aligned; the int overload
                // removes by position.
                pictureHolders.remove(index);
                urlData.remove(index);
            }
        }
    }

    public void clearAll() {
        pictureHolders.clear();
        urlData.clear();
    }
}
