/*
 * Stand-in for the old javadoc host program, which the JDKs here no longer have: a doclet of
 * JDK 17's javadoc (jdk.javadoc.doclet) that presents the included classes through the old
 * com.sun.javadoc interfaces and runs org.fennolio.tools.doclet.FennolioDoclet on them.
 *
 *   javadoc -doclet javadocbridge.FennolioDocletBridge -docletpath <this jar> -initfile ... packages
 */
package javadocbridge;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.ConstructorDoc;
import com.sun.javadoc.FieldDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.PackageDoc;
import com.sun.javadoc.ProgramElementDoc;
import com.sun.javadoc.RootDoc;
import com.sun.javadoc.Tag;
import com.sun.source.doctree.BlockTagTree;
import com.sun.source.doctree.DocCommentTree;
import com.sun.source.doctree.DocTree;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.ElementFilter;
import javax.tools.Diagnostic;
import javax.tools.StandardJavaFileManager;
import javax.tools.StandardLocation;
import jdk.javadoc.doclet.Doclet;
import jdk.javadoc.doclet.DocletEnvironment;
import jdk.javadoc.doclet.Reporter;
import org.fennolio.tools.doclet.FennolioDoclet;

public class FennolioDocletBridge implements Doclet {

  /** The options that FennolioConfiguration knows. */
  private static final String[] OPTIONS = {"-initfile", "-rootname", "-stylesheet", "-cvsweburl", "-debug", "-d"};

  private Reporter m_reporter;
  private DocletEnvironment m_env;
  private final List<String[]> m_options = new ArrayList<>();

  public void init(Locale locale, Reporter reporter) {
    m_reporter = reporter;
  }

  public String getName() {
    return "FennolioDocletBridge";
  }

  public SourceVersion getSupportedSourceVersion() {
    return SourceVersion.latest();
  }

  public Set<? extends Option> getSupportedOptions() {
    Set<Option> options = new LinkedHashSet<>();
    for (String name : OPTIONS) {
      // The old doclet's optionLength counts the option itself, 2 for an option with one value,
      // while getArgumentCount counts only the values, hence the minus one; an option taking no
      // value gets 0.
      options.add(new OldOption(name, FennolioDoclet.optionLength(name) - 1));
    }
    return options;
  }

  public boolean run(DocletEnvironment env) {
    m_env = env;
    // The new javadoc keeps -sourcepath for itself instead of passing it to the doclet as the old
    // host did in RootDoc.options(), so the path is read from the file manager and added as if
    // given as an option.
    Iterable<? extends File> sourcePath =
        ((StandardJavaFileManager) env.getJavaFileManager()).getLocation(StandardLocation.SOURCE_PATH);
    if (sourcePath != null) {
      List<String> dirs = new ArrayList<>();
      sourcePath.forEach(f -> dirs.add(f.getPath()));
      m_options.add(new String[] {"-sourcepath", String.join(File.pathSeparator, dirs)});
    }
    try {
      return FennolioDoclet.start(new Root());
    } catch (IOException e) {
      m_reporter.print(Diagnostic.Kind.ERROR, e.getMessage());
      return false;
    }
  }

  /** An option taking its argument count from the old doclet. */
  private class OldOption implements Option {
    private final String m_name;
    private final int m_arguments;

    OldOption(String name, int arguments) {
      m_name = name;
      m_arguments = arguments;
    }

    public int getArgumentCount() {
      return m_arguments;
    }

    public String getDescription() {
      return "option of the fennolio doclet";
    }

    public Option.Kind getKind() {
      return Option.Kind.STANDARD;
    }

    public List<String> getNames() {
      return List.of(m_name);
    }

    public String getParameters() {
      return m_arguments == 0 ? "" : "<value>";
    }

    public boolean process(String option, List<String> arguments) {
      List<String> all = new ArrayList<>();
      all.add(option);
      all.addAll(arguments);
      m_options.add(all.toArray(new String[0]));
      return true;
    }
  }

  private class Root implements RootDoc {
    public ClassDoc[] classes() {
      return ElementFilter.typesIn(m_env.getIncludedElements()).stream()
          .filter(t -> t.getEnclosingElement().getKind() == ElementKind.PACKAGE)
          .map(ClassDocImpl::new).toArray(ClassDoc[]::new);
    }

