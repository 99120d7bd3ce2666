// Stand-in for the JSON library: only the members this project calls; the JSON work is done by Gson.
package com.alibaba.fastjson;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Entry point for JSON text: parsing into {@link JSONObject}/{@link JSONArray} trees or beans and
 * writing objects as JSON text. Numbers in trees come out as Integer, Long, BigInteger or
 * BigDecimal; nulls are left out when writing; {@link JSONField} names a property; a value of a
 * type with a deserializer registered in {@link ParserConfig} is read by that deserializer.
 */
public abstract class JSON {

    static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .setLenient()
            .setObjectToNumberStrategy(new FastNumbers())
            .setNumberToNumberStrategy(new FastNumbers())
            .setFieldNamingStrategy(new FieldNames())
            .addSerializationExclusionStrategy(new Skipped(false))
            .addDeserializationExclusionStrategy(new Skipped(true))
            .registerTypeAdapterFactory(new TreeFactory())
            .registerTypeAdapter(java.util.Date.class, new Dates())
            .registerTypeHierarchyAdapter(java.io.File.class, new Files())
            .create();

    public static Object parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return toTree(parseElement(text));
    }

    public static JSONObject parseObject(String text) {
        Object o = parse(text);
        if (o == null || o instanceof JSONObject) {
            return (JSONObject) o;
        }
        throw new JSONException("not a JSON object: " + text);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return parseObject(text, (Type) clazz);
    }

    public static <T> T parseObject(String text, TypeReference<T> type) {
        return parseObject(text, type.getType());
    }

    @SuppressWarnings("unchecked")
    public static <T> T parseObject(String text, Type type) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return (T) GSON.fromJson(text, type);
        } catch (JsonParseException | IllegalStateException | ClassCastException e) {
            throw new JSONException("cannot parse as " + type + ": " + e.getMessage(), e);
        }
    }

    public static <T> T parseObject(byte[] bytes, Type type) {
        return bytes == null ? null : JSON.<T>parseObject(new String(bytes, StandardCharsets.UTF_8), type);
    }

    public static JSONArray parseArray(String text) {
        Object o = parse(text);
        if (o == null || o instanceof JSONArray) {
            return (JSONArray) o;
        }
        throw new JSONException("not a JSON array: " + text);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return parseObject(text, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static String toJSONString(Object object) {
        return GSON.toJson(plain(object));
    }

    /**
     * Gson writes an object of an anonymous class (a list filled in its initialiser) as null, where
     * the library writes its elements: maps and lists (not the library's own) become plain ones.
     */
    @SuppressWarnings("unchecked")
    private static Object plain(Object v) {
        if (v instanceof JSON) {
            return v;
        }
        if (v instanceof Map) {
            Map<Object, Object> copy = new java.util.LinkedHashMap<Object, Object>();
            for (Map.Entry<Object, Object> en : ((Map<Object, Object>) v).entrySet()) {
                copy.put(en.getKey(), plain(en.getValue()));
            }
            return copy;
        }
        if (v instanceof Collection) {
            List<Object> copy = new java.util.ArrayList<Object>();
            for (Object item : (Collection<Object>) v) {
                copy.add(plain(item));
            }
            return copy;
        }
        return v;
    }

    /** Turns a Map/List/bean into the JSONObject/JSONArray tree the library hands out. */
    public static Object toJSON(Object javaObject) {
        if (javaObject == null || javaObject instanceof JSON) {
            return javaObject;
        }
        return toTree(GSON.toJsonTree(javaObject));
    }

    public static <T> T toJavaObject(JSON json, Class<T> clazz) {
        return json == null ? null : GSON.fromJson(json.toJSONString(), clazz);
    }

    public String toJSONString() {
        return GSON.toJson(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }

    // ---- helpers shared by JSONObject and JSONArray ----

    static JsonElement parseElement(String text) {
        try {
            JsonReader reader = new JsonReader(new java.io.StringReader(text));
            reader.setLenient(true);
            JsonElement e = JsonParser.parseReader(reader);
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JSONException("trailing text in JSON: " + text);
            }
            return e;
        } catch (JsonParseException | IOException | IllegalStateException e) {
            throw new JSONException("bad JSON: " + e.getMessage(), e);
        }
    }

    static Object toTree(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            JSONObject o = new JSONObject();
            for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                o.put(en.getKey(), toTree(en.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JSONArray a = new JSONArray();
            for (JsonElement item : (JsonArray) e) {
                a.add(toTree(item));
            }
            return a;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            return number(p.getAsString());
        }
        return p.getAsString();
    }

    /** Maps and lists anywhere inside become JSONObject / JSONArray, as the library hands them out. */
    @SuppressWarnings("unchecked")
    static Object fastify(Object v) {
        if (v instanceof Map && !(v instanceof JSONObject)) {
            JSONObject o = new JSONObject();
            for (Map.Entry<Object, Object> en : ((Map<Object, Object>) v).entrySet()) {
                o.put(String.valueOf(en.getKey()), fastify(en.getValue()));
            }
            return o;
        }
        if (v instanceof List && !(v instanceof JSONArray)) {
            JSONArray a = new JSONArray();
            for (Object item : (List<Object>) v) {
                a.add(fastify(item));
            }
            return a;
        }
        return v;
    }

    static Number number(String s) {
        if (s.indexOf('.') < 0 && s.indexOf('e') < 0 && s.indexOf('E') < 0) {
            BigInteger bi = new BigInteger(s);
            if (bi.bitLength() < 32) {
                return bi.intValue();
            }
            if (bi.bitLength() < 64) {
                return bi.longValue();
            }
            return bi;
        }
        return new BigDecimal(s);
    }

    static <T> T cast(Object value, Type type) {
        if (value == null) {
            return null;
        }
        return GSON.fromJson(GSON.toJsonTree(value), type);
    }

    /** Dates are read from milliseconds too (as the JSON library does); text and writing as Gson does. */
    private static final class Dates extends TypeAdapter<java.util.Date> {
        private final TypeAdapter<java.util.Date> text = new Gson().getAdapter(java.util.Date.class);

        @Override
        public void write(JsonWriter out, java.util.Date value) throws IOException {
            text.write(out, value);
        }

        @Override
        public java.util.Date read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NUMBER) {
                return new java.util.Date(in.nextLong());
            }
            return text.read(in);
        }
    }

    /** A file is written and read as its path. */
    private static final class Files extends TypeAdapter<java.io.File> {
        @Override
        public void write(JsonWriter out, java.io.File value) throws IOException {
            out.value(value == null ? null : value.getPath());
        }

        @Override
        public java.io.File read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return new java.io.File(in.nextString());
        }
    }

    private static final class FastNumbers implements ToNumberStrategy {
        @Override
        public Number readNumber(JsonReader in) throws IOException {
            return number(in.nextString());
        }
    }

    /** The JSON name of a field: its own {@link JSONField}, else one on its getter or setter. */
    private static final class FieldNames implements FieldNamingStrategy {
        @Override
        public String translateName(Field f) {
            JSONField a = annotation(f);
            return a != null && !a.name().isEmpty() ? a.name() : f.getName();
        }
    }

    static JSONField annotation(Field f) {
        JSONField a = f.getAnnotation(JSONField.class);
        if (a != null) {
            return a;
        }
        String n = f.getName();
        String cap = n.isEmpty() ? n : Character.toUpperCase(n.charAt(0)) + n.substring(1);
        for (Method m : f.getDeclaringClass().getDeclaredMethods()) {
            String mn = m.getName();
            if (mn.equals("get" + cap) || mn.equals("is" + cap) || mn.equals("set" + cap)) {
                a = m.getAnnotation(JSONField.class);
                if (a != null) {
                    return a;
                }
            }
        }
        return null;
    }

    /** Whether the class declares a setter of the field named. */
    static boolean setter(Class<?> c, String name) {
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().equalsIgnoreCase("set" + name) && m.getParameterCount() == 1) {
                return true;
            }
        }
        return false;
    }

    private static final class Skipped implements ExclusionStrategy {
        private final boolean reading;

        Skipped(boolean reading) {
            this.reading = reading;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes fa) {
            JSONField a = fa.getAnnotation(JSONField.class);
            return a != null && !(reading ? a.deserialize() : a.serialize())
                    || declaredAbove(fa.getDeclaringClass().getSuperclass(), fa.getName()) != null;
        }

        /**
         * The superclass's field that one of the same name hides (null: none): a field that hides one is left to it (its
         * inherited setter sets that one; a setter of the class's own sets its own, TreeFactory.fixFields).
         */
        private static Field declaredAbove(Class<?> c, String name) {
            for (; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) {
                        return f;
                    }
                }
            }
            return null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

    /**
     * Reads JSONObject/JSONArray from JSON text as trees, and after reading a bean turns the
     * plain maps and lists Gson put into its Object/Map/List fields into JSONObject/JSONArray.
     */
    private static final class TreeFactory implements TypeAdapterFactory {
        private static final ThreadLocal<java.util.Set<Type>> CUSTOM_ACTIVE =
                ThreadLocal.withInitial(java.util.HashSet::new);

        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            final Class<? super T> raw = typeToken.getRawType();
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, typeToken);
            final TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
            if (raw == JSONObject.class || raw == JSONArray.class) {
                return new TypeAdapter<T>() {
                    @Override
                    public void write(JsonWriter out, T value) throws IOException {
                        delegate.write(out, value);
                    }

                    @Override
                    public T read(JsonReader in) throws IOException {
                        Object tree = toTree(elements.read(in));
                        if (tree != null && !raw.isInstance(tree)) {
                            throw new JsonParseException("expected " + raw.getSimpleName());
                        }
                        return (T) tree;
                    }
                };
            }
            if (raw.isPrimitive() || raw.isArray() || raw.isEnum() || raw.isInterface()
                    || Modifier.isAbstract(raw.getModifiers()) || raw.getName().startsWith("java")
                    || raw.getName().startsWith("android.") || Map.class.isAssignableFrom(raw)
                    || Collection.class.isAssignableFrom(raw) || JsonElement.class.isAssignableFrom(raw)) {
                return null;
            }
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                @SuppressWarnings("unchecked")
                public T read(JsonReader in) throws IOException {
                    Type type = typeToken.getType();
                    ObjectDeserializer custom = ParserConfig.getGlobalInstance().getDeserializer(type);
                    if (custom != null && !CUSTOM_ACTIVE.get().contains(type)) {
                        JsonElement e = elements.read(in);
                        if (e == null || e.isJsonNull()) {
                            return null;
                        }
                        // the registered reader may read this type itself again: that read takes the plain path
                        CUSTOM_ACTIVE.get().add(type);
                        try {
                            return (T) custom.deserialze(new DefaultJSONParser(e.toString()), type, null);
                        } finally {
                            CUSTOM_ACTIVE.get().remove(type);
                        }
                    }
                    T bean = delegate.read(in);
                    if (bean != null) {
                        fixFields(bean);
                    }
                    return bean;
                }
            };
        }

        private static void fixFields(Object bean) {
            for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    Class<?> t = f.getType();
                    Field above = Modifier.isStatic(f.getModifiers()) ? null : Skipped.declaredAbove(c.getSuperclass(), f.getName());
                    if (above != null && setter(c, f.getName())) {
                        // the class's own setter sets the field that hides the superclass's, which was read
                        try {
                            above.setAccessible(true);
                            f.setAccessible(true);
                            f.set(bean, above.get(bean));
                        } catch (Exception ignored) {
                            // a field that cannot be set keeps its value
                        }
                    }
                    if (Modifier.isStatic(f.getModifiers())
                            || !(t == Object.class || t == Map.class || t == List.class || t == Collection.class)) {
                        continue;
                    }
                    try {
                        f.setAccessible(true);
                        Object v = f.get(bean);
                        Object fixed = fastify(v);
                        if (fixed != v && t.isInstance(fixed)) {
                            f.set(bean, fixed);
                        }
                    } catch (Exception ignored) {
                        // a field that cannot be set keeps Gson's value
                    }
                }
            }
        }
    }
}
