// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.model.message;

/** A message drawn from a server template. */
public class TemplateMessage extends Message implements com.alibaba.mobileim.channel.message.template.ITemplatePackerMsg {
    private String tmpid;
    private String tmp;
    private String title;
    private String summary;
    private String icon;
    private String groupid;
    private int groupType;
    private String degreeText;
    private int degreeType;
    private long expiretime;
    private String action;
    private String usertrackArgs;
    private String data;
    private String layout;

    public TemplateMessage() {
    }

    /** Reads a row of the messages table; the template fields come from its blob or content. */
    public TemplateMessage(android.database.Cursor c) {
        super(c);
    }

    public String getTmpid() { return tmpid; }
    public void setTmpid(String tmpid) { this.tmpid = tmpid; }
    public String getTmp() { return tmp; }
    public void setTmp(String tmp) { this.tmp = tmp; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getGroupid() { return groupid; }
    public void setGroupid(String groupid) { this.groupid = groupid; }
    public int getGroupType() { return groupType; }
    public void setGroupType(int groupType) { this.groupType = groupType; }
    public String getDegreeText() { return degreeText; }
    public void setDegreeText(String degreeText) { this.degreeText = degreeText; }
    public int getDegreeType() { return degreeType; }
    public void setDegreeType(int degreeType) { this.degreeType = degreeType; }
    public long getExpiretime() { return expiretime; }
    public void setExpiretime(long expiretime) { this.expiretime = expiretime; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getUsertrackArgs() { return usertrackArgs; }
    public void setUsertrackArgs(String usertrackArgs) { this.usertrackArgs = usertrackArgs; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public String getLayout() { return layout; }
    public void setLayout(String layout) { this.layout = layout; }
}
