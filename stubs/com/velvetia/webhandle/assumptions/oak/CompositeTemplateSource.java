package com.velvetia.webhandle.assumptions.oak;

import java.util.ArrayList;
import java.util.List;

import com.velvetia.webhandle.templates.TemplateInstance;
import com.velvetia.webhandle.templates.TemplateSource;

/**
 * Stand-in for the web framework's CompositeTemplateSource: searches its sources in the order
 * they were added.
 */
public class CompositeTemplateSource implements TemplateSource {
	protected List<TemplateSource> sources = new ArrayList<TemplateSource>();
	
	public void addTemplateSource(TemplateSource source) {
		sources.add(source);
	}

	@Override
	public TemplateInstance get(String name) {
		for(TemplateSource source : sources) {
			TemplateInstance ti = source.get(name);
			if(ti != null) {
				return ti;
			}
		}
		return null;
	}
}
