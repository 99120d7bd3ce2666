/*
 * Holds a downstream command's method name, its raw JSON payload and an optional uuid list; clone
 * copies that list into a new ArrayList but shares its strings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DownstreamMessage {
    public String method = null;
    public String payload = null;
    public List<String> uuids = null;
    
    @Override
    public DownstreamMessage clone() {
    	DownstreamMessage copy = new DownstreamMessage();
    	copy.method = this.method;
    	copy.payload = this.payload;
    	if (null != this.uuids) {
    		copy.uuids = new ArrayList<String>();
    		copy.uuids.addAll(this.uuids);
    	}
    	return copy;
    }
}
