/*
 * Builds a request for sub-method "unSubcribeProgram" with the same parameters as
 * SubscribeProgramRequest: outId, programId, type and provider taken from a Program, or a
 * programId on its own. The request is its own context, and programId() parses the stored id back
 * out of paramMap.
 */
package com.aliyun.alink.page.soundbox.douglas.program.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.program.modules.Program;
import com.pnf.dex2jar2;

public class UnsubscribeProgramRequest extends DRequest {
    /**
     * Not read in this class; callers set it and read it.
     */
    public boolean sendFromBottomBar;
    public UnsubscribeProgramRequest() {
        setSubMethod("unSubcribeProgram");
        // Passing this as the context makes the request object itself what is handed back with the
        // result.
        setContext(this);
        
    }
    
    /**
     * Writes the same four keys as the subscribe request. Calling setProgramId afterwards replaces
     * the "programId" written here.
     */
    public UnsubscribeProgramRequest setProgram(Program program){
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        paramMap.put("outId", program.getOutId());
        paramMap.put("programId", program.getId());
        paramMap.put("type", program.getType());
        paramMap.put("provider", program.getProviderId());
        return this;
    }
    
    public UnsubscribeProgramRequest setProgramId(long programId){
        paramMap.put("programId", programId);
        return this;
    }
    
    /**
     * Parses the stored "programId" through toString, so it works whether a Long or another
     * numeric type was stored. A non-numeric value throws NumberFormatException.
     */
    public long programId(){
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return Long.valueOf(paramMap.get("programId").toString());
    }
}
