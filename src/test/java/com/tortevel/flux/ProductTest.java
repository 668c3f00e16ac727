/*
 * Tests the in-memory product pool: which stored products it serves, in what order, and how a
 * product's specification text and content are parsed and written back. Each test stores rows
 * through DatabaseAccessBean and then reloads the pool with initiate or update before reading,
 * because the pool getters answer from memory rather than from the table. Setup empties Product
 * and ProductCategory and stores one category, whose id the products are given.
 */
package com.tortevel.flux;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ProductTest {

	/**
	 * Id of the category stored afresh before each test; store passes it, or -1 for a product with
	 * no category.
	 */
	private int categoryId;

	@BeforeEach
	void clean() throws Exception {
		categoryId = TestDatabase.storeProductCategory();
		// Reloads the category pool so that getProductCategory(categoryId) in the first test finds
		// the category just stored.
		ProductCategoryBean.update();
	}

	/**
	 * Registers a product and returns its id, read back as the highest id in Product, which is the
	 * new row while rows are stored one at a time.
	 */
	private int store(String name, int sortOrder, boolean hot, boolean active, int category) throws Exception {
		ProductBean product = new ProductBean();
		product.setName(name);
		product.setSortOrder(sortOrder);
		product.setHot(hot);
		product.setActive(active);
		product.setProductCategoryId(category);
		DatabaseAccessBean.register(product);
		return TestDatabase.lastId("Product");
	}

	@Test
	void activeProductsComeFromThePoolInOrder() throws Exception {
		int hot = store("hot", 1, true, true, categoryId);
		int top = store("top", 5, false, true, -1);
		int later = store("later", 1, false, true, categoryId);
		int inactive = store("inactive", 9, true, false, categoryId);
		// The pool is loaded only after all four rows exist; a row stored after this call would
		// not be served until the next reload.
		ProductBean.initiate();

		// Order is sortOrder descending, then newest id first on ties: top (5), later (1, stored
		// after hot), hot (1); the inactive row is left out.
		assertArrayEquals(new int[] { top, later, hot }, ids(ProductBean.getProductList()));
		assertEquals("top", ProductBean.getProduct(top).getName());
		assertNull(ProductBean.getProduct(inactive));
		// The result lines up with the requested ids, holding null where an id is not in the pool,
		// here the inactive product.
		ProductBean[] aligned = ProductBean.getProductList(new int[] { later, inactive, top });
		assertEquals(later, aligned[0].getId());
		assertNull(aligned[1]);
		assertEquals(top, aligned[2].getId());
		// Passing true also reaches inactive products.
		assertEquals("inactive", ProductBean.getProductList(new int[] { inactive }, true)[0].getName());
		// The inactive product is hot too, but only active hot products are listed.
		assertArrayEquals(new int[] { hot }, ids(ProductBean.getHotList()));
		ProductCategoryBean category = ProductCategoryBean.getProductCategory(categoryId);
		// Only products carrying this category id are listed; top has -1.
		assertArrayEquals(new int[] { later, hot }, ids(ProductBean.getProductList(category)));
		assertArrayEquals(new int[] { inactive, top, later, hot }, ids(ProductBean.getProductList(true)));
	}

	@Test
	void superSpecificationIsParsedAndWrittenBack() throws Exception {
		ProductBean product = new ProductBean();
		product.setName("Tom & <Jerry>");
		product.setActive(true);
		// The stored text escapes entities in labels and values and pads the first value with
		// spaces.
		product.setSuperSpecification("<spec value=\"Size\"> 10 &amp; 20 </spec>\r\n<spec value=\"a&lt;b\">x</spec>");
		product.addSuperSpecification("Color", "red");
		DatabaseAccessBean.register(product);
		int id = TestDatabase.lastId("Product");
		ProductBean.update();

		ProductBean loaded = ProductBean.getProduct(id);
		// Labels come back unescaped, in stored order, with the added label last.
		assertArrayEquals(new String[] { "Size", "a<b", "Color" }, loaded.getSuperSpecificationLabelList());
		assertEquals("10 & 20", loaded.getSuperSpecificationValue("Size"));
		assertEquals("10 &amp; 20", loaded.getSuperSpecificationValue("Size", 3));
		// An unknown label gives an empty string rather than null.
		assertEquals("", loaded.getSuperSpecificationValue("Weight"));
		// Writing back trims and re-escapes each value, joins entries with CRLF and appends the
		// added entry.
		assertEquals("<spec value=\"Size\">10 &amp; 20</spec>\r\n<spec value=\"a&lt;b\">x</spec>\r\n<spec value=\"Color\">red</spec>",
				loaded.getSuperSpecification());
		assertEquals("Tom &amp; &lt;Jerry&gt;", loaded.getName(1));
		// Additions to the pooled copy are seen by later lookups at once; code 1 gives the value
		// escaped, code 2 gives it unchanged.
		loaded.addSuperSpecification("Size1", "<1>");
		loaded.addSuperSpecification("Size2", "<2>");
		assertEquals("&lt;2&gt;", loaded.getSuperSpecificationValue("Size2", 1));
		assertEquals("<1>", loaded.getSuperSpecificationValue("Size1", 2));
	}

	@Test
	void contentIsDecodedAndSplitAtTheLimit() throws Exception {
		ProductBean product = new ProductBean();
		product.setActive(true);
		product.setContent("Intro[break]text\n[limit]\n<ul>\n<li>a</li>\r\n<li>b</li>\n</ul>[img1][img2][img3]");
		product.setDcImageModifier(0, ProductBean.DC_IMAGEMODIFIER_FLOATLEFT);
		product.setDcImageModifier(1, ProductBean.DC_IMAGEMODIFIER_INLINE);
		DatabaseAccessBean.register(product);
		int id = TestDatabase.lastId("Product");
		ProductBean.update();

		ProductBean loaded = ProductBean.getProduct(id);
		// The modifiers come back as one newline-joined string, one entry per image index that was
		// set.
		assertEquals("3\n1", loaded.getDcImageModifier());
		assertTrue(loaded.isContentLimit());
		// [break] becomes an anchor div, and the line break before [limit] is dropped from the
		// part before the limit.
		assertEquals("Intro<div class=\"anchor\"></div>text", loaded.getDecodedContentPreLimit());
		// Line breaks are removed, [imgN] maps to image index N-1 in the path built from the
		// product id, and [img3], which has no modifier, stays literal.
		assertEquals("<ul><li>a</li><li>b</li></ul>"
				+ "<div class=\"leftImagePanel\"><img src=\"./images/product/" + id + "-dc-0.jpg\" /></div>"
				+ "<div class=\"inlineImagePanel\"><img src=\"./images/product/" + id + "-dc-1.jpg\" /></div>[img3]",
				loaded.getDecodedContentPostLimit());
		// Plain content drops tags and markers but keeps the unreplaced [img3].
		assertEquals("Introtext<ul><li>a</li><li>b</li></ul>[img3]", loaded.getPlainContent());
		assertEquals("Introtext", loaded.getPlainContentPreLimit(3));

		// a page edits the pooled copy after showing it
		loaded.setContent("Intro[limit]");
		// Setting content or modifiers on the loaded bean must replace what was parsed from the
		// earlier values.
		loaded.setDcImageModifier("2");
		assertEquals("Intro", loaded.getPlainContentPreLimit());
		assertEquals("2", loaded.getDcImageModifier());
	}

	/**
	 * Collects the ids of the given beans in array order, for comparing lists by id.
	 */
	static int[] ids(ProductBean[] list) {
		int[] ids = new int[list.length];
		for (int i = 0; i < list.length; i++) {
			ids[i] = list[i].getId();
		}
		return ids;
	}

}
