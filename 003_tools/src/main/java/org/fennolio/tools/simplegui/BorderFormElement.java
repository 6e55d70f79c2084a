package org.fennolio.tools.simplegui;

/**
* This class represents a GUI element for describing borders.
*/

public class BorderFormElement
              extends    PropertyPanel
{

  public BorderFormElement() {
    setTitle("border properties");
  }
  
  /**
   * Ids given here are not stored.
   */
  public void setId(String id) {}

}
