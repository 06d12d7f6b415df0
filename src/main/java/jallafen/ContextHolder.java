package jallafen;

/** A native ad's context, known by its template id. */
public class ContextHolder {
    private final String id;

    public ContextHolder(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
