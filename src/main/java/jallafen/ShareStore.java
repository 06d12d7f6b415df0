package jallafen;

import java.util.List;

/** The sites the app offers on its home screen. */
public class ShareStore {
    public List<Site> getSites() {
        return new ShortcutStore(AppContainer.getInstance()).getSites();
    }
}
