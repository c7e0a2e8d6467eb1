/*
 * Unit tests for the name conversions, the token splitter and the SQL-to-Java type mapping, with
 * no database.
 */
package com.velvetia.entityclasstools;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class NameParserTest {
	protected NameParser np = new NameParser();

	@Test
	public void namesAreBuiltFromWords() {
		assertEquals("firstName", np.createMemberName("FIRST_NAME"));
		assertEquals("FirstName", np.createGetterSetterName("first_name"));
		assertEquals("xml-parser", np.hyphenateAndLowerCase("XMLParser"));
		assertEquals("User name", np.createUserLabel("userName"));
		// A name made only of separators yields no words, so the result is empty.
		assertEquals("", np.createGetterSetterName("__"));
	}
	
	@Test
	public void tokenStringDropsSeparatorsAndBlankTokens() {
		TokenString ts = new TokenString();
		// Hyphen, underscore, space, slash, backslash and colon all split, and the doubled hyphen
		// leaves no empty token.
		ts.append("a--b_ c/d\\e:");
		assertEquals(Arrays.asList("a", "b", "c", "d", "e"), ts.getTokens());
	}
	
	@Test
	public void sqlTypesMapToJavaTypes() {
		GenerateClassDescriptions gcd = new GenerateClassDescriptions();
		assertEquals("String", gcd.getJavaType("longtext"));
		assertEquals("Integer", gcd.getJavaType("TINYINT"));
		assertEquals("java.math.BigDecimal", gcd.getJavaType("NUMERIC"));
		assertEquals("Double", gcd.getJavaType("REAL"));
		assertEquals("java.util.Date", gcd.getJavaType("TIMESTAMP"));
		// INT UNSIGNED is expected to map to Object, not Integer.
		assertEquals("Object", gcd.getJavaType("INT UNSIGNED"));
		assertTrue(gcd.isLobType("MEDIUMBLOB"));
		assertFalse(gcd.isLobType("VARCHAR"));
	}
}
