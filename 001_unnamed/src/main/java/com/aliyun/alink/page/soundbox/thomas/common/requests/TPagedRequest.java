/*
 * Builds a paged query by storing page size, direction and offset in the "size", "direct" and
 * "from" entries of the parameter map inherited from TRequest. The constructor starts at 10 items,
 * direction next, offset 0. The page helpers each set the direction and the offset together and
 * return this for chaining. setTargetModule replaces the context that the TRequest constructor set
 * to the request itself.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

/**
 * 分页拉取
 */
public class TPagedRequest extends TRequest {
    /**
     * 下一步
     */
    public static final int DIRECTION_NEXT = 1;

    /**
     * 上一步
     */
    public static final int DIRECTION_PREV = 2;

    /**
     * 当前步
     */
    public static final int DIRECTION_CURRENT = 3;

    public TPagedRequest() {
        super();
        setPageSize(10);
        setDirection(DIRECTION_NEXT);
        setfrom(0);
    }

    /**
     * The getters parse an entry only when it is stored as a String. A missing entry or one of any
     * other type gives the default: 10 here, 1 for direction and 0 for offset.
     */
    public int pageSize() {
        return paramMap.get("size") != null && paramMap.get("size") instanceof String
                ? Integer.valueOf((String) paramMap.get("size"))
                : 10;
    }

    public void setPageSize(int pageSize) {
        paramMap.put("size", pageSize);
    }

    public int direction() {
        return paramMap.get("direct") != null && paramMap.get("direct") instanceof String
                ? Integer.valueOf((String) paramMap.get("direct"))
                : 1;
    }

    public void setDirection(int direction) {
        paramMap.put("direct", direction);
    }

    public int offset() {
        return paramMap.get("from") != null && paramMap.get("from") instanceof String
                ? Integer.valueOf((String) paramMap.get("from"))
                : 0;
    }

    public TPagedRequest setfrom(long offset) {
        paramMap.put("from", offset);
        return this;
    }

    public TPagedRequest firstPage() {
        setDirection(DIRECTION_NEXT);
        setfrom(0);
        return this;
    }

    /**
     * The offset passed in is stored as given. Only the direction code tells the server to reload,
     * go forward or go back from it.
     */
    public TPagedRequest currentPage(long offset) {
        setDirection(DIRECTION_CURRENT);
        setfrom(offset);
        return this;
    }

    public TPagedRequest nextPage(long offset) {
        setDirection(DIRECTION_NEXT);
        setfrom(offset);
        return this;
    }

    public TPagedRequest previousPage(long offset) {
        setDirection(DIRECTION_PREV);
        setfrom(offset);
        return this;
    }

    public TPagedRequest setTargetModule(Class targetModuleClass) {
        setContext(targetModuleClass);
        return this;
    }
}
