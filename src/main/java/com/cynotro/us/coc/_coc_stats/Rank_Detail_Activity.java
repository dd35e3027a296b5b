package com.cynotro.us.coc._coc_stats;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.models.units.SimpleModel;

import org.json.JSONObject;

import app.ads.AppHelper;
import app.kit.main.ads.nativead.NativeAdLoader;
import app.kit.main.core.data.api.StatsApi;
import app.kit.main.core.ui.base.BaseActivity;
import app.ui.adapter.UnitAttrAdapter;
import app.units.UnitLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One player or clan found by its tag (extras "tag" and "catId"): its name as the title and its
 * plain fields as rows.
 */
public class Rank_Detail_Activity extends BaseActivity {
    // The name is the title, so it is not repeated as a row.
    public static final String[] EXCLUSIONS = {"name"};

    public Context context = this;
    public String tag = "";
    public String catId = "Cat_Stats_Players_Detail";
    public List<SimpleModel> rows = new ArrayList<>();
    public RecyclerView detailList;
    public ProgressBar progressBar;
    public TextView messageText;

    // The API is read on the thread pool; the rows are shown on the main thread.
    public class DetailLoadTask extends AsyncTask<String, String, JSONObject> {
        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public JSONObject doInBackground(String... params) {
            return StatsApi.getDetail(catId, tag);
        }

        @Override
        public void onPostExecute(JSONObject result) {
            showDetail(result);
        }
    }

    // null is an unknown tag (or an unreadable server), which says so instead of listing rows.
    public void showDetail(JSONObject detail) {
        try {
            this.progressBar.setVisibility(View.GONE);
            if (detail == null) {
                this.messageText.setText(R.string.tag_not_found);
                this.messageText.setVisibility(View.VISIBLE);
                return;
            }
            setScreenTitle(detail.optString("name"));
            this.rows = UnitLoader.jsonToModels(EXCLUSIONS, detail);
            this.detailList.setAdapter(new UnitAttrAdapter(this.context, this.rows, null));
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) { AppHelper.logError(e); }
    }

    public void loadNativeAd() {
        if (AppHelper.shouldShowAds(context)) {
            NativeAdLoader.load(this, getString(R.string.ad_id_na_1), R.id.adNative);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (!createScreen(savedInstanceState, R.layout.rank_activity_detail)) {
                return;
            }
            this.tag = getIntent().getStringExtra("tag");
            this.catId = getIntent().getStringExtra("catId");
            this.detailList = findViewById(R.id.list_stats_detail);
            this.detailList.setLayoutManager(new LinearLayoutManager(this.context));
            this.progressBar = findViewById(R.id.progressBar);
            this.messageText = findViewById(R.id.txt_stats_message);
            new DetailLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            loadNativeAd();
        } catch (OutOfMemoryError e) {
            finish();
        } catch (Exception e) {
            AppHelper.logError(e);
            finish();
        }
    }
}
