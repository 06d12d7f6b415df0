package jallafen;

/** The channel scene's callback, bound to the app and its module. */
public class ChannelCallback {
    public final MainController app;
    public final ChannelModule module;

    public ChannelCallback(MainController app, ChannelModule module) {
        this.app = app;
        this.module = module;
    }
}
