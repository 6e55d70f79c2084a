/*
 * Builds a vertical Swing panel of labelled form controls from an XML description on the
 * classpath, and gathers their entered values into one map. load pushes a root PropertyPanel onto
 * a Digester. It registers object-create and set-next rules so that each form/group becomes a
 * nested PropertyPanel and each child of properties becomes a form element added through
 * addFormElement. It also registers SetBodyAsPropertyRule instances that copy element text into
 * bean properties. addFormElement records every component in m_formElements as well as in the
 * Swing container, and getValues walks that list, so values are gathered in the order elements
 * were added.
 */
package org.fennolio.tools.simplegui;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.fennolio.tools.digester.Digester;
import org.fennolio.tools.digester.Rule;
import org.fennolio.tools.reflection.BeanAccessor;
import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

/**
 * Panel that contains GUI elements to query for properties. A property panel
 * is defined by an XML description file, which is loaded by <code>PropertyPanel.load</code>.
 */
public class PropertyPanel extends JPanel implements MultipleValueFormElement {

    /**
     * Every component passed to addFormElement, in call order. getValues reads only this list and
     * not the Swing children, so a component added with plain add() contributes no values.
     */
    private List m_formElements = new ArrayList();

    //----------------------------------------------------------------------
    public PropertyPanel() {
        // Y_AXIS stacks the form elements top to bottom in the order addFormElement adds them.
        BoxLayout boxLayout = new BoxLayout(this, BoxLayout.Y_AXIS);
        setLayout(boxLayout);
    }

    public void setHint(String hint) {
        setToolTipText(hint);
    }

    /**
     * Routes the labelText property that the other form elements take into the titled border, so a
     * panel can be labelled the same way they are.
     */
    public void setLabelText(String label) {
        setTitle(label);
    }

    /**
     * Get the values.
     */
    public Map getValues() {
        // Keys are element ids and values are what each element currently holds. A
        // SimpleFormElement adds one entry, and a MultipleValueFormElement, such as a nested
        // PropertyPanel, merges its whole map. A later element with the same id overwrites an
        // earlier one, and an element of neither type adds nothing. Example: a text element with
        // id name holding Bob, followed by a group holding color=red, gives {name=Bob, color=red}.
        Map values = new HashMap();
        Iterator i = getFormElements().iterator();
        while (i.hasNext()) {
            Object elementObj = i.next();
            if (elementObj instanceof SimpleFormElement) {
                SimpleFormElement sElem = (SimpleFormElement) elementObj;
                values.put(sElem.getId(), sElem.getValue());
            } else if (elementObj instanceof MultipleValueFormElement) {
                MultipleValueFormElement mElem =
                    (MultipleValueFormElement) elementObj;
                values.putAll(mElem.getValues());
            }
        }
        return values;
    }

    //----------------------------------------------------------------------

    public void setTitle(String title) {
        // Replaces any existing border with an etched border that carries the title; the group
        // label rule in load reaches this through the title property.
        setBorder(BorderFactory.createTitledBorder( 
            BorderFactory.createEtchedBorder(), title));
    }
    
    public void addFormElement(JComponent component) {
        System.out.println("adding for element of " + component.getClass());
        // The list and the Swing container are updated together, so what is shown and what
        // getValues reads stay in step.
        m_formElements.add(component);
        add(component);
    }
    
    public List getFormElements() {
        // Read-only view of the live list: later addFormElement calls show through, while callers
        // cannot add or remove elements.
        return Collections.unmodifiableList(m_formElements);
    }

