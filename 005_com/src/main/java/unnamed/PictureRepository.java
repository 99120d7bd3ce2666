/*
 * A process-wide singleton that keeps a flat list of pictures and a parallel list of their URLs,
 * aligned so that index i matches in both. updateData rebuilds both from nested groups, skipping
 * empty groups and pictures without a URL, and removePicture deletes the same index from each. The
 * getters return the live lists, so changes made by callers alter the shared state.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.page.ipc.album.PictureHolder;

import java.util.ArrayList;

public class PictureRepository {
    private static ArrayList<String> urlList = new ArrayList<>();
    private static ArrayList<PictureHolder> holderList = new ArrayList<>();
    private static PictureRepository instance = new PictureRepository();

    public static PictureRepository getInstance() {
        return instance;
    }

    public ArrayList<String> getUrlData() {
        return urlList;
    }

    public PictureHolder getPictureHolder(int index) {
        // An out-of-range index yields null instead of throwing.
        if(index < 0 || index >= holderList.size()) {
            return null;
        }
        return holderList.get(index);
    }

    public ArrayList<PictureHolder> getData() {
        return holderList;
    }

    private PictureRepository() {

    }



    public void updateData(ArrayList<ArrayList<PictureHolder>> aList) {
        // Both lists are cleared first, so an empty input leaves them empty; a null input throws
        // before the loop.
        holderList.clear();
        urlList.clear();
        for(ArrayList<PictureHolder> sub : aList) {
            if(sub == null || sub.size() == 0)
                continue;
            for(PictureHolder ph : sub) {
                if(ph == null || TextUtils.isEmpty(ph.url))
                    continue;

                holderList.add(ph);
                urlList.add(ph.url);
            }
        }
    }

    public int indexOf(PictureHolder ph) {
        if(ph == null)
            return -1;
        int index = 0;
        for(PictureHolder sl : holderList) {
            // A match needs a non-null id and an equal url; the first match wins.
            if(ph.id != null && ph.id.equals(sl.id)) {
                if(ph.url != null && (ph.url.equals(sl.url))) {
                    return index;
                }
            }
            index ++;
        }
        return -1;
    }

    public void removePicture(PictureHolder picHolder) {
        if(holderList == null || picHolder == null || holderList.size() == 0) {
            return;
        }
        int index = indexOf(picHolder);
        if(index >= 0) {
            // The same index is removed from both lists to keep them aligned.
            holderList.remove(index);
            urlList.remove(index);
        }
    }

    public void clearAll() {
        holderList.clear();
        urlList.clear();
    }
}
