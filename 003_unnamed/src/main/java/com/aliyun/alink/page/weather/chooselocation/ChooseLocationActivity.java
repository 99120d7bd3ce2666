/*
 * Shows the list of weather locations and lets the user choose the default one. onStart asks
 * WeatherBusiness for all locations; UiListener, run on the UI thread, fills LocationAdapter,
 * switches between loader, error view and list, and marks the item matching locationId. A
 * WeatherChooseDefaultLocationEvent sends a set-default request, and on success the returned id
 * becomes locationId and the flags are redrawn. onDestroy detaches the listeners and nulls
 * adapter, which turns later replies into no-ops.
 */
package com.aliyun.alink.page.weather.chooselocation;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.weather.chooselocation.business.UIThread;
import com.aliyun.alink.page.weather.chooselocation.business.WeatherBusiness;
import com.aliyun.alink.page.weather.chooselocation.data.DefaultLocationData;
import com.aliyun.alink.page.weather.chooselocation.data.LocationData;
import com.aliyun.alink.page.weather.chooselocation.event.WeatherChooseDefaultLocationEvent;
import com.aliyun.alink.page.weather.chooselocation.helper.LocationAdapter;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.List;

import unnamed.R;

@InjectTBS(pageKey = "ChooseLocationPage", pageName = "ChooseLocationPage")
@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = WeatherChooseDefaultLocationEvent.class, method = "onChooseDefaultWeatherLocationEvent"),
})
public class ChooseLocationActivity extends AActivity implements View.OnClickListener {

    @InjectView("imageview_weather_chooselocation_back")
    private View backButton;

    @InjectView("listview_weather_chooselocation_list")
    private ListView listView;

    @InjectView("aloadview_weather_chooselocaion_loading")
    private ALoadView loadView;

    private WeatherBusiness business = null;
    private LocationAdapter adapter = null;

    // Id of the current default location. It starts from the "locationID" intent extra, which may
    // be null, and is replaced after a successful set.
    private String locationId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.weather_chooselocaion_activity);

        super.onCreate(savedInstanceState);

        this.locationId = this.getIntent().getStringExtra("locationID");

        business = new WeatherBusiness(new UiListener());
        adapter = new LocationAdapter(this, this.getChannelID());

        listView.setAdapter(adapter);
        backButton.setOnClickListener(this);

        loadView.setOnRetryListener(new RetryClickListener());
    }

    @Override
    protected void onDestroy() {
        backButton.setOnClickListener(null);

        loadView.setOnRetryListener(null);

        listView.setAdapter(null);

        adapter = null;
        business = null;

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reloads on every start, so returning to the page refreshes the list.
        loadLocationList();
    }

    public void onChooseDefaultWeatherLocationEvent(WeatherChooseDefaultLocationEvent event) {
        // Events without a non-empty id are ignored.
        if (event != null && event.data != null && event.data.id != null && event.data.id.length() > 0) {
            // The dealing loader stays up until onSetDefaultLocation hides it, whether the set
            // succeeds or fails.
            business.setDefaultLocation(event.data.id);
            loadView.showLoading(0, R.string.weather_chooselocation_dealing);
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            if (v.getId() == R.id.imageview_weather_chooselocation_back) {
                this.finish();
            }
        }
    }

    private void loadLocationList() {
        business.queryAllLocationList();

        // What is shown depends on what the adapter already holds: an empty adapter puts the
        // loader in place of the list, while existing rows stay visible during the refresh.
        if (adapter.getCount() <= 0) {
            loadView.showLoading(0, 0);
            listView.setVisibility(View.INVISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void markDefaultLocation(String locationId) {
        if (locationId != null && locationId.length() > 0) {
            List<LocationData> datas = null;

            if (adapter != null) {
                datas = adapter.getData();
            }

            if (datas != null && datas.size() > 0) {
                for (LocationData data : datas) {
                    // Every other flag is cleared, so only items whose id matches are marked; if
                    // ids repeat, each match is marked.
                    data.isDefault = locationId.equals(data.id);
                }

                adapter.notifyDataSetChanged();
            }
        }
    }

    // @UIThread makes WeatherBusiness post these callbacks to the UI thread, where Android
    // requires the view changes below to run.
    @UIThread
    private class UiListener implements WeatherBusiness.IListener {

        @Override
        public void onQueryAllLocationList(ALinkRequest request, ALinkResponse.Result result, List<LocationData> datas) {
            // adapter is null only after onDestroy, so replies that arrive after the page is gone
            // are dropped.
            if (adapter == null) {
                return;
            }

            // "1000" is the result code this code treats as success.
            if (result != null && "1000".equals(result.code)) {
                if (datas != null && datas.size() > 0) {
                    loadView.hide();
                    listView.setVisibility(View.VISIBLE);
                } else {
                    loadView.showError(0, R.string.weather_chooselocation_nowayouthere, true);
                    listView.setVisibility(View.INVISIBLE);
                }

                adapter.setData(datas);
                // Applies the current default id to the freshly loaded list.
                markDefaultLocation(locationId);
                adapter.notifyDataSetChanged();
            } else {
                // On failure, an empty adapter gets the full error view; if old rows are showing,
                // they stay and only a toast reports the failure.
                if (adapter.getCount() <= 0) {
                    loadView.showError(0, R.string.weather_chooselocation_getlocationlistfailed, true);
                    listView.setVisibility(View.INVISIBLE);
                } else {
                    Toast.makeText(ChooseLocationActivity.this, R.string.weather_chooselocation_getlocationlistfailed, Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onGetDefaultLocation(ALinkRequest request, ALinkResponse.Result result, DefaultLocationData data) {

        }

        @Override
        public void onSetDefaultLocation(ALinkRequest request, ALinkResponse.Result result) {
            if (adapter == null) {
                return;
            }

            // The loader is hidden on success and failure alike.
            loadView.hide();

            if (result != null && "1000".equals(result.code)) {
                String locationId = null;

                if (request != null) {
                    // The id comes back through the request context set by
                    // WeatherBusiness.setDefaultLocation, not through the response.
                    locationId = (String) request.getContext();
                }

                if (locationId != null && locationId.length() > 0) {
                    // The id is stored so that the next list reload marks the same item again.
                    ChooseLocationActivity.this.locationId = locationId;
                    markDefaultLocation(locationId);
                }
            } else {
                Toast.makeText(ChooseLocationActivity.this, R.string.weather_chooselocatin_setdefaultfailed, Toast.LENGTH_LONG).show();
            }
        }
    }

    class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Retry runs the same query path as onStart.
            loadLocationList();
        }

    }
}
