/*
 * Wraps six subjects as visitable proxies through ProxyUtils and links the proxies into a
 * two-level tree. It then sends a TestProxyVisitor into the root and checks the visit counts
 * recorded in that class's static counters. It finally checks that an exception thrown by the
 * proxied list itself reaches the caller.
 */
package org.fennolio.tools.testing.reflection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.fennolio.tools.reflection.ProxyUtils;

public class VisitableProxyUtilsUTest extends TestCase {

    public VisitableProxyUtilsUTest (String name) {
        super(name);
    }

    public void testVisits () {

        // given - constraints:
        //
        //                                    parent (Collection)
        //                 /                     |                    \
        //   firstLevelChild1 (NodeTypeB) fLC2 (OtherNodeType) fLC3 (Collection)
        //                              /               \
        //               slC1 (NodeTypeB)      slC2 (OtherNodeType)
        
        
        // given - parent object structure
        Collection parent = new ArrayList ();
        NodeTypeB firstLevelChild1 = new NodeTypeBImpl();
        OtherNodeType firstLevelChild2 = new OtherNodeType();
        Collection firstLevelChild3 = new ArrayList ();
        NodeTypeB secondLevelChild1 = new NodeTypeBImpl ();
        OtherNodeType secondLevelChild2 = new OtherNodeType ();
        
        // given - reflective information
        Class aif = AcceptInterface.class;
        // Every visitableProxy call below passes the subject, then the interface it is visited as,
        // then these two types in this order.
        Class vif = ProxyVisitor.class;
        
        // given - proxies for accepting the visitor
        List parentProxy = (List) ProxyUtils.visitableProxy (parent, Collection.class, vif, aif);
        Object flc1Proxy = ProxyUtils.visitableProxy (firstLevelChild1, NodeTypeB.class, vif, aif);
        Object flc2Proxy = ProxyUtils.visitableProxy (firstLevelChild2, NodeTypeA.class, vif, aif);
        List flc3Proxy = (List) ProxyUtils.visitableProxy (firstLevelChild3, Collection.class, vif, aif);
        Object slc1Proxy = ProxyUtils.visitableProxy (secondLevelChild1, NodeTypeB.class, vif, aif); 
        Object slc2Proxy = ProxyUtils.visitableProxy (secondLevelChild2, NodeTypeA.class, vif, aif);
        
        // Proxies, not raw subjects, go into the lists so the visitor can reach nested nodes;
        // flc3Proxy is added to the parent before its own children, which still works because the
        // parent holds the same reference.
        parentProxy.add (flc1Proxy);
        parentProxy.add (flc2Proxy);
        parentProxy.add (flc3Proxy);
        flc3Proxy.add (slc1Proxy);
        flc3Proxy.add (slc2Proxy);
        
        // given - the visitor instance
        TestProxyVisitor tpv = new TestProxyVisitor ();

        // when
        ((AcceptInterface)parentProxy).acceptProxy (tpv);
        
        // then
        Assert.assertTrue (TestProxyVisitor.visitACounter == 2);
        // Each count of 2 matches the tree: two subjects are wrapped as NodeTypeA, two as
        // NodeTypeB, and two, parent and firstLevelChild3, as Collection.
        Assert.assertTrue (TestProxyVisitor.visitBCounter == 2);
        Assert.assertTrue (TestProxyVisitor.visitCollectionCounter == 2);

        // the subject's own exception reaches the caller unwrapped
        try {
            // parent holds three elements, so index 99 is out of range.
            parentProxy.get (99);
            Assert.fail ("no exception for a missing index");
        } catch (IndexOutOfBoundsException e) {
            // expected
        }
    }
}
