/*
 * Lays out a label and one value component in a BorderLayout panel. The component always sits in
 * CENTER, and the label goes into the border region chosen by its position (left by default).
 * Position, label replacement and visibility all go through relayout, which takes out the current
 * label before adding the new one. A label must exist before setJComponent is called, because that
 * method links the label to the component.
 */
package org.fennolio.tools.simplegui;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
* This class implements a component whose layout is as follows:
*
*   |  LABEL  |  Component  |
*
* The user may switch the labels position according to its needs.
*/


public class LabeledJComponent extends JPanel
{
  /**
   * The constructor is private, so these four are the only instances, and relayout compares them
   * by identity.
   */
  public static final LabelPosition LABEL_ABOVE = new LabelPosition("above");
  public static final LabelPosition LABEL_BELOW = new LabelPosition("below");
  public static final LabelPosition LABEL_LEFT = new LabelPosition("left");
  public static final LabelPosition LABEL_RIGHT = new LabelPosition("right");
 
  private JComponent m_jComponent;
  private JLabel     m_label;
 
  private LabelPosition m_labelPosition = LABEL_LEFT;
 
  public LabeledJComponent()
  {
    super();
    setLayout(new BorderLayout());
    // Sets the label before any component, since setJComponent dereferences m_label.
    setLabel(new JLabel());
  }
 
  public LabeledJComponent(JComponent component,String labelText)
  {
    this();
    setJComponent(component);
    setLabelText(labelText);
  }
 
  /**
   * Here the label is set explicitly before the component for the same reason the default
   * constructor creates one first.
   */
  public LabeledJComponent(JComponent component,JLabel label)
  {
    super();
    setLayout(new BorderLayout());
    // the label must be set first, setJComponent refers to it
    setLabel(label);
    setJComponent(component);
  }
 
  public void setLabelPosition(LabelPosition labelPosition)
  {
    m_labelPosition = labelPosition;
    // The position is stored before relayout; passing null stores null, and relayout then throws
    // IllegalStateException after it has already removed the label.
    relayout(m_label);
  }
 
  public LabelPosition getLabelPosition()
  {
    return m_labelPosition;
  }
 
  public void setJComponent(JComponent jComponent)
  {
    // The previous component is removed, so only one component is ever in CENTER.
    if (m_jComponent != null) remove(m_jComponent);
    m_jComponent = jComponent;
    m_label.setLabelFor(jComponent);
    add(m_jComponent,BorderLayout.CENTER);
  }
 
  public JComponent getJComponent()
  {
    return m_jComponent;
  }
 
  public void setLabel(JLabel label)
  {
    relayout(label);
  }
 
  public JLabel getLabel()
  {
    return m_label;
  }
 
  public void setLabelText(String labelText) {
    m_label.setText(labelText);
  }
 
  public String getLabelText() {
    return m_label.getText();
  }
 
  public void setLabelVisible(boolean labelVisible) {
    // Hiding only removes the label from the panel and keeps m_label, so showing it again re-adds
    // the same label at the current position.
    if (labelVisible)
      relayout(m_label);
    else
      remove(m_label);
  }
 
  private void relayout(JLabel newLabel) {
    if (newLabel == null) throw new java.lang.NullPointerException();
    // The old label is removed first so that a replaced label does not stay on the panel.
    if (m_label != null) remove(m_label);
    if (getLabelPosition() == LABEL_BELOW)
      add(newLabel,BorderLayout.SOUTH);
    else if (getLabelPosition() == LABEL_ABOVE)
      add(newLabel,BorderLayout.NORTH);
    else if (getLabelPosition() == LABEL_LEFT)
      add(newLabel,BorderLayout.WEST);
    else if (getLabelPosition() == LABEL_RIGHT)
      add(newLabel,BorderLayout.EAST);
    else
      throw new IllegalStateException();
    // The field is updated only after the add, so an unknown position throws and leaves the field
    // unchanged.
    m_label = newLabel;  
  }
 
  public static final class LabelPosition
  {
    private String m_posText;
   
    private LabelPosition(String pos)
    {
      m_posText = pos;
    }
   
    public String toString()
    {
      // Only used for display; comparison relies on instance identity, not on this text.
      return "[" + this.getClass().getName() +
             ": " + m_posText +
             "]";
    }
  }
}
