/*
 * Models a comment-list response parsed from JSON with fastjson: a code, a message and a result
 * holding a count and a list of comment items.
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
    public class CommentResult {
        public String count;

        public class CommentItem {
            public String content;// 评论内容
            public String createDate;// 评论日期
            public String recUserNick;// 用户昵称
            public Map<String, Object> extraProps;

            public String recUserPic;// 头像


            public List<String> getPicsList() {
                List<String> strings = new ArrayList<String>();
                // Expects pics to be a string holding a JSON array of strings; without it the
                // method returns an empty list, never null.
                if (extraProps != null && extraProps.get("pics") != null) {
                    try {
                        JSONArray picsArray = new JSONArray((String) extraProps.get("pics"));
                        for (int i = 0; i < picsArray.length(); i++) {
                            strings.add((String) picsArray.get(i));
                        }
                    } catch (Exception e) {
                        ALog.d("CommentItem", "get pics fail");
                    }
                }
                return strings;
            }
        }

        public List<CommentItem> list;
    }

    public String code;
    public String msg;
    public CommentResult result;

    /**
     * Returns null for a null or empty response and for a parse failure, so callers must check the
     * result before use.
     */
    public static CookbookDetailCommentModel parse(String response) {
        CookbookDetailCommentModel model = null;
        try {
            if (!TextUtils.isEmpty(response)) {
                model = JSONObject.parseObject(response, CookbookDetailCommentModel.class);
            }
        } catch (Exception e) {
            ALog.e("CookbookDetailCommentModel", "parse()", e);
        }
        return model;
    }
}
