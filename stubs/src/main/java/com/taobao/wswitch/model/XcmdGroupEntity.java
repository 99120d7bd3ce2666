// Stand-in for the config-center SDK's data model: only the members its own copied classes call.
package com.taobao.wswitch.model;

/** A pushed command's group: name g, CDN path r, version v, status flags s, id i, and the ids oi it is for. */
public class XcmdGroupEntity {
    public String g;
    public String r;
    public String v;
    public int s;
    public long i;
    public String oi;

    /** Whether the command is for the group id held: no list means every id. */
    public boolean isOiContainsId(Long id) {
        if (oi == null || oi.trim().length() == 0) {
            return true;
        }
        for (String one : oi.split(",")) {
            if (id != null && one.trim().equals(String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }
}
