/*
 * Builds a non-paged unSubcribeProgram request that carries the program's fields in paramMap and
 * passes itself as its own context.
 */
package com.aliyun.alink.page.soundbox.douglas.program.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.program.modules.Program;

public class UnsubscribeProgramRequest extends DRequest {
    public boolean sendFromBottomBar;

    public UnsubscribeProgramRequest() {
        this.setSubMethod("unSubcribeProgram");
        this.setContext(this);
    }

    public UnsubscribeProgramRequest setProgram(Program program) {
        // Copies outId, id, type and provider id from the program; a later setProgramId replaces
        // only the "programId" entry.
        this.paramMap.put("outId", program.getOutId());
        this.paramMap.put("programId", program.getId());
        this.paramMap.put("type", program.getType());
        this.paramMap.put("provider", program.getProviderId());
        return this;
    }

    public UnsubscribeProgramRequest setProgramId(long programId) {
        this.paramMap.put("programId", programId);
        return this;
    }

    public long programId() {
        // Reads back whatever is stored under "programId" through its string form, so setProgram
        // or setProgramId must run first; for example, a stored 42 returns 42.
        return Long.valueOf(this.paramMap.get("programId").toString());
    }
}
