/*
 * Pairs a display label with the value a selection control reports; toString gives the label,
 * falling back to the value's text and then to the fixed text SelectionChoice.
 */
package org.fennolio.tools.simplegui;

public class SelectionChoice {
    private String m_label;
    private Object m_value;

    //----------------------------------------------------------------------
    
    public SelectionChoice() {
        // empty
    }
    
    public SelectionChoice(Object value) {
        setValue(value);
    }
    
    public SelectionChoice(String label, Object value) {
        setLabel(label);
        setValue(value);
    }

    //----------------------------------------------------------------------
    
    public void setLabel(String label) {
        m_label = label;
    }
    
    public String getLabel() {
        if (m_label != null) {
            return m_label;
        } else {
            if (m_value == null) {
                return "SelectionChoice";
            } else {
                return m_value.toString();
            }
        }
    }
    
    public void setValue(Object value) {
        // A choice may not hold another choice as its value, because
        // SelectOneModel.setSelectedItem treats a SelectionChoice argument as an entry rather than
        // as a value to look up.
        if (value instanceof SelectionChoice) {
            throw new RuntimeException();
        }
        m_value = value;
    }
    
    public Object getValue() {
        return m_value;
    }
    
    public String toString() {
        return getLabel();
    }
}
