// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.message.template;

/** A template message whose fields a packer fills from the template's JSON. */
public interface ITemplatePackerMsg {
    void setTmpid(String tmpid);

    void setTmp(String tmp);

    void setTitle(String title);

    void setSummary(String summary);

    void setIcon(String icon);

    void setAction(String action);

    void setData(String data);

    void setLayout(String layout);
}
