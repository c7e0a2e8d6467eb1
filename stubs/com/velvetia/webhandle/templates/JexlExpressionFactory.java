package com.velvetia.webhandle.templates;

import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlContext;
import org.apache.commons.jexl3.JexlEngine;
import org.apache.commons.jexl3.introspection.JexlPermissions;

import com.velvetia.webhandle.Location;

/**
 * Stand-in for the web framework's JexlExpressionFactory: evaluates template expressions with
 * commons-jexl3, reading variables from a Location.
 */
public class JexlExpressionFactory {
	// JEXL reaches only a few JDK packages by default; the objects rendered here live in the
	// library's own packages.
	protected JexlEngine engine = new JexlBuilder()
		.permissions(JexlPermissions.RESTRICTED.compose("com.velvetia.*"))
		.strict(false)
		.create();
	
	public Object evaluate(String expression, final Location location) {
		return engine.createExpression(expression).evaluate(new JexlContext() {
			@Override
			public Object get(String name) {
				return location.get(name);
			}

			@Override
			public void set(String name, Object value) {
				location.put(name, value);
			}

			@Override
			public boolean has(String name) {
				return location.get(name) != null;
			}
		});
	}
}
