/*
 * Once handed an Mtop instance, stores it globally and notifies ShieldManager with the owning
 * task's context.
 */
package unnamed;

import mtopsdk.mtop.intf.Mtop;

class MssdkCallback implements com.ali.money.shield.mssdk.c.e {
	  MssdkCallback(MssdkInitTask task) {
	    this.task = task;
	  }
	  
	  @Override
	  public void a(Mtop mtop)
	  {
	    MssdkGlobals.mtop = mtop;
	    ShieldManager.onMtopReady(this.task.owner.context);
	  }
	  
	  final MssdkInitTask task;
	}
