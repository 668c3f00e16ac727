package com.tortevel.core;

/**
 * One condition of a where clause: field, comparator and a quoted, escaped value.
 */
public class FieldPerimeterBean {

	private String field = "";
	private String value = "";

	public FieldPerimeterBean(String field, String value) {
		this.field = field;
		this.value = value;
	}

	public String getField() {
		return field;
	}

	public String getComparator() {
		return "=";
	}

	public String getSQLValue() {
		return "'" + Utils.validateSQLInjection(value) + "'";
	}

}
