/*
 * Callbacks for a firmware update: start outcome, status changes with raw reply text, failure,
 * completion and timeout.
 */
package com.galsaza.action.updatefirmware;

import unnamed.UpdateStatus;

public interface OnFirmwareUpdateListener {
    void onStart();
    void onStartFailed();
    void onUpdate(UpdateStatus status, String rawData);
    void onUpdateNocmd();
    void onUpdateFailed(UpdateStatus status, String rawData);
    void onCompleted();
    void onTimout();
}
