package org.fennolio.tools.simplegui;

import javax.swing.JCheckBox;

/**
* This class represents a simplistic FormElement that may be
* checked or unchecked, i.e. describes a boolean value.
*/

public class BooleanFormElement
              extends    AbstractSimpleFormElement
{
  private JCheckBox m_checkbox;

  public BooleanFormElement() {

    m_checkbox = new JCheckBox();
    setJComponent(m_checkbox);
  }

  /**
  * Returns the current value of this element
  *
  * @return a Boolean containing whether the checkbox is selected.
  */

  public Object getValue() {
    // Returns the shared Boolean constants and is never null.
    return m_checkbox.isSelected() ? Boolean.TRUE : Boolean.FALSE;
  }

}
