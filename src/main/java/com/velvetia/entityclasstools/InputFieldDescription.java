package com.velvetia.entityclasstools;

public class InputFieldDescription {
	
	protected MemberDescription memberDescription;
	
	public InputFieldDescription() {}
	
	public InputFieldDescription(MemberDescription memberDescription) {
		this.memberDescription = memberDescription;
	}

	public MemberDescription getMemberDescription() {
		return memberDescription;
	}

	public void setMemberDescription(MemberDescription memberDescription) {
		this.memberDescription = memberDescription;
	}
	
	/**
	 * Chooses the form field template by suffix of the type name, or by the whole name for the
	 * primitive int, so both "Integer" and "int" match, and "loat" and "ouble" cover both cases
	 * of Float and Double.
	 */
	public String getFieldTemplate() {
		String returnType = memberDescription.getReturnType();
		if(returnType.endsWith("String")) {
			return "string-field";
		}
		
		if(returnType.endsWith("Integer") || returnType.equals("int")) {
			return "int-field";
		}
		
		if(returnType.endsWith("Decimal") || returnType.endsWith("loat") || returnType.endsWith("ouble")) {
			return "dec-field";
		}
		
		if(returnType.endsWith("Date") || returnType.endsWith("Calendar")) {
			return "date-field";
		}
		
		// Any other type, including Object, falls back to a text field.
		return "string-field";
	}
}
