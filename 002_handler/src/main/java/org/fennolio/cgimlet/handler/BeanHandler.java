/*
 * Generates Java bean source files from an XML description that a project file points to. init
 * stores the project generator and logger, and configure reads handler options from the element in
 * this namespace. generate needs both to have run first: it parses the referenced file, runs a
 * PropertyParser over its root, and builds one class per java-bean element via generateBean. Each
 * class gets a no-arg constructor, imports, a field with getter and setter per declared field, and
 * optional constructors that assign named fields, before being written to the configured output
 * directory.
 */
package org.fennolio.cgimlet.handler;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.fennolio.cgimlet.Assertions;
import org.fennolio.cgimlet.CodeGenerationException;
import org.fennolio.cgimlet.ComponentHandler;
import org.fennolio.cgimlet.OptionReader;
import org.fennolio.cgimlet.OptionReaderConfigurator;
import org.fennolio.cgimlet.Options;
import org.fennolio.cgimlet.ProjectGenerator;
import org.fennolio.cgimlet.PropertyParser;
import org.fennolio.cgimlet.XMLUtils;
import org.fennolio.cgimlet.lang.CGUtils;
import org.fennolio.cgimlet.lang.ClassTemplate;
import org.fennolio.cgimlet.lang.CodeWriter;
import org.fennolio.cgimlet.lang.ConstructorTemplate;
import org.fennolio.cgimlet.lang.FieldTemplate;
import org.fennolio.cgimlet.lang.LanguageFactory;
import org.fennolio.cgimlet.lang.Type;
import org.fennolio.cgimlet.lang.java.JLanguageFactory;
import org.fennolio.tools.logging.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;

public class BeanHandler implements ComponentHandler  {

  public static final String NAMESPACE_URI = 
    "http://www.fennolio.org/xmlns/cgimlet/beangen";
  
  /**
   * Namespace with a null prefix, used to build the option reader, the property parser and the
   * QNames for bean, import, field, constructor and arg elements.
   */
  public static final Namespace NAMESPACE = new Namespace(null, NAMESPACE_URI);
  
  private ProjectGenerator m_gen;
  
  /**
   * Filled by configure; generateBean reads its "output" entry to choose where classes are
   * written.
   */
  private Options m_opt = new Options();

  private Logger m_log;
  
  private LanguageFactory m_lang = JLanguageFactory.getInstance();
 
  /**
   * Initialized after m_lang because field initializers run in declaration order, so the utilities
   * come from the Java language factory.
   */
  private CGUtils m_utils = m_lang.getUtils();
  
  public void init(ProjectGenerator gen) {
    m_gen = gen;
    // configure logs through m_log, so init must run before configure or that call has no logger.
    m_log = gen.getLogger(this);
    m_log.info("Handler initialized.");
  }
  
  public void configure(Element elem) {
    OptionReaderConfigurator config = new OptionReaderConfigurator(NAMESPACE);
    OptionReader reader = new OptionReader(config, elem, m_opt);
    reader.read();
    m_log.info("Handler configured.");
  }
  
  /**
   * Returns a List of the written Files, one per java-bean child in document order, or an empty
   * list when there are none.
   */
  public Object generate(Element elem) {
    String href = elem.attributeValue("href");
    Assertions.assertNotNull(
      href, "No `href' attribute found in the content " + 
      "section of the project file.");
    
    File file = m_gen.resolveFilename(href);
    Document doc = XMLUtils.parse(file);
    Element root = doc.getRootElement();
    PropertyParser parser = new PropertyParser(NAMESPACE);
    parser.apply(root);
    m_log.info("Read and parsed " + href + ".");
    
    List results = new LinkedList();
    Iterator it = root.elementIterator(new QName("java-bean", NAMESPACE));
    while (it.hasNext()) {
      Element bean = (Element) it.next();
      results.add(generateBean(bean));
    }
    return results;
  }
  
