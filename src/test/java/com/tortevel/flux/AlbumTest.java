/*
 * Builds a two-level album category tree with one album published two days ago and one published
 * three days ahead. It checks the album lists, the hot and publishable filters, the category tree
 * queries, and how category content splits at its limit marker. A second test checks that the
 * category cache follows new children and moves.
 */
package com.tortevel.flux;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Date;
import java.time.LocalDate;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AlbumTest {

	@BeforeEach
	void clean() throws Exception {
		TestDatabase.clean("Album", "AlbumCategory");
	}

	private static int category(String codeName, int parentId) throws Exception {
		AlbumCategoryBean category = new AlbumCategoryBean();
		category.setName(codeName);
		category.setCodeName(codeName);
		category.setParentCategoryId(parentId);
		category.setActive(true);
		// Content holding a [limit] marker, a multi-line list and an [img1] marker. Image modifier
		// 0 is set to dedicated, so [img1] renders in a dedicated image panel.
		category.setContent("Cover[limit]\n<ol>\n<li>one</li>\n<li>two</li>\n</ol>\n[img1]");
		category.setDcImageModifier(0, AlbumCategoryBean.DC_IMAGEMODIFIER_DEDICATED);
		DatabaseAccessBean.register(category);
		// lastId is read right after register, so it returns the id of the row just stored.
		return TestDatabase.lastId("AlbumCategory");
	}

	private static int album(int categoryId, int days, int sortOrder, boolean hot) throws Exception {
		AlbumBean album = new AlbumBean();
		album.setTitle("a" + sortOrder);
		album.setAlbumCategoryId(categoryId);
		album.setAlbumDate(Date.valueOf(LocalDate.now()));
		// days shifts the publish date. Negative values give a publishable album; positive values
		// give one not yet publishable.
		album.setPublishDate(Date.valueOf(LocalDate.now().plusDays(days)));
		album.setSortOrder(sortOrder);
		album.setHot(hot);
		album.setActive(true);
		DatabaseAccessBean.register(album);
		return TestDatabase.lastId("Album");
	}

	@Test
	void albumsByListCategoryAndPublishDate() throws Exception {
		// Parent -1 makes a root category.
		int trips = category("trips", -1);
		int summer = category("summer", trips);
		int past = album(summer, -2, 2, true);
		int future = album(trips, 3, 1, true);
		// The album cache and then the category cache are loaded before anything is read, because
		// the getters serve from those caches.
		AlbumBean.update();
		AlbumCategoryBean.initiate();

		assertArrayEquals(new int[] { past, future }, AlbumBean.getAlbumIdList());
		assertEquals(past, AlbumBean.getAlbumList()[0].getId());
		assertEquals(2, AlbumBean.getHotList().length);
		// Both albums are hot, but only past has reached its publish date.
		assertArrayEquals(new int[] { past }, AlbumBean.getHotPublishableIdList());
		assertEquals(past, AlbumBean.getActivePublishableList()[0].getId());
		assertEquals(1, AlbumBean.getHotPublishableList().length);
		assertTrue(AlbumBean.getAlbum(past).isPublishable());
		assertFalse(AlbumBean.getAlbum(future).isPublishable());

		AlbumCategoryBean tripsBean = AlbumCategoryBean.getRootList()[0];
		assertEquals(trips, tripsBean.getId());
		AlbumCategoryBean summerBean = AlbumCategoryBean.getAlbumCategory("summer");
		assertEquals(summer, tripsBean.getChildList()[0].getId());
		assertEquals(trips, summerBean.getRootCategory().getId());
		assertEquals(trips, AlbumCategoryBean.getRootId(summerBean));
		// Without the flag, only albums placed directly in trips are listed. With true, albums of
		// the summer subcategory are included.
		assertArrayEquals(new int[] { future }, tripsBean.getAlbumIdList());
		assertArrayEquals(new int[] { past, future }, tripsBean.getAlbumIdList(true));
		assertEquals(past, AlbumBean.getAlbumList(summerBean)[0].getId());
		assertTrue(AlbumBean.getAlbum(past).isInCategory(tripsBean));

		assertTrue(summerBean.isContentLimit());
		// Text before [limit] becomes the pre-limit content.
		assertEquals("Cover", summerBean.getDecodedContentPreLimit());
		// After the limit, line breaks inside the list are removed and [img1] becomes the
		// dedicated panel whose file name ends in -dc-0.jpg.
		assertEquals("<ol><li>one</li><li>two</li></ol>\n<div class=\"dedicatedImagePanel\"><img src=\"./images/albumCategory/"
				+ summer + "-dc-0.jpg\" /></div>", summerBean.getDecodedContentPostLimit());
		// The plain form keeps the text of both halves and drops the limit marker and the image.
		assertEquals("Cover<ol><li>one</li><li>two</li></ol>", summerBean.getPlainContent());

		// a page sets the modifiers of copies whose lists were parsed for display
		summerBean.setDcImageModifier("4");
		assertEquals("4", summerBean.getDcImageModifier());
		AlbumBean pastBean = AlbumBean.getAlbum(past);
		pastBean.getDecodedContent();
		pastBean.setDcImageModifier("3");
		assertEquals("3", pastBean.getDcImageModifier());
	}

	@Test
	void categoryCachesFollowUpdatesAndMoves() throws Exception {
		int r1 = category("r1", -1);
		int r2 = category("r2", -1);
		int c = category("c", r1);
		int d = category("d", c);
		AlbumCategoryBean.initiate();
		// d has no children yet and traces up through c to root r1.
		assertTrue(AlbumCategoryBean.getAlbumCategory(d).isTailCategory());
		assertEquals(r1, AlbumCategoryBean.getAlbumCategory(d).getRootCategory().getId());

		int e = category("e", d);
		// e was added after initiate, so d stays a tail in the cache until update reloads it.
		AlbumCategoryBean.update();
		assertFalse(AlbumCategoryBean.getAlbumCategory(d).isTailCategory());

		AlbumCategoryBean moved = AlbumCategoryBean.getAlbumCategory(c);
		moved.setParentCategoryId(r2);
		// The move is written to the database first. Then the cached copy is refreshed, so d's
		// root follows c to r2.
		DatabaseAccessBean.update(moved);
		AlbumCategoryBean.update(moved);
		AlbumCategoryBean dBean = AlbumCategoryBean.getAlbumCategory(d);
		assertArrayEquals(new int[] { e }, dBean.getChildIdList());
		assertEquals(r2, dBean.getRootCategory().getId());
	}

}
