/*
 * Counterpart of SubscribeProgramRequest under the unSubcribeProgram sub-method, using the same
 * parameter keys and the same two ways to set them.
 */
package com.aliyun.alink.page.soundbox.program.requests;

import com.aliyun.alink.page.soundbox.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.program.modules.Program;

public class UnsubscribeProgramRequest extends DRequest {
    public UnsubscribeProgramRequest() {
        setSubMethod("unSubcribeProgram");
    }

    /**
     * A null program throws NullPointerException at the first getter, before any key is stored.
     */
    public UnsubscribeProgramRequest setProgram(Program program) {
        this.paramMap.put("outId", program.getOutId());
        this.paramMap.put("programId", program.getId());
        this.paramMap.put("type", program.getType());
        this.paramMap.put("provider", program.getProviderId());
        return this;
    }

    public UnsubscribeProgramRequest setProgramId(long programId) {
        // Used on its own, this adds only programId. outId, type and provider are left out.
        this.paramMap.put("programId", programId);
        return this;
    }
}
