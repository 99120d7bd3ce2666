/*
 * Builds a paged request for sub-method "getProgramDetail", read back as a ProgramDetailList. Each
 * setter writes one key into paramMap and returns this, so a caller chains the ones it needs.
 */
package com.aliyun.alink.page.soundbox.douglas.program.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.program.modules.ProgramDetailList;
import com.pnf.dex2jar2;

public class GetProgramDetailRequest extends PagedRequest {
    
    public GetProgramDetailRequest() {
        setSubMethod("getProgramDetail");
        setContext(ProgramDetailList.class);
    }
    
    /**
     * Unlike GetProgramListRequest, there is no null fallback here: a null provider throws
     * NullPointerException.
     */
    public GetProgramDetailRequest setProvider(Provider provider) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        paramMap.put("provider", provider.getId());
        return this;
    }
    
    /**
     * Written under the key "programId", not "id".
     */
    public GetProgramDetailRequest setId(long id) {
        paramMap.put("programId", id);
        return this;
    }

    public GetProgramDetailRequest setOutId(long outId) {
        paramMap.put("outId", outId);
        return this;
    }
}
