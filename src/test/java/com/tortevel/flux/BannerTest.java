/*
 * Registers three banners, one inactive, loads them into the pool, and checks which are listed,
 * the order they come in and the instance identity. It also checks the hidden inactive banner, the
 * escaping of the link, the parsed image spec and the end date.
 */
package com.tortevel.flux;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BannerTest {

	@BeforeEach
	void clean() throws Exception {
		TestDatabase.clean("Banner");
	}

	private static int banner(String name, int sortOrder, boolean active) throws Exception {
		BannerBean banner = new BannerBean();
		banner.setName(name);
		// Fixed start and end dates, so the assertions do not depend on today.
		banner.setStartDate(Date.valueOf("2026-01-01"));
		banner.setEndDate(Date.valueOf("2026-12-31"));
		banner.setLink("/sale?a=1&b=2");
		banner.setLinkNewTab(true);
		banner.setSuperSpecification("<spec value=\"Image\">sale.jpg</spec>");
		banner.setSortOrder(sortOrder);
		banner.setActive(active);
		DatabaseAccessBean.register(banner);
		return TestDatabase.lastId("Banner");
	}

	@Test
	void activeBannersComeFromThePool() throws Exception {
		int sale = banner("Sale", 2, true);
		int news = banner("News", 1, true);
		int old = banner("Old", 3, false);
		BannerBean.initiate();

		BannerBean[] list = BannerBean.getBannerList();
		assertEquals(2, list.length);
		// Both active banners are expected, Sale with the higher sortOrder first. Old is excluded
		// because it is inactive.
		assertEquals(sale, list[0].getId());
		assertEquals(news, list[1].getId());
		BannerBean banner = BannerBean.getBanner(sale);
		// getBanner returns the very instance held in the list, not a copy.
		assertSame(list[0], banner);
		assertNull(BannerBean.getBanner(old));
		// The true flag also reaches inactive banners, which plain getBanner reports as null.
		assertEquals("Old", BannerBean.getBanner(old, true).getName());
		assertEquals(3, BannerBean.getBannerList(true).length);
		assertEquals("sale.jpg", banner.getSuperSpecificationValue("Image"));
		// Type 1 escapes & for use inside an attribute.
		assertEquals("/sale?a=1&amp;b=2", banner.getLink(1));
		assertTrue(banner.isLinkNewTab());
		assertEquals("2026-12-31", banner.getEndDate().toString());
	}

}
