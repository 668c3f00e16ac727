/*
 * Tests raw SQL through DatabaseAccessBean: running statements, getting rows back as Properties
 * keyed by column label, searching ids by SQL or by perimeter beans, and keeping quotes and
 * backslashes intact across register, search, update and load. GeneralData is emptied before each
 * test.
 */
package com.tortevel.flux;

import static org.junit.jupiter.api.Assertions.*;

import com.tortevel.core.FieldPerimeterBean;
import com.tortevel.core.InFieldPerimeterBean;
import com.tortevel.core.OrderByPerimeterBean;

import java.sql.SQLException;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RawSqlTest {

	@BeforeEach
	void clean() throws Exception {
		TestDatabase.clean("GeneralData");
	}

	@Test
	void statementsRunAndRowsComeBackAsPropertiesAndIds() throws Exception {
		DatabaseAccessBean.updateQuery("insert into GeneralData (name, value, sortOrder) values ('a', 'x', 2), ('b', 'y', 5), ('c', 'z', 1)");

		// One Properties per row, in the order the query returns them.
		Properties[] rows = DatabaseAccessBean.loadQuery("select name, value from GeneralData order by sortOrder desc");
		assertEquals(3, rows.length);
		assertEquals("b", rows[0].getProperty("name"));
		assertEquals("y", rows[0].getProperty("value"));
		// The column alias is the key, and an SQL null leaves the property unset, so getProperty
		// gives null.
		Properties renamed = DatabaseAccessBean.loadQuery("select name as settingName, null as note from GeneralData where value = 'z'")[0];
		assertEquals("c", renamed.getProperty("settingName"));
		assertNull(renamed.getProperty("note"));

		int[] ids = DatabaseAccessBean.searchResourceIdList("select id from GeneralData order by name");
		assertEquals(3, ids.length);
		OrderByPerimeterBean order = new OrderByPerimeterBean();
		order.add("sortOrder", "asc");
		// Ids are ordered by name, so ids[0] is a (sortOrder 2) and ids[1] is b (sortOrder 5); the
		// in-list filter with ascending sortOrder returns a then b.
		int[] found = DatabaseAccessBean.searchResourceIdList("GeneralData",
				new FieldPerimeterBean[] { new InFieldPerimeterBean("id", new int[] { ids[0], ids[1] }) }, order);
		assertArrayEquals(new int[] { ids[0], ids[1] }, found);
		// A plain field perimeter matches by equality, so value z finds only row c.
		assertArrayEquals(new int[] { ids[2] }, DatabaseAccessBean.searchResourceIdList("GeneralData",
				new FieldPerimeterBean[] { new FieldPerimeterBean("value", "z") }));

		// An unknown column raises SQLException rather than giving an empty result.
		assertThrows(SQLException.class, () -> DatabaseAccessBean.loadQuery("select nothing from GeneralData"));
	}

	@Test
	void quotesAndBackslashesComeBackAsWritten() throws Exception {
		// Mixes single quotes, doubled quotes, lone and doubled backslashes and a trailing
		// backslash.
		String value = "it's a \\ path \\' and \\\\ '' end\\";
		GeneralDataBean bean = new GeneralDataBean();
		bean.setName("o'neil\\");
		bean.setValue(value);
		DatabaseAccessBean.register(bean);

		GeneralDataBean[] found = DatabaseAccessBean.searchGeneralDataList(
				new FieldPerimeterBean[] { new FieldPerimeterBean("name", "o'neil\\") });
		assertEquals(1, found.length);
		assertEquals(value, found[0].getValue());
		// Appending a quote and updating must survive a reload unchanged.
		found[0].setValue(value + "'");
		DatabaseAccessBean.update(found[0]);
		assertEquals(value + "'", DatabaseAccessBean.load(found[0]).getValue());
	}

}
