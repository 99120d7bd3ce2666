// Stand-in for the JSON library: only the members this project calls.
package com.alibaba.fastjson.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Holds the text of one JSON value and hands it out parsed. */
public class DefaultJSONParser {
    private final String input;

    public DefaultJSONParser(String input) {
        this.input = input;
    }

    /** The value as a JSONObject (null for JSON null). */
    public JSONObject parseObject() {
        return JSON.parseObject(input);
    }
}
