/*
 * Holds one member of a generated entity: its Java type name, field and accessor names, annotation
 * string, source column and primary key flag, plus a display label. Descriptions built from a
 * class by reflection leave the column name null and the annotations empty.
 */
package com.velvetia.entityclasstools;

public class MemberDescription {

	/**
	 * Access modifier for the member; both constructors leave it "protected".
	 */
	protected String securityQualifier = "protected";
	protected String returnType;
	protected String memberName;
	protected String getterSetterName;
	protected String annotations;
	protected String columnName;
	protected boolean primaryKey = false;	
	
	protected String label;
	
	public MemberDescription() {}

	public MemberDescription(String returnType, String memberName, String getterSetterName, String annotations) {
		this.returnType = returnType;
		this.memberName = memberName;
		this.getterSetterName = getterSetterName;
		this.annotations = annotations;
	}

	public String getSecurityQualifier() {
		return securityQualifier;
	}

	public void setSecurityQualifier(String securityQualifier) {
		this.securityQualifier = securityQualifier;
	}

	public String getReturnType() {
		return returnType;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getGetterSetterName() {
		return getterSetterName;
	}

	public void setGetterSetterName(String getterSetterName) {
		this.getterSetterName = getterSetterName;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public boolean isPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getAnnotations() {
		return annotations;
	}

	public void setAnnotations(String annotations) {
		this.annotations = annotations;
	}

	public String getLabel() {
		// The label is derived once from memberName and cached, so a later setMemberName does not
		// change it; "userId" gives "User id".
		if(label == null) {
			NameParser np = new NameParser();
			label = np.createUserLabel(memberName);
		}
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
	
}
