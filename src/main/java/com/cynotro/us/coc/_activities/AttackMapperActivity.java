package com.cynotro.us.coc._activities;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.DreamUS.ClashOfClans.StatsMaps.R;

import app.ads.AppHelper;
import app.editor.EmojiPickerDialog;
import app.editor.PropertiesDialog;
import app.editor.StickerPickerDialog;
import app.kit.main.core.ui.base.BaseActivity;

/**
 * A base picture to mark up: emojis and unit pictures go onto it, and the properties sheet
 * changes the one added last.
 */
public class AttackMapperActivity extends BaseActivity implements EmojiPickerDialog.OnEmojiSelectedListener,
        StickerPickerDialog.OnStickerSelectedListener, PropertiesDialog.PropertiesListener {
    public FrameLayout mapFrame;
    public View lastAdded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (!createScreen(savedInstanceState, R.layout.activity_attack_mapper)) {
                return;
            }
            setScreenTitle(getString(R.string.attack_mapper));
            mapFrame = findViewById(R.id.mapFrame);
            findViewById(R.id.btnEmoji).setOnClickListener(v -> {
                EmojiPickerDialog dialog = new EmojiPickerDialog();
                dialog.listener = this;
                dialog.show(getSupportFragmentManager(), "emoji");
            });
            findViewById(R.id.btnSticker).setOnClickListener(v -> {
                StickerPickerDialog dialog = StickerPickerDialog.newInstance("units_th");
                dialog.listener = this;
                dialog.show(getSupportFragmentManager(), "sticker");
            });
            findViewById(R.id.btnProperties).setOnClickListener(v -> {
                PropertiesDialog dialog = new PropertiesDialog();
                dialog.listener = this;
                dialog.show(getSupportFragmentManager(), "properties");
            });
        } catch (OutOfMemoryError e) {
            finish();
        } catch (Exception e) {
            AppHelper.logError(e);
            finish();
        }
    }

    @Override
    public void onEmojiSelected(String emoji) {
        TextView text = new TextView(this);
        text.setText(emoji);
        // The size bar of the properties sheet starts at 25.
        text.setTextSize(25);
        addOnMap(text);
    }

    @Override
    public void onStickerSelected(Bitmap bitmap, String category) {
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        addOnMap(image);
    }

    // Each pick goes in the middle of the picture, on top, and is the one the properties change.
    public void addOnMap(View view) {
        mapFrame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        lastAdded = view;
    }

    @Override
    public void onColorChanged(int colorCode) {
        if (lastAdded instanceof TextView) {
            ((TextView) lastAdded).setTextColor(colorCode);
        } else if (lastAdded instanceof ImageView) {
            ((ImageView) lastAdded).setColorFilter(colorCode, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onOpacityChanged(int opacity) {
        // The opacity bar runs from 0 to 255.
        if (lastAdded != null) {
            lastAdded.setAlpha(opacity / 255f);
        }
    }

    @Override
    public void onSizeChanged(int size) {
        // Text takes the size in sp; a picture is scaled so the bar's start of 25 is its own size.
        if (lastAdded instanceof TextView) {
            ((TextView) lastAdded).setTextSize(size);
        } else if (lastAdded != null) {
            lastAdded.setScaleX(size / 25f);
            lastAdded.setScaleY(size / 25f);
        }
    }
}
