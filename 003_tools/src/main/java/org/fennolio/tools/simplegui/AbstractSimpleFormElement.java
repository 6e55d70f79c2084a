package org.fennolio.tools.simplegui;

/**
* <p>This class is an abstract collection of things most elements
* have. That is, this class describes all elements in a generalized
* manner. All elements are containers, exept this component is that
* it contains namely another component which should be the "value
* component" of the viewed element.
* That way, everything that
* might belong in the viewspectrum as a label can manipulate these
* components now, whithout the need to know that they belong to some
* complex UI-component type like "SelectOneFormElement" or similar.</p>
*
* @see LabeledJComponent
*/


public abstract class AbstractSimpleFormElement
              extends LabeledJComponent
              implements SimpleFormElement
{
  /**
   * Null until setId is called.
   */
  private String m_id;

  public void setId(String id) {
    m_id = id;
  }

  public String getId() {
    return m_id;
  }

  public void setHint(String hint) {
    // The hint is stored on the current label only; a label set later with setLabel does not carry
    // it.
    getLabel().setToolTipText(hint);
  }

  public abstract Object getValue();

}
