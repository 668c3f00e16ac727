package com.tortevel.core;

import java.util.ArrayList;

/**
 * The order by clauses of a search, in order of precedence.
 */
public class OrderByPerimeterBean {

	private ArrayList orderList = new ArrayList();

	public void add(String field, String direction) {
		orderList.add(field + " " + direction);
	}

	public int size() {
		return orderList.size();
	}

	public String get(int index) {
		return (String) orderList.get(index);
	}

}