    //----------------------------------------------------------------------
    
    
    public static PropertyPanel load(String filename) {
        // Resolved relative to this class's package unless filename starts with a slash; a
        // resource that cannot be found gives null here rather than an exception.
        final InputStream instream =
            PropertyPanel.class.getResourceAsStream(filename);
        
        Digester dig = new Digester();
        
        // set default object on stack
        final PropertyPanel propertyPanel = new PropertyPanel();
        // The pre-built panel sits at the bottom of the stack, so top-level groups are added to
        // it, and it is the object returned once parsing ends.
        dig.push(propertyPanel);
        dig.setDebug(3);
        dig.setValidating(false);
        
        // Each group element creates a nested PropertyPanel, which is handed through
        // addFormElement to the object beneath it on the stack.
        dig.addObjectCreate("form/group", PropertyPanel.class.getName());
        dig.addSetNext("form/group", "addFormElement", JComponent.class.getName());
        dig.addRule("form/group/label", new SetBodyAsPropertyRule(dig, "title"));
        
        // Each supported control type under properties gets the same pair of rules: create the
        // element, then pass it to the enclosing group's addFormElement. A new control type needs
        // both rules plus its path in prefixes below.
        dig.addObjectCreate("form/group/properties/text",
            TextFormElement.class.getName());
        dig.addSetNext("form/group/properties/text", "addFormElement",JComponent.class.getName());

        dig.addObjectCreate("form/group/properties/selectOne",
            SelectOneFormElement.class.getName());
        dig.addSetNext("form/group/properties/selectOne", "addFormElement",
            JComponent.class.getName());

        dig.addObjectCreate("form/group/properties/font",            
            FontFormElement.class.getName());
        dig.addSetNext("form/group/properties/font", "addFormElement",JComponent.class.getName());

        dig.addObjectCreate("form/group/properties/color",
            ColorFormElement.class.getName());
        dig.addSetNext("form/group/properties/color", "addFormElement", 
            JComponent.class.getName());

        dig.addObjectCreate("form/group/properties/border",
            BorderFormElement.class.getName());
        dig.addSetNext("form/group/properties/border", "addFormElement", 
            JComponent.class.getName());

        dig.addObjectCreate("form/group/properties/boolean",
            BooleanFormElement.class.getName());
        dig.addSetNext("form/group/properties/boolean", "addFormElement", JComponent.class.getName());

        // rules for common properties
        final String[] prefixes = {
            "form/group/properties/text",
            "form/group/properties/selectOne",
            "form/group/properties/font",
            "form/group/properties/color",
            "form/group/properties/border",
            "form/group/properties/boolean",
        };
        // Each call shares one rule instance across all six element paths. The rule writes the
        // trimmed child text into the named property of whatever element is on top of the stack,
        // so a child such as family-id targets elements that offer a familyId property.
        dig.addRuleForAllPrefixes(prefixes, "id", new SetBodyAsPropertyRule(dig, "id"));
        dig.addRuleForAllPrefixes(prefixes, "family-id",new SetBodyAsPropertyRule(dig, "familyId"));
        dig.addRuleForAllPrefixes(prefixes, "size-id",new SetBodyAsPropertyRule(dig, "sizeId"));
        dig.addRuleForAllPrefixes(prefixes, "style-id",new SetBodyAsPropertyRule(dig, "styleId"));
        dig.addRuleForAllPrefixes(prefixes, "label", new SetBodyAsPropertyRule(dig, "labelText"));
        dig.addRuleForAllPrefixes(prefixes, "hint", new SetBodyAsPropertyRule(dig, "hint"));

        // select one stuff
        dig.addObjectCreate("form/group/properties/selectOne/choices/choice",
            SelectionChoice.class.getName());
        // Each choice becomes a SelectionChoice passed to the enclosing SelectOneFormElement's
        // addChoice, so choices follow document order after any the element already holds.
        dig.addSetNext("form/group/properties/selectOne/choices/choice", "addChoice",
            SelectionChoice.class.getName());
        dig.addRule("form/group/properties/selectOne/choices/choice/label",
            new SetBodyAsPropertyRule(dig, "label"));
        dig.addRule("form/group/properties/selectOne/choices/choice/value",
            new Rule(dig) {                
                // Carries the decision made in begin from the type attribute over to body; because
                // this one rule instance serves every choice value, begin sets it anew each time.
                private boolean setBodyAsValue;
                public void begin(AttributeList attr) {
                    String _valueType = attr.getValue("type");
                    // A missing type attribute, or string in any letter case, keeps the text as a
                    // String; java-static-member resolves a public static field; any other type
                    // stops the load with an exception.
                    if (_valueType == null || _valueType.equalsIgnoreCase("string")) {
                        setBodyAsValue = true;
                    } else if (_valueType.equalsIgnoreCase("java-static-member")) {
                        setBodyAsValue = false;
                    } else {
                        throw new RuntimeException("Unknown value for 'java-static-member': "
                            + _valueType);
                    }
                }
                public void body(String text) {
                    if (setBodyAsValue) {
                        // Stored as written, without the trimming that SetBodyAsPropertyRule
                        // applies.
                        BeanAccessor.setProperty(digester.peek(), "value", text);
                    } else {
                        // value consists of fully qualified class name and member name
                        // example:
                        // java.lang.Integer.TYPE
                        final String classPlusMember = text.trim();
                        // Split at the last dot: for java.lang.Integer.TYPE the class part is
                        // java.lang.Integer and the member is TYPE, so the package dots stay in
                        // the class name.
                        final int lastDot = classPlusMember.lastIndexOf('.');
                        if (lastDot == -1) throw new RuntimeException(
                            "choice value not fully qualified class name with member");
                        final String className = classPlusMember.substring(0, lastDot);
                        final String memberName = classPlusMember.substring(lastDot + 1);
                        System.out.println("looking in class " + className + " for member " + memberName);
                        try {
                            // Class.forName loads the class and getField finds only public fields,
                            // inherited ones included. get(null) reads the static value; for an
                            // instance field it throws NullPointerException.
                            final Class clazz = Class.forName(className);
                            final Field field = clazz.getField(memberName);
                            final Object value = field.get(null);
                            BeanAccessor.setProperty(digester.peek(), "value", value);
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RuntimeException("Error resolving value of choice: " + text);
                        }
                    }
                }
            });
        
        try {
            // Parsing runs all registered rules against the stream; I/O and XML errors are printed
            // and turned into unchecked exceptions, so callers of load need no checked handling.
            dig.parse(instream);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("Error parsing panel description: " + e.getMessage());
        } catch (SAXException e) {
            e.printStackTrace();
            throw new RuntimeException("Error parsing panel description: " + e.getMessage());
        }
                
        return propertyPanel;
    }
    
    /**
     * Sets one named bean property on the object at the top of the Digester stack from the
     * element's body text. The text is trimmed so that indentation and line breaks in the XML do
     * not reach the value.
     */
    private static class SetBodyAsPropertyRule extends Rule {
        private String m_propertyName;

        public SetBodyAsPropertyRule(Digester d, String propertyName) {
            super(d);
            m_propertyName = propertyName;
        }

        public void body(String text) {
            System.out.println("setting property <" + m_propertyName + "> on <"
                + digester.peek() + "> to <" + text + ">");
            BeanAccessor.setProperty(digester.peek(), m_propertyName, text.trim());
        }
        
    }
}
