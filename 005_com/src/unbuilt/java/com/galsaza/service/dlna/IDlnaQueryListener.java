/*
 * Listener for a DLNA query's outcome: a result map on success, or the Throwable that caused
 * failure.
 */
package com.galsaza.service.dlna;

import java.util.Map;

public interface IDlnaQueryListener {   
	public void onSuccess(Map result);
    public void onFailure(Throwable error);
}
