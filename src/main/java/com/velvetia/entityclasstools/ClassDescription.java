package com.velvetia.entityclasstools;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes one generated class: its name, package, table and members.
 */
public class ClassDescription {

	protected String entityClassName;
	protected String packageName;
	/**
	 * Set only for classes read from database metadata; the reflection path leaves it null.
	 */
	protected String tableName;
	/**
	 * The getter returns this list itself, so members are added through it; it starts empty, never
	 * null.
	 */
	protected List<MemberDescription> memberDescriptions = new ArrayList<MemberDescription>();
	
	/**
	 * All names start null until a setter fills them.
	 */
	public ClassDescription() {}

	public String getEntityClassName() {
		return entityClassName;
	}

	public void setEntityClassName(String entityClassName) {
		this.entityClassName = entityClassName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public List<MemberDescription> getMemberDescriptions() {
		return memberDescriptions;
	}
	
	
}
