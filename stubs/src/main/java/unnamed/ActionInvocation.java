// Stand-in for the Cling UPnP library (the app names its classes so): only the members this project calls.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** One call of a service action: its input and, once answered, its output. */
public class ActionInvocation {
    private final UpnpService service;
    private final String action;
    private final Map<String, Object> input = new LinkedHashMap<String, Object>();
    private Map<String, Object> output = new LinkedHashMap<String, Object>();

    public ActionInvocation(UpnpService service, String action) {
        this.service = service;
        this.action = action;
    }

    public UpnpService getService() {
        return service;
    }

    public String getAction() {
        return action;
    }

    public ActionInvocation setInput(String name, Object value) {
        input.put(name, value);
        return this;
    }

    public Map<String, Object> getInputMap() {
        return input;
    }

    public Map getOutputMap() {
        return output;
    }

    void setOutput(Map<String, Object> output) {
        this.output = output != null ? output : new LinkedHashMap<String, Object>();
    }
}