    public String[][] options() {
      // Unlike the old RootDoc.options(), this holds only the options named in OPTIONS and the
      // added -sourcepath, not javadoc's other options.
      return m_options.toArray(new String[0][]);
    }

    public void printNotice(String msg) {
      m_reporter.print(Diagnostic.Kind.NOTE, msg);
    }

    public void printWarning(String msg) {
      m_reporter.print(Diagnostic.Kind.WARNING, msg);
    }

    public void printError(String msg) {
      m_reporter.print(Diagnostic.Kind.ERROR, msg);
    }
  }

  private record TagImpl(String name, String text) implements Tag {
  }

  private class ElementDoc implements ProgramElementDoc {
    protected final Element m_element;

    ElementDoc(Element element) {
      m_element = element;
    }

    public String name() {
      return m_element.getSimpleName().toString();
    }

    public String qualifiedName() {
      return containingClass().qualifiedName() + "." + name();
    }

    /** The block tags of the doc comment, each named with its "@". */
    public Tag[] tags() {
      DocCommentTree comment = m_env.getDocTrees().getDocCommentTree(m_element);
      if (comment == null) {
        return new Tag[0];
      }
      List<Tag> tags = new ArrayList<>();
      for (DocTree tree : comment.getBlockTags()) {
        if (!(tree instanceof BlockTagTree)) {
          continue;
        }
        String name = "@" + ((BlockTagTree) tree).getTagName();
        tags.add(new TagImpl(name, tree.toString().substring(name.length()).trim()));
      }
      return tags.toArray(new Tag[0]);
    }

    public ClassDoc containingClass() {
      Element enclosing = m_element.getEnclosingElement();
      return enclosing instanceof TypeElement ? new ClassDocImpl((TypeElement) enclosing) : null;
    }

    public PackageDoc containingPackage() {
      String name = m_env.getElementUtils().getPackageOf(m_element).getQualifiedName().toString();
      return () -> name;
    }

    protected <T extends Element> List<T> included(List<T> elements) {
      return elements.stream().filter(m_env::isIncluded).collect(Collectors.toList());
    }
  }

  private class ClassDocImpl extends ElementDoc implements ClassDoc {
    ClassDocImpl(TypeElement type) {
      super(type);
    }

    /** Nested classes are named with their enclosing ones, as in "Outer.Inner". */
    public String name() {
      String pkg = containingPackage().name();
      return qualifiedName().substring(pkg.isEmpty() ? 0 : pkg.length() + 1);
    }

    public String qualifiedName() {
      return ((TypeElement) m_element).getQualifiedName().toString();
    }

    public ConstructorDoc[] constructors() {
      return included(ElementFilter.constructorsIn(m_element.getEnclosedElements())).stream()
          .map(ConstructorDocImpl::new).toArray(ConstructorDoc[]::new);
    }

    public MethodDoc[] methods() {
      return included(ElementFilter.methodsIn(m_element.getEnclosedElements())).stream()
          .map(MethodDocImpl::new).toArray(MethodDoc[]::new);
    }

    public FieldDoc[] fields() {
      return included(ElementFilter.fieldsIn(m_element.getEnclosedElements())).stream()
          .map(FieldDocImpl::new).toArray(FieldDoc[]::new);
    }

    public ClassDoc[] innerClasses() {
      return included(ElementFilter.typesIn(m_element.getEnclosedElements())).stream()
          .map(ClassDocImpl::new).toArray(ClassDoc[]::new);
    }
  }

  private class ConstructorDocImpl extends ElementDoc implements ConstructorDoc {
    ConstructorDocImpl(ExecutableElement constructor) {
      super(constructor);
    }

    public String name() {
      return m_element.getEnclosingElement().getSimpleName().toString();
    }
  }

  private class MethodDocImpl extends ElementDoc implements MethodDoc {
    MethodDocImpl(ExecutableElement method) {
      super(method);
    }

    public String signature() {
      return ((ExecutableElement) m_element).getParameters().stream()
          .map(p -> m_env.getTypeUtils().erasure(p.asType()).toString())
          .collect(Collectors.joining(", ", "(", ")"));
    }
  }

  private class FieldDocImpl extends ElementDoc implements FieldDoc {
    FieldDocImpl(Element field) {
      super(field);
    }
  }
}
