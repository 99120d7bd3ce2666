/*
 * Hosts a React Native container and turns the intent's data URI into a bundle URL and module key
 * for it. onCreate binds the progress bar and container, and onPostCreate builds the loading
 * overlay and a config that holds the back, exception and loading-status handlers. Only then does
 * it call loadBundle, so the overlay exists before any callback can reach it. The handlers share
 * loadingView, progressBar, rnContainer and lastStatus. Lifecycle, key, back, memory and
 * activity-result events are all passed on to the container.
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

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.alirn.RNContainer;
import com.aliyun.alink.alirn.launch.LoadingStatus;
import com.aliyun.alink.alirn.launch.OnLoadingStatusChangedListener;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectDeviceHomePage;
import com.aliyun.alink.utils.url.URL;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.cxxbridge.UiThreadUtil;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.lang.ref.WeakReference;

import unnamed.LoadingOverlay;
import unnamed.RnContainerConfigImpl;
import unnamed.ResourceIds;
import unnamed.ThreadUtils;

@InjectDeviceHomePage(isDeviceBasePage = true)
public class RNActivity extends AActivity {

    ProgressBar progressBar;
    RNContainer rnContainer;

    LoadingOverlay loadingView;

    String moduleName;
    String url;


    /**
     * Runs when the React Native side does not consume a back press, so the activity simply
     * closes.
     */
    DefaultHardwareBackBtnHandler backBtnHandler = new DefaultHardwareBackBtnHandler() {
        @Override
        public void invokeDefaultOnBackPressed() {
            finish();
        }
    };
    /**
     * Native module exceptions are moved to the UI thread before the overlay is touched; the error
     * view's click hides the overlay and reloads the container.
     */
    NativeModuleCallExceptionHandler exceptionHandler = new NativeModuleCallExceptionHandler() {
        @Override
        public void handleException(Exception e) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingView.showError(RNActivity.this, "", new View.OnClickListener() {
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
    LoadingStatus lastStatus;
    /**
     * Each status is stored in lastStatus first, so the delayed hide scheduled for InstanceReady
     * can see whether an error arrived after it.
     */
    OnLoadingStatusChangedListener loadingListener = new OnLoadingStatusChangedListener() {
        @Override
        public void onLoadingStatusChanged(LoadingStatus status, int progress2) {
            lastStatus = status;
            // The bar is driven by the progress value carried on the status constant, not by the
            // progress2 argument.
            int progress = status.progress;

            progressBar.setProgress(progress);

            if (LoadingStatus.Done == status) {
                //加载完成

            } else {
                // WaitingInstance covers the case where the bundle download has finished but the
                // engine is not ready, so a loading overlay is shown over the container.
                if (LoadingStatus.WaitingInstance == status) {
                    //下载包完成
                    loadingView.showLoading(RNActivity.this);

                } else if (LoadingStatus.InstanceReady == status) {
                    //引擎初始化完成
                    ThreadUtils.submitTask(new Runnable() {
                        @Override
                        public void run() {
                            // an error shown since (a bundle that failed at once) keeps its retry
                            if (LoadingStatus.DownloadBundleError != lastStatus && LoadingStatus.GetInstanceError != lastStatus) {
                                loadingView.hide();
                            }
                        }
                    }, true,300);

                } else if (LoadingStatus.DownloadBundleError == status || LoadingStatus.GetInstanceError == status) {
                    //错误情况
                    loadingView.showError(RNActivity.this, "", new View.OnClickListener() {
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
        setContentView(ResourceIds.layout.activity_rn);


        progressBar = findViewById(ResourceIds.id.progress_bar_rn);
        rnContainer = findViewById(ResourceIds.id.rncontainer_rn);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The overlay attaches to the container's parent and holds it through a WeakReference, so
        // it does not keep the view tree alive by itself.
        ViewGroup parentView = (ViewGroup) rnContainer.getParent();
        loadingView = new LoadingOverlay(new WeakReference<>(parentView));


        RnContainerConfigImpl rnConfig = new RnContainerConfigImpl();
        rnConfig.setDefaultHardwareBackBtnHandler(backBtnHandler);
        rnConfig.setNativeModuleCallExceptionHandler(exceptionHandler);
        rnConfig.setOnLoadingStatusChangedListener(loadingListener);

        // The config must be set before loadBundle below, or the first loading statuses would have
        // no listener.
        rnContainer.setRNConfig(rnConfig);


        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                String url = data.toString();

                Bundle extras = intent.getExtras();
                // Only "extraConfig" and "extraParams" are copied, renamed to "config" and
                // "params"; a missing key is left out rather than stored as null.
                Bundle bizParams = new Bundle(2);

                if (extras != null) {

                    if (extras.containsKey("extraConfig")) {
                        bizParams.putString("config", extras.getString("extraConfig"));
                    }

                    if (extras.containsKey("extraParams")) {
                        bizParams.putString("params", extras.getString("extraParams"));
                    }
                }

                loadBundle(url, bizParams);

            }
        }
    }


    private void loadBundle(String url, Bundle bizParams) {

        // A null or empty URL loads nothing and leaves the container idle.
        if (TextUtils.isEmpty(url)) {
            return;
        }


        Uri parsedUri = Uri.parse(url);

        String rctUrl = parsedUri.getQueryParameter("rctUrl");

        boolean isRctUrlExist = (!TextUtils.isEmpty(rctUrl));


        String otherQuery = "";

        // The query is taken only when "?" exists and is not the last character, so "a?" yields an
        // empty otherQuery.
        if (url.indexOf("?") > -1 && url.indexOf("?") < url.length() - 1) {

            otherQuery = url.substring(url.indexOf("?") + 1);
        }


        if (isRctUrlExist) {
            //赋值,并且把除rnUrl以外的参数加上
            if (!TextUtils.isEmpty(otherQuery)) {

                url = rctUrl + (rctUrl.contains("?") ? "&" : "?") + otherQuery;

            } else {
                url = rctUrl;
            }
        }


        // "react_" 改成 "http"  "reacts_" 改成 "https"
        if (url.startsWith("react_")) {
            url = url.replaceFirst(Uri.parse(url).getScheme(), "http");
        } else if (url.startsWith("reacts_")) {
            url = url.replaceFirst(Uri.parse(url).getScheme(), "https");
        }


        //得到url最终加载各个重要参数


        Uri targetUri = Uri.parse(url);

        String targetHost = targetUri.getHost();
        String targetPath = targetUri.getPath();

        int targePort = targetUri.getPort();

        String preSetKey = null;


        //判断host, 调试包是 port=8081

        if ("bundle-host.example".equalsIgnoreCase(targetHost) || 8081 == targePort) {

        }

        // A non-empty _akm query value takes precedence as the module key over any name derived
        // from the path.
        String newTempKey = targetUri.getQueryParameter("_akm");

        if (!TextUtils.isEmpty(newTempKey)) {
            preSetKey = targetUri.getQueryParameter("_akm");
        } else {

            // 取路径最后一段中 "/" 与 "." 之间的部分
            int lastDot = targetPath.lastIndexOf("/");

            int lastIndex = targetPath.lastIndexOf(".");

            // The key is the last path segment without its extension, so "/a/home.js" gives
            // "home". A path with no dot after its last slash gives an empty key.
            if (lastDot >= 0 && lastIndex >= 0 && lastDot < lastIndex) {
                preSetKey = targetPath.substring(lastDot + 1, lastIndex);


            } else {

                preSetKey = "";

            }


        }


        //去掉非key的参数值

        try {

            // Strips the rnVer, rctUrl and _akm helper parameters; if URL throws, the exception is
            // swallowed and the unstripped url is loaded.
            URL clearUrl = new URL(url);
            clearUrl.removeParameter("rnVer", "rctUrl", "_akm");

            url = clearUrl.toString();

        } catch (Exception e) {
        }


        /**
         * 是否本地调试打开
         */
        boolean isDevServer = false;
        // getPort returns -1 when the URL has no port, so only an explicit 8081 marks the bundle
        // as coming from a development server.
        if (8081 == targePort) {
            isDevServer = true;
        }

        this.url = url;
        this.moduleName = preSetKey;
        rnContainer.loadBundle(url, preSetKey, bizParams, isDevServer);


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
        // The container gets the first chance at back; default activity handling runs only when it
        // reports the press as unhandled.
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
        // The debug flag is passed so the container can act on development key presses; unconsumed
        // keys fall through to the default handling.
        return rnContainer.onKeyDown(keyCode, event, AConfigure.debugble()) ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return rnContainer.onKeyUp(keyCode, event) ? true : super.onKeyUp(keyCode, event);
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        rnContainer.onLowMemory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        rnContainer.onActivityResult(requestCode, resultCode, data);
    }
}
