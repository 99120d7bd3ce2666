/*
 * Shows a cookbook's ingredients, either as two aligned columns (names and amounts) or, when
 * parsing fails, as the raw ingredients text. The ingredients text is read as a JSON array of
 * group objects. In each group, the first key names the group, which is shown after the servings
 * label, and maps to an array of single-key objects {ingredient: amount}. position selects which
 * group fills the columns. All group names are collected, and when there is more than one, tapping
 * the filter row passes them to the host through vhListener.filter.
 */
package com.aliyun.alink.page.cookbook.views.detail;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.page.cookbook.base.AbsRecyclerViewHolder;
import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.page.cookbook.models.CookbookDetailModelDetail;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ResourceIds2;

public class CBDetailMaterialViewHolder extends AbsRecyclerViewHolder {
    private static final String TAG = "CBDetaiMaterialViewHolder";

    @InjectView("textview_cookbook_detail_material_weight")
    TextView weightTV;
    @InjectView("textview_cookbook_detail_material_materials")
    TextView materialsTV;
    @InjectView("textview_cookbook_detail_material_allstring")
    TextView allStringTV;


    @InjectView("textview_cookbook_detail_material_guys")
    TextView allWeightTV;
    @InjectView("relativelayout_cookbook_detail_material_guys_filter")
    RelativeLayout filterLayout;
    @InjectView("textview_cookbook_detail_material_guys_icon")
    ImageView allWeightIV;

    @InjectView("textview_cookbook_detail_material_duration")
    TextView durationTV;

    /**
     * Maps group name to its item array, while personNames keeps the names in JSON order. Both are
     * cleared on each bind. A duplicated group name keeps only the last array in the map but
     * appears twice in personNames.
     */
    private ArrayMap<String, JSONArray> meterialMap = new ArrayMap<>();
    private ArrayList<String> personNames = new ArrayList<>();
    private CBDetailMaterialViewHolderListner vhListener = null;

    public CBDetailMaterialViewHolder(View view) {
        super(view);
    }

    public void setCBDetailMaterialViewHolderListner(CBDetailMaterialViewHolderListner vhListener) {
        this.vhListener = vhListener;
    }

    public void loadData(Context context, CookbookDetailModel model, int position) {
        // model and its detail model must be non-null. duration is read outside any try block, so
        // a null detail would throw.
        CookbookDetailModelDetail modelDetail = model.getDetailModel();
        JSONArray array = null;
        String string = null;
        meterialMap.clear();
        personNames.clear();

        // each ingredient group is an object whose first key maps to its list of items
        try {
            // Text that is not a JSON array makes this block fail, leaving array null. A failure
            // partway through the loop keeps the groups collected before it.
            JSONArray materialArray = JSON.parseArray(modelDetail.ingredients);
            // An out-of-range position falls back to the first group; for example, position 5 with
            // 3 groups selects group 0. A negative position matches no group, so the plain-text
            // view is used.
            if (position >= materialArray.size()) {
                position = 0;
            }
            for (int i = 0; i < materialArray.size(); i++) {
                JSONObject itemObject = materialArray.getJSONObject(i);
                if (itemObject == null) {
                    continue;
                }

                Iterator<String> iterator = itemObject.keySet().iterator();
                // Only the first key of each group object is used. Groups with no keys are skipped
                // and do not count toward the filter.
                if (iterator.hasNext()) {
                    String key = iterator.next();
                    if (i == position) {
                        array = itemObject.getJSONArray(key);
                        string = key;
                    }
                    meterialMap.put(key, itemObject.getJSONArray(key));
                    personNames.add(key);
                }
            }
        } catch (Exception e) {
            // not structured ingredients; shown as plain text below
        }

        if (!TextUtils.isEmpty(modelDetail.duration)) {
            durationTV.setVisibility(View.VISIBLE);
            durationTV.setText(context.getResources().getString(ResourceIds2.StringConstants.durationLabel) + modelDetail.duration);
        } else {
            durationTV.setVisibility(View.GONE);
        }

        // When no group was selected, the raw ingredients string is shown, and the columns and the
        // filter row are hidden.
        if (array == null) {
            allStringTV.setVisibility(View.VISIBLE);
            weightTV.setVisibility(View.INVISIBLE);
            materialsTV.setVisibility(View.INVISIBLE);
            filterLayout.setVisibility(View.INVISIBLE);
            allStringTV.setText(modelDetail.ingredients);
        } else {
            allStringTV.setVisibility(View.INVISIBLE);
            weightTV.setVisibility(View.VISIBLE);
            materialsTV.setVisibility(View.VISIBLE);
            filterLayout.setVisibility(View.VISIBLE);
            String weights = "";
            String meterials = "";

            try {
                // Each item adds one line to both strings, so names and amounts stay aligned. For
                // example, [{"salt":"5g"},{"egg":"2"}] gives "salt\negg\n" and "5g\n2\n".
                for (int i = 0; i < array.size(); i++) {
                    JSONObject itemObject = array.getJSONObject(i);
                    Iterator<String> iterator = itemObject.keySet().iterator();
                    if (iterator.hasNext()) {
                        String key = iterator.next();
                        meterials = meterials + key + "\n";
                        weights = weights + itemObject.getString(key) + "\n";
                    }
                }
            } catch (Exception e) {
                // keep what was collected so far
            }

            // Empty columns are cleared, so no earlier cookbook's text stays.
            weightTV.setText(weights);
            materialsTV.setText(meterials);
            // An empty group name leaves the servings text from an earlier bind unchanged.
            if (!TextUtils.isEmpty(string)) {
                allWeightTV.setText(context.getResources().getString(ResourceIds2.StringConstants.servingsLabel) + string);
            }
            // The filter works only with at least two groups. The click listener is created once
            // and reused, and the icon is reset to collapsed on each bind.
            if (meterialMap.size() > 1) {
                if (listener == null) {
                    listener = new FilterClickListener();
                }
                filterLayout.setOnClickListener(listener);
                allWeightIV.setVisibility(View.VISIBLE);
                allWeightIV.setImageResource(ResourceIds2.DrawableConstants.filterIconCollapsed);
            } else {
                allWeightIV.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Created lazily and shared across binds. It reads personNames at click time, so it always
     * passes the names from the latest bind.
     */
    private FilterClickListener listener;

    class FilterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The icon switches to expanded before the host is told; only the next bind resets it
            // to collapsed.
            allWeightIV.setImageResource(ResourceIds2.DrawableConstants.filterIconExpanded);
            String[] keys = personNames.toArray(new String[personNames.size()]);
            if (vhListener != null) {
                vhListener.filter(keys);
            }
        }
    }


    /**
     * Receives the group names in the order they appear in the ingredients JSON.
     */
    public interface CBDetailMaterialViewHolderListner {
        void filter(String[] arrays);
    }
}
