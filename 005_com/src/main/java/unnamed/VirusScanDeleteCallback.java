/*
 * Runs when a ResultCallback fires and, for each AppVirusScanInfo captured at construction, calls
 * a DatabaseManager accessor with that app's package name, logging each returned value under the
 * "MS-SDK" tag; the result object passed in is ignored.
 */
package unnamed;

import com.ali.money.shield.mssdk.bean.AppVirusScanInfo;
import com.ali.money.shield.mssdk.callback.ResultCallback;
import com.pnf.dex2jar4;

import java.util.Iterator;
import java.util.List;

class VirusScanDeleteCallback implements ResultCallback
{
  final DatabaseManager store;
  final List infos;
  
  VirusScanDeleteCallback(DatabaseManager paramDatabaseManager, List paramList)
  {
    this.store = paramDatabaseManager;
    this.infos = paramList;
  }
  
  @Override
  public void onResult(Object paramObject)
  {
    dex2jar4.mark(dex2jar4.isEnabled() ? 1 : 0);
    Iterator localIterator = this.infos.iterator();
    while (localIterator.hasNext())
    {
      AppVirusScanInfo localAppVirusScanInfo = (AppVirusScanInfo)localIterator.next();
      // The package name fills the single ? placeholder in "b=?".
      MsSdkLogger.log("MS-SDK", "delete value " + DatabaseManager.access$5200(this.store, "a", "b=?", new String[] { localAppVirusScanInfo.pkgName }));
    }
  }
}
