/*
 * Glide request listener that updates a map image holder's views when a load ends. On failure it
 * hides the progress spinner. On success it hides the spinner, shows the map view with the bitmap
 * and stores the bitmap in the holder's fragment. Both cases switch to the UI thread through the
 * holder's activity.
 */
package app.ui.units;

import android.graphics.Bitmap;
import android.view.View;

import app.ads.AppHelper;

import com.cynotro.us.coc._activities.DetailFragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener {
    public final DetailFragment.MapImageHolder holder;
    public final String source;

    public ImageLoadListener(DetailFragment.MapImageHolder holder, String source) {
        this.holder = holder;
        this.source = source;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        try {
            holder.activity.runOnUiThread(() -> holder.views.progressImg.setVisibility(View.GONE));
        } catch (Exception e) {
            // If posting the UI change throws, the Glide error and the UI error are logged
            // together with the source tag given at construction.
            AppHelper.logMessage(exception.getMessage() + "--------" + e.getMessage() + " ---from: " + source);
        }
        // Returning false lets Glide go on with its own failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast assumes the request loads a Bitmap; any other resource type throws
        // ClassCastException here, outside the try.
        Bitmap bitmap = (Bitmap) resource;
        try {
            holder.activity.runOnUiThread(() -> {
                holder.views.progressImg.setVisibility(View.GONE);
                holder.views.mapView.setVisibility(View.VISIBLE);
                holder.views.mapView.setImageBitmap(bitmap);
                // The stored bitmap lets the fragment reuse the shown image after the load.
                holder.fragment.mapBitmap = bitmap;
            });
        } catch (Exception e) {
            AppHelper.logError(e);
        }
        return false;
    }
}
