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
		StringBuilder stb = new StringBuilder();
		int from = 0;
		int startIndex;
		while ((startIndex = text.indexOf(start, from)) != -1) {
			int betweenIndex = startIndex + start.length();
			int endIndex = text.indexOf(end, betweenIndex);
			if (endIndex == -1) {
				break;
			}
			stb = stb.append(text, from, betweenIndex);
			String between = text.substring(betweenIndex, endIndex);
			stb = stb.append(pattern.matcher(between).matches() ? replacement : between);
			from = endIndex;
		}
		return stb.append(text.substring(from)).toString();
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
