package com.tortevel.core;

/**
 * Escapes text for the places of an HTML page it is written to.
 */
public class HtmlValidator {

	/*
	 * For an attribute value: & < > " and ' escaped
	 */
	public static String validateAttribute(String value) {
		return validateTag(value).replace("\"", "&quot;").replace("'", "&#39;");
	}

	/*
	 * Each line break becomes <br />
	 */
	public static String validateNewline(String value) {
		return value.replaceAll("\r\n|\r|\n", "<br />");
	}

	/*
	 * For text between tags: & < and > escaped
	 */
	public static String validateTag(String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

}
