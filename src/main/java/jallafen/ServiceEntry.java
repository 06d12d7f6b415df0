package jallafen;

/** A named service (a downloader) the app registers at its start. */
public class ServiceEntry extends SceneEntry {
    public ServiceEntry(String name, Object service) {
        super(name, service);
    }
}
