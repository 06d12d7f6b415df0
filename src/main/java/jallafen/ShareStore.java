package jallafen;

import java.util.List;

/** The sites the user can share to: the home screen's sites. */
public class ShareStore {
    public List<Site> getSites() {
        return new ShortcutStore(AppContainer.getInstance()).getSites();
    }
}
