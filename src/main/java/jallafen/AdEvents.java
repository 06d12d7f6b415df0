package jallafen;

/** What happens to a loaded ad. */
public interface AdEvents {
    void onAdFailedToLoad(AdType type, int code);

    void onAdLoaded(AdType type);

    void onAdImpression(AdType type);

    void onAdClicked(AdType type);

    void onAdClosed(AdType type);

    void onRewarded(AdType type);
}
