/*
 * An ad format type with one constant, DEFAULT, which NativeAdAdapter stores.
 */
package app.ads.interstitial;

public enum AdFormat {
    DEFAULT
}
