/*
 * Builds a request for sub-method "subcribeProgram" that identifies one program by outId,
 * programId, type and provider. The request itself is set as its context, and the program id can
 * be read back from its parameters.
 */
package com.aliyun.alink.page.soundbox.douglas.program.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.program.modules.Program;
import com.pnf.dex2jar2;

public class SubscribeProgramRequest extends DRequest {
    /**
     * Never read inside this class; callers set it and read it.
     */
    public boolean sendFromBottomBar;
    public SubscribeProgramRequest() {
        setSubMethod("subcribeProgram");
        // The request itself is the context here, not a list class as in the paged requests, so
        // whoever handles the reply gets this object back.
        setContext(this);
        
    }
    
    /**
     * Copies four values from the program into paramMap. A null program throws
     * NullPointerException.
     */
    public SubscribeProgramRequest setProgram(Program program){
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        paramMap.put("outId", program.getOutId());
        paramMap.put("programId", program.getId());
        paramMap.put("type", program.getType());
        paramMap.put("provider", program.getProviderId());
        return this;
    }
    
    public SubscribeProgramRequest setProgramId(long programId){
        paramMap.put("programId", programId);
        return this;
    }
    
    /**
     * Converts whatever was stored under "programId" to a string and parses it, so a stored Long
     * 42 comes back as 42. A non-numeric value throws NumberFormatException.
     */
    public long programId(){
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return Long.valueOf(paramMap.get("programId").toString());
    }
}
