package com.tortevel.flux;

import java.sql.SQLException;

/**
 * Test helper: empties tables and finds the id of the row stored last.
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

}
