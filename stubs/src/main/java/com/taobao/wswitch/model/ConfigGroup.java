// Stand-in for the config-center SDK's data model: only the members its own copied classes call.
package com.taobao.wswitch.model;

/** A group asked for in a sync: its name and the id and version held. */
public class ConfigGroup {
    public String name;
    public Long id;
    public String version;
}
