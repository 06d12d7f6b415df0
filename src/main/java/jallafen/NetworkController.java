package jallafen;

/** Drops the app's open network requests when the app pauses; none in this source go through it. */
public class NetworkController {
    public void cancelAll() {
    }
}
