/*
 * Hosts a plugin-based React Native container whose target comes from the intent's data URI query
 * parameters "url", "code" and "configId". Those values go into a PluginConfig with the fixed
 * module name "Bone", and the intent extras are passed along unchanged. Loading-status callbacks
 * are re-posted to the main thread before they touch the progress bar or the overlay. onPostCreate
 * must build the overlay and config before it calls loadBundle. Lifecycle, key, back, trim-memory
 * and activity-result events are forwarded to the container.
 */
package com.aliyun.alink.page.rn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.alirn.RNContainerV2;
import com.aliyun.alink.alirn.launch.LoadingStatus;
import com.aliyun.alink.alirn.launch.OnLoadingStatusChangedListener;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectDeviceHomePage;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.cxxbridge.UiThreadUtil;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.lang.ref.WeakReference;

import unnamed.UiThreadPoster;
import unnamed.LoadingOverlay;
import unnamed.PluginConfig;
import unnamed.RnContainerConfigImpl;
import unnamed.ResourceIds;

@InjectDeviceHomePage(isDeviceBasePage = true)
public class RNActivityV2 extends AActivity {

    ProgressBar progressBar;
    RNContainerV2 rnContainer;

    LoadingOverlay loadingView;

    String moduleName;
    String pluginId;
    String configId;
    String bizUrl;


    /**
     * Closes the activity when the React Native side leaves a back press unhandled.
     */
    DefaultHardwareBackBtnHandler backBtnHandler = new DefaultHardwareBackBtnHandler() {
        @Override
        public void invokeDefaultOnBackPressed() {
            finish();
        }
    };
    /**
     * Exceptions may arrive off the UI thread, so the error overlay is shown through
     * runOnUiThread. Its click hides the overlay and reloads the container.
     */
    NativeModuleCallExceptionHandler exceptionHandler = new NativeModuleCallExceptionHandler() {
        @Override
        public void handleException(Exception e) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingView.showError(RNActivityV2.this, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadingView.hide();
                            rnContainer.reload();
                        }
                    });
                }
            });

        }
    };

    /**
     * 加载状态变化监听
     */
    OnLoadingStatusChangedListener loadingListener = new OnLoadingStatusChangedListener() {
        @Override
        public void onLoadingStatusChanged(final LoadingStatus status, final int progress2) {

            // The status and progress are captured as finals and handled on the main handler, so
            // views are only updated on the UI thread whatever thread reports the change.
            UiThreadPoster.MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    handleStatus(status, progress2);
                }
            });




        }

        void handleStatus(LoadingStatus status, int progress2) {
            // The progress2 argument drives the bar directly.
            int progress = progress2;

            progressBar.setProgress(progress);

            // Done is the only status that hides the overlay here, so a loading or error overlay
            // stays until loading completes or a retry hides it.
            if (LoadingStatus.Done == status) {
                //加载完成
                loadingView.hide();


            } else {
                if (LoadingStatus.WaitingInstance == status) {
                    //下载包完成
                    loadingView.showLoading(RNActivityV2.this);

                } else if (LoadingStatus.DownloadBundleError == status || LoadingStatus.GetInstanceError == status
                        || LoadingStatus.GetPluginIdError == status  || LoadingStatus.GetPluginDetailError == status   ) {
                    //错误情况
                    loadingView.showError(RNActivityV2.this, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadingView.hide();
                            rnContainer.reload();

                        }
                    });
                }
            }
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.page_rn_activity);


        progressBar = findViewById(ResourceIds.id.progress_bar_rn);
        rnContainer = findViewById(ResourceIds.id.rncontainer_rnv2);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        ViewGroup parentView = (ViewGroup) rnContainer.getParent();
        // The overlay sits in the container's parent and is held through a WeakReference, so it
        // does not keep that view group alive.
        loadingView = new LoadingOverlay(new WeakReference<>(parentView));


        RnContainerConfigImpl rnConfig = new RnContainerConfigImpl();
        rnConfig.setDefaultHardwareBackBtnHandler(backBtnHandler);
        rnConfig.setNativeModuleCallExceptionHandler(exceptionHandler);
        rnConfig.setOnLoadingStatusChangedListener(loadingListener);

        // The config is attached before loadBundle is reached in the intent handling below.
        rnContainer.setRNConfig(rnConfig);


        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                String url = data.toString();

                Bundle extras = intent.getExtras();


                loadBundle(url, extras);

            }
        }
    }


    private void loadBundle(String url, Bundle bundle) {

        // Empty or null input only shows a toast; the container is left unloaded.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "url is empty", Toast.LENGTH_LONG).show();
            return;
        }


        Uri parsedUri = null;

        try {
            parsedUri = Uri.parse(url);
        } catch (Exception e) {
            Toast.makeText(this, "url is invalid:" + url, Toast.LENGTH_LONG).show();
            return;
        }

        String bizUrl = parsedUri.getQueryParameter("url");

        String pluginId = parsedUri.getQueryParameter("code");
        String configId = parsedUri.getQueryParameter("configId");


        // When url is missing, only the toast is shown and nothing is loaded, but the activity
        // stays open.
        if (TextUtils.isEmpty(bizUrl)) {
            Toast.makeText(this, "bizJs is empty", Toast.LENGTH_LONG).show();
        } else {

            /**
             * 是否本地调试打开
             */
            int targePort = 80;

            try {

                Uri targetUri = Uri.parse(bizUrl);

                targePort = targetUri.getPort();

            } catch (Exception e) {
                e.printStackTrace();
            }

            boolean isDevServer = false;
            if (8081 == targePort) {
                isDevServer = true;
            }


            // These fields record the values handed to the container.
            this.pluginId  = pluginId;
            this.configId = configId;
            this.bizUrl = bizUrl;
            this.moduleName = "Bone";

            // The whole intent extras Bundle, possibly null, is passed as extras, rather than a
            // filtered copy.
            PluginConfig pluginConfig = new PluginConfig.Builder()
                    .setPluginId(pluginId)
                    .setBizUrl(bizUrl)
                    .setModuleName(moduleName)
                    .setExtras(bundle)
                    .setDevSupport(isDevServer)
                    .setConfigId(configId)
                    .build();

            rnContainer.loadBundle(pluginConfig);


        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        rnContainer.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        rnContainer.onResume();
    }


    @Override
    public void onBackPressed() {
        // Default back handling runs only when the container reports that it did not consume the
        // press.
        if (!rnContainer.onBackPressed()) {
            super.onBackPressed();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        rnContainer.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        rnContainer.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rnContainer.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the container does not consume fall back to the activity's default handling; the
        // debug flag lets it react to development keys.
        return rnContainer.onKeyDown(keyCode, event, AConfigure.debugble()) ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return rnContainer.onKeyUp(keyCode, event) ? true : super.onKeyUp(keyCode, event);
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the trim level on so the container can release memory as the system requests.
        rnContainer.onTrimMemory(level);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        rnContainer.onActivityResult(requestCode, resultCode, data);
    }
}
