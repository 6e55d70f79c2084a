/*
 * Builds a titled property panel with three single-choice elements for a font's family, size and
 * style. Family names come from the fonts installed in the local graphics environment. Sizes are a
 * fixed list of Integers, and styles map labels to Font style constants wrapped in Integers. The
 * three setters forward ids to the inner elements, which the constructor creates, so they can be
 * called on any constructed instance.
 */
package org.fennolio.tools.simplegui;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

/**
* This class represents a GUI element for describing fonts.
*
* @see SelectOneFormElement
*/

public class FontFormElement
              extends    PropertyPanel
{
  private SelectOneFormElement m_selectFamilyFE;
  private SelectOneFormElement m_selectSizeFE;
  private SelectOneFormElement m_selectStyleFE;

  /**
   * These ids are passed to the inner elements.
   */
  public void setFamilyId(String id) { m_selectFamilyFE.setId(id); }
  public void setStyleId(String id) { m_selectStyleFE.setId(id); }
  public void setSizeId(String id) { m_selectSizeFE.setId(id); }

  public FontFormElement() {
    setTitle("font properties");
    String[] fontFamilyNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
    m_selectFamilyFE = new SelectOneFormElement("family");
    m_selectFamilyFE.setChoices(fontFamilyNames);

    // Sizes are offered as Integer objects rather than labelled choices, so the chosen value is
    // the number itself.
    Integer[] sizeList = {new Integer(7),
                          new Integer(8),
                          new Integer(9),
                          new Integer(10),
                          new Integer(11),
                          new Integer(12),
                          new Integer(14),
                          new Integer(16),
                          new Integer(20),
                          new Integer(24),
                          new Integer(28),
                          new Integer(36),
                          new Integer(48)};
    m_selectSizeFE = new SelectOneFormElement("size");
    m_selectSizeFE.setChoices(sizeList);

    // PLAIN is 0, BOLD 1 and ITALIC 2; because BOLD and ITALIC are separate bits, their sum 3 is
    // the combined bold italic style.
    SelectionChoice[] selectStyleList = {new SelectionChoice("plain", new Integer(Font.PLAIN)),
                                         new SelectionChoice("bold", new Integer(Font.BOLD)),
                                         new SelectionChoice("italic",new Integer(Font.ITALIC)),
                                         new SelectionChoice("bold italic",new Integer(Font.BOLD + Font.ITALIC))};
    m_selectStyleFE = new SelectOneFormElement("style");
    m_selectStyleFE.setChoices(selectStyleList);

    addFormElement(m_selectFamilyFE);
    addFormElement(m_selectSizeFE);
    addFormElement(m_selectStyleFE);
  }
}
