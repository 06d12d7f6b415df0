package jallafen;

/** A named scene module the app registers at its start. */
public class SceneEntry {
    public final String name;
    public final Object module;
    public boolean enabled;

    public SceneEntry(String name, Object module) {
        this.name = name;
        this.module = module;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
