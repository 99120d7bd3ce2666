/*
 * Adds paging parameters to DRequest: page size, direction and start offset. Each is stored as a
 * string in the shared parameter map and parsed back by the getters. The page helpers set
 * direction and offset together and return this for chaining. A new request starts at offset 0,
 * direction next, size 10.
 */
package com.aliyun.alink.page.soundbox.douglas.base.requests;

public class PagedRequest extends DRequest {
    public final static int DIRECTION_NEXT = 1;
    public final static int DIRECTION_PREV = 2;
    public final static int DIRECTION_CURRENT = 3;

    public PagedRequest() {
        setPageSize(10);
        setDirection(DIRECTION_NEXT);
        setfrom(0);
    }

    public int pageSize() {
        // Falls back to 10 when "size" is missing or not a String; setPageSize stores a String
        // through NonNumberMap.
        return (paramMap.get("size") != null && paramMap.get("size") instanceof String) ? Integer.valueOf((String) paramMap.get("size")) : 10;
    }

    public void setPageSize(int pageSize) {
        paramMap.put("size", pageSize);
    }

    public int direction() {
        return (paramMap.get("direct") != null && paramMap.get("direct") instanceof String) ? Integer.valueOf((String) paramMap.get("direct")) : DIRECTION_NEXT;
    }

    public void setDirection(int direction) {
        paramMap.put("direct", direction);
    }

    public int offset() {
        return (paramMap.get("from") != null && paramMap.get("from") instanceof String) ? Integer.valueOf((String) paramMap.get("from")) : 0;
    }

    public PagedRequest setfrom(long from) {
        paramMap.put("from", from);
        return this;
    }

    public PagedRequest firstPage() {
        setDirection(DIRECTION_NEXT);
        setfrom(0);
        return this;
    }

    public PagedRequest currentPage(long offset) {
        setDirection(DIRECTION_CURRENT);
        setfrom(offset);
        return this;
    }

    /**
     * For example nextPage(20) leaves "direct" as "1" and "from" as "20".
     */
    public PagedRequest nextPage(long offset) {
        setDirection(DIRECTION_NEXT);
        setfrom(offset);
        return this;
    }

    public PagedRequest previousPage(long offset) {
        setDirection(DIRECTION_PREV);
        setfrom(offset);
        return this;
    }

    public PagedRequest setTargetModule(Class cls) {
        // Replaces the context that the DRequest constructor set to this request.
        setContext(cls);
        return this;
    }
}
