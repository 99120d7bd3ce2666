/*
 * Pairs a list of SceneTemplateData with a TemplateID object that holds two integer id lists, one
 * for user templates and one for recommend templates. The two id getters return null rather than
 * an empty list when templateIds is unset, so callers must check for null.
 */
package com.aliyun.alink.page.home3.scene.data;

import java.util.List;

public class SceneTemplateListData {
    /**
     * This is a non-static inner class, so each instance is tied to an enclosing
     * SceneTemplateListData, and either of its lists may be null.
     */
    class TemplateID {
        public List<Integer> user;
        public List<Integer> recommend;

        public TemplateID() {}

        @Override
        public String toString() {
            return "TemplateID{" +
                    "user=" + user +
                    ", recommend=" + recommend +
                    '}';
        }
    }

    public TemplateID templateIds;
    public List<SceneTemplateData> templateList;

    public List<SceneTemplateData> getTemplateList() {
        return templateList;
    }

    public void setTemplateList(List<SceneTemplateData> templateList) {
        this.templateList = templateList;
    }

    public List<Integer> getUsertTemplateIdList() {
        if (templateIds != null) {
            return templateIds.user;
        }
        return null;
    }

    public List<Integer> getUserRecommendTemplateIdList() {
        if (templateIds != null) {
            return templateIds.recommend;
        }
        return null;
    }

    @Override
    public String toString() {
        return "SceneTemplateListData{" +
                "templateIds=" + templateIds +
                ", templateList=" + templateList +
                '}';
    }
}
