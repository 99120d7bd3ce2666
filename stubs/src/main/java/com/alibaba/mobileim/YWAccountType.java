// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim;

/** Kind of IM account: an open-platform account or a Wangxin account. */
public enum YWAccountType {
    open, wx
}
