package com.velvetia.webhandle.templates;

import com.velvetia.webhandle.Location;
import com.velvetia.webhandle.output.SegmentedOutput;

/**
 * Stand-in for the web framework's TemplateInstance: writes into the named output segment.
 */
public interface TemplateInstance {
	public void render(SegmentedOutput output, Location location, String elementSourceName, String... processingHints);
}
