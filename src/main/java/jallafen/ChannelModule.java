package jallafen;

import android.content.Context;

/** The "cnelm" scene, holding its callback. */
public class ChannelModule {
    public ChannelCallback callback;

    public ChannelModule(Context context, String name) {
    }

    public void setCallback(ChannelCallback callback) {
        this.callback = callback;
    }
}
