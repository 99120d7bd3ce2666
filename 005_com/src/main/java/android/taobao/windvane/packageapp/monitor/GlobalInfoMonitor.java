/*
 * Records timing and counts for one run of the global package-app configuration update and reports
 * them to the package monitor interface. start() resets all shared static state and stamps the
 * start time, download() stamps the download time, and appSuccess() or appError() count each app
 * result. success() or error() ends the run through upload(). Durations are measured from the
 * start() stamp, so start() must come first.
 */
package android.taobao.windvane.packageapp.monitor;

import android.taobao.windvane.monitor.WVMonitorService;

public class GlobalInfoMonitor {
  private static long globalConfig_start;
  private static long globalConfig_download;
  private static int successCount;
  private static int updateCount;
  private static long update_end;
  
  
  public static void start(){
    globalConfig_start = System.currentTimeMillis();
    successCount = 0;
    updateCount = 0;
    update_end = 0;
    globalConfig_download = 0;
    errorType = 0;
    errorMessage = null;
  }
  
  
  public static void download(){
    globalConfig_download = System.currentTimeMillis();
  }
  
  public static void appSuccess(){
    successCount++;
    updateCount++;
  }
  
  public static void appError(){
    updateCount++;
  }
  
  /**
   * isInitial is stored as given and forwarded unchanged as the last argument of the report.
   */
  public static void success(int isInitial){
    update_end = System.currentTimeMillis();
    isInitialDownload = isInitial;
    upload();
  }
  
  private static int errorType;
  private static String errorMessage;
  private static int isInitialDownload;
  
  /**
   * The end time is left as it was, so an error reported without an earlier success() sends a
   * total duration of 0.
   */
  public static void error(int errorType,String errorMessage){
    GlobalInfoMonitor.errorType = errorType;
    GlobalInfoMonitor.errorMessage = errorMessage;
    upload();
  }
  
  private static void upload(){
    if(WVMonitorService.getPackageMonitorInterface() != null){
    	// Each duration is 0 when its end stamp is unset. For example, start at 1000, download at
    	// 1300 and success at 2500 report 1500 and 300.
    	WVMonitorService.getPackageMonitorInterface().allPackageApps(updateCount, update_end>0? update_end - globalConfig_start : 0,successCount,
                                                                             globalConfig_download>0? globalConfig_download - globalConfig_start : 0,
                                                                             errorType,errorMessage,isInitialDownload);
    }
  }
}
