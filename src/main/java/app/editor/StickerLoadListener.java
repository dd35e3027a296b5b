package app.editor;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.ads.AppHelper;

/**
 * Load callback for one sticker cell. It puts the bitmap in the cell and makes the cell tappable.
 */
public class StickerLoadListener implements RequestListener {

    public final StickerPickerDialog.StickerAdapter adapter;
    public final StickerPickerDialog.StickerAdapter.StickerViewHolder holder;

    public StickerLoadListener(StickerPickerDialog.StickerAdapter adapter, StickerPickerDialog.StickerAdapter.StickerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // On failure the cell is left as binding cleared it, with no image and no click handler.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        final Bitmap bitmap = (Bitmap) resource;
        try {
            // Shows the bitmap and lets a tap on the item pick it
            this.adapter.activity.runOnUiThread(() -> {
                // A load that ends after its cell was bound to another unit shows nothing.
                if (!model.equals(this.holder.itemView.getTag())) return;
                this.holder.stickerImage.setImageBitmap(bitmap);
                // The click handler is set only here, so a cell becomes selectable only after its
                // bitmap loads.
                this.holder.itemView.setOnClickListener(v -> holder.onStickerClicked(bitmap, v));
            });
            return true;
        } catch (Exception e) {
            AppHelper.logError(e);
            return true;
        }
    }
}
