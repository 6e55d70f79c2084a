/*
 * Loads forms from XML resources into a PropertyPanel and checks the values it reports. It also
 * checks how a combo box selection and a later default reach those values, and that a form with an
 * unknown value type is refused with a message naming it. The last test lays out the TableLayout
 * demo and checks where its components land in the cells.
 */
package org.fennolio.tools.testing.simplegui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JComboBox;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.fennolio.tools.simplegui.PropertyPanel;
import org.fennolio.tools.simplegui.SelectOneFormElement;
import org.fennolio.tools.testing.layout.TableLayoutTest;

/**
 * Runs headless: loads a form and lays out the TableLayout demo without showing them.
 */
public class PropertyPanelUTest extends TestCase {

    public PropertyPanelUTest(String name) {
        super(name);
    }

    public void testLoadedFormGivesValues() {
        PropertyPanel panel = PropertyPanel.load("/org/fennolio/tools/testing/simplegui/form.xml");
        Map values = panel.getValues();
        // These are the initial values from form.xml: empty text, an unchecked box, the first
        // choice, and for align the int value of SwingConstants.CENTER.
        Assert.assertEquals("", values.get("name"));
        Assert.assertEquals(Boolean.FALSE, values.get("active"));
        Assert.assertEquals("S", values.get("size"));
        Assert.assertEquals(new Integer(javax.swing.SwingConstants.CENTER), values.get("align"));
        Assert.assertTrue(values.get("ff") instanceof String);
        Assert.assertEquals(new Integer(7), values.get("fs"));
        Assert.assertEquals(new Integer(0), values.get("fst"));
        // No element may report a value under a null key.
        Assert.assertFalse(values.containsKey(null));

        // The first element is a nested panel, and the size choice is its third element, at index
        // 2.
        PropertyPanel group = (PropertyPanel) panel.getFormElements().get(0);
        SelectOneFormElement size = (SelectOneFormElement) group.getFormElements().get(2);
        JComboBox box = (JComboBox) size.getJComponent();
        // The box holds two choices; selecting index 1 changes the reported size to "L", so
        // getValues reads the current selection on each call.
        Assert.assertEquals(2, box.getItemCount());
        box.setSelectedIndex(1);
        Assert.assertEquals("L", panel.getValues().get("size"));
        // a default set later reaches the combo box's listeners
        final int[] events = {0};
        box.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                events[0]++;
            }
        });
        size.setDefaultValue("S");
        // Exactly one action event fires, so the default is applied once through the box.
        Assert.assertEquals(1, events[0]);
        Assert.assertEquals("S", panel.getValues().get("size"));
    }

    public void testUnknownChoiceValueType() {
        try {
            PropertyPanel.load("/org/fennolio/tools/testing/simplegui/bad-form.xml");
            Assert.fail("unknown value type accepted");
        } catch (RuntimeException e) {
            // The message is also the assertion text, so a failure shows what was thrown.
            Assert.assertTrue(e.getMessage(), e.getMessage().indexOf("Unknown value for 'java-static-member': number") >= 0);
        }
    }

    public void testTableLayoutPlacesCells() {
        TableLayoutTest demo = new TableLayoutTest();
        // Sizing to the preferred size before doLayout lays the cells out at their preferred
        // extents without a visible window.
        demo.setSize(demo.getPreferredSize());
        demo.doLayout();
        // The first component sits in the first column; the other two share the column after it.
        Component scroll = demo.getComponent(0);
        Component field1 = demo.getComponent(1);
        Component field2 = demo.getComponent(2);
        // inside the empty border of 4 pixels
        Assert.assertEquals(4, scroll.getX());
        // The second column starts right after the first, at the border plus the first column's
        // width.
        Assert.assertEquals(4 + scroll.getWidth(), field1.getX());
        Assert.assertEquals(field1.getX(), field2.getX());
        Assert.assertEquals(4, field1.getY());
        // the text area spans both rows, the second field stands in the lower one
        Assert.assertTrue(field2.getY() >= 4 + field1.getHeight());
        // The second field must end within the height of the first component, which spans both
        // rows.
        Assert.assertTrue(field2.getY() + field2.getHeight() <= 4 + scroll.getHeight());
    }
}
