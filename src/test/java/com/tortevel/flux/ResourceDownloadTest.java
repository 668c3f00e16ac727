/*
 * Tests the resource-download pools: the filtered id and bean lists for public access and forced
 * download, and the category tree with its own and sub-category listings. Two nested categories
 * and four downloads are stored, then both pools are loaded before any read. Tables are emptied
 * before each test.
 */
package com.tortevel.flux;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ResourceDownloadTest {

	@BeforeEach
	void clean() throws Exception {
		TestDatabase.clean("ResourceDownload", "ResourceDownloadCategory");
	}

	/**
	 * Stores an active category named by its code name; a parentId of -1 makes it a root.
	 */
	private static int category(String codeName, int parentId) throws Exception {
		ResourceDownloadCategoryBean category = new ResourceDownloadCategoryBean();
		category.setName(codeName);
		category.setCodeName(codeName);
		category.setParentCategoryId(parentId);
		category.setActive(true);
		DatabaseAccessBean.register(category);
		return TestDatabase.lastId("ResourceDownloadCategory");
	}

	/**
	 * Stores a download whose name and file name are built from its sortOrder, so each call needs
	 * a distinct sortOrder to be told apart.
	 */
	private static int download(int categoryId, int sortOrder, boolean publicAccessible, boolean forceDownload, boolean active)
			throws Exception {
		ResourceDownloadBean download = new ResourceDownloadBean();
		download.setName("file" + sortOrder);
		download.setFileName("file" + sortOrder + ".pdf");
		download.setResourceDownloadCategoryId(categoryId);
		download.setSortOrder(sortOrder);
		download.setPublicAccessible(publicAccessible);
		download.setForceDownload(forceDownload);
		download.setActive(active);
		DatabaseAccessBean.register(download);
		return TestDatabase.lastId("ResourceDownload");
	}

	@Test
	void downloadsByListCategoryAndAccess() throws Exception {
		int manuals = category("manuals", -1);
		int drivers = category("drivers", manuals);
		// Open lies in the root manuals, forced and both in the child drivers, and the last one is
		// inactive.
		int open = download(manuals, 3, true, false, true);
		int forced = download(drivers, 2, false, true, true);
		int both = download(drivers, 1, true, true, true);
		download(manuals, 9, true, true, false);
		ResourceDownloadBean.initiate();
		ResourceDownloadCategoryBean.update();

		// Ordered by sortOrder descending (3, 2, 1); the inactive download is left out.
		assertArrayEquals(new int[] { open, forced, both }, ResourceDownloadBean.getResourceDownloadIdList());
		assertEquals("file3.pdf", ResourceDownloadBean.getResourceDownload(open).getFileName());
		assertEquals(3, ResourceDownloadBean.getResourceDownloadList().length);
		// The inactive download is public too, but only active ones are listed.
		assertArrayEquals(new int[] { open, both }, ResourceDownloadBean.getPublicAccessibleIdList());
		assertEquals(both, ResourceDownloadBean.getPublicAccessibleList()[1].getId());
		assertArrayEquals(new int[] { forced, both }, ResourceDownloadBean.getForceDownloadIdList());
		assertEquals(forced, ResourceDownloadBean.getForceDownloadList()[0].getId());

		ResourceDownloadCategoryBean manualsBean = ResourceDownloadCategoryBean.getResourceDownloadCategory("manuals");
		assertEquals(manuals, manualsBean.getId());
		assertArrayEquals(new int[] { manuals }, ResourceDownloadCategoryBean.getRootIdList());
		ResourceDownloadCategoryBean driversBean = manualsBean.getChildList()[0];
		assertEquals(drivers, driversBean.getId());
		assertEquals(manuals, driversBean.getRootCategory().getId());
		// Drivers has no child categories, so it is a tail.
		assertTrue(driversBean.isTailCategory());
		// Without an argument only the category's own downloads are listed.
		assertArrayEquals(new int[] { open }, manualsBean.getResourceDownloadIdList());
		assertArrayEquals(new int[] { forced, both }, ResourceDownloadBean.getResourceDownloadIdList(driversBean));
		// Passing true adds the downloads of sub-categories, in the same order as the full list.
		assertArrayEquals(new int[] { open, forced, both }, manualsBean.getResourceDownloadIdList(true));
		// Both lies in drivers, a child of manuals, so it counts as in manuals, while open in
		// manuals is not in drivers.
		assertTrue(ResourceDownloadBean.getResourceDownload(both).isInCategory(manualsBean));
		assertFalse(ResourceDownloadBean.getResourceDownload(open).isInCategory(driversBean));
	}

}
