package com.cynotro.us.coc._activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

// SKELETON: to be written.
public class DetailFragment extends Fragment {
    public Bitmap mapBitmap;

    public static DetailFragment newInstance(String nameId, boolean twoPane) {
        return new DetailFragment();
    }

    public void continueAfterAd() {
    }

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
