/*
 * Paged form of DRequest that keeps its page size, direction and starting point in the string
 * parameters "size", "direct" and "from". A new request asks for 10 items in the next direction
 * starting from 0. firstPage, nextPage and previousPage change the same request in place before
 * each send.
 */
package com.aliyun.alink.page.soundbox.base.requests;

public class PagedRequest extends DRequest {

    protected static final int DIRECTION_NEXT = 1;
    protected static final int DIRECTION_PREV = 2;
    protected static final int DIRECTION_CURRENT = 3;

    public PagedRequest() {
        super();
        this.setPageSize(10);
        this.setDirection(DIRECTION_NEXT);
        this.setfrom(0L);
    }


    public int pageSize() {
        // The value is parsed back from the string NonNumberMap stored, and any other value falls
        // back to 10.
        return paramMap.get("size") != null && paramMap.get("size") instanceof String ? Integer.valueOf((String) paramMap
                .get("size")) : 10;
    }

    public void setPageSize(int pageSize) {
        paramMap.put("size", pageSize);
    }

    public int direction() {
        return paramMap.get("direct") != null && paramMap.get("direct") instanceof String ? Integer.valueOf((String)
                paramMap.get("direct")) : DIRECTION_NEXT;
    }

    public void setDirection(int direction) {
        paramMap.put("direct", direction);
    }

    public int offset() {
        // from is stored from a long but read back with Integer.valueOf, so a stored value outside
        // the int range throws NumberFormatException.
        return paramMap.get("from") != null && paramMap.get("from") instanceof String ? Integer.valueOf((String)
                paramMap.get("from")) : 0;
    }

    public PagedRequest setfrom(long offset) {
        paramMap.put("from", offset);
        return this;
    }

    public PagedRequest firstPage() {
        setDirection(DIRECTION_NEXT);
        setfrom(0);
        return this;
    }

    /**
     * from is the id of the last row, as BaseListViewFragment.loadMoreAfter supplies it.
     */
    public PagedRequest nextPage(long from) {
        setDirection(DIRECTION_NEXT);
        setfrom(from);
        return this;
    }

    public PagedRequest previousPage(long from) {
        setDirection(DIRECTION_PREV);
        setfrom(from);
        return this;
    }

    /**
     * The class stored here is what onSuccess uses to choose between merging a page and replacing
     * the list.
     */
    public PagedRequest setTargetModule(Class targetModule) {
        setContext(targetModule);
        return this;
    }

}
