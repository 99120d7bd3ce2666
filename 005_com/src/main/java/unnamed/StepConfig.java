/*
 * Holds the configuration the step controller reads: network environment, collection and upload
 * settings, the user and the developer AppConfig2. A single shared instance lives in
 * StepController.config, and its static block fills in the network, collection and upload
 * defaults. The caller must set AppConfig2 before starting, and the controller sets UserConfig
 * during startStep.
 */
package unnamed;

import com.aliyun.alink.sdk.health.cofing.NetworkEnvironment;

public class StepConfig {

    /**
     * Set at each start from whether the host app is debuggable; every log call in these classes
     * checks it first.
     */
    public static boolean debugMode;

    /**
     * 网络环境
     */
    private NetworkEnvironment networkEnvironment;
    /**
     * 采集配置
     */
    private CollectionConfig collectionConfig;
    /**
     * 上传配置
     */
    private UploadConfig uploadConfig;
    /**
     * 用户配置
     */
    private UserConfig userConfig;

    /**
     * 开发者信息
     */
    private AppConfig2 appConfig;

    public NetworkEnvironment getNetworkEnvironment() {
        return networkEnvironment;
    }

    public void setNetworkEnvironment(NetworkEnvironment network) {
        this.networkEnvironment = network;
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

    public void setUploadConfig(UploadConfig uploadConfig) {
        this.uploadConfig = uploadConfig;
    }

    public UserConfig getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(UserConfig config) {
        this.userConfig = config;
    }

    public AppConfig2 getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig2 appConfig) {
        this.appConfig = appConfig;
    }
}
