/*
 * Drives a level browser for a Model_Unit inside a root view. The constructor finds the views,
 * wires the back button and the unlock text, then calls setupLevelGrid. That method shows the
 * first level and hooks the prev and next buttons, which move levelIndex and call showLevel.
 * showLevel reads the entry at levelIndex, loads its picture with Glide and fills the three-column
 * grid with that level's new items; a null entry shows the ad container instead. Errors are logged
 * and out-of-memory errors are dropped, so a failure leaves the panel partly set up.
 */
package app.holder;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.models.units.Model_Unit;
import com.cynotro.us.models.units.Model_Unit_Level;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.ads.AppHelper;
import app.ui.adapter.LevelItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class UnitLevelPanel {
    public Context context;
    public Model_Unit unit;
    public int levelCount;
    public List<Model_Unit_Level> levels;
    public LinearLayout cocContainer;
    public LinearLayout thContainer;
    public Button backButton;
    public TextView currentLevelText;
    public TextView newLevelText;
    public ImageButton prevButton;
    public ImageButton nextButton;
    public RecyclerView levelGrid;
    public ImageView levelImage;
    public FrameLayout adContainer;
    /**
     * Zero-based position in levels, read by showLevel; the prev and next buttons wrap it so it
     * stays between 0 and levels.size() - 1.
     */
    public int levelIndex = 0;

    /**
     * Initializes the holder with the view.
     *
     * @param rootView The root view.
     * @param unit     The unit.
     */
    public UnitLevelPanel(View rootView, Model_Unit unit) {
        try {

            if (context == null) this.context = rootView.getContext();

            this.unit = unit;
            // Number of entries in unit.levels, including null entries, or zero when the list is
            // null.
            this.levelCount = unit.levels != null ? unit.levels.size() : 0;

            adContainer = rootView.findViewById(R.id.adNativeTHNew);

            // get view
            cocContainer = rootView.findViewById(R.id.cocContent);
            thContainer = rootView.findViewById(R.id.thContent);

            backButton = rootView.findViewById(R.id.btnBackTH);
            backButton.setText("Back to " + unit.name);
            currentLevelText = rootView.findViewById(R.id.current_level_th);
            newLevelText = rootView.findViewById(R.id.txtNewLVDes);
            prevButton = rootView.findViewById(R.id.prev_button_th);
            nextButton = rootView.findViewById(R.id.next_button_th);
            levelGrid = rootView.findViewById(R.id.level_grid_th);
            levelImage = rootView.findViewById(R.id.imgLevel_th);

            // bind
            backButton.setOnClickListener(new BackButtonListener(this));

            // unlock description
            if (unit.name.equals("townhall")) {
                // Reached only when the unit name is exactly "townhall"; every other name takes
                // the lab unlock string below.
                newLevelText.setText(this.context.getString(R.string.unlock_th));
            } else {
                newLevelText.setText(this.context.getString(R.string.unlock_lab));
            }

            // Grid
            setupLevelGrid();
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            // Setup stops at the first failure, so a missing view id, which gives a null view and
            // then a NullPointerException, leaves every later view and listener unset.
            AppHelper.logError(e);
        }
    }

    /**
     * Shows the coc container.
     */
    public void showCocContainer() {
        thContainer.setVisibility(View.GONE);
        cocContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Populates the grid with the levels.
     */
    public void setupLevelGrid() {
        try {

            // Set the layout manager
            levelGrid.setLayoutManager(new GridLayoutManager(this.context, 3));

            // Get the levels
            levels = unit.levels;
            // A null list becomes empty so that the size check below cannot throw.
            if (levels == null) levels = new ArrayList<>();

            // Check if there are any levels
            if (levels.size() == 0) {
                // With no levels the method returns before showLevel and before the prev and next
                // buttons get listeners, so those buttons do nothing.
                return;
            }

            // Checks if we have to display ads
            if (AppHelper.shouldShowAds(this.context)) {
                // Looks for a null entry, which showLevel renders as an ad slot rather than a
                // level.
                boolean adsAdded = false;
                for (Model_Unit_Level level : levels) {
                    if (level == null) {
                        adsAdded = true;
                        break;
                    }
                }

                if (adsAdded) {
                    int messageIdx = levels.size();

                }

            }

            // Show the first level
            levelIndex = 0;
            // Resets to the first entry before the buttons are wired, so each setup opens on index
            // 0.
            showLevel();

            // Setup the prev button
            this.prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Steps back and wraps: with 5 levels, index 0 goes to 4.
                    levelIndex = levelIndex == 0 ?
                            levels.size() - 1 : levelIndex - 1;

                    showLevel();
                }
            });

            // Setup the next button
            this.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Steps forward and wraps: with 5 levels, index 4 goes back to 0.
                    levelIndex = levelIndex == levels.size() - 1 ?
                            0 : levelIndex + 1;
                    showLevel();
                }
            });
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }

    /**
     * Shows the level.
     */
    public void showLevel() {
        try {
            // Throws if levelIndex is outside the list; the catch below then logs the error and
            // the views keep their previous content.
            Model_Unit_Level level = levels.get(levelIndex);

            // Hidden until Glide delivers the new picture, so the previous level's image is not
            // shown while this one loads.
            levelImage.setVisibility(View.GONE);

            if (level != null) {
                currentLevelText.setText("Level " + level.level);

                // The load runs asynchronously and onResourceReady fills levelImage later, so the
                // grid below is set before the picture appears.
                Glide.with(this.context)
                        .load(level.picture)
                        .into(new SimpleTarget() {
                            @Override
                            public void onResourceReady(Object resource, Transition glideAnimation) {
                                Drawable thDraw = (Drawable) resource;
                                try {

                                    ((BitmapDrawable) thDraw).getBitmap();
                                    // Reached only for bitmap drawables, because the cast above
                                    // throws for any other kind; that error is logged and the
                                    // image stays hidden.
                                    levelImage.setImageDrawable(thDraw);
                                    levelImage.setVisibility(View.VISIBLE);

                                } catch (OutOfMemoryError e) {
                                } catch (Exception e) {
                                    AppHelper.logError(e);
                                }
                            }

                        });

                // populate new units
                levelGrid.setAdapter(new LevelItemAdapter(unit.getListNewItems(level.level)));
                // Shown again because an earlier null entry may have hidden the grid and shown the
                // ad container.
                levelGrid.setVisibility(View.VISIBLE);

                this.adContainer.setVisibility(View.GONE);
            } else {
                // A null level is an ad slot: the label reads "Ads", the grid is hidden and the ad
                // container is shown.
                currentLevelText.setText("Ads");
                levelGrid.setVisibility(View.GONE);
                this.adContainer.setVisibility(View.VISIBLE);
            }
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }
}
