package jallafen;

/** The object made from a Dependency. */
public final class ProducedObject {
    public final Dependency dependency;

    public ProducedObject(Dependency dependency) {
        this.dependency = dependency;
    }
}
