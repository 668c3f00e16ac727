package com.tortevel.core;

import java.sql.Date;
import java.util.regex.Pattern;

public class Utils {

	/*
	 * Makes a value safe between single quotes in MariaDB, so that it is stored exactly as written
	 */
	public static String validateSQLInjection(String value) {
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	public static String validateSQLInjection(int value) {
		return String.valueOf(value);
	}

	/*
	 * yyyy-mm-dd
	 */
	public static String validateSQLInjection(Date value) {
		return String.valueOf(value);
	}

	/*
	 * Where text matching regex is all that stands between a start and the next end, it is replaced
	 */
	public static String replaceText(String text, String start, String end, String regex, String replacement) {
		Pattern pattern = Pattern.compile(regex);
		int from = 0;
		int startIndex;
		while ((startIndex = text.indexOf(start, from)) != -1) {
			from = startIndex + start.length();
			int endIndex = text.indexOf(end, from);
			if (endIndex == -1) {
				break;
			}
			if (pattern.matcher(text.substring(from, endIndex)).matches()) {
				text = text.substring(0, from) + replacement + text.substring(endIndex);
			}
		}
		return text;
	}

	/*
	 * Today
	 */
	public static Date newDate() {
		return Date.valueOf(java.time.LocalDate.now());
	}

	public static long newDateInMillis() {
		return System.currentTimeMillis();
	}

}
