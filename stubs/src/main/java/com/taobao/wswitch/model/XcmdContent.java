// Stand-in for the config-center SDK's data model: only the members its own copied classes call.
package com.taobao.wswitch.model;

import java.util.List;

/** A pushed command: action f ("u" update), app and command versions, and its groups. */
public class XcmdContent {
    public String f;
    public String av;
    public String cv;
    public List<XcmdGroupEntity> d;
}
