package com.velvetia.webhandle;

/**
 * Stand-in for the web framework's Location: named values that templates and expressions read.
 */
public interface Location {
	public void put(String name, Object value);
	
	/**
	 * Returns the value known by this name, or null.
	 */
	public Object get(String name);
}
