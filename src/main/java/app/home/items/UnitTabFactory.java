package app.home.items;

import androidx.fragment.app.Fragment;

import app.ui.units.UnitListFragment;

/**
 * Turns a tab position into the unit list fragment shown in that tab.
 */
public class UnitTabFactory {
    public String rootType, category;
    public boolean twoPane;

    public UnitTabFactory(boolean twoPane, String category, String rootType) {
        this.twoPane = twoPane;
        this.category = category;
        this.rootType = rootType;
    }

    /**
     * Positions 0 to 7 each pass one unit kind with the category. Position 8 passes an empty second
     * argument. Any other position returns null, so at most 9 tabs can be filled. The rootType
     * field is not read here; every tab passes the fixed string "Type_Root_Units".
     */
    public Fragment getTabFragment(int position) {
        switch (position){
            case 0:
                return UnitListFragment.newInstance("troops", category, twoPane, "Type_Root_Units");
            case 1:
                return UnitListFragment.newInstance("defense", category, twoPane, "Type_Root_Units");
            case 2:
                return UnitListFragment.newInstance("heroes", category, twoPane, "Type_Root_Units");
            case 3:
                return UnitListFragment.newInstance("army", category, twoPane, "Type_Root_Units");
            case 4:
                return UnitListFragment.newInstance("resources", category, twoPane, "Type_Root_Units");
            case 5:
                return UnitListFragment.newInstance("spells", category, twoPane, "Type_Root_Units");
            case 6:
                return UnitListFragment.newInstance("siege_machines", category, twoPane, "Type_Root_Units");
            case 7:
                return UnitListFragment.newInstance("traps", category, twoPane, "Type_Root_Units");
            case 8:
                return UnitListFragment.newInstance("Type_CoC_Favorite", "", twoPane, "Type_Root_Units");
            default:
                return null;
        }
    }

}
