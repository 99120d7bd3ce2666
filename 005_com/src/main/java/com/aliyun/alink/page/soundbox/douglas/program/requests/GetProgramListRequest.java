/*
 * Builds a paged request for sub-method "getProgramList", parsed as a ProgramList, filtered by
 * provider, category and model through chained setters.
 */
package com.aliyun.alink.page.soundbox.douglas.program.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.program.modules.ProgramList;
import com.pnf.dex2jar2;

public class GetProgramListRequest extends PagedRequest {

    public GetProgramListRequest() {
        setSubMethod("getProgramList");
        setContext(ProgramList.class);
    }
    
    /**
     * A null provider is allowed and sends the literal "all", so passing null lists programs
     * across every provider rather than failing.
     */
    public GetProgramListRequest setProvider(Provider provider){
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if(provider != null) {
            paramMap.put("provider", provider.getId());
        } else {
            paramMap.put("provider", "all");
        }
        return this;
    }
    
    /**
     * Reads the public itemId field directly; a null category throws NullPointerException.
     */
    public GetProgramListRequest setCategory(Category category){
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        paramMap.put("categoryId", category.itemId);
        return this;

    }
    
    /**
     * The string is stored as given, null included.
     */
    public GetProgramListRequest setModel(String model){
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        paramMap.put("model", model);
        return this;
    }
}
