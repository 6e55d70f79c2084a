/*
 * Example of the code generation library: builds a class from templates, writes it pretty
 * printed into a folder and compiles it. Run it as the README says.
 */
import java.io.File;

import org.fennolio.cgimlet.lang.CGUtils;
import org.fennolio.cgimlet.lang.ClassTemplate;
import org.fennolio.cgimlet.lang.CodeCompiler;
import org.fennolio.cgimlet.lang.CodeWriter;
import org.fennolio.cgimlet.lang.ConstructorTemplate;
import org.fennolio.cgimlet.lang.FieldTemplate;
import org.fennolio.cgimlet.lang.LanguageFactory;
import org.fennolio.cgimlet.lang.MethodTemplate;
import org.fennolio.cgimlet.lang.Modifier;
import org.fennolio.cgimlet.lang.java.JClassTemplate;
import org.fennolio.cgimlet.lang.java.JLanguageFactory;

public class CodeGenerationExample {

  public static void main(String[] args) {
    // The first argument, if any, names the output folder; otherwise example-out under the working
    // directory is used.
    File out = new File(args.length > 0 ? args[0] : "example-out");
    LanguageFactory lang = JLanguageFactory.getInstance();
    CGUtils utils = lang.getUtils();

    ClassTemplate ct = lang.getClassTemplate("org.example.shop", "Article");
    // Needed because the init value given to the map field below is the source text new HashMap().
    ct.addImport("java.util.HashMap");

    // a field with a getter and a setter
    FieldTemplate name = lang.getFieldTemplate(lang.getStringType(), "m_name");
    ct.addField(name);
    ct.addMethod(utils.getter("name", name));
    ct.addMethod(utils.setter("name", name));

    FieldTemplate prices = lang.getFieldTemplate(lang.getMapType(), "m_prices");
    prices.setInitValue("new HashMap()");
    ct.addField(prices);

    // a constant: maxPrice becomes MAX_PRICE
    FieldTemplate max = lang.getConstantFieldTemplate(lang.getIntType(), "maxPrice");
    max.setInitValue("100");
    ct.addField(max);

    // a constructor with a parameter and a helper method
    ConstructorTemplate constr = ct.addConstructor();
    constr.addParameter(lang.getStringType(), "name");
    // Assigns the constructor's name parameter to the field through callSet on this.
    constr.append(utils.callSet("this", name.getName(), "name"));
    MethodTemplate helper = constr.createHelperMethod();
    helper.append(utils.mapStrPut(prices.getName(), "default", "Integer.valueOf(" + max.getName() + ")"));
    // The helper's body is filled before its invocation is appended, so the generated constructor
    // calls it to put the constant's value into the map under the key default.
    constr.append(helper.invoke());

    // a method
    MethodTemplate price = lang.getMethodTemplate("price");
    price.setReturnType(lang.getType("Object"));
    price.addParameter(lang.getStringType(), "kind");
    // The generated price method returns the map's entry for its kind argument.
    price.append(utils.callReturn(utils.invokeOnExpr(prices.getName(), "get", "kind")));
    ct.addMethod(price);

    // a member class
    ClassTemplate label = ((JClassTemplate) ct).addMemberClass("Label",
        lang.getModifier(Modifier.Access.PUBLIC, true, false));
    label.addField(lang.getFieldTemplate(lang.getStringType(), "m_text"));

    try {
      CodeWriter writer = lang.getCodeWriter();
      writer.setBaseDir(out);
      writer.setPrettyPrinting(true);
      // write gives back the source file it created, and that file is what the compiler gets.
      File source = writer.write(ct);
      System.out.println("Written: " + source.getPath());

      CodeCompiler compiler = lang.getCompiler();
      // Class files go to the same folder as the sources, which is where the printed Article.class
      // path points.
      compiler.setTargetDir(out);
      compiler.compile(source);
      System.out.println("Compiled: " + new File(out, "org/example/shop/Article.class").getPath());
    } catch (java.io.IOException e) {
      // Only IOException is caught; it ends the program with status 1.
      System.err.println("Cannot write: " + e.getMessage());
      System.exit(1);
    }
  }
}
