/*
 * Lets an object hand out a PropertyPanel through getPropertyPanel.
 */
package org.fennolio.tools.simplegui;

public interface PropertyPanelAware {

    public PropertyPanel getPropertyPanel();

}
