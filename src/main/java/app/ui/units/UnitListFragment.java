/*
 * Shows a one-column list of units, maps or guides for the root, type and category passed in its
 * arguments, with native ads interleaved when enabled and an interstitial before a detail opens.
 * onCreate reads the arguments, onCreateView inflates either the empty-favourites view or the
 * list, and bindViews starts the first load when the network is up. loadUnits replaces units and
 * runs LoadTask, whose background step fetchUnits fills units and whose main-thread steps drive
 * setLoadFinished and showContent. showContent builds the adapters in setupList, where taps reach
 * openUnit, which shows the interstitial or opens the detail directly. The firstLoad and
 * refreshing flags are shared by these steps and decide what the progress bar, list and messages
 * show.
 */
package app.ui.units;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.ads.interstitial.AdFormat;
import app.ads.interstitial.InterstitialHelper;
import app.ads.nativeads.AdDataObserver;
import app.ads.nativeads.AdLayout;
import app.ads.nativeads.AdPositioning;
import app.ads.nativeads.NativeAdAdapter;
import app.data.UnitData;
import app.ui.adapter.MapListAdapter;
import app.ui.listeners.RecyclerItemListener;
import app.units.UnitLists;
import app.units.UnitLoader;
import app.utils.AppUtils;
import app.ads.AppHelper;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.models.units.Model_Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class UnitListFragment extends Fragment {

    public View rootView;

    public Context context;

    public GridLayoutManager layoutManager;
    /**
     * Read from the arguments in onCreate, then overwritten in bindViews from the inflated layout.
     */
    public boolean twoPane;
    /**
     * fetchUnits chooses its source from rootId: Type_Root_Maps and Type_Root_Wp, Type_Root_Units,
     * or Type_Root_Guide; any other value leaves the list empty.
     */
    public String rootId;
    public String typeId;
    public String categoryId;
    /**
     * Only the Maps and Wp sources receive this sort key.
     */
    public String sortId = "new";

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public MapListAdapter adapter;

    /**
     * Set by openUnit and read after the interstitial by startDetail or UnitLoadTask.onFinished.
     */
    public Model_Unit selectedUnit;

    public Button retryButton;
    public LinearLayout errorContent;

    public SwipeRefreshLayout swipeRefresh;
    public NativeAdAdapter adAdapter;
    /**
     * Copied from AppHelper.secondaryEnabled once, when the fragment object is created.
     */
    public boolean adsEnabled = AppHelper.secondaryEnabled;
    /**
     * Stays null unless AppHelper.shouldShowAds was true in onCreate; openUnit then opens the
     * detail directly.
     */
    public InterstitialHelper adHelper;
    public ViewPager pager;

    /**
     * Set before every load and cleared after the first result is shown. setLoadFinished does
     * nothing while it is false, and it must not be null because it is unboxed.
     */
    public Boolean firstLoad = true;

    /**
     * When true the list is built without a touch listener, so taps open nothing.
     */
    public boolean compactMode = false;
    public LinearLayout noInternetView;

    public boolean networkAvailable = true;
    /**
     * Set by pull-to-refresh so the load keeps the list visible; cleared when that load finishes.
     */
    public boolean refreshing = false;
    /**
     * Replaced by a new list on each loadUnits and filled on a background thread by fetchUnits.
     */
    public List<Model_Unit> units = new ArrayList<>();

    /**
     * Message shown after a pull-to-refresh completes; loaded from resources in bindViews.
     */
    public String lastUpdated = "";
    public Timer refreshTimer;
    /**
     * Kept so the next setupList can remove it before adding a new one.
     */
    public RecyclerItemListener itemTouchListener;

    /**
     * The bundle keys here must match the ones read back in onCreate(Bundle).
     */
    public static UnitListFragment newInstance(String typeId, String catId, boolean twoPane, String rootId) {
        // Fragment arguments survive the fragment being recreated, so the ids travel in the bundle
        // rather than in fields.
        UnitListFragment unitListFragment = new UnitListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("rootId", rootId);
        bundle.putString("typeId", typeId);
        bundle.putString("catId", catId);
        bundle.putBoolean("mTwoPane", twoPane);
        unitListFragment.setArguments(bundle);
        return unitListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
            Bundle savedInstanceState) {
        
        try {
            // typeId comes from the arguments read in onCreate(Bundle), which must have run first.
            // A favourites tab with no saved favourites gets the empty view instead of the list
            // (units is still empty here: the list loads them once it is shown).
            if (this.typeId.equals("Type_CoC_Favorite") && UnitLists.getFavorites().size() == 0) {
                this.rootView = layoutInflater.inflate(R.layout.fragment_empty_favourites, viewGroup, false);
                // Tapping the empty view moves the pager to its first page, if the activity has a
                // pager.
                this.rootView.findViewById(R.id.emptyView).setOnClickListener(view -> {
                    if (this.pager != null) {
                        this.pager.setCurrentItem(0, true);
                    }
                });
            } else {
                this.rootView = layoutInflater.inflate(R.layout.fragment_list, viewGroup, false);
                this.bindViews(this.rootView);
            }
            return this.rootView;
        } catch (OutOfMemoryError e) {
            // With no view, the fragment shows nothing; only non-memory errors are logged.
            return null;
        } catch (Exception e) {
            AppHelper.logError(e);
            return null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            // Missing string arguments default to empty strings, so the equals calls in
            // onCreateView and fetchUnits do not meet null.
            this.rootId = this.getArguments().getString("rootId", "");
            this.typeId = this.getArguments().getString("typeId", "");
            this.categoryId = this.getArguments().getString("catId", "");
            this.twoPane = this.getArguments().getBoolean("mTwoPane");
            // The pager is looked up in the host activity, not this fragment's view, and stays
            // null when the activity has none.
            pager = this.getActivity().findViewById(R.id.pager);

            this.context = this.getContext();

            if (AppHelper.shouldShowAds(this.context)) {
                // UnitLoadTask opens the detail for selectedUnit once the interstitial finishes.
                this.adHelper = new UnitLoadTask(this, this.context);
            }
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad-refresh timer's thread would otherwise go on holding this fragment.
        if (this.refreshTimer != null) this.refreshTimer.cancel();
    }

    public void bindViews(View view) {
        // True only when the inflated layout contains tablet_list; this overrides the argument
        // read in onCreate.
        this.twoPane = view.findViewById(R.id.tablet_list) != null;
        this.lastUpdated = getResources().getString(R.string.last_stats_updated);
        this.retryButton = view.findViewById(R.id.btn_error_reload);
        // Retry reloads from scratch; it is reached from the error panel that showContent shows
        // when a load returns nothing.
        this.retryButton.setOnClickListener(v -> this.loadUnits());
        this.swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        this.swipeRefresh.setOnRefreshListener(() -> {
            try {
                // This is set before loading so that setLoadFinished(false) hides only the progress
                // bar and leaves the list in place.
                this.refreshing = true;
                this.loadUnits();
            } catch (StackOverflowError ignored) {
            }
        });
        this.errorContent = view.findViewById(R.id.errorContent);
        this.recyclerView = view.findViewById(R.id.gridList);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.noInternetView = view.findViewById(R.id.noInternetView);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A grid with one span, so items are laid out as a single column.
        this.layoutManager = new GridLayoutManager(this.context, 1);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // Without network no load starts: an error message and the no-internet panel are shown,
        // and loading waits for its retry button.
        this.networkAvailable = AppUtils.isNetworkAvailable(this.context);
        if (!this.networkAvailable) {
            AppUtils.showError(this.swipeRefresh, this.getResources().getString(R.string.not_network_error), true);
            try {
                if (this.noInternetView != null) {
                    if (this.networkAvailable) {
                        this.noInternetView.setVisibility(View.GONE);
                    } else {
                        this.noInternetView.setVisibility(View.VISIBLE);
                        this.swipeRefresh.setVisibility(View.GONE);
                        this.errorContent.setVisibility(View.GONE);
                    }
                    TextView wifiSettings = view.findViewById(R.id.txt_wifi);
                    wifiSettings.setPaintFlags(wifiSettings.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    wifiSettings.setOnClickListener(v -> {
                        try {
                            this.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        } catch (Exception e) {
                            AppHelper.logMessage("ACTION_WIFI_SETTINGS: ".concat(e.toString()));
                        }
                    });
                    TextView txtCellData = view.findViewById(R.id.txt_cell_data);
                    txtCellData.setPaintFlags(wifiSettings.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    txtCellData.setOnClickListener(v -> {
                        try {
                            this.startActivity(new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS));
                        } catch (Exception e) {
                            AppHelper.logMessage("ACTION_NETWORK_OPERATOR_SETTINGS: ".concat(e.toString()));
                        }
                    });
                    view.findViewById(R.id.btnRegtyNEt).setOnClickListener(v -> {
                        // The network is checked again on each tap, and a load starts only when it
                        // is back; showContent then hides this panel.
                        this.networkAvailable = AppUtils.isNetworkAvailable(this.context);
                        if (this.networkAvailable) {
                            this.loadUnits();
                        }
                    });
                }
            } catch (Exception ignored) {
            } catch (StackOverflowError ignored) {
            }
        } else {
            this.firstLoad = true;
            // With network the first load starts as soon as the views are bound.
            this.loadUnits();
        }
    }

    public void setupList() {
        // Runs after every load that returns content, so the layout manager and adapters are
        // rebuilt rather than updated.
        this.layoutManager = new GridLayoutManager(this.context, 1);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new MapListAdapter(this.units, this.twoPane, this.rootId, this.context, this.compactMode);
        if (adsEnabled && AppHelper.shouldShowAds(this.context)) {
            // The native ad adapter wraps the list adapter, so the recycler's positions count ad
            // slots as well as units.
            this.adAdapter = new NativeAdAdapter(this.context, this.context.getString(R.string.ad_id_na_list),
                    AdFormat.DEFAULT, null);
            this.adAdapter.contentAdapter = this.adapter;
            AdDataObserver observer = new AdDataObserver(this.adAdapter, this.adAdapter.positioning, this.adAdapter.adLoader);
            // Keep the ad adapter in sync with changes of the wrapped list adapter.
            this.adAdapter.contentAdapter.registerAdapterDataObserver(observer);
            this.adAdapter.notifyDataSetChanged();
            this.adAdapter.adLayout = new AdLayout(R.layout.ad_unified_list);
            AdPositioning positioning = this.adAdapter.positioning;
            // These three values set where AdPositioning places ad slots among the list items.
            positioning.adInterval = 20;
            positioning.firstAdPosition = 2;
            positioning.minItemCount = 2;
            this.recyclerView.setAdapter(this.adAdapter);
            try {
                // The first refresh comes after 60000 ms, which is 60 s, and then repeats every 60
                // s. The task posts the work to the UI thread. The timer of an earlier load stops.
                if (this.refreshTimer != null) this.refreshTimer.cancel();
                this.refreshTimer = new Timer();
                this.refreshTimer.schedule(new UnitRefreshTask(this), 60000L, 60000L);
            } catch (Exception ignored) {
            }
        } else {
            // Without ads, recycler positions are the same as indexes into units.
            this.recyclerView.setAdapter(this.adapter);
        }
        // Every load that brings content lands here: the listener of an earlier load goes, or after
        // a pull-to-refresh one tap would open the unit twice.
        this.recyclerView.removeOnItemTouchListener(this.itemTouchListener);
        this.itemTouchListener = new RecyclerItemListener(this.context, this.recyclerView, new RecyclerItemListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // When ads are interleaved, the tapped position counts ad slots too, so it is
                // translated before indexing units.
                // adAdapter is null when the remove-ads flag is set.
                if(UnitListFragment.this.adsEnabled && AppHelper.adsEnabled && UnitListFragment.this.adAdapter != null) {
                    NativeAdAdapter adAdapter = UnitListFragment.this.adAdapter;
                    int adapterPosition;
                    // Clicks on ad slots are ignored; item clicks are mapped back to the list position.
                    if (adAdapter.positioning.isAdPosition(position, adAdapter.adLoader.getAdCount())) {
                        adapterPosition = -1;
                    } else {
                        adapterPosition = adAdapter.positioning.getItemPosition(position, adAdapter.adLoader.getAdCount(),
                                adAdapter.contentAdapter.getItemCount());
                    }

                    // Any negative result, including the -1 for ad slots, opens nothing.
                    if(adapterPosition >= 0) {
                        UnitListFragment.this.openUnit(adapterPosition);
                    }
                    // Returning here keeps the raw position, which counts ad slots, from reaching
                    // openUnit.
                    return;
                }
                // Without the ad adapter the tapped position indexes units directly.
                UnitListFragment.this.openUnit(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        if (!this.compactMode) {
            // In compact mode the listener is built but never attached.
            this.recyclerView.addOnItemTouchListener(itemTouchListener);
        }
    }

    /**
     * finished false means a load is starting and finished true means it has finished. Both do
     * nothing unless firstLoad is true.
     */
    public void setLoadFinished(Boolean finished) {
        try {
            if (this.firstLoad) {
                if (finished) {
                    // Finishing stops the pull-to-refresh spinner, shows the list and hides the
                    // progress bar. For a pull-to-refresh the start call has hidden only the
                    // progress bar, so the list stayed visible, and this finish call shows
                    // lastUpdated once and clears refreshing.
                    this.swipeRefresh.setRefreshing(false);
                    this.recyclerView.setVisibility(View.VISIBLE);
                    this.progressBar.setVisibility(View.GONE);
                    if (this.refreshing) {
                        this.refreshing = false;
                        try {
                            AppUtils.showMessage(this.swipeRefresh, lastUpdated, false);
                        } catch (OutOfMemoryError ignored) {
                        }
                    }
                } else if (this.refreshing) {
                    this.progressBar.setVisibility(View.GONE);
                } else {
                    // A load that is not a refresh hides the list and shows the progress bar until
                    // it finishes.
                    this.recyclerView.setVisibility(View.GONE);
                    this.progressBar.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }

    public void showContent() {
        boolean hasContent;
        try {
            // A null or empty list counts as no content; the error panel with its retry button is
            // shown in place of the list.
            if (this.units == null || this.units.size() <= 0) {
                hasContent = false;
            } else {
                hasContent = true;
            }

            // Any load that reaches here hides the no-internet panel, including one started from
            // its retry button.
            this.noInternetView.setVisibility(View.GONE);
            if (hasContent) {
                this.swipeRefresh.setVisibility(View.VISIBLE);
                this.errorContent.setVisibility(View.GONE);
                // Adapters are built only when there is something to list.
                this.setupList();
            } else {
                this.swipeRefresh.setVisibility(View.GONE);
                this.errorContent.setVisibility(View.VISIBLE);
            }
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }

    public void openUnit(int pos) {
        try {
            // An empty list or a position outside 0 to size minus 1 does nothing; with 5 units,
            // pos 5 is ignored.
            if (this.units != null && this.units.size() > 0 && pos >= 0) {
                if (pos < this.units.size()) {
                    this.selectedUnit = this.units.get(pos);
                    if (this.selectedUnit != null) {
                        // The tab's category and type are written onto the chosen unit before the
                        // detail opens, because the detail reads them from it.
                        this.selectedUnit.catId = this.categoryId;
                        this.selectedUnit.typeId = this.typeId;

                        // The interstitial helper opens the detail itself when it is done.
                        if (this.adHelper != null) {
                            this.adHelper.show(false);
                        } else {
                            this.startDetail();
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }

    public void startDetail() {
        // Opens the detail directly; UnitLoadTask.onFinished makes the same call after an
        // interstitial.
        AppHelper.openDetail(this.twoPane, this.selectedUnit, context);
    }

    public void loadUnits() {
        // firstLoad is set again so that setLoadFinished and onPostExecute act on this load.
        this.firstLoad = true;
        // units is replaced rather than cleared before the background task starts filling it.
        this.units = new ArrayList<>();
        try {
            (new LoadTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            // Only non-memory failures to start the task are logged; the progress state is left as
            // it was.
            AppHelper.logError(e);
        }
    }

    public void fetchUnits() {
        try {
            Log.e("UnitList", "rootId: " + rootId + "----typeId: " + typeId + "-----catId: " + this.categoryId + "-----sortId: " + this.sortId);
            // units stays null when rootId matches no known root, and then this.units is left
            // empty.
            List<Model_Unit> units = null;

            if (this.rootId.equals("Type_Root_Maps") || this.rootId.equals("Type_Root_Wp")) {
                units = UnitData.getUnits(this.rootId, this.categoryId, this.typeId, this.sortId);
            }

            if (this.rootId.equals("Type_Root_Units")) {
                // Units and guides use the locally stored lists, narrowed by type and category in
                // UnitLoader.filterUnits, and fall back to UnitData only when the local list is
                // null or empty.
                List<Model_Unit> allUnits = AppUtils.getUnits(this.context);
                boolean hasLocalUnits = false;
                if (allUnits != null && allUnits.size() > 0) {
                    hasLocalUnits = true;
                }

                if (hasLocalUnits) {
                    units = UnitLoader.filterUnits(this.context, this.typeId, this.categoryId,
                            allUnits);
                } else {
                    units = UnitData.getUnits(this.rootId, this.categoryId, this.typeId);
                }
            }

            if (this.rootId.equals("Type_Root_Guide")) {
                List<Model_Unit> allUnits = AppUtils.getGuides(this.context);
                boolean hasLocalUnits = false;
                if (allUnits != null && allUnits.size() > 0) {
                    hasLocalUnits = true;
                }
                if (hasLocalUnits) {
                    units = UnitLoader.filterUnits(this.context, this.typeId, this.categoryId,
                            allUnits);
                } else {
                    // The guide fallback filters by typeId only; categoryId is not passed.
                    units = UnitData.getGuides(this.typeId);
                }
            }

            // Results are copied into the list loadUnits created, so this.units keeps that
            // instance; a null result leaves it empty.
            if (units != null) {
                this.units.clear();
                this.units.addAll(units);
            }
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on the
     * pool thread chosen in loadUnits.
     */
    public class LoadTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            UnitListFragment.this.setLoadFinished(false);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Must run before firstLoad is cleared below, because setLoadFinished ignores calls
            // while firstLoad is false.
            UnitListFragment.this.setLoadFinished(true);
            // After firstLoad is cleared, setLoadFinished and this block ignore calls until
            // loadUnits sets it again.
            if (UnitListFragment.this.firstLoad) {
                UnitListFragment.this.showContent();
                UnitListFragment.this.firstLoad = false;
            }
        }

        @Override
        public String doInBackground(String... params) {
            UnitListFragment.this.fetchUnits();
            // The result is unused; the data reaches the main thread through the units field.
            return null;
        }
    }
}
