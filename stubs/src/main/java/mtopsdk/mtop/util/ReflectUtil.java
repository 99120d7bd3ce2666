// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopRequest;

/**
 * Turns request beans into requests: the fields API_NAME, VERSION, NEED_ECODE and NEED_SESSION name
 * the call, every other field becomes a parameter (objects as JSON text).
 */
public class ReflectUtil {

    public static MtopRequest convertToMtopRequest(IMTOPDataObject pojo) {
        MtopRequest request = new MtopRequest();
        if (pojo == null) {
            return request;
        }
        Map<String, String> params = new HashMap<String, String>();
        for (Class<?> c = pojo.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                String name = field.getName();
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(pojo);
                } catch (Exception e) {
                    continue;
                }
                if ("API_NAME".equals(name)) {
                    request.setApiName((String) value);
                } else if ("VERSION".equals(name)) {
                    request.setVersion((String) value);
                } else if ("NEED_ECODE".equals(name)) {
                    request.setNeedEcode(Boolean.TRUE.equals(value));
                } else if ("NEED_SESSION".equals(name)) {
                    request.setNeedSession(Boolean.TRUE.equals(value));
                } else if (value != null && !params.containsKey(name)) {
                    Object json = toJson(value);
                    params.put(name, json instanceof String ? (String) json : String.valueOf(json));
                }
            }
        }
        request.dataParams = params;
        request.setData(converMapToDataStr(params));
        return request;
    }

    /** The parameters as one JSON object text; a value that is itself JSON text stays a string. */
    public static String converMapToDataStr(Map<String, String> map) {
        JSONObject obj = new JSONObject();
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    try {
                        obj.put(e.getKey(), e.getValue());
                    } catch (Exception ignored) {
                        // key is non-null, so put cannot fail
                    }
                }
            }
        }
        return obj.toString();
    }

    /** Plain values as they are, maps, collections, arrays and beans as org.json values. */
    static Object toJson(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        try {
            if (value instanceof Map) {
                JSONObject obj = new JSONObject();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    obj.put(String.valueOf(e.getKey()), toJson(e.getValue()));
                }
                return obj;
            }
            if (value instanceof Collection) {
                JSONArray arr = new JSONArray();
                for (Object o : (Collection<?>) value) {
                    arr.put(toJson(o));
                }
                return arr;
            }
            if (value.getClass().isArray()) {
                JSONArray arr = new JSONArray();
                for (int i = 0; i < Array.getLength(value); i++) {
                    arr.put(toJson(Array.get(value, i)));
                }
                return arr;
            }
            JSONObject obj = new JSONObject();
            for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object v = field.get(value);
                    if (v != null && !obj.has(field.getName())) {
                        obj.put(field.getName(), toJson(v));
                    }
                }
            }
            return obj;
        } catch (Exception e) {
            return value.toString();
        }
    }
}
