// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.parser;

/** Turns a value into JSON text and back. */
public interface JsonParser<T> {
    T unPackData(String data);

    String packData(T data);
}
