/*
 * Splits text fed in one character at a time into tokens at separator strings, by default space,
 * dash, underscore, slash, backslash and colon. Once the pending token ends in a separator,
 * trailing separators are stripped and the rest is stored unless blank. getTokens and
 * getTokenArray flush the pending token, so call them after the last append.
 */
package com.velvetia.entityclasstools;

import java.util.ArrayList;
import java.util.List;

public class TokenString {
	public TokenString() {
		this(new String[]{ " ", "-", "_",  "/", "\\", ":"});
	}
	
	public TokenString(String[] tokenSeparators) {
		// The separators list is declared below, but field initialisers run before the constructor
		// body, so it already exists here.
		for(String sep: tokenSeparators) {
			separators.add(sep);
		}
	}
	
	protected List<String> separators = new ArrayList<String>();
	protected List<String> tokens = new ArrayList<String>();
	
	protected StringBuilder currentToken;
	
	public void append(String s) {
		for(char c : s.toCharArray()) {
			append(c);
		}
	}
	
	public void append(char c) {
		if(currentToken == null) {
			currentToken = new StringBuilder();
		}
		
		currentToken.append(c);
		
		if(currentTokenEndsInSeparator()) {
			endCurrentToken();
		}
	}
	
	public void endCurrentToken() {
		if(currentToken != null) {
			
			stripSeparatorsFromCurrentToken();
			
			String cur = currentToken.toString();
			// Blank tokens are dropped, so consecutive separators, e.g. "a--b", give just "a" and
			// "b".
			if(cur != null && !"".equals(cur.trim())) {
				tokens.add(currentToken.toString());
			}
			currentToken = null;
		}
	}
	
	protected boolean currentTokenEndsInSeparator() {
		if(currentToken != null) {
			String cur = currentToken.toString();
			for(String sep : separators) {
				if(cur.endsWith(sep)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	protected void stripSeparatorsFromCurrentToken() {
		if(currentToken != null) {
			while(currentTokenEndsInSeparator()) {
				for(String sep : separators) {
					int length = currentToken.length();
					if(currentToken.toString().endsWith(sep)) {
						currentToken.delete(length - sep.length(), length);
					}
				}					
			}
		}
	}
	
	public List<String> getTokens() {
		endCurrentToken();
		// Returns the internal list itself, which later appends keep adding to.
		return tokens;
	}
	
	public String[] getTokenArray() {
		List<String> result = getTokens();
		return result.toArray(new String[result.size()]);
	}
	
	public List<String> getTokenSeparators() {
		return separators;
	}

	public StringBuilder getCurrentToken() {
		return currentToken;
	}

	public void setCurrentToken(StringBuilder currentToken) {
		this.currentToken = currentToken;
	}
}
