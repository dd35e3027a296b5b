package app.kit.main.core.ui.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.utils.AppUtils;

import com.DreamUS.ClashOfClans.StatsMaps.R;

/**
 * An activity whose layout holds a toolbar (R.id.toolbar) with its title text
 * (R.id.toolbar_title); the toolbar is the action bar and its arrow goes back.
 */
public class BaseActivity extends AppCompatActivity {
    public TextView titleText;

    /**
     * The start of onCreate for a screen of one layout: the layout is set before super.onCreate,
     * as Rank_List_Activity and Stats_Search_Activity do, and a layout that can't be inflated
     * finishes the screen. False when it finished.
     */
    public boolean createScreen(Bundle savedInstanceState, int layout) {
        boolean inflated = AppUtils.setContentView(this, layout);
        super.onCreate(savedInstanceState);
        if (!inflated) {
            finish();
            return false;
        }
        initToolbar();
        return true;
    }

    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setScreenTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
