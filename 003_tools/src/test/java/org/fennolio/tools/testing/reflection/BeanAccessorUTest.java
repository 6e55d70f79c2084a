/*
 * Checks the reflective bean access of BeanAccessor on Node, a bean whose child property holds
 * another Node. Dotted names reach into the child, the value map lists the readable properties,
 * the type of a property can be read from the class alone, and an unknown name or a value of the
 * wrong type raises BeanAccessorException.
 */
package org.fennolio.tools.testing.reflection;

import java.util.Map;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.fennolio.tools.reflection.BeanAccessor;
import org.fennolio.tools.reflection.BeanAccessorException;

public class BeanAccessorUTest extends TestCase {

    public BeanAccessorUTest(String name) {
        super(name);
    }

    /** A bean with a nested bean. */
    public static class Node {
        private String m_name;
        private Node m_child;

        public String getName() {
            return m_name;
        }

        public void setName(String name) {
            m_name = name;
        }

        public Node getChild() {
            return m_child;
        }

        public void setChild(Node child) {
            m_child = child;
        }
    }

    public void testNestedAccess() {
        Node root = new Node();
        Node child = new Node();
        root.setChild(child);
        // a dotted name sets on the nested bean and returns it
        Assert.assertSame(child, BeanAccessor.setProperty(root, "child.name", "leaf"));
        Assert.assertEquals("leaf", child.getName());
        Assert.assertEquals("leaf", BeanAccessor.getProperty(root, "child.name"));

        // child's own child is null, yet the map still has the key, so readable properties with
        // null values are listed.
        Map values = BeanAccessor.readablePropertyValueMap(child);
        Assert.assertEquals("leaf", values.get("name"));
        Assert.assertTrue(values.containsKey("child"));
        // The type comes from the class, with no instance; child's type is Node itself.
        Assert.assertEquals(Node.class, BeanAccessor.getPropertyType(Node.class, "child"));
    }

    public void testErrors() {
        Node node = new Node();
        try {
            // Node has no property of that name.
            BeanAccessor.getProperty(node, "unknown");
            Assert.fail("unknown property read");
        } catch (BeanAccessorException e) {
            // expected
        }
        try {
            // child takes a Node, so a String must be refused rather than assigned.
            BeanAccessor.setProperty(node, "child", "not a node");
            Assert.fail("wrong type set");
        } catch (BeanAccessorException e) {
            // expected
        }
    }
}
