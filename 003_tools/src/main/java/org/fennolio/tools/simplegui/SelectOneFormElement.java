/*
 * Drop-down form control that offers SelectionChoice objects and reports the value of the chosen
 * one under its id. The combo box shows each choice through its toString, which is its label,
 * while SelectOneModel holds the choices and the current selection. setChoices swaps in a new
 * model, and every model change re-applies the stored default value, which is dropped when the new
 * choices lack it.
 */
package org.fennolio.tools.simplegui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class SelectOneFormElement extends LabeledJComponent implements SimpleFormElement {
    
    private String m_id;
    /**
     * Value to preselect, matched against choice values; it is kept across model swaps until a new
     * model does not contain it.
     */
    private Object m_defaultValue;
    
    private SelectOneModel m_model;
    private JComboBox m_comboBox;
    
    //----------------------------------------------------------------------
    
    public SelectOneFormElement() {
        // must happen before any call to setModel(...)
        m_comboBox = new JComboBox();
        setModel(new SelectOneModel());
        setJComponent(m_comboBox);
        setLabelPosition(LabeledJComponent.LABEL_LEFT);
    }
    
    public SelectOneFormElement(String label) {
        this();
        setLabelText(label);
    }
    
    //----------------------------------------------------------------------

    public Object getValue() {
        // With no explicit selection the model picks its first choice; an empty model returns
        // null, so at least one choice must exist before this is called.
        return ((SelectionChoice) m_model.getSelectedItem()).getValue();
    }

    public String getId() {
        return m_id;
    }

    //----------------------------------------------------------------------

    public void setId(String id) {
        m_id = id;
    }
    
    public void setHint(String hint) {
        getLabel().setToolTipText(hint);
    }
    
    public void setDefaultValue(Object value) {
        // Stored before it is applied. A value that no choice holds throws
        // IllegalArgumentException here yet stays stored, while a SelectionChoice instance is
        // selected directly even if it is not in the list.
        m_defaultValue = value;
        updateSelection();
    }
    
    public void setChoices(SelectionChoice[] choices) {
        setModel(new SelectOneModel(choices));
    }

    public void setChoices(List choices) {
        setModel(new SelectOneModel(choices));
    }

    public void setChoices(Object[] choices) {
        // Wraps each raw value in an unlabelled SelectionChoice, so {"a","b"} shows labels a and b
        // taken from the values' toString.
        final List choiceList = new ArrayList(choices.length);
        for (int i = 0; i < choices.length; i++) {
            choiceList.add(new SelectionChoice(choices[i]));
        }
        setChoices(choiceList);
    }
    
    public void addChoice(SelectionChoice c) {
        // Adds to the model of the last setChoices call, or to the empty one made at construction.
        m_model.addChoice(c);
    }

    private void setModel(SelectOneModel m) {
        m_model = m;
        m_comboBox.setModel(m_model);
        try {
            // Unlike setDefaultValue, a mismatch is swallowed here so that swapping choices never
            // fails; the model then falls back to its first choice.
            updateSelection();
        } catch (IllegalArgumentException e) {
            // unset default value if not in value range of model
            m_defaultValue = null;
        }
    }
    
    private void updateSelection() {
        if (m_model == null) return;
        if (m_defaultValue == null) return;
        m_model.setSelectedItem(m_defaultValue);
    }

    //----------------------------------------------------------------------

    private static class SelectOneModel extends AbstractListModel implements ComboBoxModel {

        List m_choices;
        SelectionChoice m_currentChoice;

        public SelectOneModel() {
            m_choices = new ArrayList();
        }

        public SelectOneModel(List choices) {
            // Copies the caller's list, so later changes to that list do not reach the model.
            m_choices = new ArrayList(choices);
        }
        
        public SelectOneModel(SelectionChoice[] choices) {
            // Copied into an ArrayList because Arrays.asList is fixed-size and addChoice must be
            // able to append.
            m_choices = new ArrayList(Arrays.asList(choices));
        }

        public void addChoice(SelectionChoice c) {
            final int pos = m_choices.size();
            m_choices.add(c);
            // pos is read before the add, so it is the new element's index; firing lets the combo
            // box show the appended choice.
            this.fireIntervalAdded(this, pos, pos);
        }

        public Object getElementAt(int index) {
            return m_choices.get(index);
        }

        public int getSize() {
            return m_choices.size();
        }

        public void setSelectedItem(Object o) {
            // A SelectionChoice, which is what the combo box passes when the user picks an entry,
            // is taken as it is. Any other object is looked up by value with equals, the first
            // match wins, and an unknown value throws.
            if (o instanceof SelectionChoice) {
                m_currentChoice = (SelectionChoice) o;
                this.fireContentsChanged(this, -1, -1);
                return;
            }
            final Iterator i = m_choices.iterator();
            while (i.hasNext()) {
                final SelectionChoice choice = (SelectionChoice) i.next();
                if (choice.getValue().equals(o)) {
                    m_currentChoice = choice;
                    this.fireContentsChanged(this, -1, -1);
                    return;
                }
            }
            throw new IllegalArgumentException("selected item not contained in list");
        }

        public Object getSelectedItem() {
            // The first call with no selection picks the first choice and keeps it, without
            // notifying listeners.
            if (m_currentChoice != null) return m_currentChoice;
            if (m_choices != null && !m_choices.isEmpty()) {
                m_currentChoice = (SelectionChoice) m_choices.get(0);
                return m_currentChoice;
            } else {
                return null;
            }
        }
    }
}
