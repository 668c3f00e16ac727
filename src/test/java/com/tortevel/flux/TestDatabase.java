package com.tortevel.flux;

import java.sql.SQLException;

/**
 * Test helper: empties tables, finds the id of the row stored last and stores a product category
 * that products can be put in.
 */
public class TestDatabase {

	public static void clean(String... tables) throws SQLException {
		for (int i = 0; i < tables.length; i++) {
			DatabaseAccessBean.updateQuery("delete from " + tables[i]);
		}
	}

	public static int lastId(String table) throws SQLException {
		return DatabaseAccessBean.searchResourceIdList("select max(id) as id from " + table)[0];
	}

	/*
	 * Empties Product and ProductCategory and stores one active category
	 */
	public static int storeProductCategory() throws SQLException {
		clean("Product", "ProductCategory");
		ProductCategoryBean category = new ProductCategoryBean();
		category.setName("tools");
		category.setActive(true);
		DatabaseAccessBean.register(category);
		return lastId("ProductCategory");
	}

}
