// Stand-in for the config-center SDK's data model: only the members its own copied classes call.
package com.taobao.wswitch.model;

/** A group as the server sends it: its values inline (data) or at a CDN path (refer). */
public class ConfigFile {
    public Long id;
    public String name;
    public String refer;
    public String data;
    public long version;
    public int status;
    public long syncPeriod;
}
