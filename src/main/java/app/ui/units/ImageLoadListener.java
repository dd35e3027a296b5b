package app.ui.units;

import android.graphics.Bitmap;
import android.view.View;

import app.ads.AppHelper;

import com.cynotro.us.coc._activities.DetailFragment;

import d.c.a.p.a_2;
import d.c.a.p.n.r;
import d.c.a.t.g_2;
import d.c.a.t.l.j_2;

public class ImageLoadListener implements g_2 {
    public final DetailFragment.MapImageHolder holder;
    public final String source;

    public ImageLoadListener(DetailFragment.MapImageHolder holder, String source) {
        this.holder = holder;
        this.source = source;
    }

    /**
     * On a failed load, this only hides the progress indicator on the UI thread. The try covers
     * only posting the task, not the code inside it.
     */
    @Override
    public boolean a(r exception, Object model, j_2 target, boolean isFirstResource) {
        try {
            holder.activity.runOnUiThread(() -> holder.views.progressImg.setVisibility(View.GONE));
        } catch (Exception e) {
            AppHelper.logMessage(exception.getMessage() + "--------" + e.getMessage() + " ---from: " + source);
        }
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, j_2 target, a_2 dataSource, boolean isFirstResource) {
        // The resource must be a Bitmap. Any other type throws ClassCastException here, outside
        // the try.
        Bitmap bitmap = (Bitmap) resource;
        try {
            // Views are changed only on the UI thread. The bitmap is also kept on the fragment, so
            // it outlives this callback.
            holder.activity.runOnUiThread(() -> {
                holder.views.progressImg.setVisibility(View.GONE);
                holder.views.mapView.setVisibility(View.VISIBLE);
                holder.views.mapView.setImageBitmap(bitmap);
                holder.fragment.mapBitmap = bitmap;
            });
        } catch (Exception e) {
            // Only failures to post reach this handler. Exceptions thrown inside the posted block
            // are not caught here.
            AppHelper.logError(e);
        }
        return false;
    }
}
