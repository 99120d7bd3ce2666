/*
 * Mutable holder for the SDK's app, collection, upload, user and network settings; each getter
 * returns null until its setter runs. StepSession reads the user and collection settings in its
 * constructor, and StepLoadListener reads the upload settings, so these must be set first.
 */
package unnamed;

import com.aliyun.alink.sdk.health.cofing.NetworkEnvironment;

public class SdkConfig {
    private AppConfig appConfig;
    private CollectionConfig collectionConfig;
    /**
     * Static switch for debug logging, checked by Pedometer and StepLoadListener before they log.
     */
    public static boolean debugEnabled = false;
    private NetworkEnvironment networkEnvironment;

    private UploadConfig uploadConfig;
    private UserConfig userConfig;

    public NetworkEnvironment getNetworkEnvironment() {
        return networkEnvironment;
    }

    public void setNetworkEnvironment(NetworkEnvironment networkEnvironment) {
        this.networkEnvironment = networkEnvironment;
    }


    public CollectionConfig getCollectionConfig() {
        return collectionConfig;
    }

    public void setCollectionConfig(CollectionConfig collectionConfig) {
        this.collectionConfig = collectionConfig;
    }

    public UploadConfig getUploadConfig() {
        return uploadConfig;
    }

    public void setUploadConfig(UploadConfig config) {
        this.uploadConfig = config;
    }

    public UserConfig getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(UserConfig userConfig) {
        this.userConfig = userConfig;
    }


    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }


}
