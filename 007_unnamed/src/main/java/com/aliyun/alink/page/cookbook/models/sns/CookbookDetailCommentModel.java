/*
 * Holds a comment-list response that fastjson deserializes into a message, a code, and a result
 * with a count string and a list of comment items. parse turns a JSON string into this model. Each
 * item can expand a JSON array string stored under "pics" in its extra properties into a list of
 * picture strings.
 */
package com.aliyun.alink.page.cookbook.models.sns;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class CookbookDetailCommentModel {
    public String msg;
    public CommentResult result;
    public String code;

    public CookbookDetailCommentModel() {
    }

    /**
     * Returns null both for null or empty input and when fastjson throws on malformed JSON, which
     * is logged, so callers must null-check the result.
     */
    public static CookbookDetailCommentModel parse(String result) {
        try {
            if (!TextUtils.isEmpty(result)) {
                return JSONObject.parseObject(result, CookbookDetailCommentModel.class);
            }
        } catch (Exception e) {
            ALog.e("CookbookDetailCommentModel", "parse()", e);
        }
        return null;
    }

    public class CommentResult {
        public String count;
        public List<CommentItem> list;

        public CommentResult() {
        }

        public class CommentItem {
            public String content;
            public String createDate;
            public String recUserNick;
            public String recUserPic;
            public Map<String, Object> extraProps;

            public CommentItem() {
            }

            /**
             * Always returns a non-null list. It is empty when extraProps or its "pics" entry is
             * missing, or when the value is not a String. If an element is not a String, the cast
             * fails and the exception is caught, but entries added before the failure stay in the
             * list.
             */
            public List<String> getPicsList() {
                List<String> result = new ArrayList();
                if (this.extraProps != null && this.extraProps.get("pics") != null) {
                    try {
                        JSONArray array = new JSONArray((String)this.extraProps.get("pics"));

                        for(int i = 0; i < array.length(); ++i) {
                            result.add((String)array.get(i));
                        }
                    } catch (Exception e) {
                        ALog.d("CommentItem", "get pics fail");
                    }
                }

                return result;
            }
        }
    }
}
