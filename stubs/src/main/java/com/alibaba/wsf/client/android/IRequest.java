// Stand-in for the WSF client SDK: only the members this project calls.
package com.alibaba.wsf.client.android;

public interface IRequest {
    boolean isControleable();
    String getControleTag();
}
