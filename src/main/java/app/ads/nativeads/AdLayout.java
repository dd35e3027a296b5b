package app.ads.nativeads;

/**
 * The layout an ad row is inflated from; it holds R.id.ad_headline.
 */
public class AdLayout {
    public final int layout;

    public AdLayout(int layout) {
        this.layout = layout;
    }
}
