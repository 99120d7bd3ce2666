/*
 * Callbacks for a firmware update: start or failed start, progress and failure with a status and
 * percent text, completion, no command, and timeout.
 */
package com.galsaza.action.updatefirmware;

import unnamed.UpdateStatus;

public interface OnFirmwareUpdateListener {
	public void onStart() ;
	
	public void onStartFailed() ;
	
	public void onUpdate(UpdateStatus status, String percent);
	
	public void onUpdateFailed(UpdateStatus status, String percent);
	
	public void onCompleted();
	
	public void onUpdateNocmd();
	
	public void onTimout();

}
