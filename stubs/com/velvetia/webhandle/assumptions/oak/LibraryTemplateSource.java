package com.velvetia.webhandle.assumptions.oak;

import java.util.HashMap;
import java.util.Map;

import com.velvetia.webhandle.templates.TemplateInstance;
import com.velvetia.webhandle.templates.TemplateSource;

/**
 * Stand-in for the web framework's LibraryTemplateSource: templates added by name in code.
 */
public class LibraryTemplateSource implements TemplateSource {
	protected Map<String, TemplateInstance> templates = new HashMap<String, TemplateInstance>();
	
	public void add(String name, TemplateInstance template) {
		templates.put(name, template);
	}

	@Override
	public TemplateInstance get(String name) {
		return templates.get(name);
	}
}
