/*
 * Shows a form value as a small color swatch beside a "choose" button. Pressing the button opens a
 * modal color chooser, and accepting it stores the color and paints the swatch with it. getValue
 * returns that stored color, or null until a color has been accepted.
 */
package org.fennolio.tools.simplegui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class ColorFormElement extends AbstractSimpleFormElement
{
  private JButton    m_showColorChooserButton;
  private JComponent m_colorDisplay;
  private Color      m_value;
 
  public ColorFormElement()
  {
    super();
    m_showColorChooserButton = new JButton("choose");
    m_colorDisplay = new JPanel();
    
    m_colorDisplay.setBorder(BorderFactory.createEtchedBorder());
    // The etched border's insets are subtracted so the swatch, border included, comes out about as
    // tall as the button, and square; e.g. a 26-pixel button with 2-pixel insets on every side
    // gives a 22 by 22 preferred size.
    Insets insets = m_colorDisplay.getInsets();
    int xinsets = insets.right + insets.left;
    int yinsets = insets.bottom + insets.top;
    int height = m_showColorChooserButton.getPreferredSize().height;
    m_colorDisplay.setPreferredSize(new Dimension(height - xinsets,
                                                  height - yinsets));
    
    // The swatch stays transparent until the first color is accepted, so no background color shows
    // before a choice exists.
    m_colorDisplay.setOpaque(false);
    
    JPanel panel = new JPanel(new FlowLayout());
    panel.add(m_colorDisplay);
    panel.add(m_showColorChooserButton);
    
    m_showColorChooserButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        final JColorChooser chooser = new JColorChooser();
        
        // The dialog is modal, and only its OK listener writes m_value; the cancel listener leaves
        // the previous color and swatch as they were.
        JDialog chooserDialog = JColorChooser.createDialog(ColorFormElement.this,
                                                           "choose color",
                                                           true,
                                                           chooser,
                                                           new ActionListener(){
                                                             public void actionPerformed(ActionEvent e){
                                                               m_value = chooser.getColor();
                                                               m_colorDisplay.setOpaque(true);
                                                               m_colorDisplay.setBackground(m_value);
                                                             }
                                                           },
                                                           new ActionListener(){
                                                             public void actionPerformed(ActionEvent e){
                                                               // nothing to do
                                                             }
                                                           });
        chooserDialog.show();
      }
    });
    
    setJComponent(panel);
  }
 
 
  public Object getValue()
  {
    // Null until the user has confirmed a color at least once.
    return m_value;
  }
}
