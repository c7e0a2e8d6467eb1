package com.velvetia.webhandle.output;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the web framework's SegmentedOutput: one text buffer per segment name.
 */
public class SegmentedOutput {
	protected Map<String, StringBuilder> streams = new HashMap<String, StringBuilder>();
	
	public StringBuilder getStream(String name) {
		return streams.computeIfAbsent(name, n -> new StringBuilder());
	}
}
