/*
 * Renders form markup from member descriptions, or any other named template, using the classpath
 * templates plus one inline library template. generateForm puts the field list in a location under
 * "fields" and renders "all-fields". generateStringWithTemplate does the rendering for any
 * location and template name and returns the "body" segment.
 */
package com.velvetia.entityclasstools;

import com.velvetia.webhandle.AppLocation;
import com.velvetia.webhandle.Location;
import com.velvetia.webhandle.WebAppLocation;
import com.velvetia.webhandle.assumptions.oak.CompositeTemplateSource;
import com.velvetia.webhandle.assumptions.oak.LibraryTemplateSource;
import com.velvetia.webhandle.output.SegmentedOutput;
import com.velvetia.webhandle.templates.JexlExpressionFactory;
import com.velvetia.webhandle.templates.TemplateInstance;
import com.velvetia.webhandle.templates.TripartateClasspathTemplateSource;

import java.util.ArrayList;
import java.util.List;

public class GenerateForm {
	public String generateForm(List<InputFieldDescription> descs) {
		AppLocation location = new AppLocation();
		location.put("fields", descs);
		
		return generateStringWithTemplate(location, "all-fields");
	}
	
	public String generateStringWithTemplate(Location location, String templateName) {
		TripartateClasspathTemplateSource ts = new TripartateClasspathTemplateSource("com/velvetia/entityclasstools/templates");
		ts.setExpressionFactory(new JexlExpressionFactory());
		ts.init();
		
		LibraryTemplateSource lts = new LibraryTemplateSource();
		// The library source holds only this inline template; it is combined with the classpath
		// source below so a name lookup can reach either.
		lts.add("dus", new TemplateInstance() {
			//Writes a double underscore into the output
			@Override
			public void render(SegmentedOutput output, Location location,
					String elementSourceName, String... processingHints) {
				output.getStream(elementSourceName).append("__");
			}
		});
		
		CompositeTemplateSource cts = new CompositeTemplateSource();
		cts.addTemplateSource(ts);
		cts.addTemplateSource(lts);
	
		SegmentedOutput so = new SegmentedOutput();
		// The composite source is set through a wrapper of the caller's location, the same
		// location render receives; wal is not used again.
		WebAppLocation wal = new WebAppLocation(location);
		wal.setTemplateSource(cts);
		
		TemplateInstance ti = cts.get(templateName);
		
		ti.render(so, location, "body");
		return so.getStream("body").toString();
	}
	
	/**
	 * One InputFieldDescription per member, in the same order; an empty member list gives an empty
	 * list.
	 */
	public List<InputFieldDescription> convert(List<MemberDescription> members) {
		List<InputFieldDescription> result = new ArrayList<InputFieldDescription>();
		for(MemberDescription md : members) {
			result.add(new InputFieldDescription(md));
		}
		
		return result;	
	}
}
