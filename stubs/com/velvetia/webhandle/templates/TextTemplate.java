package com.velvetia.webhandle.templates;

import java.util.Arrays;
import java.util.Collections;

import com.velvetia.webhandle.AppLocation;
import com.velvetia.webhandle.Location;
import com.velvetia.webhandle.WebAppLocation;
import com.velvetia.webhandle.output.SegmentedOutput;

/**
 * Stand-in for the web framework's template engine. Text is copied as it is, except between
 * double underscores: __expr__ renders the template named expr, or else writes the value of
 * expr; __expr::name__ renders the template name for each element of the value of expr, with
 * the element's properties visible, where name may instead be an expression on the element
 * that gives the template's name.
 */
public class TextTemplate implements TemplateInstance {
	protected String text;
	protected JexlExpressionFactory expressionFactory;
	
	public TextTemplate(String text, JexlExpressionFactory expressionFactory) {
		this.text = text;
		this.expressionFactory = expressionFactory;
	}

	@Override
	public void render(SegmentedOutput output, Location location, String elementSourceName, String... processingHints) {
		StringBuilder out = output.getStream(elementSourceName);
		int position = 0;
		while(true) {
			int start = text.indexOf("__", position);
			int end = start < 0 ? -1 : text.indexOf("__", start + 2);
			if(end < 0) {
				out.append(text.substring(position));
				return;
			}
			out.append(text, position, start);
			renderPart(text.substring(start + 2, end), output, location, elementSourceName);
			position = end + 2;
		}
	}
	
	protected void renderPart(String part, SegmentedOutput output, Location location, String elementSourceName) {
		TemplateSource templates = (TemplateSource)location.get(WebAppLocation.TEMPLATE_SOURCE);
		int split = part.indexOf("::");
		if(split < 0) {
			TemplateInstance ti = templates == null ? null : templates.get(part);
			if(ti != null) {
				ti.render(output, location, elementSourceName);
			} else {
				Object value = expressionFactory.evaluate(part, location);
				if(value != null) {
					output.getStream(elementSourceName).append(value);
				}
			}
			return;
		}
		
		String templateName = part.substring(split + 2);
		Object value = expressionFactory.evaluate(part.substring(0, split), location);
		Iterable<?> elements = value instanceof Iterable ? (Iterable<?>)value
				: value instanceof Object[] ? Arrays.asList((Object[])value)
				: value == null ? Collections.emptyList() : Collections.singletonList(value);
		for(Object element : elements) {
			AppLocation elementLocation = new AppLocation(location);
			elementLocation.add(element);
			TemplateInstance ti = templates.get(templateName);
			if(ti == null) {
				ti = templates.get(String.valueOf(expressionFactory.evaluate(templateName, elementLocation)));
			}
			ti.render(output, elementLocation, elementSourceName);
		}
	}
}
