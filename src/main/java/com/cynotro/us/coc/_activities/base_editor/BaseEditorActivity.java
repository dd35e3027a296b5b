package com.cynotro.us.coc._activities.base_editor;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.DreamUS.ClashOfClans.StatsMaps.R;

import app.ads.AppHelper;
import app.kit.main.core.ui.base.BaseActivity;

/**
 * Picks a base picture and shows it in a window floating over the game.
 */
public class BaseEditorActivity extends BaseActivity {
    public FloatViewManager floatViewManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (!createScreen(savedInstanceState, R.layout.activity_base_editor)) {
                return;
            }
            setScreenTitle(getString(R.string.base_editor));
            floatViewManager = new FloatViewManager(this);
            findViewById(R.id.btnPickBase).setOnClickListener(v -> {
                // From Android 6 the user has to allow windows over other apps in the settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())));
                    return;
                }
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
            });
        } catch (OutOfMemoryError e) {
            finish();
        } catch (Exception e) {
            AppHelper.logError(e);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            floatViewManager.show(this, data.getData());
        }
    }

    @Override
    public void onDestroy() {
        // The window would outlive the screen that owns it.
        if (floatViewManager != null) {
            floatViewManager.remove();
        }
        super.onDestroy();
    }
}
