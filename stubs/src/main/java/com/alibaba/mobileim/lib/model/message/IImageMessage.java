// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.model.message;

/** An image message, whose upload reports its progress. */
public interface IImageMessage {
}
