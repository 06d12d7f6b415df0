package jallafen;

import com.mopub.nativeads.NativeAd;

/** Ad events of a native ad, which also gets the loaded ad and picks the template view. */
public interface NativeAdEvents extends AdEvents {
    void setNativeAd(NativeAd nativeAd);

    boolean isTemplateView();
}
