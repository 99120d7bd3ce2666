/*
 * Describes one service call the way an HTTP request would: path, method, query, headers and body,
 * plus a control tag and flag that AbstractServiceClient hands to its CallBackTask.
 * HttpServiceClient reads the path, method, Content-Type head and body from it. Equality and hash
 * cover body, headers, method, path and query, so two requests that differ only in controleable or
 * controleTag compare equal.
 */
package unnamed;

import com.alibaba.wsf.client.android.IRequest;

import java.util.Collections;
import java.util.Map;

/**
 * The class is the description of http request.
 * 
 */
class ServiceRequest implements IRequest {
    private String path;
    private String method;
    private String query;
    private boolean controleable;
    private String controleTag;

    /**
     * the same with http head.
     */
    private Map<String, String> heads;
    /**
     * the same with http body.
     */
    private Object body;

    public String getPath() {
        return path;
    }

    public String getMethod() {
        return method;
    }

    public String getQuery() {
        return query;
    }

    public Map<String, String> getHeads() {
        // A read-only view over the live map: callers cannot change the headers, but they do see
        // later changes to it.
        return Collections.unmodifiableMap(heads);
    }

    public String getHead(String name) {
        // Returns null for a header name that is absent; keys match exactly as the map compares
        // them.
        return heads.get(name);
    }

    public Object getBody() {
        return body;
    }

    @Override
    public boolean isControleable() {
        return controleable;
    }

    @Override
    public String getControleTag() {
        return controleTag;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination in which a null field adds 0, matching the null
        // handling in equals.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((body == null) ? 0 : body.hashCode());
        result = prime * result + ((heads == null) ? 0 : heads.hashCode());
        result = prime * result + ((method == null) ? 0 : method.hashCode());
        result = prime * result + ((path == null) ? 0 : path.hashCode());
        result = prime * result + ((query == null) ? 0 : query.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The exact-class check means an instance of a subclass never equals a plain
        // ServiceRequest.
        if (getClass() != obj.getClass())
            return false;
        ServiceRequest other = (ServiceRequest) obj;
        if (body == null) {
            if (other.body != null)
                return false;
        } else if (!body.equals(other.body))
            return false;
        if (heads == null) {
            if (other.heads != null)
                return false;
        } else if (!heads.equals(other.heads))
            return false;
        if (method == null) {
            if (other.method != null)
                return false;
        } else if (!method.equals(other.method))
            return false;
        if (path == null) {
            if (other.path != null)
                return false;
        } else if (!path.equals(other.path))
            return false;
        if (query == null) {
            if (other.query != null)
                return false;
        } else if (!query.equals(other.query))
            return false;
        return true;
    }
}
