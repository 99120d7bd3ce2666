// Stand-in for the JSON library: only the members this project calls.
package com.alibaba.fastjson.parser.deserializer;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;

/** Reads one value of a registered type from the parser (see ParserConfig.putDeserializer). */
public interface ObjectDeserializer {
    <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName);

    /** The token the value starts with (12 for '{'). */
    int getFastMatchToken();
}
