/*
 * Callback for an asynchronous DLNA query, receiving a result map on success or the throwable on
 * failure.
 */
package com.galsaza.service.dlna;

import java.util.Map;

public abstract interface IDlnaQueryListener
{
    public abstract void onSuccess(Map map);

    public abstract void onFailure(Throwable throwable);
}
