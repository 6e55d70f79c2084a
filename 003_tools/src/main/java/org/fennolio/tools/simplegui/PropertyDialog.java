package org.fennolio.tools.simplegui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
* This class represents a dialog which has a PropertyPanel somewhere in it
* and two buttons, whose names are "ok" and "cancel".
*
* @see PropertyPanel
*/


public class PropertyDialog extends JDialog
{
  private PropertyPanel m_propertyPanel;
  /**
   * Starts as true, so closing the window any way other than OK counts as canceled.
   */
  private boolean       m_canceled = true;
 
  /**
  * This constructor is the only public constructor provided by this class.
  *
  * @param owner the Frame the dialog depends on - i.e. exists and disappears
  *              whith this frame.
  * @param title the name of the title to be displayed at the top of this new window.
  * @param modal wether the window is a modal one, or not
  * @param panel the panel to display in this dialog.
  */
 
  public PropertyDialog(Frame owner, String title, boolean modal, PropertyPanel panel)
  {
    super(owner,title,modal);
    m_propertyPanel = panel;
    FlowLayout flowLayout = new FlowLayout();
    flowLayout.setHgap(20);
    // TRAILING places the buttons at the end of the row, the right side in left-to-right layouts.
    flowLayout.setAlignment(FlowLayout.TRAILING);
    JPanel buttonPanel = new JPanel(flowLayout);
    JButton okButton = new JButton("ok");
    JButton cancelButton = new JButton("cancel");
   
    buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(m_propertyPanel, BorderLayout.CENTER);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
   
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Set before dispose so that wasCanceled reports false once the dialog is gone.
        m_canceled = false;
        PropertyDialog.this.dispose();
      }
    });
   
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_canceled = true;
        PropertyDialog.this.dispose();
      }
    });
  }
 
  /**
  * Returns true, unless the user closed this window by pressing the "ok"-button.
  *
  * @return boolean, whether the dialog was canceled or not.
  */
 
  public boolean wasCanceled() { return m_canceled; }

  /**
  * Returns the value map of the properties that the contained {@link PropertyPanel} has.
  * 
  * @return a map: {{<b>id_1</b>, <b>value_1</b>}, {<b>id_2</b>, <b>value_2</b>}
  * {<b>id_n</b>, <b>value_n</b>}} mapping the user choices of the fields specified in the panel.
  */

  public Map getValueMap()
  {
    // Values are returned even after cancel; callers check wasCanceled first to ignore them.
    return m_propertyPanel.getValues();
  }
}
