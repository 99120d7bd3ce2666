/*
 * Process-wide map from a name to a handler object, which ActionDispatcher looks up by URL host.
 * getInstance creates the single instance lazily under the class lock, but the map operations
 * themselves are not synchronized. Binding a name that already exists replaces its handler.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * ActionParser的注册表
 */
public class ActionParserRegistry {

    private static ActionParserRegistry instance;
    private Map<String, Object> parsers = new HashMap<String, Object>();

    public synchronized static ActionParserRegistry getInstance() {
        if (instance == null) {
            instance = new ActionParserRegistry();
        }
        return instance;
    }

    /**
     * Performs the same put as bindActionParser.
     */
    @Deprecated
    public void blindActionParser(String name, Object actionParser) {
        parsers.put(name, actionParser);
    }

    public void bindActionParser(String name, Object actionParser) {
        parsers.put(name, actionParser);
    }

    public void removeActionParser(String name) {
        parsers.remove(name);
    }

    public Object getActionParser(String name) {
        return parsers.get(name);
    }

}
