/*
 * A Callable whose call returns what the static RequestBuilder.build yields for the context and
 * parameter map given at construction. The work happens only when call is invoked, on whichever
 * thread invokes it.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.Callable;

final class ParamsCallable implements Callable {
    final RequestBuilder owner;
    final Context context;
    final HashMap params;

    ParamsCallable(RequestBuilder owner, Context context, HashMap params) {
        this.owner = owner;
        this.context = context;
        this.params = params;
    }

    @Override
    public final Object call() {
        com.pnf.dex2jar3.b(com.pnf.dex2jar3.a() ? 1 : 0);
        return RequestBuilder.build(this.context, this.params);
    }
}
