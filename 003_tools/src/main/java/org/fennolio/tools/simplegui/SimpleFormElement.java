/*
 * Single-value form control; PropertyPanel.getValues stores getValue under getId.
 */
package org.fennolio.tools.simplegui;

public interface SimpleFormElement {

    public String getId();
    
    public Object getValue();
}
