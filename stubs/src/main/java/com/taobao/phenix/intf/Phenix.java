// Stand-in for the image loader SDK: only the members this project calls.
package com.taobao.phenix.intf;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Image loader: {@code Phenix.instance().with(context).load(url).succListener(l).fetch()}. */
public class Phenix {
    private static final Phenix INSTANCE = new Phenix();
    final ExecutorService executor = Executors.newFixedThreadPool(3);
    Context context;

    public static Phenix instance() {
        return INSTANCE;
    }

    public Phenix with(Context context) {
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    public Context applicationContext() {
        return context;
    }

    public PhenixCreator load(String url) {
        return new PhenixCreator(this, url);
    }
}
