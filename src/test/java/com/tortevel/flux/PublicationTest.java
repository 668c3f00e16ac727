/*
 * Tests the publication and publication-category pools: the filtered id and bean lists, the
 * publish-date rule, the category tree and the content decoding that publications share with
 * products. The first test stores a small category tree and four publications, then loads both
 * pools before reading; the second works on unstored beans only. Tables are emptied before each
 * test.
 */
package com.tortevel.flux;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Date;
import java.time.LocalDate;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PublicationTest {

	@BeforeEach
	void clean() throws Exception {
		TestDatabase.clean("Publication", "PublicationCategory");
	}

	/**
	 * Stores a category named by its code name; a parentId of -1 makes it a root.
	 */
	private static int category(String codeName, int parentId, boolean active) throws Exception {
		PublicationCategoryBean category = new PublicationCategoryBean();
		category.setName(codeName);
		category.setCodeName(codeName);
		category.setParentCategoryId(parentId);
		category.setActive(active);
		DatabaseAccessBean.register(category);
		return TestDatabase.lastId("PublicationCategory");
	}

	/**
	 * Stores a publication whose publish date is today shifted by days, with a [break], one image
	 * marker and a right-float modifier for image 0.
	 */
	private static int publication(int categoryId, int days, int sortOrder, boolean hot, boolean active) throws Exception {
		PublicationBean publication = new PublicationBean();
		publication.setTitle("p" + sortOrder);
		publication.setPublicationCategoryId(categoryId);
		publication.setPublicationDate(Date.valueOf(LocalDate.now()));
		publication.setPublishDate(Date.valueOf(LocalDate.now().plusDays(days)));
		publication.setSortOrder(sortOrder);
		publication.setHot(hot);
		publication.setActive(active);
		publication.setContent("A[break]B[img1]");
		publication.setDcImageModifier(0, PublicationBean.DC_IMAGEMODIFIER_FLOATRIGHT);
		DatabaseAccessBean.register(publication);
		return TestDatabase.lastId("Publication");
	}

	@Test
	void publicationsByListCategoryAndPublishDate() throws Exception {
		int news = category("news", -1, true);
		int events = category("events", news, true);
		category("hidden", -1, false);
		// Past sits in the child category events, future publishes tomorrow, today publishes
		// today, and the last one is inactive.
		int past = publication(events, -1, 3, true, true);
		int future = publication(news, 1, 2, true, true);
		int today = publication(news, 0, 1, false, true);
		publication(news, -1, 9, true, false);
		PublicationBean.initiate();
		PublicationCategoryBean.update();

		// Ordered by sortOrder descending (3, 2, 1); the inactive publication is left out although
		// it is hot.
		assertArrayEquals(new int[] { past, future, today }, PublicationBean.getPublicationIdList());
		assertEquals(3, PublicationBean.getPublicationList().length);
		assertArrayEquals(new int[] { past, future }, PublicationBean.getHotIdList());
		assertEquals(future, PublicationBean.getHotList()[1].getId());
		// Of the hot publications only past is publishable, since future's publish date is
		// tomorrow.
		assertArrayEquals(new int[] { past }, PublicationBean.getHotPublishableIdList());
		assertEquals(past, PublicationBean.getHotPublishableList()[0].getId());
		// A publish date of today counts as publishable, so today joins past.
		assertArrayEquals(new int[] { past, today }, PublicationBean.getActivePublishableIdList());
		assertEquals(today, PublicationBean.getActivePublishableList()[1].getId());
		assertTrue(PublicationBean.getPublication(today).isPublishable());
		assertFalse(PublicationBean.getPublication(future).isPublishable());

		PublicationCategoryBean newsBean = PublicationCategoryBean.getPublicationCategory("news");
		assertEquals(news, newsBean.getId());
		// Only news is a root: hidden is inactive and events has a parent.
		assertArrayEquals(new int[] { news }, PublicationCategoryBean.getRootIdList());
		assertEquals(events, newsBean.getChildList()[0].getId());
		PublicationCategoryBean eventsBean = PublicationCategoryBean.getPublicationCategory(events);
		assertEquals(news, eventsBean.getRootCategory().getId());
		assertTrue(newsBean.contains(eventsBean));
		// Without an argument only the category's own publications are listed; passing true adds
		// those of its sub-categories, here past from events.
		assertArrayEquals(new int[] { future, today }, newsBean.getPublicationIdList());
		assertEquals(future, PublicationBean.getPublicationList(newsBean)[0].getId());
		assertArrayEquals(new int[] { past, future, today }, newsBean.getPublicationIdList(true));
		// Membership counts ancestor categories: past is in events, a child of news, while today
		// in news is not in events.
		assertTrue(PublicationBean.getPublication(past).isInCategory(newsBean));
		assertFalse(PublicationBean.getPublication(today).isInCategory(eventsBean));

		PublicationBean bean = PublicationBean.getPublication(past);
		assertEquals("A<div class=\"anchor\"></div>B<div class=\"rightImagePanel\"><img src=\"./images/publication/" + past
				+ "-dc-0.jpg\" /></div>", bean.getDecodedContent());
		assertEquals("AB", bean.getPlainContent());
		// The content has no [limit] marker, so there is no limit.
		assertFalse(bean.isContentLimit());
	}

	@Test
	void limitMarkersAndEditsOfParsedContent() {
		PublicationBean bean = new PublicationBean();
		bean.setContent("a[limit]b[limit]c");
		// Only the first [limit] splits the content; the second stays literal in the part after
		// it.
		assertEquals("b[limit]c", bean.getDecodedContentPostLimit());
		bean.setContent("abc[limit]");
		// A trailing [limit] still counts as a limit even though nothing follows it.
		assertEquals("abc", bean.getPlainContentPreLimit());
		assertTrue(bean.isContentLimit());
		// Reading between the two sets parses the first value, so the second set must replace that
		// parsed list.
		bean.setDcImageModifier("1\n2");
		bean.getDcImageModifier();
		bean.setDcImageModifier("3");
		assertEquals("3", bean.getDcImageModifier());

		PublicationCategoryBean category = new PublicationCategoryBean();
		category.setContent("[limit]");
		// Content that is only a [limit] marker decodes to an empty string.
		assertEquals("", category.getDecodedContent());
		category.setContent("x[limit]y");
		assertEquals("y", category.getPlainContentPostLimit());
		category.setDcImageModifier("1");
		category.getDcImageModifier();
		category.setDcImageModifier("2");
		assertEquals("2", category.getDcImageModifier());
	}

}
