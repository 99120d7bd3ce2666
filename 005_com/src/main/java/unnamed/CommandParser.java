/*
 * Base for service-specific command handlers that the dispatcher looks up by service name. The
 * four-argument entry stores the request context in fields, then calls the subclass's
 * three-argument parserCommand, whose boolean picks the success or failure reply.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public abstract class CommandParser {
    private Map<String, String> params;
    private String serviceName;
    private int commandId;

    public CommandParser() {
    }

    public boolean parserCommand(String serviceName, int commandId, JSONObject data, Map<String, String> params) {
        this.params = params;
        this.serviceName = serviceName;
        this.commandId = commandId;
        return this.parserCommand(serviceName, commandId, data);
    }

    public abstract boolean parserCommand(String serviceName, int commandId, JSONObject data);
}
