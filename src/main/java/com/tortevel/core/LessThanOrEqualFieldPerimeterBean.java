package com.tortevel.core;

/**
 * A where clause condition: field <= 'value'
 */
public class LessThanOrEqualFieldPerimeterBean extends FieldPerimeterBean {

	public LessThanOrEqualFieldPerimeterBean(String field, String value) {
		super(field, value);
	}

	public String getComparator() {
		return "<=";
	}

}
