/*
 * Keeps one process-wide map from device UUID to its DlnaServiceProvider, reached through the
 * single instance that me() returns. Each pool method that reads or changes the map locks on that
 * instance, so adds, removals, lookups and clears do not interleave.
 */
package unnamed;

import com.galsaza.service.DlnaServiceProvider;

import java.util.Collection;
import java.util.LinkedHashMap;

public class DlnaHelperPool {
  
  private static DlnaHelperPool INSTANCE= new DlnaHelperPool();
  
  LinkedHashMap<String, DlnaServiceProvider> providers= new LinkedHashMap<String, DlnaServiceProvider>();
  
  private DlnaHelperPool() {
    
  }
  
  public static DlnaHelperPool me(){
    return INSTANCE;
  }
  
  public synchronized void initPool(){ 
  }
  
  /**
   * Only the first helper given for a UUID is stored and started with execute(device); a later
   * call with the same UUID is ignored, and its helper is never executed.
   */
  public synchronized void addDlnaHelper(UpnpDevice device, String deviceUUID, DlnaServiceProvider helper){
    if (!providers.containsKey(deviceUUID)) {
      providers.put(deviceUUID, helper);
      helper.execute(device);
    }
  }
  
  public synchronized void removeDlnaHelper(String deviceUUID){
    if(providers.containsKey(deviceUUID)){
      DlnaServiceProvider helper= providers.remove(deviceUUID);
      if(helper!=null){
        helper.stop();
      }
    }
  }
  
  public synchronized DlnaServiceProvider getDlanHelper(String deviceUUID){
    return providers.get(deviceUUID);
  }
  

  /**
   * Stops every pooled helper before emptying the map.
   */
  public void clearPool(){
    synchronized(this){
      Collection<DlnaServiceProvider> helpers = providers.values();
      for(DlnaServiceProvider h : helpers){
        h.stop();
      }
      providers.clear();
    }
  }
}
