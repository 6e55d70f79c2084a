package org.fennolio.tools.layout;

/**
 * Lays components out in the cells of a table whose column widths and row
 * heights are given in pixels, as fractions, or as one of the sizes of
 * {@link TableLayoutConstants}. The clearthought table layout does the work.
 */
public class TableLayout extends info.clearthought.layout.TableLayout {

    /**
     * @param size the column sizes, then the row sizes
     */
    public TableLayout(double[][] size) {
        super(size);
    }
}
