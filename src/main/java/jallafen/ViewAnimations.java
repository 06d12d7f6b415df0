package jallafen;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;

public final class ViewAnimations {

    /** Plays the Lottie animation stored as an asset, once or looping. */
    public static void playAnimation(LottieAnimationView view, String assetName, boolean loop) {
        view.setComposition(LottieCompositionFactory.fromAssetSync(view.getContext(), assetName).getValue());
        view.setRepeatCount(loop ? LottieDrawable.INFINITE : 0);
        view.playAnimation();
    }
}
