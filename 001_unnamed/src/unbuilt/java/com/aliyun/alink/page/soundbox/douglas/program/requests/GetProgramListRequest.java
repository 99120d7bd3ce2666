/*
 * Builds the paged getProgramList request with ProgramList as its context; the setters fill
 * paramMap and return this, so they chain as in ProgramFragment.createRequest.
 */
package com.aliyun.alink.page.soundbox.douglas.program.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.program.modules.ProgramList;

public class GetProgramListRequest extends PagedRequest {
    public GetProgramListRequest() {
        this.setSubMethod("getProgramList");
        this.setContext(ProgramList.class);
    }

    public GetProgramListRequest setProvider(Provider provider) {
        // A null provider is sent as the literal "all" rather than leaving the key out.
        if(provider != null) {
            this.paramMap.put("provider", provider.getId());
        } else {
            this.paramMap.put("provider", "all");
        }

        return this;
    }

    public GetProgramListRequest setCategory(Category category) {
        // Sends the category's itemId field; the category must be non-null.
        this.paramMap.put("categoryId", category.itemId);
        return this;
    }

    public GetProgramListRequest setModel(String model) {
        this.paramMap.put("model", model);
        return this;
    }
}
