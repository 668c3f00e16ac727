package com.tortevel.core;

/**
 * A where clause condition matching a field against a list of ids: field in (3,7)
 */
public class InFieldPerimeterBean extends FieldPerimeterBean {

	private int[] ids = null;

	public InFieldPerimeterBean(String field, int[] ids) {
		super(field, "");
		this.ids = ids;
	}

	public String getComparator() {
		return "in";
	}

	public String getSQLValue() {
		StringBuilder stb = new StringBuilder("(");
		for (int i = 0; i < ids.length; i++) {
			if (i != 0) {
				stb = stb.append(",");
			}
			stb = stb.append(ids[i]);
		}
		return stb.append(")").toString();
	}

}
