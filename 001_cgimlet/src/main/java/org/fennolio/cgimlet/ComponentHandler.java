package org.fennolio.cgimlet;

import org.dom4j.Element;

/**
 * A handler that the {@link ProjectGenerator} creates for each handler
 * element of a project file. It is initialized, configured with that
 * element, and then generates once for each of its content elements.
 */
public interface ComponentHandler
{
  /** Hands the generator that drives this handler. */
  void init (ProjectGenerator gen);

  /** Configures the handler from its element in the project file. */
  void configure (Element elem);

  /**
   * Generates what the content element describes.
   * @return what was generated
   */
  Object generate (Element elem);
}
