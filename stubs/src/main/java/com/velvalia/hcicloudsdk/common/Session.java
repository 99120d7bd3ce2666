// Stand-in for the cloud speech-synthesis SDK: only the members this project calls; it speaks silence.
package com.velvalia.hcicloudsdk.common;

/** An open synthesis session: its configuration string while open. */
public class Session {
    public String config;
}
