package org.fennolio.cgimlet.lang;

/**
 * Java class as a template. Use this template to fill
 * in data for the class generation. Instances are
 * obtained from
 * {@link org.fennolio.cgimlet.lang.LanguageFactory}.
 */
public interface ClassTemplate extends Template
{


  /** Returns the full name of this class. */
  String getFullyQualifiedName ();

  /** Returns the short name of this class. */
  String getName ();

  /** Sets the parent class. */
  void setParent (String parent);

  /** Returns the package name. */
  String getPackage ();

  /** Adds a super interface. */
  void addInterface (String iface);

  /** Adds a import. */
  void addImport (String name);

  /** Adds a field to the java class. */
  void addField (FieldTemplate field);

  /** Adds a method to this java class. */
  void addMethod (MethodTemplate mt);

  /** Adds a constructor to this java class. */
  ConstructorTemplate addConstructor ();

}
