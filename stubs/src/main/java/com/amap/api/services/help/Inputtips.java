// Stand-in for the map SDK's search services: only the members this project calls; it holds no map data.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.Places;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/** Suggestions for typed text: the known places that hold it. */
public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        try {
            requestInputtips(query.keyword, null);
        } catch (AMapException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Declared as the SDK's is: a bad key or network fails with AMapException (the stand-in never does). */
    public void requestInputtips(String keyword, String city) throws AMapException {
        final List<Tip> tips = new ArrayList<>();
        for (PoiItem place : Places.find(keyword)) {
            tips.add(new Tip(place.getTitle(), place.getSnippet(), place.getLatLonPoint()));
        }
        final InputtipsListener to = listener;
        Places.answer(new Runnable() {
            @Override
            public void run() {
                if (to != null) {
                    to.onGetInputtips(tips, 1000);
                }
            }
        });
    }
}
