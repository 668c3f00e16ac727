/*
 * Registers three places with a description and two specification entries, then checks the order,
 * the exclusion of the inactive place, the specification labels and values, and the escaping of
 * name and description by type.
 */
package com.tortevel.flux;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlaceTest {

	@BeforeEach
	void clean() throws Exception {
		TestDatabase.clean("Place");
	}

	private static int place(String name, int sortOrder, boolean active) throws Exception {
		PlaceBean place = new PlaceBean();
		place.setName(name);
		place.setDescription("Line one\nline <two>");
		place.addSuperSpecification("Phone", "02-123");
		place.addSuperSpecification("Open", "9 < 18");
		place.setSortOrder(sortOrder);
		place.setActive(active);
		DatabaseAccessBean.register(place);
		return TestDatabase.lastId("Place");
	}

	@Test
	void activePlacesWithTheirSpecification() throws Exception {
		int office = place("Office", 1, true);
		int shop = place("Shop \"One\"", 2, true);
		int closed = place("Closed", 3, false);
		PlaceBean.update();

		// Shop was stored after office but has the higher sortOrder, and it is expected first. The
		// inactive place is excluded.
		assertArrayEquals(new int[] { shop, office }, PlaceBean.getPlaceIdList());
		assertEquals(shop, PlaceBean.getPlaceList()[0].getId());
		assertNull(PlaceBean.getPlace(closed));
		assertEquals(3, PlaceBean.getPlaceList(true).length);
		PlaceBean place = PlaceBean.getPlace(shop);
		// Labels come back in the order they were added.
		assertArrayEquals(new String[] { "Phone", "Open" }, place.getSuperSpecificationLabelList());
		assertEquals("9 < 18", place.getSuperSpecificationValue("Open"));
		assertEquals("9 &lt; 18", place.getSuperSpecificationValue("Open", 3));
		assertEquals("Shop &quot;One&quot;", place.getName(1));
		// Type 2 changes only the line break, so <two> stays as written.
		assertEquals("Line one<br />line <two>", place.getDescription(2));
	}

}
