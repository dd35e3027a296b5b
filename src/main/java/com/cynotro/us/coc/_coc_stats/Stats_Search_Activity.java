/*
 * Takes a player or clan tag and opens Rank_Detail_Activity for it. ButterKnife binds the button,
 * radio group and text field in onCreate, after the content view is set and before setupViews
 * wires them. The radio group picks the detail category. The search button checks the tag and
 * passes it on with that category.
 */
package com.cynotro.us.coc._coc_stats;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import app.utils.AppUtils;

import butterknife.ButterKnife;

import com.DreamUS.ClashOfClans.StatsMaps.R;

import app.kit.main.ads.nativead.NativeAdLoader;
import app.kit.main.core.ui.base.BaseActivity;
import app.ads.AppHelper;

public class Stats_Search_Activity extends BaseActivity {

    public Button btn_search;

    public String selectedCategory = "Cat_Stats_Players_Detail";
    public Context context = this;
    public RadioGroup radio_group;
    public EditText txt_search;
    /**
     * When true, the search box starts filled with a fixed tag.
     */
    public boolean prefillTag = false;

    public void setupViews() {
        if (this.prefillTag) {
            this.txt_search.setText("Q8LYJ2UC0");
        }
        if (this.titleText != null) {
            this.titleText.setText("Find Players|Clans");
        }

        // Any other checked id keeps the previous category.
        radio_group.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio_clan) {
                selectedCategory = "Cat_Stats_Clans_Detail";
                return;
            }
            if (checkedId == R.id.radio_player) {
                selectedCategory = "Cat_Stats_Players_Detail";
            }
        });

        this.btn_search.setOnClickListener(view -> {
            String tag = txt_search.getText().toString();
            // Every '#' is stripped, then at least five characters are required. For example,
            // '#ABC12' becomes 'ABC12' and passes, while '#AB1' becomes 'AB1' and is rejected with
            // a toast.
            if (tag.contains("#")) {
                tag = tag.replace("#", "");
            }
            if (tag.length() < 5) {
                AppUtils.showToast(context, "Invalid TAG :'" + tag + "', try other Tag!");
                return;
            }
            Intent intent = new Intent(context, Rank_Detail_Activity.class);
            intent.putExtra("tag", tag);
            intent.putExtra("catId", selectedCategory);
            startActivity(intent);

        });
    }

    public void loadNativeAd() {
        // The native ad loads into adNative only when ads are allowed.
        if (AppHelper.shouldShowAds(context)) {
            NativeAdLoader.load(this, getString(R.string.ad_id_na_1), R.id.adNative);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {

            if (!AppUtils.setContentView(this, R.layout.rank_activity_search)) {
                super.onCreate(savedInstanceState);
                finish();
            } else {
                super.onCreate(savedInstanceState);

                ButterKnife.bind(this);
                super.initToolbar();
                setupViews();
                loadNativeAd();
            }
        } catch (OutOfMemoryError e) {
            finish();
        } catch (Exception e) {
            AppHelper.logError(e);
            finish();
        }
    }
}
