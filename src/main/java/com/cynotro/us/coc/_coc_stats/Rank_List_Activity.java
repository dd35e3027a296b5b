/*
 * Shows one ranking list of players or clans, paged from StatsApi and filtered by a category tab
 * plus a location or season spinner. Every change of tab or spinner, and every pull-to-refresh or
 * retry, goes through reloadData. It cancels the running ListLoadTask, clears items and the paging
 * cursor, and starts a new task. The task's background step, fetchStats, stores one page in
 * newItems along with the next cursor. Its main-thread step either builds the adapter over the
 * first page or appends later pages. Scrolling to the end calls loadNextPage, which adds a loading
 * row and starts the next task.
 */
package com.cynotro.us.coc._coc_stats;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.utils.AppUtils;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.coc._coc_stats.adapters.Stats_Adapter;
import com.cynotro.us.libs.spinner_search.SSpinner;
import com.cynotro.us.models.stats.SpinnerModel;
import com.cynotro.us.models.stats.StatModel;
import com.cynotro.us.models.stats.rank.Api_Stats_Res_US;
import com.cynotro.us.models.stats.us.Location;
import com.google.android.material.tabs.TabLayout;

import app.kit.main.core.data.adapters.SearchSpinnerAdapter;
import app.kit.main.core.data.api.StatsApi;
import app.kit.main.core.data.category.CategoryHelper;
import app.kit.main.core.ui.base.BaseActivity;
import app.kit.main.core.ui.base.EndlessScrollListener;
import app.ads.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class Rank_List_Activity extends BaseActivity {

    public Stats_Adapter adapter;
    public SearchSpinnerAdapter locationAdapter;
    public LinearLayout noInternetLayout;
    public ProgressBar progressBar;
    public SearchSpinnerAdapter seasonAdapter;
    public SwipeRefreshLayout swipeRefresh;
    public SSpinner locationSpinner;
    public SSpinner seasonSpinner;
    public SSpinner townhallSpinner;
    public RecyclerView statsGrid;
    public Button reloadButton;
    public LinearLayout errorContentLayout;
    public TabLayout tabLayout;
    public TextView statsTitleText;
    public Context context = this;
    /**
     * Boxed Boolean that is true while the next page to arrive is the first of a load. It makes
     * onPostExecute pick showResults over applyLoadedItems, and it is the only state in which
     * updateLoadingState changes views. reloadData sets it, and the first onPostExecute clears it.
     */
    public Boolean isFirstLoad = true;
    public boolean networkAvailable = true;
    /**
     * Set only by onRefresh and cleared when the first page arrives, so the last-updated message
     * shows once per pull.
     */
    public boolean refreshing = false;
    /**
     * The list the adapter shows. After the first page it is the same list object as that page's
     * newItems (see fetchStats); later pages are appended to it.
     */
    public List<StatModel> items = new ArrayList();
    /**
     * The page most recently fetched, written on a pool thread by fetchStats and moved into items
     * on the main thread.
     */
    public List<StatModel> newItems = new ArrayList<>();
    public String lastUpdatedText = "";
    /**
     * rootId chooses players or clans and is read from the intent in setupTabs; categoryId is the
     * tag of the selected tab.
     */
    public String rootId = "Type_Stats_Players";
    public String categoryId = "Cat_Stats_Players_Trophies";
    public String locationId = "global";
    /**
     * Both seasonId and locationId go into every request, whichever spinner is visible.
     */
    public String seasonId = "";
    /**
     * Cursor for the next page. null asks for the first page, and updateTitle sets it. An empty or
     * null value after a fetch means no more pages, so loadNextPage stops.
     */
    public String pagingCursor;
    public int pageSize = 100;
    public GridLayoutManager gridLayoutManager;
    // The load started last; a reload cancels it while it still runs (see reloadData).
    public ListLoadTask loadTask;

    /**
     * Runs one fetch: onPreExecute and onPostExecute run on the main thread around fetchStats on a
     * pool thread. The String types carry nothing; the result is always null, and the data travels
     * through the activity's fields.
     */
    public class ListLoadTask extends AsyncTask<String, String, String> {
        @Override
        public void onPreExecute() {
            updateLoadingState(false);
        }

        @Override
        public String doInBackground(String... params) {
            fetchStats();
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            updateLoadingState(true);
            // The first page of a load replaces the adapter through showResults, and any later
            // page is appended. The flag is cleared only here, so loadNextPage refuses to page
            // until the first page arrives.
            if (isFirstLoad.booleanValue()) {
                showResults();
                isFirstLoad = false;
                return;
            }
            applyLoadedItems();
        }
    }

    public void loadNextPage() {
        try {
            // Pages only when the first page is shown, a cursor remains and the last row is real.
            // The last check blocks a second request while the loading row is present. On an empty
            // items, get(-1) throws and the catch logs it, so no request is sent.
            if (!this.isFirstLoad.booleanValue() && !TextUtils.isEmpty(this.pagingCursor) && this.items != null && this.adapter != null && this.newItems != null && this.items.get(this.items.size() - 1) != null) {
                // a null entry stands for the loading row at the end of the list
                this.items.add(null);
                this.adapter.notifyItemInserted(this.items.size() - 1);
                startLoadTask();
            }
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) { AppHelper.logError(e); }
    }

    public void applyLoadedItems() {
        try {
            if (this.adapter != null && this.items != null && this.newItems != null) {
                // Example: 100 rows plus the loading row at index 100. The row is removed, then a
                // new page of 100 is appended, giving 200. lastPosition is at least 1 whenever the
                // loading row exists, because loadNextPage adds it only after a real row.
                int lastPosition = this.items.size() - 1;
                if (lastPosition > 0 && this.items.get(lastPosition) == null) {
                    this.items.remove(lastPosition);
                    this.adapter.notifyItemRemoved(lastPosition);
                }
                if (this.newItems.size() > 0) {
                    this.items.addAll(this.newItems);
                    this.newItems.clear();
                }
                // A full refresh after the targeted remove notice; it also covers the appended
                // rows, which get no insert notice of their own.
                this.adapter.notifyDataSetChanged();
            }
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) { AppHelper.logError(e); }
    }

    public void setupLocationSpinner() {
        ArrayList<Location> locations;
        this.locationSpinner.setTitle(getString(R.string.Location));
        // The adapter and listener are made once, and later calls only set the title. Entries
        // without a country code, and the one named International, are left out.
        if (this.locationAdapter == null) {
            List<Location> source = AppUtils.getLocations(this.context);
            locations = new ArrayList<>();
            for (Location location : source) {
                if (!TextUtils.isEmpty(location.countryCode) && !location.name.equals("International")) {
                    locations.add(location);
                }
            }
            ArrayList<SpinnerModel> spinnerModels = new ArrayList<>();
            for (Location location : locations) {
                // Each entry keeps the location id as its key, which the listener compares with
                // locationId.
                spinnerModels.add(new SpinnerModel(location.id, location.name, location.countryCode, location.getPic()));
            }
            this.locationAdapter = new SearchSpinnerAdapter(this.context, spinnerModels);
            this.locationSpinner.setAdapter(this.locationAdapter);
            this.locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    SpinnerModel item = (SpinnerModel) (Rank_List_Activity.this.locationSpinner.getSelectedItem());
                    if (item != null) {
                        Log.e("coc_kit", "___________loc-name:" + item.name + "___catid:" + Rank_List_Activity.this.categoryId + "_______cat-name:" + CategoryHelper.getCategoryName(Rank_List_Activity.this.categoryId));
                        // Only a different id reloads, so selecting the location already in use
                        // starts no load.
                        if (!Rank_List_Activity.this.locationId.equals(item.id)) {
                            Rank_List_Activity.this.locationId = item.id;
                            Rank_List_Activity.this.reloadData();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }

    public void setupSeasonSpinner() {
        this.seasonSpinner.setTitle(getString(R.string.Seasons));
        // Built once, like the location adapter. A season with an empty id gets the legend trophy
        // icon and every other season gets the plain trophy. The id is also passed as the model's
        // third field.
        if (this.seasonAdapter == null) {
            List<Location> source = AppUtils.getSeasons();
            ArrayList<SpinnerModel> spinnerModels = new ArrayList<>();
            for (Location season : source) {
                int icon = R.drawable.ic_stats_trophy;
                if (TextUtils.isEmpty(season.id)) {
                    icon = R.drawable.ic_stats_legend_trophy;
                }
                spinnerModels.add(new SpinnerModel(season.id, season.name, season.id, icon));
            }
            this.seasonAdapter = new SearchSpinnerAdapter(this.context, spinnerModels);
            this.seasonSpinner.setAdapter(this.seasonAdapter);
            this.seasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    SpinnerModel item = (SpinnerModel) (Rank_List_Activity.this.seasonSpinner.getSelectedItem());
                    if (item != null) {
                        Log.e("coc_kit", "___________season:" + item.name + "___catid:" + Rank_List_Activity.this.categoryId + "_______cat-name:" + CategoryHelper.getCategoryName(Rank_List_Activity.this.categoryId));
                        // seasonId starts empty, so picking the empty-id season first starts no
                        // load; any other id replaces it and reloads.
                        if (!Rank_List_Activity.this.seasonId.equals(item.id)) {
                            Rank_List_Activity.this.seasonId = item.id;
                            Rank_List_Activity.this.reloadData();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }

    public void initViews() {
        this.statsTitleText = findViewById(R.id.txt_stats_tile);
        this.lastUpdatedText = getString(R.string.last_stats_updated);
        this.locationSpinner = findViewById(R.id.spinner_stats_locations);
        this.seasonSpinner = findViewById(R.id.spinner_stats_season);
        this.townhallSpinner = findViewById(R.id.spinner_stats_townhall);
        this.reloadButton = findViewById(R.id.btn_error_reload);
        // Both the error reload button and pull-to-refresh reload. Only the refresh path sets
        // refreshing, which keeps the progress bar hidden and shows the last-updated message.
        this.reloadButton.setOnClickListener(view -> reloadData());
        this.swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        this.swipeRefresh.setOnRefreshListener(() -> onRefresh());
        this.errorContentLayout = findViewById(R.id.errorContent);
        this.statsGrid = findViewById(R.id.grid_stats);
        this.progressBar = findViewById(R.id.progressBar);
        this.noInternetLayout = findViewById(R.id.noInternetView);
        this.isFirstLoad = true;
        this.statsGrid.setItemAnimator(new DefaultItemAnimator());
        // One span, so the grid shows a single column.
        this.gridLayoutManager = new GridLayoutManager(this.context, 1);
        this.statsGrid.setLayoutManager(this.gridLayoutManager);
        // The end-of-list callback may fire many times; the guards in loadNextPage turn the calls
        // made while a page loads into no-ops.
        this.statsGrid.addOnScrollListener(new EndlessScrollListener(this.gridLayoutManager) {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        // Without a network no load starts here; retryConnection starts it later.
        this.networkAvailable = AppUtils.isNetworkAvailable(this.context);
        if (!this.networkAvailable) {
            AppUtils.showError(this.swipeRefresh, getString(R.string.not_network_error), true);
            showNoInternetView();
            return;
        }
        reloadData();
    }

    public void showNoInternetView() {
        try {
            if (this.noInternetLayout != null) {
                LinearLayout hiddenLayout;
                // With a network only the offline view is hidden; without one the offline view
                // replaces both the list and the error content.
                if (this.networkAvailable) {
                    hiddenLayout = this.noInternetLayout;
                } else {
                    this.noInternetLayout.setVisibility(View.VISIBLE);
                    this.swipeRefresh.setVisibility(View.GONE);
                    hiddenLayout = this.errorContentLayout;
                }
                hiddenLayout.setVisibility(View.GONE);
                TextView btnWifi = findViewById(R.id.txt_wifi);
                // Underlined like a link.
                btnWifi.setPaintFlags(btnWifi.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                btnWifi.setOnClickListener(view -> openWifiSettings());
                TextView btnCellData = findViewById(R.id.txt_cell_data);
                btnCellData.setPaintFlags(btnWifi.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                btnCellData.setOnClickListener(view -> openCellDataSettings());
                // The retry reloads only if the network is back. showResults then hides this view
                // whether or not the page has rows.
                findViewById(R.id.btnRegtyNEt).setOnClickListener(view -> retryConnection());
            }
        } catch (Exception e) {
        } catch (StackOverflowError e2) {
        }
    }

    public void setupTabs() {
        try {
            this.rootId = getIntent().getStringExtra("rootId");
            // The players root starts on player trophies; any other root starts on clan trophies.
            this.categoryId = this.rootId.equals("Type_Stats_Players") ? "Cat_Stats_Players_Trophies" : "Cat_Stats_Clans_Trophies";
            this.tabLayout = findViewById(R.id.tabs);

            super.setScreenTitle(CategoryHelper.getCategoryName(this.rootId));
            // Each tab's tag holds a category id, which onTabSelected reads back.
            CategoryHelper.addCategoryTabs(this.rootId, this.tabLayout);

            this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }


                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try {
                        // A tab without a tag throws here and the change is ignored, so categoryId
                        // stays as it was.
                        Rank_List_Activity.this.categoryId = tab.getTag().toString();
                        Rank_List_Activity.this.reloadData();
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            this.tabLayout.getTabAt(0).select();
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }

    public void showResults() {
        try {
            // An empty or failed first page shows the error content instead of the list.
            boolean show = this.newItems != null && this.newItems.size() > 0;
            this.noInternetLayout.setVisibility(View.GONE);
            if (show) {
                this.swipeRefresh.setVisibility(View.VISIBLE);
                this.errorContentLayout.setVisibility(View.GONE);
                // The adapter is built over items, so later pages only need to be appended to
                // items and notified.
                this.adapter = new Stats_Adapter(this.context, this.items, this.categoryId, this.rootId);
                this.statsGrid.setAdapter(this.adapter);
                return;
            }
            this.swipeRefresh.setVisibility(View.GONE);
            this.errorContentLayout.setVisibility(View.VISIBLE);
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) { AppHelper.logError(e); }
    }

    public void fetchStats() {
        try {
            String nextCursor;
            // Runs on a pool thread. The network call is made outside the lock, so it does not
            // hold up a reload on the main thread. Only the writes below share the lock with the
            // cancel in reloadData.
            Api_Stats_Res_US res = StatsApi.getRankings(this.categoryId, this.locationId, null, this.seasonId, this.pagingCursor, this.pageSize);
            synchronized (this) {
                // A reload cancelled this load, which interrupts it: its page is of the old choice
                // and must not reach the lists of the new one.
                if (Thread.currentThread().isInterrupted()) return;
                // A failed request leaves newItems as the empty list that startLoadTask gave it
                // and sets the cursor to empty, which ends paging.
                if (res != null) {
                    this.newItems = res.items;
                    nextCursor = res.get_paging_after();
                } else {
                    nextCursor = "";
                }
                this.pagingCursor = nextCursor;
                // On the first page, items and newItems refer to the same list. startLoadTask gives
                // every later load a new newItems.
                if (this.items == null || this.items.isEmpty())
                    this.items = this.newItems;
            }
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) { AppHelper.logError(e); }
    }

    public void startLoadTask() {
        try {
            // A page that fails leaves newItems empty, not the first page that items still shares.
            this.newItems = new ArrayList<>();
            (this.loadTask = new ListLoadTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) { AppHelper.logError(e); }
    }

    public void onRefresh() {
        try {
            this.refreshing = true;
            reloadData();
        } catch (StackOverflowError ignored) {
        }
    }

    public void retryConnection() {
        // Network state is read again; while it is still down nothing happens and the offline view
        // stays.
        this.networkAvailable = AppUtils.isNetworkAvailable(this.context);
        if (this.networkAvailable) {
            reloadData();
        }
    }

    public void reloadData() {
        // A load still running for the previous tab, location or season is dropped: once
        // cancelled it shows nothing, and fetchStats writes nothing for it.
        synchronized (this) {
            // This cancel and the write block in fetchStats exclude each other. A cancelled task
            // either sees the interrupt before writing, or finished writing first. In that case
            // the resets that follow (items here, pagingCursor in updateTitle) overwrite what it
            // wrote.
            if (this.loadTask != null) this.loadTask.cancel(true);
        }
        this.isFirstLoad = true;
        this.items = new ArrayList<>();
        updateTitle();
        startLoadTask();
    }

    public void updateTitle() {
        String title = getString(R.string.Players) + " " + CategoryHelper.getCategoryName(this.categoryId) + " "
                + getString(R.string.Ranking);

        // Resetting the cursor here makes the next fetch ask for the first page. reloadData
        // depends on this because it calls updateTitle before startLoadTask.
        this.pagingCursor = null;

        // The category decides which spinner is shown. Player trophy and versus categories use
        // location and legend trophies use season. Any other player category leaves the spinners
        // as they were, and every clan category uses location.
        if (this.rootId.equals("Type_Stats_Players")) {
            if (this.categoryId.equals("Cat_Stats_Players_Trophies") || this.categoryId.equals("Cat_Stats_Players_Versus_Trophies")) {
                setupLocationSpinner();
                AppUtils.showViews(new View[]{this.locationSpinner});
                AppUtils.hideViews(new View[]{this.seasonSpinner, this.townhallSpinner});
            }

            if (this.categoryId.equals("Cat_Stats_Players_Legend_Trophies")) {
                setupSeasonSpinner();
                AppUtils.showViews(new View[]{this.seasonSpinner});
                AppUtils.hideViews(new View[]{this.locationSpinner, this.townhallSpinner});
            }
        } else {
            setupLocationSpinner();
            AppUtils.showViews(new View[]{this.locationSpinner});
            AppUtils.hideViews(new View[]{this.seasonSpinner, this.townhallSpinner});
        }

        this.statsTitleText.setText(title);
    }

    public void openCellDataSettings() {
        try {
            // If the device has no such settings screen, the failure is only logged.
            startActivity(new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS));
        } catch (Exception e) {
            AppHelper.logMessage("ACTION_NETWORK_OPERATOR_SETTINGS: " + e.toString());
        }
    }

    public void openWifiSettings() {
        try {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } catch (Exception e) {
            AppHelper.logMessage("ACTION_WIFI_SETTINGS: " + e.toString());
        }
    }

    public void loadBannerAd() {
        // The banner loads only when ads are allowed for this context.
        if (AppHelper.shouldShowAds(context)) {
            AppUtils.loadBanner(getString(R.string.ad_banner_id), findViewById(R.id.mainCon));
        }
    }

    /**
     * finished false means a load is starting, true means it finished. Only the first page of a
     * load changes these views. During a pull-to-refresh the swipe indicator already shows
     * progress, so the progress bar stays hidden.
     */
    public void updateLoadingState(Boolean finished) {
        try {
            if (this.isFirstLoad.booleanValue()) {
                if (finished) {
                    this.swipeRefresh.setRefreshing(false);
                    this.statsGrid.setVisibility(View.VISIBLE);
                    this.progressBar.setVisibility(View.GONE);
                    if (this.refreshing) {
                        this.refreshing = false;
                        AppUtils.showMessage(this.swipeRefresh, this.lastUpdatedText, false);
                        return;
                    }
                    return;
                }
                // During a pull-to-refresh the list stays visible while loading; a normal first
                // load hides it behind the progress bar.
                if (this.refreshing) {
                    this.progressBar.setVisibility(View.GONE);
                    return;
                }
                this.statsGrid.setVisibility(View.GONE);
                this.progressBar.setVisibility(View.VISIBLE);
            }
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) { AppHelper.logError(e); }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // When the layout cannot be set, super.onCreate still runs before the activity
            // finishes.
            if (!AppUtils.setContentView(this, R.layout.rank_activity_list)) {
                super.onCreate(savedInstanceState);
                finish();
            } else {
                super.onCreate(savedInstanceState);

                super.initToolbar();

                // Tabs are set up before initViews, so rootId and categoryId come from the intent
                // before the first load.
                setupTabs();
                initViews();
                loadBannerAd();
            }
        } catch (OutOfMemoryError ignored) {
            // A memory or other failure during setup closes the screen.
            finish();
        } catch (Exception e) {
            AppHelper.logError(e);
            finish();
        }
    }
}
