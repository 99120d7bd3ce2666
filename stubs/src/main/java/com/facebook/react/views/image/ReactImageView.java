// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.views.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

/** React Native's image view: shows the picture of the source it is given (a local address; none is fetched). */
public class ReactImageView extends ImageView {
    private String source;

    public ReactImageView(Context context, AbstractDraweeControllerBuilder draweeControllerBuilder, Object callerContext) {
        super(context);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void maybeUpdateView() {
        if (source != null) {
            setImageURI(Uri.parse(source));
        }
    }
}
