package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.aliyun.alink.sdk.injector.InjectResource;
import com.aliyun.alink.sdk.injector.InjectView;

import java.lang.reflect.Field;

/**
 * Fills fields marked @InjectView with views found in a view tree (by Id, else by the id name in
 * value, else by tag) or @ViewId (by its id), and fields marked @InjectResource with resources (by value id, else by
 * name): String, int (colour/dimension/integer as the resource type says), boolean, Drawable.
 * The unInject methods set the same fields back to null or zero. Fields of superclasses count too.
 */
public class ViewInjector {

    public static void injectViewMembers(Activity activity) {
        injectViewMembers(activity, activity.getWindow().getDecorView());
    }

    public static void injectViewMembers(Object target, View root) {
        if (target == null || root == null) {
            return;
        }
        Context context = root.getContext();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                InjectView a = f.getAnnotation(InjectView.class);
                ViewId byId = f.getAnnotation(ViewId.class);
                if (byId != null) {
                    View v = root.findViewById(byId.value());
                    if (v != null) {
                        set(target, f, v);
                    }
                }
                if (a == null) {
                    continue;
                }
                int id = a.Id();
                if (id == -1 && !a.value().isEmpty()) {
                    id = context.getResources().getIdentifier(a.value(), "id", context.getPackageName());
                }
                View v = id > 0 ? root.findViewById(id) : null;
                if (v == null && !a.tag().isEmpty()) {
                    v = root.findViewWithTag(a.tag());
                }
                if (v != null) {
                    set(target, f, v);
                }
            }
        }
    }

    public static void injectResourceMembers(Object target, Context context) {
        if (target == null || context == null) {
            return;
        }
        Resources res = context.getResources();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                InjectResource a = f.getAnnotation(InjectResource.class);
                if (a == null) {
                    continue;
                }
                int id = a.value();
                if (id == -1 && !a.name().isEmpty()) {
                    id = findByName(res, context.getPackageName(), a.name(), f.getType());
                }
                if (id <= 0) {
                    continue;
                }
                try {
                    Class<?> t = f.getType();
                    Object value;
                    if (t == String.class) {
                        value = res.getString(id);
                    } else if (Drawable.class.isAssignableFrom(t)) {
                        value = res.getDrawable(id);
                    } else if (t == boolean.class || t == Boolean.class) {
                        value = res.getBoolean(id);
                    } else if (t == int.class || t == Integer.class) {
                        String type = res.getResourceTypeName(id);
                        value = "color".equals(type) ? res.getColor(id)
                                : "dimen".equals(type) ? res.getDimensionPixelSize(id) : res.getInteger(id);
                    } else if (t == float.class || t == Float.class) {
                        value = res.getDimension(id);
                    } else {
                        continue;
                    }
                    set(target, f, value);
                } catch (Resources.NotFoundException e) {
                    // left as it was
                }
            }
        }
    }

    private static int findByName(Resources res, String pkg, String name, Class<?> t) {
        String[] types = t == String.class ? new String[] {"string"}
                : Drawable.class.isAssignableFrom(t) ? new String[] {"drawable", "mipmap"}
                : t == boolean.class || t == Boolean.class ? new String[] {"bool"}
                : new String[] {"color", "dimen", "integer"};
        for (String type : types) {
            int id = res.getIdentifier(name, type, pkg);
            if (id != 0) {
                return id;
            }
        }
        return 0;
    }

    public static void unInjectViewMembers(Object target) {
        clear(target, InjectView.class);
        clear(target, ViewId.class);
    }

    public static void unInjectResourceMembers(Object target) {
        clear(target, InjectResource.class);
    }

    public static void unInjectAll(Object target) {
        unInjectViewMembers(target);
        unInjectResourceMembers(target);
    }

    private static void clear(Object target, Class<? extends java.lang.annotation.Annotation> annotation) {
        if (target == null) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getAnnotation(annotation) == null) {
                    continue;
                }
                Class<?> t = f.getType();
                Object zero = !t.isPrimitive() ? null : t == boolean.class ? Boolean.FALSE
                        : t == float.class ? Float.valueOf(0f) : t == int.class ? Integer.valueOf(0) : null;
                if (t.isPrimitive() && zero == null) {
                    continue;
                }
                set(target, f, zero);
            }
        }
    }

    private static void set(Object target, Field f, Object value) {
        try {
            f.setAccessible(true);
            f.set(target, value);
        } catch (Exception e) {
            // a final or mistyped field is skipped
        }
    }
}
