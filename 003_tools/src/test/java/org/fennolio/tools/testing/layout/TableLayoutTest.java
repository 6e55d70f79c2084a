/*
 * A manual visual check of TableLayout, started from main rather than run by JUnit. The 2x2 grid
 * of preferred-size cells holds three components: a scrolled text area covering column 0 across
 * both rows, one text field at column 1 row 0, and another at column 1 row 1. A single constraints
 * object is reused for every component.
 */
package org.fennolio.tools.testing.layout;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.fennolio.tools.layout.TableLayout;
import org.fennolio.tools.layout.TableLayoutConstants;
import org.fennolio.tools.layout.TableLayoutConstraints;

public class TableLayoutTest extends JPanel {

  public TableLayoutTest() {
    setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

    double p = TableLayoutConstants.PREFERRED;
    double f = TableLayoutConstants.FILL;

    double[][] size = new double[][]{
        {p, p},
        {p, p}
    };

    setLayout(new TableLayout(size));
    TableLayoutConstraints constr = new TableLayoutConstraints();

    reset(constr);
    JTextArea text = new JTextArea(20, 30);
    System.out.println("preferred size of text area: "
                       + text.getPreferredSize());

    JScrollPane scroll= new JScrollPane(text);
    // Setting row2 = 1 while row1 stays 0 makes the text area span rows 0 through 1.
    constr.row2 = 1;
    add(scroll, constr);
    // Without this reset, the cells and alignment set for one component would carry over to the
    // next add.
    reset(constr);

    JTextField field1 = new JTextField(12);
    constr.col1 = 1;
    constr.col2 = 1;
    add(field1, constr);
    reset(constr);

    JTextField field2 = new JTextField(12);
    constr.col2 = 1;
    constr.col1 = 1;
    constr.row2 = 1;
    constr.row1 = 1;
    add(field2, constr);
  }

  private void reset(TableLayoutConstraints constr) {
    constr.col2 = 0;
    constr.col1 = 0;
    constr.row2 = 0;
    constr.row1 = 0;

    constr.hAlign = TableLayoutConstants.LEFT;
    constr.vAlign = TableLayoutConstants.TOP;
  }

  /**
   * pack sizes the frame from the panel's preferred size as computed by TableLayout, and
   * EXIT_ON_CLOSE ends the JVM when the window closes.
   */
  public static void main(String[] args) {
    JFrame f = new JFrame("TableLayout Test");
    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    JPanel p = new TableLayoutTest();
    f.getContentPane().setLayout(new BorderLayout());
    f.getContentPane().add(p, BorderLayout.CENTER);
    f.pack();
    f.show();
  }
}
