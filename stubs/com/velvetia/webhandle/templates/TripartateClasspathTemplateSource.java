package com.velvetia.webhandle.templates;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the web framework's TripartateClasspathTemplateSource: the template NAME is read
 * from NAME.body under a classpath folder.
 */
public class TripartateClasspathTemplateSource implements TemplateSource {
	protected String classpathFolder;
	protected JexlExpressionFactory expressionFactory;
	
	public TripartateClasspathTemplateSource(String classpathFolder) {
		this.classpathFolder = classpathFolder;
	}
	
	public void setExpressionFactory(JexlExpressionFactory expressionFactory) {
		this.expressionFactory = expressionFactory;
	}
	
	/**
	 * Templates are read when asked for, so there is nothing to prepare.
	 */
	public void init() {}

	@Override
	public TemplateInstance get(String name) {
		InputStream in = getClass().getClassLoader().getResourceAsStream(classpathFolder + "/" + name + ".body");
		if(in == null) {
			return null;
		}
		try(in) {
			return new TextTemplate(new String(in.readAllBytes(), StandardCharsets.UTF_8), expressionFactory);
		} catch(IOException e) {
			throw new RuntimeException("Could not read template " + name, e);
		}
	}
}
