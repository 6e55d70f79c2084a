package org.fennolio.tools.simplegui;

import java.util.Map;

/**
* Implementors of this interface will return a map of key-value
* pairs so that some GUI element can have multiple values to
* show.
*/

public interface MultipleValueFormElement {

  /**
  * Returns the maps of (key,values) that is represented as those multiple values.
  *
  * @return map of (key->values), where key is "id" of the value, and value is it's value.
  */

  public Map getValues();

}
