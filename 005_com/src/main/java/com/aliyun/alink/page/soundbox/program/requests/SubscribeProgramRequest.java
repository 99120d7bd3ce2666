/*
 * Request under the subcribeProgram sub-method that subscribes to a program. The program is
 * identified in full through setProgram or by id alone through setProgramId.
 */
package com.aliyun.alink.page.soundbox.program.requests;

import com.aliyun.alink.page.soundbox.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.program.modules.Program;

public class SubscribeProgramRequest extends DRequest {
    public SubscribeProgramRequest() {
        setSubMethod("subcribeProgram");
    }

    /**
     * Copies outId, id, type and provider id from the Program, the same four keys that
     * UnsubscribeProgramRequest sends.
     */
    public SubscribeProgramRequest setProgram(Program program) {
        this.paramMap.put("outId", program.getOutId());
        this.paramMap.put("programId", program.getId());
        this.paramMap.put("type", program.getType());
        this.paramMap.put("provider", program.getProviderId());
        return this;
    }

    public SubscribeProgramRequest setProgramId(long programId) {
        // If called after setProgram, this replaces only the programId entry and keeps the other
        // three keys.
        this.paramMap.put("programId", programId);
        return this;
    }
}
