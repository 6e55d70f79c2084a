/*
 * Exercises the collection classes one group per test: maps that return a default for a missing
 * value, an insertion-ordered map and a list-backed set, a single-element set and a prefilled set,
 * and the static helpers of CollectionHelper. Each check pins down an edge case: null values, keys
 * put twice, duplicates, a null element, a malformed row.
 */
package org.fennolio.tools.testing.collection;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.fennolio.tools.collection.CHashMap;
import org.fennolio.tools.collection.CollectionHelper;
import org.fennolio.tools.collection.Filter;
import org.fennolio.tools.collection.InsertionOrderedMap;
import org.fennolio.tools.collection.ListSet;
import org.fennolio.tools.collection.PrefilledSet;
import org.fennolio.tools.collection.SingleElementSet;
import org.fennolio.tools.collection.StringMap;

public class CollectionsUTest extends TestCase {

    public CollectionsUTest(String name) {
        super(name);
    }

    public void testMapsWithDefaults() {
        CHashMap map = new CHashMap();
        map.put("null", null);
        // A key mapped to null counts as missing for get, so the default comes back, while
        // getIfContained returns the stored null and uses the default only for an absent key.
        Assert.assertEquals("d", map.get("null", "d"));
        Assert.assertNull(map.getIfContained("null", "d"));
        Assert.assertEquals("d", map.getIfContained("missing", "d"));

        StringMap strings = new StringMap();
        strings.put("k", "v");
        Assert.assertEquals("v", strings.get("k", "d"));
        Assert.assertEquals("d", strings.get("x", "d"));
        StringMap same = new StringMap();
        same.put("k", "v");
        // equals compares contents: a separate map with the same pair is equal, and one differing
        // value makes it unequal.
        Assert.assertTrue(strings.equals(strings));
        Assert.assertTrue(strings.equals(same));
        same.put("k", "w");
        Assert.assertFalse(strings.equals(same));
    }

    public void testInsertionOrder() {
        InsertionOrderedMap map = new InsertionOrderedMap();
        map.put("b", "1");
        map.put("a", "2");
        // Putting "b" again keeps its first position, so the key order stays b, a.
        map.put("b", "3");
        Assert.assertEquals(Arrays.asList(new String[] {"b", "a"}), map.keyList());
        map.remove("b");
        Assert.assertEquals(Arrays.asList(new String[] {"a"}), map.keyList());

        ListSet set = new ListSet();
        set.add("y");
        set.add("x");
        // A duplicate add returns false and leaves the order y, x unchanged.
        Assert.assertFalse(set.add("y"));
        Assert.assertEquals(Arrays.asList(new String[] {"y", "x"}), Arrays.asList(set.toArray()));
        Assert.assertEquals(1, set.indexOf("x"));
    }

    public void testSmallSets() {
        SingleElementSet single = new SingleElementSet();
        Assert.assertTrue(single.isEmpty());
        single.setElement("a");
        // setElement replaces the element, and null counts as an element: size stays 1 and
        // contains(null) holds.
        single.setElement(null);
        Assert.assertEquals(1, single.size());
        Assert.assertTrue(single.contains(null));
        single.removeElement();
        Assert.assertFalse(single.iterator().hasNext());

        // The repeated "a" collapses, so three entries give size 2.
        Set prefilled = new PrefilledSet(new String[] {"a", "b", "a"});
        Assert.assertEquals(2, prefilled.size());
    }

    public void testHelpers() {
        Map map = CollectionHelper.asMap(new Object[][] {{"k", "v"}});
        Assert.assertEquals("v", map.get("k"));
        try {
            // A row of one entry is no key/value pair and must raise IllegalArgumentException.
            CollectionHelper.asMap(new Object[][] {{"k"}});
            Assert.fail("odd row accepted");
        } catch (IllegalArgumentException e) {
            // expected
        }
        Set set = CollectionHelper.asSet(new String[] {"a", "b"});
        Assert.assertTrue(set.contains("b"));
        // The filter keeps even numbers, so from 1 to 4 only 2 and 4 come out, after which hasNext
        // is false.
        Iterator even = CollectionHelper.getFilteringIterator(
            Arrays.asList(new Integer[] {1, 2, 3, 4}).iterator(), new Filter() {
                public boolean accept(Object obj) {
                    return ((Integer) obj).intValue() % 2 == 0;
                }
            });
        Assert.assertEquals(new Integer(2), even.next());
        Assert.assertEquals(new Integer(4), even.next());
        Assert.assertFalse(even.hasNext());
        // A null element prints as "null", and the separator goes only between elements.
        Assert.assertEquals("a,null", CollectionHelper.arrayToString(new Object[] {"a", null}, ","));
    }
}
