package org.fennolio.tools.layout;

/**
 * The cells a component spans, from <code>col1, row1</code> to
 * <code>col2, row2</code>, and its alignment in them, <code>hAlign</code>
 * and <code>vAlign</code>, one of the alignments of {@link TableLayoutConstants}.
 */
public class TableLayoutConstraints extends info.clearthought.layout.TableLayoutConstraints {
}
