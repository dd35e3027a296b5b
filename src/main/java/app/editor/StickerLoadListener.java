package app.editor;

import android.graphics.Bitmap;

import d.c.a.p.a_2;
import d.c.a.p.n.r;
import d.c.a.t.g_2;
import d.c.a.t.l.j_2;

import app.ads.AppHelper;

/**
 * Load callback for one sticker cell. It puts the bitmap in the cell and makes the cell tappable.
 */
public class StickerLoadListener implements g_2 {

    public final StickerPickerDialog.StickerAdapter adapter;
    public final StickerPickerDialog.StickerAdapter.StickerViewHolder holder;

    public StickerLoadListener(StickerPickerDialog.StickerAdapter adapter, StickerPickerDialog.StickerAdapter.StickerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean a(r e, Object model, j_2 target, boolean isFirstResource) {
        // On failure the cell is left untouched, with no image and no click handler from this
        // load.
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, j_2 target, a_2 dataSource, boolean isFirstResource) {
        final Bitmap bitmap = (Bitmap) resource;
        try {
            // Shows the bitmap and lets a tap on the item pick it
            this.adapter.activity.runOnUiThread(() -> {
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
