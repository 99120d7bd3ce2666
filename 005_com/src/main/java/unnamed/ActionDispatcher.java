/*
 * Turns a URL string into a call on a handler object that is registered under the URL host, and
 * finds the method named by the URL path through reflection. callMethod parses the URL into an
 * ActionRequest with parseUri. The scheme ("openim" or "wangwang") picks the annotation the target
 * method must carry. invokeParser fetches the handler from the ActionParserRegistry, resolves a
 * method signature that depends on whether a context and an extra object are present, and hands
 * off to invokeMapMethod or invokeContextMethod. The failure paths shown return a new default
 * ActionResult rather than null.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.gingko.plugin.action.Hack;
import com.alibaba.mobileim.gingko.plugin.action.OPENIM;
import com.alibaba.mobileim.gingko.plugin.action.WANGWANG;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ActionDispatcher {

    /**
     * Copied into each ActionRequest by parseUri. When it is null, invokeParser looks for a
     * one-argument Map method instead of one that takes a Context.
     */
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }


    private static final String TAG = ActionDispatcher.class.getSimpleName();

    /**
     * Inner class that holds one parsed URL: scheme, host (the registry key), action (the method
     * name), query params and an optional extra object. invokeParser fills actionParser and method
     * just before the call, and the invoke methods clear them again.
     */
    public class ActionRequest {

        public Context context;
        public String scheme;
        public String host;
        public String action;
        public Map<String, String> params;
        public Object objectParam;
        Object actionParser;
        Hack.d method;

    }

    private ActionParserRegistry registry;

    public ActionDispatcher(ActionParserRegistry registry) {
        this.registry = registry;
    }


    /**
     * 通过解析scheme协议，分发scheme命令
     */
    public ActionResult callMethod(String url, Object objectParam) {
        ActionResult result = null;
        ActionRequest request = parseUri(url);

        // A null request means the URL was null or empty, so an empty result is returned.
        if (request == null) {
            return new ActionResult();
        } else {
            // Only a non-null objectParam is attached. Its presence later decides whether the
            // three-argument Context method is looked up.
            if (objectParam != null) {
                request.objectParam = objectParam;
            }
            if ("openim".equals(request.scheme)) {
                result = invokeParser(request, OPENIM.class);
            } else if ("wangwang".equals(request.scheme)) {
                result = invokeParser(request, WANGWANG.class);
            } else {
                result = new ActionResult();
            }
        }
        return result;
    }

    /**
     * The handler is looked up by host. The signature sought is action(Context, Map, Object) when
     * there is a context and an objectParam, action(Context, Map) when there is only a context,
     * and action(Map) when there is no context. A HackAssertionException raised anywhere in the
     * try block is caught and turned into an empty result.
     */
    private <T> ActionResult invokeParser(ActionRequest request, Class<T> clazz) {
        ActionResult result = null;
        Object obj = registry.getActionParser(request.host);
        Method helloMethod = null;
        if (obj != null) {
            try {
                Hack.a hackedClass = Hack.into(obj.getClass().getName());
                Hack.d dm = null;
                if (context != null) {
                    if (request.objectParam != null) {
                        dm = hackedClass.method(request.action, Context.class, Map.class, Object.class);
                    } else {
                        dm = hackedClass.method(request.action, Context.class, Map.class);
                    }
                } else {
                    dm = hackedClass.method(request.action, Map.class);
                }
                helloMethod = dm.getMethod();
                // The raw Class cast lets the generic Class<T> argument be passed where an
                // annotation type is expected.
                if (helloMethod.isAnnotationPresent((Class) clazz)) {
                    Class<?>[] paramTypes = helloMethod.getParameterTypes();
                    // A single Map parameter goes to invokeMapMethod. A Context-then-Map prefix,
                    // with two or three parameters, goes to invokeContextMethod. Any other shape
                    // falls to the warning branch.
                    if (paramTypes.length == 1 && paramTypes[0] == Map.class) {
                        request.actionParser = obj;
                        request.method = dm;
                        result = invokeMapMethod(request);
                    } else if (paramTypes.length >= 2
                            && paramTypes[0] == Context.class && paramTypes[1] == Map.class) {
                        request.actionParser = obj;
                        request.method = dm;
                        result = invokeContextMethod(request);
                    } else {
                        result = new ActionResult();
                        Log.w(TAG, "callMethod: Method " + request.action
                                + " must has two parameter at least, Object.class and String.class, obj=" + request.host);
                    }
                } else {
                    result = new ActionResult();
                    Log.w(TAG, "callMethod: Method " + request.action
                            + " didn't has @WindVaneInterface annotation, obj=" + request.host);
                }
            } catch (com.alibaba.mobileim.gingko.plugin.action.Hack.HackDeclaration.HackAssertionException e) {
                result = new ActionResult();
                Log.e(TAG, "callMethod: Object " + request.host + " didn't found, or Method "
                        + request.action + " didn't found.");
            }
        } else {
            result = new ActionResult();
            Log.w(TAG, "callMethod: Object " + request.host
                    + " didn't found, you should call addJsObject().");
        }
        return result;
    }

    /**
     * Handler and method are taken out of the request, and those fields are cleared before the
     * call. Any return value that is not an ActionResult, including null, is replaced by a new
     * empty result.
     */
    private ActionResult invokeMapMethod(ActionRequest request) {
        Object returnedObject = null;
        Object obj = request.actionParser;
        Hack.d dm = request.method;
        request.method = null;
        request.actionParser = null;
        returnedObject = dm.invoke(obj, request.params);
        ActionResult result = null;
        if (returnedObject instanceof ActionResult) {
            result = (ActionResult) returnedObject;
        } else {
            result = new ActionResult();
        }
        return result;
    }


    /**
     * Works like invokeMapMethod but passes the request's context first and, when present,
     * objectParam third. The objectParam test here must match the one in invokeParser so that the
     * argument count fits the signature that was looked up.
     */
    private ActionResult invokeContextMethod(ActionRequest request) {
        Object returnedObject = null;
        Object obj = request.actionParser;
        Hack.d dm = request.method;
        Context c = request.context;
        request.context = null;
        request.method = null;
        request.actionParser = null;
        if (request.objectParam != null) {
            returnedObject = dm.invoke(obj, c, request.params, request.objectParam);
        } else {
            returnedObject = dm.invoke(obj, c, request.params);
        }

        ActionResult result = null;
        if (returnedObject instanceof ActionResult) {
            result = (ActionResult) returnedObject;
        } else {
            result = new ActionResult();
        }
        return result;
    }


    /**
     * 解析URI协议，获取Hack标识、协议名等
     */
    private ActionRequest parseUri(String url) {
        // Null or empty input yields null, which callMethod maps to an empty result.
        if (TextUtils.isEmpty(url))
            return null;
        Uri uri = Uri.parse(url);
        ActionRequest request = new ActionRequest();
        if (getContext() != null) {
            request.context = getContext();
        }
        String scheme = uri.getScheme();
        if (!TextUtils.isEmpty(scheme)) {
            request.scheme = scheme;
        }
        String host = uri.getHost();
        if (!TextUtils.isEmpty(host)) {
            request.host = host;
        }

        String action = null;
        // The leading slash is dropped to get the method name, so path "/send" gives action
        // "send". A path of just "/" leaves action null.
        if (uri.getPath() != null && uri.getPath().length() > 1) {
            action = uri.getPath().substring(1);
            if (!TextUtils.isEmpty(action)) {
                request.action = action;
            }
        }

        // An action of "package" is renamed to "packages" before lookup.
        if (!TextUtils.isEmpty(action) && "package".equals(action)) {
            request.action = "packages";
        }


        String realUrl = uri.toString();
        int index = realUrl.indexOf("?");
        if (index > 0 && index < realUrl.length() - 1) {
            realUrl = realUrl.substring(index + 1);
        }

        if (!TextUtils.isEmpty(realUrl)) {
            String[] parameters = realUrl.split("&");
            String key = null;
            String value = null;
            request.params = new HashMap<String, String>();
            // Each piece is split at its first "=", so values may themselves contain "=". Pieces
            // with no "=" or a leading "=" are skipped, only values are URL-decoded, and a later
            // duplicate key overwrites an earlier one. Example: "a=1&b=x%20y&a=2" yields {a=2,
            // b="x y"}.
            for (String parameter : parameters) {
                String[] item = new String[2];
                index = parameter.indexOf("=");
                if (index > 0) {
                    item[0] = parameter.substring(0, index);
                    item[1] = parameter.substring(index + 1);
                    if (item.length > 1) {
                        value = item[1];
                        key = item[0];
                        value = Uri.decode(value);
                        request.params.put(key, value);
                    }
                }
            }
        }
        return request;

    }
}
