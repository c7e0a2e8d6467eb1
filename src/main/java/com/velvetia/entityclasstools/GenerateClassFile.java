/*
 * Renders the "entity-class" template from the classpath templates directory, with the description
 * added to the location, and returns the text written to the "body" segment.
 */
package com.velvetia.entityclasstools;

import com.velvetia.webhandle.AppLocation;
import com.velvetia.webhandle.WebAppLocation;
import com.velvetia.webhandle.output.SegmentedOutput;
import com.velvetia.webhandle.templates.JexlExpressionFactory;
import com.velvetia.webhandle.templates.TemplateInstance;
import com.velvetia.webhandle.templates.TripartateClasspathTemplateSource;

public class GenerateClassFile {
	public String generateClassFile(ClassDescription desc) {
		// A new template source is built and initialised on every call, before any template is
		// fetched.
		TripartateClasspathTemplateSource ts = new TripartateClasspathTemplateSource("com/velvetia/entityclasstools/templates");
		ts.setExpressionFactory(new JexlExpressionFactory());
		ts.init();
	
		SegmentedOutput so = new SegmentedOutput();
		TemplateInstance ti = ts.get("entity-class");
		
		AppLocation location = new AppLocation();
		WebAppLocation wal = new WebAppLocation(location);
		wal.setTemplateSource(ts);
		location.add(desc);
		
		ti.render(so, location, "body");
		return so.getStream("body").toString();		
	}
}
