// Stand-in for the Cling UPnP library (the app names its classes so): only the members this project calls.
package unnamed;

import org.teleal.cling.model.message.UpnpResponse;

/** An action call with its outcome: the control point runs it and calls success or failure. */
public abstract class ActionCallback implements Runnable {
    protected final ActionInvocation actionInvocation;

    protected ActionCallback(ActionInvocation actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    public ActionInvocation getActionInvocation() {
        return actionInvocation;
    }

    @Override
    public void run() {
        UpnpService.Handler handler = actionInvocation.getService().getHandler();
        try {
            actionInvocation.setOutput(handler.invoke(actionInvocation.getAction(), actionInvocation.getInputMap()));
        } catch (Exception e) {
            failure(actionInvocation, new UpnpResponse(500, "Internal Server Error"), String.valueOf(e.getMessage()));
            return;
        }
        success(actionInvocation);
    }

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
}
