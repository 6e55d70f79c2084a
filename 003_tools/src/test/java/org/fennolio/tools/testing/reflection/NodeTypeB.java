/*
 * Merges NodeTypeA's name getter and NodeTypeC's name setter into one type.
 */
package org.fennolio.tools.testing.reflection;

public interface NodeTypeB extends NodeTypeA, NodeTypeC {
}
