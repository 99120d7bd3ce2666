/*
 * Paged request for the programs of one provider and category under the getProgramList sub-method,
 * read into ProgramList. setProvider and setCategory each store only the id of the object they are
 * given.
 */
package com.aliyun.alink.page.soundbox.program.requests;

import com.aliyun.alink.page.soundbox.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.program.modules.ProgramList;

public class GetProgramListRequest extends PagedRequest {
    public GetProgramListRequest() {
        setSubMethod("getProgramList");
        setContext(ProgramList.class);
    }

    public GetProgramListRequest setProvider(Provider provider) {
        this.paramMap.put("provider", provider.getId());
        return this;
    }

    public GetProgramListRequest setCategory(Category category) {
        // The category id is sent under the key categoryId, not category. A null category throws
        // NullPointerException.
        this.paramMap.put("categoryId", category.getId());
        return this;
    }
}
