/*
 * Payload with code, description, msg and arbitrary data, all null until set; toString quotes the
 * three strings and prints data through its own toString.
 */
package com.aliyun.alink.business.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MTopResponseData implements IMTOPDataObject {

    public String code = null;
    public String description = null;
    public String msg = null;
    public Object data = null;

    @Override
    public String toString() {
        return "MTopResponseData{" +
                "code='" + code + '\'' +
                ", description='" + description + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
