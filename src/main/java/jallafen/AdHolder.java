/*
 * A plain mutable holder. Its fields are public, so the setters are only one way to set them, and
 * nothing here checks or reacts to a change.
 */
package jallafen;

import android.view.View;

/** One ad view of the home screen with its load flags. */
public class AdHolder {
    public View view;
    public boolean preload;
    public boolean forceLoad;
    public boolean loaded;

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void setView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
