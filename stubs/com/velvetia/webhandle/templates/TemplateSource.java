package com.velvetia.webhandle.templates;

/**
 * Stand-in for the web framework's template source: finds a template by name.
 */
public interface TemplateSource {
	/**
	 * Returns null when there is no template of this name.
	 */
	public TemplateInstance get(String name);
}
