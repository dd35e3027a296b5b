package app.ads.nativeads;

/**
 * Where ads stand among the rows: the first at firstAdPosition, then one every adInterval
 * positions, and none while the list has fewer than minItemCount items. Positions count ads and
 * items together.
 */
public class AdPositioning {
    public int firstAdPosition = 2;
    public int adInterval = 20;
    public int minItemCount = 2;

    // How many ad slots a list of itemCount items has room for; an ad may close the list.
    public int getAdSlots(int itemCount) {
        if (itemCount < minItemCount || adInterval <= 0) {
            return 0;
        }
        int slots = 0;
        while (firstAdPosition + slots * adInterval <= itemCount + slots) {
            slots++;
        }
        return slots;
    }

    public boolean isAdPosition(int position, int adCount) {
        int offset = position - firstAdPosition;
        return offset >= 0 && offset % adInterval == 0 && offset / adInterval < adCount;
    }

    // The item at a position, or -1 when an ad stands there or the position is past the items.
    public int getItemPosition(int position, int adCount, int itemCount) {
        if (isAdPosition(position, adCount)) {
            return -1;
        }
        int adsBefore = position < firstAdPosition ? 0 : Math.min(adCount, (position - firstAdPosition) / adInterval + 1);
        int item = position - adsBefore;
        return item < itemCount ? item : -1;
    }
}
