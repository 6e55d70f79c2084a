package org.fennolio.tools.ant;

import java.lang.reflect.Method;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.compilers.DefaultCompilerAdapter;
import org.apache.tools.ant.types.Commandline;
import org.apache.tools.ant.types.Path;

/**
 * Only this implementation of the Ant task org.apache.tools.ant.taskdefs.Javac
 * will work with the generics-enabled compiler. This is an extension of
 * regular CompilerAdapter and activates the "gj" switch.
 */
public class GenericsCompiler extends DefaultCompilerAdapter {
	private static final int MODERN_COMPILER_SUCCESS = 0;
	private static final String ARGS_PROPERTY = "gj.args"; //the javac property
	
	/**
	 * Sets up a reference to Javac's main method, then passes the
	 * compiler args to it.
	 *
	 * @return true if the com.sun.tools.javac.Main.compile(...) returns 0
	 * @throws BuildException if the compiler cannot be loaded or if any
	 * other exception occurs
	 */
	public boolean execute() throws BuildException {
		attributes.log("Using generics compiler", Project.MSG_VERBOSE);
		Project prj = project;
		// The jars named by the project properties collect.jar and rt.jar are appended to any boot
		// classpath already set.
		if (bootclasspath == null) {
			bootclasspath = new Path(prj);
		}
		Path bcp = bootclasspath;
		bcp.createPathElement().setPath(prj.getProperty("collect.jar"));
		bcp.createPathElement().setPath(prj.getProperty("rt.jar"));
		
		Commandline cmd = setupModernJavacCommand();
		// -gj is the cmd switch to activate generics
		cmd.createArgument().setValue("-gj");
		
		// The property value is split at spaces into separate arguments; quotes keep one together.
		String args = prj.getProperty(ARGS_PROPERTY);
		if (args != null && !"".equals(args)
			// the property may remain unchanged if it was not set somewhere
			&& !"${gj.args}".equals(args)) {
			cmd.createArgument().setLine(args);
		}

		try {
			// Loaded by name, so this class has no compile-time dependency on the compiler
			// classes.
			Class c = Class.forName("com.sun.tools.javac.Main");
			
			Object compiler = c.newInstance();
			// new String[0].getClass() is String[].class, which matches compile(String[]).
			Method compile = c.getMethod("compile", new String[0].getClass());
				
			// The argument array is wrapped in Object[] so that invoke passes it as the single
			// String[] parameter.
			int result =
				((Integer) compile.invoke(compiler,
										  new Object[] {cmd.getArguments()}))
				.intValue();
			
			return (result == MODERN_COMPILER_SUCCESS);
		} catch (Exception ex) {
			// A BuildException is rethrown unchanged; anything else is wrapped with the task
			// location.
			if (ex instanceof BuildException) {
				throw (BuildException) ex;
			} else {
				throw new BuildException("Error starting generics compiler",
					ex, location);
			}
		}
    }

}
