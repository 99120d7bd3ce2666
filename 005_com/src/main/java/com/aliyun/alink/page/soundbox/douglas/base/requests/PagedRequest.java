/*
 * Builds paging parameters by storing page size, direction and start offset under the keys "size",
 * "direct" and "from" in the paramMap inherited from DRequest. The constructor seeds size 10,
 * direction next and offset 0. The page helpers set direction and offset together and return this,
 * so calls can be chained.
 */
package com.aliyun.alink.page.soundbox.douglas.base.requests;

import com.pnf.dex2jar2;

public class PagedRequest extends DRequest {
    public static final int DIRECTION_NEXT = 1;
    public static final int DIRECTION_PREV = 2;
    public static final int DIRECTION_CURRENT = 3;

    public PagedRequest() {
        setPageSize(10);
        setDirection(DIRECTION_NEXT);
        setfrom(0);
    }

    public int pageSize() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // The setter stores an int, not a String, so this check passes only for a value placed as
        // a string elsewhere; for example, right after setPageSize(20) this still returns 10.
        return paramMap.get("size") != null && paramMap.get("size") instanceof String ? Integer.valueOf((String) paramMap.get("size")) : 10;
    }

    public void setPageSize(int pageSize) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        paramMap.put("size", pageSize);
    }

    public int direction() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return paramMap.get("direct") != null && paramMap.get("direct") instanceof String ? Integer.valueOf((String) paramMap.get("direct")) : DIRECTION_NEXT;
    }

    public void setDirection(int direction) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        paramMap.put("direct", direction);
    }

    public int offset() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // setfrom stores a long, so the same string-only check applies and a value set through
        // setfrom reads back as 0; a non-numeric string makes Integer.valueOf throw.
        return paramMap.get("from") != null && paramMap.get("from") instanceof String ? Integer.valueOf((String) paramMap.get("from")) : 0;
    }

    public PagedRequest setfrom(long from) {
        paramMap.put("from", from);
        return this;
    }

    /**
     * Resets only direction and offset, so a page size set earlier carries over.
     */
    public PagedRequest firstPage() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        setDirection(DIRECTION_NEXT);
        setfrom(0);
        return this;
    }

    /**
     * Each of these helpers overwrites both direction and from, so no earlier value survives; page
     * size is left unchanged.
     */
    public PagedRequest currentPage(long from) {
        setDirection(DIRECTION_CURRENT);
        setfrom(from);
        return this;
    }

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
     * Passes the class to setContext and returns this, so it can be chained with the page helpers.
     */
    public PagedRequest setTargetModule(Class targetModule) {
        setContext(targetModule);
        return this;
    }

}
