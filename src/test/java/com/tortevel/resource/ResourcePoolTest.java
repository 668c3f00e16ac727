/*
 * Tests how ResourceManager serves product beans: from memory until a reload or a pool timeout,
 * with updates and deletes applied to the pool at once, with null for ids outside the pool, and
 * with pool keys that expire on reload so category caches follow. Each test starts from an empty
 * Product table and one freshly stored, loaded category.
 */
package com.tortevel.resource;

import static org.junit.jupiter.api.Assertions.*;

import com.tortevel.flux.DatabaseAccessBean;
import com.tortevel.flux.ProductBean;
import com.tortevel.flux.ProductCategoryBean;
import com.tortevel.flux.TestDatabase;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ResourcePoolTest {

	/**
	 * Id of the category stored before each test; every product stored here is put in it.
	 */
	private int categoryId;

	@BeforeEach
	void clean() throws Exception {
		categoryId = TestDatabase.storeProductCategory();
		ProductCategoryBean.initiate();
	}

	private int storeProduct(String name, boolean active) throws Exception {
		ProductBean product = new ProductBean();
		product.setName(name);
		product.setProductCategoryId(categoryId);
		product.setActive(active);
		DatabaseAccessBean.register(product);
		return TestDatabase.lastId("Product");
	}

	/**
	 * Writes straight to the table without touching the pool, so only a reload or a timed refetch
	 * sees the new name.
	 */
	private static void renameInDatabase(int id, String name) throws Exception {
		DatabaseAccessBean.updateQuery("update Product set name = '" + name + "' where id = " + id);
	}

	@Test
	void beansAreServedFromMemoryUntilTheirTimeout() throws Exception {
		int id = storeProduct("hammer", true);
		ProductBean.initiate();
		ProductBean first = ProductBean.getProduct(id);
		renameInDatabase(id, "mallet");
		// The same instance comes back and the database rename is not seen, since the bean is
		// served from memory.
		assertSame(first, ProductBean.getProduct(id));
		assertEquals("hammer", ProductBean.getProductList()[0].getName());

		// After the pool is set up again with these settings, the first read fetches the current
		// row; a read soon after is still served from memory, and after 300 ms a read sees the new
		// name.
		ResourceManager.setupResourcePool(ProductBean.class, ProductBean.getProductIdList(), 200, 50);
		assertEquals("mallet", ProductBean.getProduct(id).getName());
		renameInDatabase(id, "sledge");
		assertEquals("mallet", ProductBean.getProduct(id).getName());
		Thread.sleep(300);
		assertEquals("sledge", ProductBean.getProduct(id).getName());
		// Restores the pool from initiate so later tests do not inherit the timed settings.
		ProductBean.initiate();
	}

	@Test
	void anUpdateOrADeleteIsSeenAtOnce() throws Exception {
		int id = storeProduct("hammer", true);
		ProductBean.initiate();
		ProductBean product = ProductBean.getProduct(id);
		assertEquals("hammer", product.getName(3));

		ProductBean changed = new ProductBean();
		changed.setId(id);
		changed = DatabaseAccessBean.load(changed);
		changed.setName("<saw>");
		DatabaseAccessBean.update(changed);
		// Updating the pool with a separately loaded bean replaces the pooled copy, so getProduct
		// returns the new name.
		ProductBean.update(changed);
		assertEquals("&lt;saw&gt;", ProductBean.getProduct(id).getName(3));
		product.setName("<drill>");
		DatabaseAccessBean.update(product);
		ProductBean.update(product);
		assertEquals("&lt;drill&gt;", product.getName(3));

		DatabaseAccessBean.delete(product);
		// Deleting from the pool as well as the table makes the product vanish at once from single
		// and list reads.
		ProductBean.delete(product);
		assertNull(ProductBean.getProduct(id));
		assertEquals(0, ProductBean.getProductList().length);
	}

	@Test
	void anIdOutsideThePoolListGivesNull() throws Exception {
		int active = storeProduct("hammer", true);
		int inactive = storeProduct("old", false);
		ProductBean.initiate();
		assertNull(ResourceManager.getResource(ProductBean.class, inactive));
		// Inactive ids and unknown ids such as 99999 both give null at their positions.
		ProductBean[] list = ProductBean.getProductList(new int[] { inactive, active, 99999 });
		assertNull(list[0]);
		assertEquals(active, list[1].getId());
		assertNull(list[2]);
		// A null id list gives null rather than an empty array.
		assertNull(ResourceManager.getResourceList(ProductBean.class, null));
		// Passing true reaches the inactive product.
		assertEquals("old", ProductBean.getProduct(inactive, true).getName());
	}

	@Test
	void poolKeysAreRenewedAndCategoryCachesFollow() throws Exception {
		int first = storeProduct("hammer", true);
		ProductBean.update();
		int key = ProductBean.getPoolKey();
		// A reload hands out a non-zero key that stays valid until the next reload.
		assertNotEquals(0, key);
		assertFalse(ProductBean.isPoolKeyExpired(key));
		ProductCategoryBean category = ProductCategoryBean.getProductCategory(categoryId);
		assertArrayEquals(new int[] { first }, category.getProductIdList());

		int second = storeProduct("saw", true);
		// The category caches its product ids, so a newly stored product is not seen before the
		// product pool is reloaded.
		assertArrayEquals(new int[] { first }, category.getProductIdList());
		ProductBean.update();
		assertTrue(ProductBean.isPoolKeyExpired(key));
		assertNotEquals(0, ProductBean.getPoolKey());
		// After the reload the old key is expired and the category list is rebuilt, newest first,
		// without reloading categories.
		assertArrayEquals(new int[] { second, first }, category.getProductIdList());

		assertEquals(0, category.getChildIdList().length);
		ProductCategoryBean child = new ProductCategoryBean();
		child.setParentCategoryId(categoryId);
		child.setActive(true);
		DatabaseAccessBean.register(child);
		// Child categories, unlike products, show up only after the category pool is reloaded.
		assertEquals(0, category.getChildIdList().length);
		ProductCategoryBean.update();
		assertArrayEquals(new int[] { TestDatabase.lastId("ProductCategory") }, category.getChildIdList());
	}

}
