/*
 * Paging request that keeps page size, direction and start offset in the inherited paramMap under
 * "size", "direct" and "from". The constructor sets 10 items, forward direction and offset 0.
 * firstPage, currentPage, nextPage and previousPage each set direction and offset together and
 * return this for chaining.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

public class TPagedRequest extends TRequest{
    public static final int DIRECTION_NEXT = 1;
    public static final int DIRECTION_PREV = 2;
    public static final int DIRECTION_CURRENT = 3;

    public TPagedRequest() {
        super();

        setPageSize(10);
        setDirection(DIRECTION_NEXT);
        setfrom(0);
    }

    public int pageSize() {
        // Only a String entry is parsed, e.g. "25" gives 25; a missing entry or any other type
        // gives 10, and a non-numeric String throws NumberFormatException.
        return paramMap.get("size") != null && paramMap.get("size") instanceof String ?
                Integer.valueOf(((String) paramMap.get("size"))) : 10;
    }

    public void setPageSize(int pageSize) {
        paramMap.put("size", pageSize);
    }

    public int direction() {
        // Uses the same parsing rule as pageSize, falling back to DIRECTION_NEXT.
        return paramMap.get("direct") != null && paramMap.get("direct") instanceof String ?
                Integer.valueOf(((String) paramMap.get("direct"))) : DIRECTION_NEXT;
    }

    public void setDirection(int direction) {
        paramMap.put("direct", direction);
    }

    public int offset() {
        return paramMap.get("from") != null && paramMap.get("from") instanceof String ?
                Integer.valueOf(((String) paramMap.get("from"))): 0;
    }

    public TPagedRequest setfrom(long offset) {
        // The offset is stored as a boxed long.
        paramMap.put("from", offset);
        return this;
    }

    public TPagedRequest firstPage() {
        setDirection(DIRECTION_NEXT);
        setfrom(0);
        return this;
    }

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
