// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.message.template;

import com.alibaba.mobileim.channel.message.IMsg;

/** A template message. */
public interface ITemplateMsg extends IMsg {

    String getTmpid();

    String getTmp();

    String getTitle();

    String getSummary();

    String getIcon();

    String getGroupid();

    int getGroupType();

    String getDegreeText();

    int getDegreeType();

    long getExpiretime();

    String getAction();

    String getUsertrackArgs();

    String getData();

    String getLayout();
}
