/*
 * Makes sure Mtop is initialised for the given context, then gets that context's Mtop instance and
 * hands it to the listener when one is supplied.
 */
package unnamed;

import android.content.Context;

import com.pnf.dex2jar4;

import mtopsdk.mtop.intf.Mtop;

final class MtopInitTask implements Runnable
{
    final Context context;
    final com.ali.money.shield.mssdk.c.e listener;


    MtopInitTask(Context context, com.ali.money.shield.mssdk.c.e listener)
    {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void run()
    {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        if (!MtopInitializer.initialized)
        {
            MtopInitializer.initMtop(context);
        }
        Mtop mtpSdk = Mtop.instance(context);
        if (listener != null)
        {
            listener.a(mtpSdk);
        }
    }
}
