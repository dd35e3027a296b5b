/*
 * Shows a bottom sheet grid of unit images for one category; tapping a loaded image passes its
 * bitmap and the category id to listener and closes the sheet. newInstance stores the category in
 * the arguments, and onCreate reads it back and loads the units through UnitLoader. setupDialog
 * builds the sheet and a StickerAdapter whose column count comes from AppHelper.calcSpanCount.
 * Each bind starts a Glide bitmap load, and its StickerLoadListener sets the image and click
 * handler once the bitmap is ready. bottomSheetCallback dismisses the fragment when the sheet is
 * dragged hidden.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.models.units.Model_Unit;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.ads.AppHelper;
import app.units.UnitLoader;

import java.util.List;

public class StickerPickerDialog extends BottomSheetDialogFragment {

    /**
     * Stays null if loading in onCreate fails; getItemCount then reports 0 and the grid is empty.
     */
    public List<Model_Unit> units;
    /**
     * Category used both to load units and as the second argument passed with each selection.
     */
    public String typeId = "units_th";
    public OnStickerSelectedListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Without arguments, as when not built through newInstance, getArguments returns null
            // and this throws; the exception is logged, typeId keeps its default and units stays
            // null.
            typeId = getArguments().getString("typeId", "units_th");
            units = UnitLoader.getUnitsByCategory(getContext(), typeId);
        } catch (OutOfMemoryError oom) {
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        try {
            super.setupDialog(dialog, style);
            View contentView = View.inflate(getContext(), R.layout.mapper_fragment_bottom_sticker_emoji_dialog, null);
            dialog.setContentView(contentView);
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
            if (behavior != null && (behavior instanceof BottomSheetBehavior)) {
                ((BottomSheetBehavior) behavior).setBottomSheetCallback(this.bottomSheetCallback);
            }
            ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            RecyclerView rvStickers = contentView.findViewById(R.id.rvEmoji);
            // Column count is computed from the screen by AppHelper rather than fixed as in the
            // emoji grid.
            rvStickers.setLayoutManager(new GridLayoutManager(getActivity(), AppHelper.calcSpanCount(getContext(), 70)));
            rvStickers.setAdapter(new StickerAdapter());
        } catch (OutOfMemoryError oom) {
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }

    public interface OnStickerSelectedListener {
        void onStickerSelected(Bitmap bitmap, String category);
    }

    public static StickerPickerDialog newInstance(String typeId) {
        StickerPickerDialog dialog = new StickerPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) { }


    /**
     * Binds each unit to a cell through an asynchronous Glide load; the activity field is what
     * StickerLoadListener uses to post the result to the UI thread.
     */
    public class StickerAdapter extends RecyclerView.Adapter {
        public Context context;
        public Activity activity;

        public StickerAdapter() {
            this.context = StickerPickerDialog.this.getContext();
            // A fragment's context is its host activity, cast here so runOnUiThread is reachable.
            this.activity = (Activity) context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mapper_row_sticker, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StickerViewHolder stickerHolder = (StickerViewHolder) holder;
            try {
                // Loads the unit image as an 80x80 bitmap; the listener shows it
                Model_Unit unit = units.get(position);
                // A recycled cell drops the earlier unit's image and tap until its own image loads,
                // and the tag tells StickerLoadListener which image the cell now waits for.
                stickerHolder.stickerImage.setImageDrawable(null);
                stickerHolder.itemView.setOnClickListener(null);
                stickerHolder.itemView.setTag(unit.img);
                // submit() loads into no view, so Glide neither sets the image nor cancels the
                // load when the cell is rebound; StickerLoadListener sets it, and the tag check
                // drops stale results.
                Glide.with(this.context)
                        .asBitmap()
                        .load(unit.img)
                        .apply(new RequestOptions().override(80, 80))
                        .listener(new StickerLoadListener(this, stickerHolder))
                        .submit();
            } catch (OutOfMemoryError oom) {
            } catch (Exception e) {
                AppHelper.logError(e);
            }
        }

        @Override
        public int getItemCount() {
            // Guards the null units left by a failed onCreate.
            return units == null ? 0 : units.size();
        }

        public class StickerViewHolder extends RecyclerView.ViewHolder {
            public ImageView stickerImage;
            /**
             * Holds the same view as the inherited itemView, for StickerLoadListener's tag check
             * and click wiring.
             */
            public View itemView;

            public StickerViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                stickerImage = itemView.findViewById(R.id.imgSticker);
            }

            /**
             * Called from the click handler StickerLoadListener installs, with the bitmap shown in
             * that cell; the dialog closes even when no listener is set.
             */
            public void onStickerClicked(Bitmap bitmap, View v) {
                if (listener != null) {
                    listener.onStickerSelected(bitmap, typeId);
                }
                StickerPickerDialog.this.dismiss();
            }
        }
    }

    /**
     * Same hide-to-dismiss handling as the emoji sheet, attached in setupDialog.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                StickerPickerDialog.this.dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) { }
    };

}
