/*
 * Image listener that writes results directly into one ImageView. A non-null bitmap from the
 * container is shown; otherwise the default resource is shown, and on failure the error resource.
 */
package unnamed;

import android.widget.ImageView;

import com.alibaba.android.volley.VolleyError;

/**
 * Shows a loaded bitmap in an ImageView, or the given image resources when the
 * bitmap is missing or the request failed.
 */
 public final class ImageViewListener implements com.alibaba.android.volley.toolbox.ImageLoader.ImageListener {
                public ImageViewListener(int errorImageId, ImageView imageView, int defaultImageId) {
                    this.errorImageId = errorImageId;
                    this.imageView = imageView;
                    this.defaultImageId = defaultImageId;
                }

                final int errorImageId;
                final ImageView imageView;
                final int defaultImageId;

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A resource id of 0 means there is no error image, so the view keeps whatever
                    // it showed before.
                    if (errorImageId != 0) {
                        imageView.setImageResource(errorImageId);
                    }
                }

                @Override
                public void onResponse(com.alibaba.android.volley.toolbox.ImageLoader.b imageContainer, boolean isImmediate) {
                    // onResponse also arrives with an empty container, for example when
                    // LeftRightImageLoader.get reports a cache miss before fetching. The default
                    // image covers that case, unless its id is 0.
                    if (imageContainer.getBitmap() != null) {
                        imageView.setImageBitmap(imageContainer.getBitmap());
                    } else if (defaultImageId != 0) {
                        imageView.setImageResource(defaultImageId);
                    }
                }

            }
