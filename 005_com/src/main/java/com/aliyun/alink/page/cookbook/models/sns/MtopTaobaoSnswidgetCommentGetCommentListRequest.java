/*
 * Request object for the mtop.taobao.snswidget.comment.getCommentList call: the upper-case fields
 * give the API name, version and whether encoding or a session is needed, and the lower-case
 * fields are its parameters.
 */
package com.aliyun.alink.page.cookbook.models.sns;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopTaobaoSnswidgetCommentGetCommentListRequest implements IMTOPDataObject {

    //mtop.taobao.snswidget.comment.getCommentList
    public String API_NAME = "mtop.taobao.snswidget.comment.getCommentList";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = false;

    //参数列表 mtop.taobao.snswidget.comment.getCommentList
    public String startTime = null;
    /**
     * Parameters left unset stay null or zero.
     */
    public String targetKey = null;
    public boolean nfrc = false;
    public long appId = 0;
    public boolean nna = false;
    public long subType = 0;
    public long pageSize = 0;
    public long currentPage = 0;
    public boolean nff = false;
    public long clientId = 0;
    public boolean nft = false;
}
