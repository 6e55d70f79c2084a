/*
 * Holds one empty test method, so the case always passes.
 */
package org.fennolio.tools.testing.conversion;

import junit.framework.TestCase;

public class DateConverterUTest extends TestCase {

  public DateConverterUTest(String name) {
    super(name);
  }

  public void testDummy() {
  }
}
