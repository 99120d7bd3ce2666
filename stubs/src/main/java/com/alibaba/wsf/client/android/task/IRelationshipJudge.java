// Stand-in for the WSF client SDK: only the members this project calls.
package com.alibaba.wsf.client.android.task;

/** Compares the tags of two tasks; a positive answer means the first supersedes the second. */
public interface IRelationshipJudge {
    int judge(String tag, String relativeTag);
}
