/*
 * ItemRenderer subtype that overrides only span.
 */
package jallafen;

/** A full-width row. */
public class VideoRenderer extends ItemRenderer {
    @Override
    public int span(int columns) {
        // Takes every column, e.g. a 3-column grid gives a span of 3.
        return columns;
    }
}
