/*
 * Makes each row span every column, whatever column count is given.
 */
package jallafen;

/** A full-width row. */
public class NewsRenderer extends ItemRenderer {
    @Override
    public int span(int columns) {
        return columns;
    }
}
