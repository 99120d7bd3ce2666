/*
 * Server-side proxy that maps string ids from the IPC layer onto ServiceDispatch. create must run
 * first to bind the singleton, and invoke then routes a method id to dispatchIntentToService. Ids
 * pass through convert before matching, so dotted type names in an id match the '$'-separated case
 * labels.
 */
package com.taobao.accs.dispatch;

import android.content.Intent;
import android.support.annotation.Keep;

import com.taobao.aranger.exception.IPCException;
import com.taobao.aranger.intf.IServiceProxy;

@Keep
public class ServiceDispatch$$IPCProxy implements IServiceProxy {

    private ServiceDispatch object;


    @Override
    public void create(String methodID, Object... parameters) throws IPCException {
        switch (this.convert(methodID)) {
            case "getInstance()":
                this.object = ServiceDispatch.getInstance();
                if (this.object == null) {
                    throw new IPCException(25, "ServiceDispatch object is null");
                }
                break;
            default:
                throw new IPCException(16, "can't find constructorId");
        }
    }

    @Override
    public Object invoke(String methodId, Object[] parameters) throws IPCException {
        switch (this.convert(methodId)) {
            case "dispatchIntentToService(android$content$Intent)":
                this.object.dispatchIntentToService((Intent)parameters[0]);
                break;
            default:
                throw new IPCException(12, "can't find methodId");
        }
        // Null is the only result, because the one method that can be dispatched is void.
        return null;
    }

    // Replaces '.' with '$' so ids match the case labels
    private String convert(String name){
        // Empty ids are returned unchanged and so fall to the default branch.
        if (name != null && name.length() != 0){
            return name.replace('.' , '$');
        }
        return name;
    }
}
