package com.velvetia.webhandle;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the web framework's AppLocation. A name is looked up in the values put, then in
 * the bean properties of the objects added, then in the parent location, if any.
 */
public class AppLocation implements Location {
	
	protected Map<String, Object> values = new HashMap<String, Object>();
	protected List<Object> objects = new ArrayList<Object>();
	protected Location parent;
	
	public AppLocation() {}
	
	public AppLocation(Location parent) {
		this.parent = parent;
	}

	@Override
	public void put(String name, Object value) {
		values.put(name, value);
	}
	
	public void add(Object o) {
		objects.add(o);
	}

	@Override
	public Object get(String name) {
		if(values.containsKey(name)) {
			return values.get(name);
		}
		for(Object o : objects) {
			try {
				for(PropertyDescriptor pd : Introspector.getBeanInfo(o.getClass()).getPropertyDescriptors()) {
					if(pd.getName().equals(name) && pd.getReadMethod() != null) {
						return pd.getReadMethod().invoke(o);
					}
				}
			} catch(Exception e) {
				throw new RuntimeException("Could not read " + name + " of " + o, e);
			}
		}
		return parent == null ? null : parent.get(name);
	}
}
