/*
 * Hosts a sample screen that sends the current Wi-Fi network name and a typed password to
 * HFSmartlinkService, and can start or stop its provisioning and discovery runs. The activity only
 * attaches PlaceholderFragment, which wires four buttons to one click handler. Each button hands
 * the service a callback object; every callback stores its text in lastResult and posts a message
 * to resultHandler. The handler shows a toast for message 1 and an alert dialog for message 2.
 */
package com.example.smartlinkforalibaba;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.R;
import com.hf.smartlink.HFProvisonCallBack;
import com.hf.smartlink.HFSmartlinkService;
import com.pnf.dex2jar4;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dex2jar4.setFlag(dex2jar4.getFlag() ? 1 : 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smartlink_sample_activity);
        // A restored activity already gets its fragment back from the FragmentManager, so the
        // fragment is added only on a first launch to avoid stacking a second copy in the
        // container.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.smartlink_sample_container, new PlaceholderFragment()).commit();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        dex2jar4.setFlag(dex2jar4.getFlag() ? 1 : 0);
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.smartlink_sample, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        dex2jar4.setFlag(dex2jar4.getFlag() ? 1 : 0);
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement

        if (id == R.id.smartlink_sample_action_settings) {
            // The settings item is consumed with no action; any other item id falls through to the
            // framework default.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment implements
            View.OnClickListener {
        /**
         * The view fields are set in onViewCreated and read later by onClick.
         */
        TextView ssidText;
        EditText passwordEdit;
        Button startButton, stopButton, discoverButton, stopDiscoverButton;
        Activity activity;
        HFSmartlinkService smartlinkService;
        /**
         * Shared between the service callbacks, which write it, and resultHandler, which reads it
         * when message 1 is handled. The toast therefore shows whatever value the field holds at
         * that moment.
         */
        String lastResult = "";
        /**
         * Created with the no-argument constructor while the fragment is built in the activity's
         * onCreate, so it is bound to the main thread's looper. Toasts and dialogs are raised
         * there no matter which thread runs the callbacks.
         */
        Handler resultHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                dex2jar4.setFlag(dex2jar4.getFlag() ? 1 : 0);
                // A message can arrive after the fragment is detached. There is then no context
                // for a toast or dialog, so the message is dropped.
                if (getActivity() == null) {
                    return;
                }
                switch (msg.what) {
                    case 1:

                        Toast.makeText(getActivity(), lastResult + "", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        // Only the provisioning success path sends message 2, with the result
                        // string in obj.
                        new AlertDialog.Builder(getActivity())
                                .setMessage(msg.obj.toString())
                                .setPositiveButton(android.R.string.ok, null).create()
                                .show();
                        break;
                    default:
                        break;
                }
            }

        };

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            dex2jar4.setFlag(dex2jar4.getFlag() ? 1 : 0);
            // The root is not attached here (false); the fragment manager adds it to the container
            // itself.
            View rootView = inflater.inflate(R.layout.smartlink_sample_fragment, container, false);

            return rootView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            dex2jar4.setFlag(dex2jar4.getFlag() ? 1 : 0);
            super.onViewCreated(view, savedInstanceState);
            // The activity must be stored before getWifiSsid runs below, because that method reads
            // this field.
            activity = getActivity();
            ssidText = (TextView) activity.findViewById(R.id.smartlink_sample_ssid);
            passwordEdit = (EditText) activity
                    .findViewById(R.id.smartlink_sample_password);
            startButton = (Button) activity.findViewById(R.id.smartlink_sample_start);
            stopButton = (Button) activity.findViewById(R.id.smartlink_sample_stop);
            discoverButton = (Button) activity
                    .findViewById(R.id.smartlink_sample_discover);
            stopDiscoverButton = (Button) activity
                    .findViewById(R.id.smartlink_sample_stop_discover);
            ssidText.setText(getWifiSsid());
            startButton.setOnClickListener(this);
            stopButton.setOnClickListener(this);
            discoverButton.setOnClickListener(this);
            stopDiscoverButton.setOnClickListener(this);
            // onClick relies on this service reference, so it must be set before any button can be
            // tapped.
            smartlinkService = HFSmartlinkService.getInstence();
            Log.i(getClass().toString(), "sstart");
        }

        /**
         * Returns the SSID of the current Wi-Fi connection, or an empty string when there is no
         * WifiManager or no connection info.
         */
        private String getWifiSsid() {
            dex2jar4.setFlag(dex2jar4.getFlag() ? 1 : 0);
            WifiManager wifiManager = (WifiManager) activity
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    String ssid = wifiInfo.getSSID();
                    // A quoted name such as "Home" (6 characters) becomes Home. A bare pair of
                    // quotes (length 2) fails the length test and is returned unchanged.
                    if (ssid.length() > 2 && ssid.charAt(0) == '"'
                            && ssid.charAt(ssid.length() - 1) == '"') {
                        return ssid.substring(1, ssid.length() - 1);
                    }
                    return ssid;
                }
            }
            return "";
        }

        /**
         * Dispatches on the clicked view's id. Any other id does nothing.
         */
        public void onClick(View v) {
            dex2jar4.setFlag(dex2jar4.getFlag() ? 1 : 0);
            if (v.getId() == R.id.smartlink_sample_start) {
                // The SSID is read again at click time, not taken from ssidText, and the password
                // is trimmed of surrounding whitespace before it is sent.
                smartlinkService.startProvison(new HFProvisonCallBack() {

                    public void success(String result) {
                        dex2jar4.setFlag(dex2jar4.getFlag() ? 1 : 0);
                        lastResult = result;
                        resultHandler.sendEmptyMessage(1);
                        // Both messages go to the same handler in order, so the toast for message
                        // 1 is queued before the dialog that shows the same result.
                        Message m = resultHandler.obtainMessage(2);
                        m.obj = result;
                        resultHandler.sendMessage(m);
                        System.out.println(result);
                    }

                    public void fail(String result) {
                        dex2jar4.setFlag(dex2jar4.getFlag() ? 1 : 0);
                        System.out.println(result);
                        // Failure only queues the toast, never the dialog.
                        lastResult = result;
                        resultHandler.sendEmptyMessage(1);
                    }
                }, getWifiSsid(), passwordEdit.getText().toString()
                        .trim(), getActivity());
            } else if (v.getId() == R.id.smartlink_sample_stop) {
                // Stopping takes no Wi-Fi details or context; its outcome text is reported through
                // the same toast path.
                smartlinkService.stopProvison(new HFProvisonCallBack() {

                    public void success(String result) {
                        dex2jar4.setFlag(dex2jar4.getFlag() ? 1 : 0);
                        System.out.println(result);
                        lastResult = result;
                        resultHandler.sendEmptyMessage(1);
                    }

                    public void fail(String result) {
                        dex2jar4.setFlag(dex2jar4.getFlag() ? 1 : 0);
                        System.out.println(result);
                        lastResult = result;
                        resultHandler.sendEmptyMessage(1);
                    }
                });
            } else if (v.getId() == R.id.smartlink_sample_discover) {
                // Discovery is given the activity as its context, and both of its outcomes are
                // shown only as a toast.
                smartlinkService.startDiscover(new HFProvisonCallBack() {

                    public void success(String result) {
                        dex2jar4.setFlag(dex2jar4.getFlag() ? 1 : 0);
                        System.out.println(result);
                        lastResult = result;
                        resultHandler.sendEmptyMessage(1);
                    }

                    public void fail(String result) {
                        dex2jar4.setFlag(dex2jar4.getFlag() ? 1 : 0);
                        System.out.println(result);
                        lastResult = result;
                        resultHandler.sendEmptyMessage(1);
                    }
                }, getActivity());

            } else if (v.getId() == R.id.smartlink_sample_stop_discover) {
                // Mirrors stopProvison: both outcomes just update lastResult and queue message 1.
                smartlinkService.stopDiscover(new HFProvisonCallBack() {

                    public void success(String result) {
                        dex2jar4.setFlag(dex2jar4.getFlag() ? 1 : 0);
                        System.out.println(result);
                        lastResult = result;
                        resultHandler.sendEmptyMessage(1);
                    }

                    public void fail(String result) {
                        dex2jar4.setFlag(dex2jar4.getFlag() ? 1 : 0);
                        System.out.println(result);
                        lastResult = result;
                        resultHandler.sendEmptyMessage(1);
                    }
                });

            }

        }
    }

}
