/*
 * Keeps SDK-wide settings in static fields that any code can read and write, with no
 * synchronization. debugMode steers other classes: it turns logging off in sdkGlobalInit, makes
 * ResourceIdHelper return 0 instead of throwing for missing resources, and forces
 * isNeedDumpPreviewImage to false. sdkGlobalInit also starts a background thread that stores a
 * host list and returns before that work is done.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;

public class SdkConfig
{
    public static boolean debugDisabled=false;
    private static String logoSearchBusinessType;
    
    /**
     * Overwritten right away by the static block below, because static initializers run in textual
     * order.
     */
    private static int cameraDisplayOrientation=90;
    
    public static int appVersion;
    
    static {
        // Routes the default through the setter so that the device adjustment applies to it too.
        setCameraDisplayOrientation(90);
    }
    
    public static int getCameraDisplayOrientation() {
        return cameraDisplayOrientation;
    }

    public static void setCameraDisplayOrientation(int cameraDisplayOrientation) {
        
        // On a device whose model contains M9 and whose brand matches the check, every value set
        // gets 90 added with no wrap: 90 becomes 180 and 270 becomes 360.
        if (Build.MODEL.contains("M9")&&Build.BRAND.contains("Meizu")) {
            cameraDisplayOrientation += 90;
        }
        SdkConfig.cameraDisplayOrientation = cameraDisplayOrientation;
    }


    public static boolean initialized = true;

    
    public static boolean debugMode = false;
    
    public static boolean enableCache = true;
    
    public static boolean enableLog = true;
    
    public static boolean needUserTrack = true;
    
   
    public static boolean useAlternateHost  = false;
    
    public static String sdkChannel = "";
    
    public static String sdkTag = "";
    
    public static boolean offlineMode = false;
    
    public static boolean testMode = false;
    
    private static String mtopHost = "http://api.m.taobao.com";
    
    private static boolean needZoom=true;
    private static boolean needDumpPreviewImage=false;
    
    public static ArrayList<Intent> pendingIntents;
    
    public static void sdkGlobalInit(final Context context){
        
        // Logging ends up off when debugMode is true and on otherwise.
        HuoYanLog.setLogSwitcher(!debugMode);
        new Thread(new Runnable()
        {
            
            @Override
            public void run()
            {
                try
                {
                    // 初始化白名单
                    String whiteHosts = ApiRequester
                            .readWhiteHosts();
                    // A null or empty result means nothing is written.
                    if (!TextUtils.isEmpty(whiteHosts))
                    {
                        DeviceInfo7.writeWhiteHosts(context,whiteHosts);
                    }   
                } catch (Exception e)
                {
                
                    // Any failure while fetching or writing is only logged, and the thread then
                    // ends.
                    HuoYanLog.Loge("KaKaLibConfig","writeWhiteHosts e"+e.getLocalizedMessage());
                }      
            }
        }).start();
        
    }

    /**
     * The host keeps its hard-coded default until this setter is called.
     */
    public static void setMTOP_HOST(String mTOP_HOST)
    {
        mtopHost = mTOP_HOST;
    }

    /*
     * 获取mtop地址
     */
    public static String getMTOP_HOST()
    {
        return mtopHost;
    }

    public static String getLogoSearchBusinessType() {
        return logoSearchBusinessType;
    }

    public static void setLogoSearchBusinessType(String logoSearchBusinessType) {
        SdkConfig.logoSearchBusinessType = logoSearchBusinessType;
    }
    
    
    public static boolean isNeedZoom()
    {
        return needZoom;
    }

    public static void setNeedZoom(boolean needZoom)
    {
        SdkConfig.needZoom = needZoom;
    }

    public static boolean isNeedDumpPreviewImage() {
        // debugMode overrides the stored flag, so previews are never dumped in debug mode.
        if(debugMode){
            return false;
        }else{
            return needDumpPreviewImage;
        }
    }

    public static void setNeedDumpPreviewImage(boolean needDumpPreviewImage) {
        SdkConfig.needDumpPreviewImage = needDumpPreviewImage;
    }

   
    
}
