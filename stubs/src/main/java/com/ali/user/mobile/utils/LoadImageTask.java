// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** Loads a picture from its URL into an image view (kept in the memory cache); none leaves the view as it was. */
public class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
    private final ImageView view;

    public LoadImageTask(Context context, ImageView view, String cacheDir, int maxSize) {
        this.view = view;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        Bitmap cached = ImageLoader.getInstance().getBitmapFromMemoryCache(urls[0]);
        if (cached != null) {
            return cached;
        }
        try (InputStream in = new URL(urls[0]).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                ImageLoader.getInstance().addBitmapToMemoryCache(urls[0], bitmap);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
