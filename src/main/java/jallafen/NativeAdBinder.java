package jallafen;

import android.view.View;

/** Keeps the native ad view bound to each storage section (1 and 2) until the section shows it. */
public class NativeAdBinder {
    private final View[] sections = new View[3];

    public void bindFirstSection(ViewWrapper ad) {
        sections[1] = ad.view;
    }

    public void bindSecondSection(ViewWrapper ad) {
        sections[2] = ad.view;
    }

    public View getView(int section) {
        return sections[section];
    }
}
