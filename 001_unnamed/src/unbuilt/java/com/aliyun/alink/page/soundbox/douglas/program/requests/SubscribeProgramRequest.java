/*
 * Builds a non-paged subcribeProgram request that carries the program's fields in paramMap and
 * passes itself as its own context.
 */
package com.aliyun.alink.page.soundbox.douglas.program.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.program.modules.Program;

public class SubscribeProgramRequest extends DRequest {
    public boolean sendFromBottomBar;

    public SubscribeProgramRequest() {
        this.setSubMethod("subcribeProgram");
        this.setContext(this);
    }

    public SubscribeProgramRequest setProgram(Program program) {
        // Copies outId, id, type and provider id from the program; a later setProgramId replaces
        // only the "programId" entry.
        this.paramMap.put("outId", program.getOutId());
        this.paramMap.put("programId", program.getId());
        this.paramMap.put("type", program.getType());
        this.paramMap.put("provider", program.getProviderId());
        return this;
    }

    public SubscribeProgramRequest setProgramId(long programId) {
        this.paramMap.put("programId", programId);
        return this;
    }

    public long programId() {
        // Reads back whatever is stored under "programId" through its string form, so setProgram
        // or setProgramId must run first; a stored 42 returns 42.
        return Long.valueOf(this.paramMap.get("programId").toString());
    }
}
