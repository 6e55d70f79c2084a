/*
 * Single-line text form control whose value is the field's current text.
 */
package org.fennolio.tools.simplegui;

import javax.swing.JTextField;

public class TextFormElement extends AbstractSimpleFormElement {
    
    private JTextField m_textField;

    
    //----------------------------------------------------------------------

    public TextFormElement() {
        
        m_textField = new JTextField();
        setJComponent(m_textField);
    }
    
    
    //----------------------------------------------------------------------
    
    public Object getValue() {
        // A String, empty until text is entered, and not trimmed.
        return m_textField.getText();
    }

}
