// Stand-in for the WSF client SDK: only the members this project calls.
package com.alibaba.wsf.common;

/** Body of a frame: its bytes in the given charset (null for no body). */
public interface IPayload {
    byte[] getBytes(String charset);
}
