// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.tribe;

/** The tribe service of a logged-in account, as the older API names it. */
public interface YWTribeManager {
}
