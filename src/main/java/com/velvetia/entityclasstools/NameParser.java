/*
 * All four public builders split a name into word parts through parseNameIntoParts and differ only
 * in how they join and case the parts. Splitting takes two passes: TokenString cuts at separator
 * characters, then each piece is cut where lower case turns to upper case and where an acronym
 * meets a capitalised word. No part is ever empty, because TokenString drops blank tokens.
 */
package com.velvetia.entityclasstools;

import java.beans.Introspector;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * NameParser takes a string and attempts to find words. It considers spaces, dashes, underscores, and indications of boundaries between
 * words by uppercase letters. It also creates getters and setters (both method names and field names) for the given identifier.
 *
 */
public class NameParser {

	public List<String> parseNameIntoParts(String name) {
		
		// A name with no lower-case letters but some non-letter, such as "USER_ID", is lowered
		// first so it splits into "user" and "id"; an all-letter name like "ID" stays one part.
		if(areAllLettersUpperCase(name) && !areAllCharactersLetters(name) ) {
			name = name.toLowerCase();
		}

		List<String> result = new ArrayList<String>();
		TokenString ts = new TokenString();
		ts.append(name);
		
		for(String token : ts.getTokens()) {
			result.addAll(splitIntoCapitalizationBoundedTokens(token));
		}
		
		return result;
	}
	
	protected boolean areAllLettersUpperCase(String input) {
		for(char c : input.toCharArray()) {
			if(Character.getType(c) == Character.LOWERCASE_LETTER) {
				return false;
			}
		}
		return true;
	}
	
	protected boolean areAllCharactersLetters(String input) {
		for(char c : input.toCharArray()) {
			if(Character.getType(c) != Character.LOWERCASE_LETTER && Character.getType(c) != Character.UPPERCASE_LETTER) {
				return false;
			}
		}
		return true;
	}
	
	protected List<String> splitIntoCapitalizationBoundedTokens(String whole) {
		// Splits an acronym from a following word first, e.g. "XMLHttpRequest" becomes "XML
		// HttpRequest"; the loop then splits "HttpRequest" at the t-to-R rise.
		whole = insertSpacesBetweenTwoCapsAndALittle(whole);
		
		TokenString ts = new TokenString();
		Character last = null;
		for(char c : whole.toCharArray()) {
			// The inserted space ends the current token in TokenString; a non-letter counts as not
			// upper case, so "page2Count" splits before C.
			if(doesCapitalizationDiffer(last, c) && isCapitalizationRising(last, c)) {
				ts.append(" ");
			}
			
			ts.append(c);
			// When the previous character was a space, last is cleared rather than set to c, so
			// the next character is not compared with c.
			if(last != null && last == ' ') {
				last = null;
			} else {
				last = c;
			}
		}
		
		return ts.getTokens();
	}
	
	protected String insertSpacesBetweenTwoCapsAndALittle(String whole) {
		return whole.replaceAll("([A-Z])([A-Z][a-z])", "$1 $2");
	}
	
	protected boolean doesCapitalizationDiffer(Character one, Character two) {
		if(one == null && two == null) {
			return false;
		}
		
		// A null on either side means the start of the string, which never counts as a boundary.
		if(one == null || two == null) {
			return false;
		}
		
		return Character.isUpperCase(one) != Character.isUpperCase(two);
	}

	protected boolean isCapitalizationRising(Character one, Character two) {
		if(one == null && two == null) {
			return false;
		}
		
		if(one == null || two == null) {
			return false;
		}
		
		return !Character.isUpperCase(one) && Character.isUpperCase(two);
	}	
		
	public String createMemberName(String mungedName) {
		List<String> parts = parseNameIntoParts(mungedName);
		
		StringBuilder sb = new StringBuilder();
		if(parts == null || parts.size() == 0) {
			return "";
		}
		
		Iterator<String> it = parts.iterator();
		String part = it.next();
		// Introspector.decapitalize leaves a part whose first two letters are capitals unchanged,
		// so "XMLHttpRequest" stays as is while "user_account" gives "userAccount".
		sb.append(Introspector.decapitalize(part));
		
		while(it.hasNext()) {
			part = it.next();
			sb.append(capitalizeFirst(part));
		}
		
		return sb.toString();
	}
	
	public String hyphenateAndLowerCase(String mungedName) {
		List<String> parts = parseNameIntoParts(mungedName);
		
		StringBuilder sb = new StringBuilder();
		if(parts == null || parts.size() == 0) {
			return "";
		}
		
		Iterator<String> it = parts.iterator();
		// The do-while is reached only with at least one part; e.g. "UserAccount" gives
		// "user-account".
		do{
			String part = it.next();
			sb.append(part.toLowerCase());
			
			if(it.hasNext()) {
				sb.append('-');
			}
		} while(it.hasNext());
		
		return sb.toString();
	}
	
	public String createGetterSetterName(String mungedName) {
		List<String> parts = parseNameIntoParts(mungedName);
		
		StringBuilder sb = new StringBuilder();
		if(parts == null || parts.size() == 0) {
			return "";
		}
		
		Iterator<String> it = parts.iterator();
		String part = it.next();
		sb.append(capitalizeFirst(part));
		
		while(it.hasNext()) {
			part = it.next();
			sb.append(capitalizeFirst(part));
		}
		
		return sb.toString();
	}
	
	public String createUserLabel(String mungedName) {
		List<String> parts = parseNameIntoParts(mungedName);
		
		StringBuilder sb = new StringBuilder();
		if(parts == null || parts.size() == 0) {
			return "";
		}
		
		Iterator<String> it = parts.iterator();
		String part = it.next();
		sb.append(capitalizeFirst(part));
		
		while(it.hasNext()) {
			sb.append(' ');
			part = it.next();
			// Only the first word keeps a capital, e.g. "userId" gives "User id".
			sb.append(Introspector.decapitalize(part));
		}
		
		return sb.toString();
	}
	
	protected String capitalizeFirst(String in) {
		return Character.toUpperCase(in.charAt(0)) + in.substring(1);
	}
	
}
