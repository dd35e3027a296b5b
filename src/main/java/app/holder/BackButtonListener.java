/*
 * Click listener that sends a UnitLevelPanel back to its coc container by calling showCocContainer
 * on each click.
 */
package app.holder;

import android.view.View;

public final class BackButtonListener implements View.OnClickListener {
    private final UnitLevelPanel panel;

    public BackButtonListener(UnitLevelPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        panel.showCocContainer();
    }
}
