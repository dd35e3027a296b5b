package app.home.items.actions;

import com.cynotro.us.models.units.HomeModel;

/**
 * What a tap on a menu entry does once any ad is over: open the entry's screen, or else its url.
 */
public class ModelAction {
    public HomeModel model;
    public String url;

    public ModelAction(HomeModel model, String url) {
        this.model = model;
        this.url = url;
    }
}
