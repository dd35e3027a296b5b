/*
 * Shows one home tab as a grid of HomeModel items chosen by the tab's typeId; a tap resolves an
 * action and runs it, after an interstitial ad when ads are on. onCreate reads typeId and loads
 * models from HomeListProvider, and onCreateView builds the grid and, if ads apply, a
 * HomeAdListener. A tap stores pendingAction, then either shows the ad or calls showPendingAction
 * directly. pendingAction is the state shared by the tap and the ad: HomeAdListener calls
 * showPendingAction when the ad closes, and that opens the stored model or URL.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppHelper;
import app.home.items.HomeListProvider;
import app.home.items.actions.ModelAction;
import app.ui.adapter.HomeAdapter;
import app.ui.listeners.RecyclerItemListener;

import base.navigation.ModelNavigator;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.models.units.HomeModel;

import hotchemi.android.rate.AppRate;
import lib.ads.InterstitialAd;

import java.util.List;

public class TypeListFragment extends Fragment {

    public String typeId;
    public Context context;
    public List<HomeModel> models;
    /**
     * Written on each tap and read by showPendingAction; while an ad is showing it holds the
     * action to run when the ad closes.
     */
    public ModelAction pendingAction;
    /**
     * Null when ads are off, which makes actions run at once.
     */
    public InterstitialAd interstitialAd;

    public static TypeListFragment newInstance(String typeId) {
        TypeListFragment fragment = new TypeListFragment();
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // A missing key gives null, loadModels then throws on equals, and the logged exception
            // leaves models null.
            typeId = getArguments().getString("typeId");
            context = getContext();
            loadModels();
        } catch (OutOfMemoryError oom) {
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.fragment_main, container, false);
            setupGrid(view);
            if (AppHelper.shouldShowAds(context)) {
                interstitialAd = new HomeAdListener(this, context);
            }
            return view;
        } catch (OutOfMemoryError oom) {
        } catch (Exception e) {
            AppHelper.logError(e);
        }
        // Reached only after a caught error, leaving the fragment without a view.
        return null;
    }

    public void showPendingAction() {
        try {
            // A model target takes precedence over a URL; an action with neither does nothing.
            if (pendingAction != null && pendingAction.model != null) {
                ModelNavigator.open(pendingAction.model, context);
            } else if (pendingAction != null && !TextUtils.isEmpty(pendingAction.url)) {
                AppHelper.openUrl(context, pendingAction.url);
            }
        } catch (OutOfMemoryError oom) {
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }

    public void onModelClicked(HomeModel model) {
        try {
            // Cleared first so that, if actionFor throws, an earlier action is not left behind for
            // the ad to run.
            pendingAction = null;
            pendingAction = ModelNavigator.actionFor(model, context);
            if (model.id.equals("GoAppMore")) {
                AppHelper.showMoreAppsDialog(context);
                // These two ids show their own dialog and clear the action, so no ad or navigation
                // follows them.
                pendingAction = null;
            }
            if (model.id.equals("GoAppRate")) {
                AppRate.with(context).showRateDialog((Activity) context);
                pendingAction = null;
            }
            // Runs the action right away, or after the ad when one is set up
            if (pendingAction != null) {
                if (interstitialAd != null) {
                    // The action then runs from HomeAdListener.onAdClosed rather than here.
                    interstitialAd.show(false);
                } else {
                    showPendingAction();
                }
            }
        } catch (Exception e) { }
    }

    /**
     * A typeId matching none of the six ids leaves models unchanged, so it stays null on a first
     * load.
     */
    public void loadModels() {
        HomeListProvider provider = new HomeListProvider(context);
        // The checks are not chained, but the ids are distinct, so at most one assignment runs.
        if (typeId.equals("Type_Root_Guide")) {
            models = provider.getVideoItems();
        }
        if (typeId.equals("Type_Root_Tool")) {
            models = provider.getToolItems();
        }
        if (typeId.equals("Type_Root_Stats")) {
            models = provider.getRankingItems();
        }
        if (typeId.equals("Type_Root_Maps")) {
            models = provider.getMapItems();
        }
        if (typeId.equals("Type_Root_Units")) {
            models = provider.getUnitItems();
        }
        if (typeId.equals("Type_Root_Maps_th")) {
            models = provider.getItems("maps_th");
        }
    }

    public void setupGrid(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.gridList);
        recyclerView.setLayoutManager(new GridLayoutManager(context, AppHelper.calcSpanCountDefault(context)));
        // The adapter receives the models reference as it stands, which is null if loading failed.
        recyclerView.setAdapter(new HomeAdapter(context, models, typeId));
        recyclerView.addOnItemTouchListener(new RecyclerItemListener(context, recyclerView, new RecyclerItemListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // Bounds check covers null or empty models and any position outside the list.
                    if (models != null && models.size() > 0 && position >= 0 && position < models.size()) {
                        final HomeModel model = models.get(position);
                        // The map tab skips onModelClicked's special ids and resolves its action
                        // through mapActionFor instead.
                        if (!"Type_Root_Maps_th".equals(typeId)) {
                            onModelClicked(model);
                        } else {
                            pendingAction = ModelNavigator.mapActionFor(model, context);
                            // A null action from mapActionFor makes the tap do nothing, with no ad
                            // shown.
                            if (pendingAction != null) {
                                if (interstitialAd != null) {
                                    interstitialAd.show(false);
                                } else {
                                    showPendingAction();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    AppHelper.logError(e);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) { }
        }));
    }
}
