package jallafen;

/** The ad slots the app binds at its start: the splash, banner and native ones. */
public class StatsStore implements AppProvider {
    public int splashSlot() {
        return 600001;
    }

    public int bannerSlot() {
        return 600004;
    }

    public int nativeSlot() {
        return 600003;
    }

    /** A new request to remove a home site; its code tells the outcome. */
    public RemoveResult createRequest() {
        return new RemoveResult();
    }
}
