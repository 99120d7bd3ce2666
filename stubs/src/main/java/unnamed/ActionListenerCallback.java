// Stand-in for the Cling UPnP library (the app names its classes so): only the members this project calls.
package unnamed;

/** An action call of the maker's own services, run like any other. */
public abstract class ActionListenerCallback extends ActionCallback {
    protected ActionListenerCallback(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }
}
