package jallafen;

/** A full-width row. */
public class AdRenderer extends ItemRenderer {
    @Override
    public int span(int columns) {
        return columns;
    }
}
