/*
 * The four ad formats that AdConfig parses placement type names into.
 */
package jallafen;

public enum AdType {
    NATIVE, INTERSTITIAL, REWARDED, BANNER
}
