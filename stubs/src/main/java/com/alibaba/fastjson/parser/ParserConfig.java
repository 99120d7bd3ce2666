// Stand-in for the JSON library: only the members this project calls.
package com.alibaba.fastjson.parser;

import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;

/** The deserializers registered per type; JSON consults them when it reads a value of that exact type. */
public class ParserConfig {
    private static final ParserConfig GLOBAL = new ParserConfig();

    private final ConcurrentHashMap<Type, ObjectDeserializer> deserializers =
            new ConcurrentHashMap<Type, ObjectDeserializer>();

    public static ParserConfig getGlobalInstance() {
        return GLOBAL;
    }

    public void putDeserializer(Type type, ObjectDeserializer deserializer) {
        deserializers.put(type, deserializer);
    }

    /** The deserializer registered for exactly this type, or null. */
    public ObjectDeserializer getDeserializer(Type type) {
        return type == null ? null : deserializers.get(type);
    }
}
