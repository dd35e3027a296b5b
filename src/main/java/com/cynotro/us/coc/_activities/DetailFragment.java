package com.cynotro.us.coc._activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.utils.AppUtils;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.bumptech.glide.Glide;
import com.cynotro.us.coc._activities.holders.ClashHolder;
import com.cynotro.us.coc._common.Global_Application;
import com.cynotro.us.models.units.Model_Unit;
import com.cynotro.us.models.units.Model_Unit_Level;

import app.ads.AppHelper;
import app.holder.UnitLevelPanel;
import app.ui.units.DetailRefreshTask;
import app.ui.units.ImageLoadListener;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The detail of Global_Application.selectedUnit: a unit's stats and compare (ClashHolder, and the
 * levels panel when its levels unlock new items), a map's or wallpaper's picture with its copy or
 * save button, or a guide's text.
 */
public class DetailFragment extends Fragment {
    public Context context;
    public Model_Unit unit;
    public View rootView;
    public ClashHolder clashHolder;
    public UnitLevelPanel levelPanel;
    public MapImageHolder imageHolder;
    public Bitmap mapBitmap;

    /**
     * openDetail stores the unit in Global_Application.selectedUnit before calling this, so the
     * id and the pane mode need no keeping.
     */
    public static DetailFragment newInstance(String nameId, boolean twoPane) {
        return new DetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            this.context = getContext();
            this.unit = Global_Application.selectedUnit;
            this.rootView = inflater.inflate(R.layout.fragment_detail, container, false);
            LinearLayout cocContent = rootView.findViewById(R.id.cocContent);
            // Units and guides show their des; a guide is only this text.
            ((TextView) rootView.findViewById(R.id.txtDes)).setText(unit.des);
            if (unit.isUnits()) {
                clashHolder = new ClashHolder(inflater.inflate(R.layout.view_clash_holder, cocContent, true), unit);
                for (Model_Unit_Level level : unit.levels) {
                    if (level.new_items != null) {
                        showLevelsButton();
                        break;
                    }
                }
            } else if (unit.isMapsOrWallpapers()) {
                showPicture(inflater.inflate(R.layout.view_detail_picture, cocContent, true));
            }
            return rootView;
        } catch (OutOfMemoryError e) {
            return null;
        } catch (Exception e) {
            AppHelper.logError(e);
            return null;
        }
    }

    /**
     * The levels panel takes the place of the unit's content when its button is tapped, and its
     * back button brings the content back.
     */
    public void showLevelsButton() {
        levelPanel = new UnitLevelPanel(rootView, unit);
        View levelsButton = rootView.findViewById(R.id.btnLevels);
        levelsButton.setVisibility(View.VISIBLE);
        levelsButton.setOnClickListener(v -> {
            levelPanel.cocContainer.setVisibility(View.GONE);
            levelPanel.thContainer.setVisibility(View.VISIBLE);
        });
    }

    public void showPicture(View view) {
        imageHolder = new MapImageHolder();
        imageHolder.activity = getActivity();
        imageHolder.fragment = this;
        imageHolder.views = new Views();
        imageHolder.views.progressImg = view.findViewById(R.id.progressImg);
        imageHolder.views.mapView = view.findViewById(R.id.mapView);
        Glide.with(context).asBitmap().load(unit.getPic(true))
                .listener(new ImageLoadListener(imageHolder, "detail")).into(imageHolder.views.mapView);
        Button actionButton = view.findViewById(R.id.btnAction);
        actionButton.setText(unit.isMap() ? R.string.detail_copy : R.string.detail_save);
        actionButton.setOnClickListener(v -> {
            // With ads removed no interstitial stands before the action.
            if (AppHelper.shouldShowAds(context)) {
                new DetailRefreshTask(this, context).show(false);
            } else {
                continueAfterAd();
            }
        });
    }

    /**
     * A map's link opens, for the game to copy the base from; a wallpaper is saved as a PNG in the
     * app's own folder on external storage, which needs no storage permission.
     */
    public void continueAfterAd() {
        try {
            if (unit.isMap()) {
                AppHelper.openUrl(context, unit.copy_link);
                return;
            }
            File dir = new File(context.getExternalFilesDir(null), AppHelper.getBucketName());
            if (!AppHelper.isWritableDir(dir.getPath())) {
                AppUtils.showToast(context, getString(R.string.detail_save_failed));
                return;
            }
            File file = new File(dir, unit.name_id + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                mapBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            AppUtils.showToast(context, getString(R.string.detail_saved, file.getPath()));
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }

    // What ImageLoadListener needs to show the picture once it arrives.
    public static class MapImageHolder {
        public Activity activity;
        public Views views;
        public DetailFragment fragment;
    }

    public static class Views {
        public ProgressBar progressImg;
        public ImageView mapView;
    }
}
