/*
 * Seek bar listener for a ClashHolder's second level picker. Each progress change stores the bar
 * value minus one as the zero-based level2Index, so value 1 gives index 0. Releasing the thumb
 * calls updateLevel2 once, so dragging does not recompute at every step.
 */
package app.holder;

import com.cynotro.us.coc._activities.holders.ClashHolder;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class ClashHolderLevel2SeekListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final ClashHolder holder;

    public ClashHolderLevel2SeekListener(ClashHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        holder.updateLevel2();
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        holder.level2Index = value - 1;
    }
}
