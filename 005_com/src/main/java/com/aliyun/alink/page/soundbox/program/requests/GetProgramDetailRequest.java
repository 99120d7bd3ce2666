/*
 * Paged request for one program's details under the getProgramDetail sub-method, read into
 * ProgramDetailList. Callers identify the program through provider, programId and outId, in any
 * order, and each setter returns this for chaining.
 */
package com.aliyun.alink.page.soundbox.program.requests;

import com.aliyun.alink.page.soundbox.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.program.modules.ProgramDetailList;

public class GetProgramDetailRequest extends PagedRequest {
    public GetProgramDetailRequest() {
        setSubMethod("getProgramDetail");
        setContext(ProgramDetailList.class);
    }

    public GetProgramDetailRequest setProvider(Provider provider) {
        this.paramMap.put("provider", provider.getId());
        return this;
    }

    public GetProgramDetailRequest setId(long programId) {
        // Each setter writes a single map key, so calling it twice keeps only the last value.
        this.paramMap.put("programId", programId);
        return this;
    }

    public GetProgramDetailRequest setOutId(long outId) {
        this.paramMap.put("outId", outId);
        return this;
    }
}
