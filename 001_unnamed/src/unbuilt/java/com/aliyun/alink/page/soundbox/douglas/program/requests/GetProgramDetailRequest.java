/*
 * Builds a paged getProgramDetail request with ProgramDetailList as its context; each setter puts
 * one key into paramMap and returns this for chaining.
 */
package com.aliyun.alink.page.soundbox.douglas.program.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.program.modules.ProgramDetailList;

public class GetProgramDetailRequest extends PagedRequest {
    public GetProgramDetailRequest() {
        this.setSubMethod("getProgramDetail");
        this.setContext(ProgramDetailList.class);
    }

    public GetProgramDetailRequest setProvider(Provider provider) {
        // Unlike GetProgramListRequest, a null provider is not mapped to "all"; getId is called
        // directly, so the provider must be non-null.
        this.paramMap.put("provider", provider.getId());
        return this;
    }

    public GetProgramDetailRequest setId(long id) {
        this.paramMap.put("programId", id);
        return this;
    }

    public GetProgramDetailRequest setOutId(long outId) {
        this.paramMap.put("outId", outId);
        return this;
    }
}
