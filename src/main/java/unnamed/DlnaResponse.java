package unnamed;

import java.util.Map;

/**
 * The answer of a speaker's own UPnP action: its output arguments.
 */
public class DlnaResponse {
    public final Map result;

    public DlnaResponse(Map result) {
        this.result = result;
    }
}