  private File generateBean(Element bean) {    
    String name = bean.attributeValue("name");
    String pkg = bean.attributeValue("package");
    Assertions.assertNotNull(name, "Every bean needs a name.");
    
    // pkg is passed through unchanged even when the package attribute is absent.
    ClassTemplate ct = m_lang.getClassTemplate(pkg, name);
    m_log.info("Generating bean " + ct.getFullyQualifiedName());

    // Added before any declared constructors, so the bean keeps a no-arg constructor even when
    // others are defined.
    ct.addConstructor();
    m_log.debug("Added no-arg constructor.");
    
    Iterator it = bean.elementIterator(new QName("import", NAMESPACE));
    while (it.hasNext()) {
      Element imp = (Element) it.next();
      String impStr = imp.getTextTrim();
      ct.addImport(impStr);
      m_log.debug("Added import `" + impStr + "'.");
    }
    
    // Maps each field element's name attribute to its type attribute, so fields holds field name
    // to type name.
    OptionReaderConfigurator config = 
      new OptionReaderConfigurator(new QName("field", NAMESPACE), 
                                   "name", "type");
    OptionReader reader = new OptionReader(config, bean);
    reader.read();
    Options fields = reader.getOptions(); 
    Iterator fieldIt = fields.entrySet().iterator();
    while (fieldIt.hasNext()) {
      Map.Entry entry = (Map.Entry) fieldIt.next();
      String fName = (String) entry.getKey();
      Type fType = new Type((String) entry.getValue()); 
      // The stored field gets an "m_" prefix while the accessors use the plain name; a field
      // "size" of type int becomes m_size with a getter and setter built from "size".
      FieldTemplate field = 
        m_lang.getFieldTemplate(fType, "m_" + fName);
      
      ct.addField(field);
      ct.addMethod(m_utils.getter(fName, field));
      ct.addMethod(m_utils.setter(fName, field));
      m_log.debug("Added field + `" + fName + 
                  "' of type `" + fType + "'.");
    } 
    
    Element constructors = bean.element("constructors");
    if (constructors != null) {
      Iterator constructorIt = 
        constructors.elementIterator(new QName("constructor", NAMESPACE));
      
      while (constructorIt.hasNext()) {
        Element constrElem = (Element) constructorIt.next();
        ConstructorTemplate constr = ct.addConstructor();
        
        Iterator argIt = 
          constrElem.elementIterator(new QName("arg", NAMESPACE));
        
        while (argIt.hasNext()) {
          Element arg = (Element) argIt.next();
          String cName = arg.getTextTrim();
          // A parameter's type is looked up from the declared fields by the arg text, so
          // constructor args can only name fields declared in the bean.
          Type cType = new Type(fields.getOption(cName));
          Assertions.assertNotNull(fields.getOption(cName), "No field with name `" + cName + 
                                   "' found. " +
                                   "Cannot set an unknown " + 
                                   "field in a constructor.");
          
          constr.addParameter(cType, cName);
          // An arg "size" adds a parameter size and the body line m_size = size;.
          constr.append("m_" + cName + " = " + cName + ";");
        }
        m_log.debug("Added constructor with paramters " + 
                    constr.parameterToString() + ".");
      }
    }
    
    // Falls back to the current directory "." when configure set no output option.
    String outputDir = m_opt.getOption("output", ".");
    m_log.debug("Output directory is `" + outputDir + "'.");
    CodeWriter writer = m_gen.getCodeWriter(outputDir, m_lang);
    
    try {
      File dest = writer.write(ct);
      m_log.info("Class " + ct.getName() + " written to " + 
                  dest.getCanonicalPath());
      return dest;
    } catch (IOException e) {
      // Wraps the IOException with the class name, so callers of generate receive a
      // CodeGenerationException.
      throw new CodeGenerationException("Error while writing " + 
                                        "class `" + 
                                        ct.getFullyQualifiedName() 
                                        + ".", e);
    }
  }
}
