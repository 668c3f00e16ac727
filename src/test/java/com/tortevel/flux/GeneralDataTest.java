/*
 * Stores name-value settings and reads them through GeneralDataBean, in raw form and with each
 * validation type. It checks that a database change appears only after update, and that two names
 * with equal hash codes keep their own cached escaped values. A load that fails while the table is
 * renamed away is retried on a later read.
 */
package com.tortevel.flux;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GeneralDataTest {

	@BeforeEach
	void clean() throws Exception {
		TestDatabase.clean("GeneralData");
	}

	private static void store(String name, String value) throws Exception {
		GeneralDataBean bean = new GeneralDataBean();
		bean.setName(name);
		bean.setValue(value);
		DatabaseAccessBean.register(bean);
	}

	@Test
	void settingsAreReadByNameAndEscapedByType() throws Exception {
		store("title", "Tom & \"Jerry's\" <shop>\r\nline two\nthree");
		GeneralDataBean.update();

		// An unknown name gives an empty string, not null.
		assertEquals("", GeneralDataBean.getValue("unknown"));
		assertEquals("Tom & \"Jerry's\" <shop>\r\nline two\nthree", GeneralDataBean.getValue("title"));
		// Type 1 escapes &, <, >, quotes and apostrophes and keeps line breaks. Type 2 only turns
		// each line break into <br />. Type 3 escapes &, < and > only. Type 4 returns the raw
		// value.
		assertEquals("Tom &amp; &quot;Jerry&#39;s&quot; &lt;shop&gt;\r\nline two\nthree", GeneralDataBean.getValue("title", 1));
		assertEquals("Tom & \"Jerry's\" <shop><br />line two<br />three", GeneralDataBean.getValue("title", 2));
		assertEquals("Tom &amp; \"Jerry's\" &lt;shop&gt;\r\nline two\nthree", GeneralDataBean.getValue("title", 3));
		assertEquals(GeneralDataBean.getValue("title"), GeneralDataBean.getValue("title", 4));
	}

	@Test
	void updateReloadsAfterAChange() throws Exception {
		store("phone", "123");
		GeneralDataBean.update();
		assertEquals("123", GeneralDataBean.getValue("phone", 3));

		GeneralDataBean bean = DatabaseAccessBean.searchGeneralDataList()[0];
		bean.setValue("<456>");
		DatabaseAccessBean.update(bean);
		// The cache still serves 123 until update reloads it.
		assertEquals("123", GeneralDataBean.getValue("phone"));
		GeneralDataBean.update();
		assertEquals("<456>", GeneralDataBean.getValue("phone"));
		assertEquals("&lt;456&gt;", GeneralDataBean.getValue("phone", 3));
	}

	@Test
	void namesKeepTheirOwnValuesAndAFailedLoadIsRetried() throws Exception {
		// "Aa" and "BB" have the same hash code
		store("Aa", "<a>");
		store("BB", "<b>");
		// With the table renamed away, update cannot load the settings.
		DatabaseAccessBean.updateQuery("rename table GeneralData to GeneralDataAway");
		try {
			GeneralDataBean.update();
			// While loading fails, values read as empty strings.
			assertEquals("", GeneralDataBean.getValue("Aa", 3));
		} finally {
			DatabaseAccessBean.updateQuery("rename table GeneralDataAway to GeneralData");
		}
		// Once the table is back, this read loads the data again. Each name gets its own escaped
		// value even though the two hash codes collide.
		assertEquals("&lt;a&gt;", GeneralDataBean.getValue("Aa", 3));
		assertEquals("&lt;b&gt;", GeneralDataBean.getValue("BB", 3));
	}

}
