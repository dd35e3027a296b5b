package app.kit.main.core.ui.base;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for more rows when a downward scroll brings the end of the list into view.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    // How many rows before the end count as the end.
    public int threshold = 5;
    public final GridLayoutManager layoutManager;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 - threshold) {
            onLoadMore();
        }
    }
}
