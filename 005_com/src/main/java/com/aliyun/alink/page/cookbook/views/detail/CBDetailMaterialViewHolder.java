/*
 * Binds the ingredients section of a cookbook detail page. The ingredients text is parsed as a
 * JSON array in which each element maps one group name to an array of single-key
 * ingredient-to-amount objects, and the group at filterIndex is shown as two aligned columns. When
 * there are at least two distinct groups, tapping the filter area passes the group names to the
 * registered listener. Text that yields no selected group is shown as-is in a single view.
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

import unnamed.ResourceIds;

public class CBDetailMaterialViewHolder extends AbsRecyclerViewHolder {

    private static final String TAG = "CBDetaiMaterialViewHolder";

    /**
     * Receives the group names in parse order; the position of a name in that array is its
     * filterIndex for loadData.
     */
    public interface CBDetailMaterialViewHolderListner {
        void filter(String[] personList);
    }

    /**
     * Maps each group name to its ingredient array; because it is keyed by name, a repeated name
     * keeps only its last array.
     */
    private ArrayMap<String, JSONArray> meterialMap = new ArrayMap<String, JSONArray>();
    /**
     * Group names in parse order with duplicates kept, so this list can be longer than
     * meterialMap.
     */
    private ArrayList<String> personNames = new ArrayList<String>();
    private CBDetailMaterialViewHolderListner vhListener = null;

    public CBDetailMaterialViewHolder(View itemView) {
        super(itemView);
    }

    public void setCBDetailMaterialViewHolderListner(CBDetailMaterialViewHolderListner listner) {
        this.vhListener = listner;
    }

    @InjectView("textview_cookbook_detail_material_allstring")
    TextView allStringTV;
    @InjectView("textview_cookbook_detail_material_weight")
    TextView weightTV;
    @InjectView("textview_cookbook_detail_material_materials")
    TextView materialsTV;
    @InjectView("textview_cookbook_detail_material_guys_icon")
    ImageView allWeightIV;
    @InjectView("textview_cookbook_detail_material_guys")
    TextView allWeightTV;
    @InjectView("relativelayout_cookbook_detail_material_guys_filter")
    RelativeLayout filterLayout;
    @InjectView("textview_cookbook_detail_material_duration")
    TextView durationTV;

    public void loadData(final Context context, final CookbookDetailModel detailModel, int filterIndex) {
        CookbookDetailModelDetail cookbookDetailModelDetail = detailModel.getDetailModel();
        String defaultPerson = null;
        JSONArray defaultJSONArray = null;
        // Both collections are cleared first, so they hold only the current model's groups.
        meterialMap.clear();
        personNames.clear();
        try {
            JSONArray ingredientsJSONArray = JSON.parseArray(cookbookDetailModelDetail.ingredients);
            // An index past the end falls back to the first group; e.g. two groups and filterIndex
            // 5 select group 0. A negative index matches no element, so the raw-text branch is
            // used.
            if (filterIndex >= ingredientsJSONArray.size()) {
                filterIndex = 0;
            }
            for (int i = 0; i < ingredientsJSONArray.size(); i++) {
                JSONObject tmpObject = ingredientsJSONArray.getJSONObject(i);
                if (tmpObject != null) {
                    // Only the first key of each element is read; null elements and elements with
                    // no keys are skipped and add no name.
                    Iterator<String> iterator = tmpObject.keySet().iterator();
                    if (iterator.hasNext()) {
                        String name = iterator.next();
                        if (i == filterIndex) {
                            defaultPerson = name;
                            defaultJSONArray = tmpObject.getJSONArray(name);
                        }
                        meterialMap.put(name, tmpObject.getJSONArray(name));
                        personNames.add(name);
                    }
                }
            }
        } catch (Exception e) {
            // not a JSON list: keep what was parsed so far
        }

        // The duration line is the localized label followed by the raw duration text, and it is
        // hidden when that text is empty.
        if (!TextUtils.isEmpty(cookbookDetailModelDetail.duration)) {
            durationTV.setVisibility(View.VISIBLE);
            durationTV.setText(context.getResources().getString(ResourceIds.StringIds.cookbook_detail_duration) + cookbookDetailModelDetail.duration);
        } else {
            durationTV.setVisibility(View.GONE);
        }

        // With a selected group the column layout is used; without one, the raw ingredients text
        // replaces it.
        if (defaultJSONArray != null) {
            allStringTV.setVisibility(View.INVISIBLE);
            weightTV.setVisibility(View.VISIBLE);
            materialsTV.setVisibility(View.VISIBLE);
            filterLayout.setVisibility(View.VISIBLE);

            String weightString = "";
            String maringString = "";
            try {
                // Each row appends its name and its value, each followed by a newline, to two
                // parallel strings that stay aligned; e.g. [{"egg":"2"},{"salt":"5g"}] gives
                // "egg\nsalt\n" and "2\n5g\n".
                for (int i = 0; i < defaultJSONArray.size(); i++) {
                    JSONObject tmpObject = defaultJSONArray.getJSONObject(i);
                    Iterator<String> iterator = tmpObject.keySet().iterator();
                    if (iterator.hasNext()) {
                        String name = iterator.next();
                        maringString += name + "\n";
                        weightString += tmpObject.getString(name) + "\n";
                    }
                }
            } catch (Exception e) {
                // stop at the first malformed entry
            }

            weightTV.setText(weightString);
            materialsTV.setText(maringString);

            // An empty group name leaves the label's previous text.
            if (!TextUtils.isEmpty(defaultPerson)) {
                allWeightTV.setText(context.getResources().getString(ResourceIds.StringIds.cookbook_detail_allweigh) + defaultPerson);
            }

            // The filter icon shows only with at least two distinct names; the click handler is
            // created once per holder and reused.
            if (meterialMap.size() <= 1) {
                allWeightIV.setVisibility(View.INVISIBLE);
            } else {
                if (listener == null) {
                    listener = new CBDetailMaterialViewHolder.MaterialClickListener();
                }
                filterLayout.setOnClickListener(listener);
                allWeightIV.setVisibility(View.VISIBLE);
                allWeightIV.setImageResource(ResourceIds.Drawable2.cookbook_filter_icon);
            }
        } else {
            allStringTV.setVisibility(View.VISIBLE);
            weightTV.setVisibility(View.INVISIBLE);
            materialsTV.setVisibility(View.INVISIBLE);
            filterLayout.setVisibility(View.INVISIBLE);

            allStringTV.setText(cookbookDetailModelDetail.ingredients);
        }
    }

    private CBDetailMaterialViewHolder.MaterialClickListener listener;

    /**
     * On tap, switches the icon to its selected form and passes the names collected by the latest
     * loadData.
     */
    class MaterialClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            allWeightIV.setImageResource(ResourceIds.Drawable2.cookbook_filter_icon_select);

            // Group names in the order they appear in the JSON, so the index the caller gets back
            // matches filterIndex's ordering.
            String[] personList = personNames.toArray(new String[personNames.size()]);

            if (vhListener != null) {
                vhListener.filter(personList);
            }
        }
    }
}
