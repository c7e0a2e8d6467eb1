package com.velvetia.webhandle;

import com.velvetia.webhandle.templates.TemplateSource;

/**
 * Stand-in for the web framework's WebAppLocation: keeps the template source in the wrapped
 * location, where templates find it to render other templates.
 */
public class WebAppLocation {
	public static final String TEMPLATE_SOURCE = "webhandle.templateSource";
	
	protected Location location;
	
	public WebAppLocation(Location location) {
		this.location = location;
	}
	
	public void setTemplateSource(TemplateSource templateSource) {
		location.put(TEMPLATE_SOURCE, templateSource);
	}
}
