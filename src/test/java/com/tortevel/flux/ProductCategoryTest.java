/*
 * Builds a product category tree: two roots, a chain root-child-leaf and an inactive child. It
 * puts products at root and leaf and a feature and a component on child, then loads the caches. It
 * checks the tree queries, containment of categories, products, features and components, and
 * product lists with and without descendant categories.
 */
package com.tortevel.flux;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ProductCategoryTest {

	@BeforeEach
	void clean() throws Exception {
		// The four tables are emptied before each test.
		TestDatabase.clean("Product", "ProductCategory", "ProductCategoryFeature", "ProductCategoryComponent");
	}

	private static int category(String codeName, int parentId, boolean active) throws Exception {
		ProductCategoryBean category = new ProductCategoryBean();
		category.setName(codeName);
		category.setCodeName(codeName);
		category.setParentCategoryId(parentId);
		category.setActive(active);
		DatabaseAccessBean.register(category);
		return TestDatabase.lastId("ProductCategory");
	}

	private static int product(int categoryId) throws Exception {
		ProductBean product = new ProductBean();
		product.setProductCategoryId(categoryId);
		product.setActive(true);
		DatabaseAccessBean.register(product);
		return TestDatabase.lastId("Product");
	}

	@Test
	void categoryTreeWithProductsFeaturesAndComponents() throws Exception {
		int root = category("root", -1, true);
		int other = category("other", -1, true);
		int child = category("child", root, true);
		int leaf = category("leaf", child, true);
		// The inactive category is stored but is expected to be invisible in the tree.
		category("hidden", root, false);
		int direct = product(root);
		int deep = product(leaf);
		ProductCategoryFeatureBean feature = new ProductCategoryFeatureBean();
		feature.setName("fast");
		feature.setProductCategoryId(child);
		feature.setActive(true);
		DatabaseAccessBean.register(feature);
		ProductCategoryComponentBean component = new ProductCategoryComponentBean();
		component.setName("motor");
		component.setProductCategoryId(child);
		component.setActive(true);
		DatabaseAccessBean.register(component);
		// Caches are loaded before any getter is used. The component cache is filled through
		// update instead of initiate.
		ProductCategoryBean.initiate();
		ProductBean.initiate();
		ProductCategoryFeatureBean.initiate();
		ProductCategoryComponentBean.update();

		assertArrayEquals(new int[] { other, root }, ProductCategoryBean.getRootIdList());
		ProductCategoryBean rootBean = ProductCategoryBean.getProductCategory(root);
		// The inactive hidden category is left out of root's children.
		assertArrayEquals(new int[] { child }, rootBean.getChildIdList());
		ProductCategoryBean childBean = rootBean.getChildList()[0];
		assertEquals(root, childBean.getParentCategory().getId());
		ProductCategoryBean leafBean = ProductCategoryBean.getProductCategory("leaf");
		assertEquals(leaf, leafBean.getId());
		// Lookup by code name also skips the inactive category.
		assertNull(ProductCategoryBean.getProductCategory("hidden"));
		assertTrue(leafBean.isTailCategory());
		assertFalse(rootBean.isTailCategory());
		// contains looks only downward: root contains leaf, but leaf does not contain root, and
		// the other root contains neither.
		assertTrue(rootBean.contains(leafBean));
		assertFalse(leafBean.contains(rootBean));
		assertFalse(ProductCategoryBean.getProductCategory(other).contains(leafBean));

		assertArrayEquals(new int[] { direct }, rootBean.getProductIdList());
		// With true, products of descendant categories are included, so deep from leaf comes
		// before direct.
		assertArrayEquals(new int[] { deep, direct }, rootBean.getProductIdList(true));
		assertArrayEquals(new int[] { deep }, ProductBean.getProductIdList(leafBean));
		ProductBean deepBean = ProductBean.getProduct(deep);
		assertTrue(deepBean.isInCategory(rootBean));
		assertFalse(deepBean.isInCategory(ProductCategoryBean.getProductCategory(other)));
		// child contains deep even though deep sits two levels down, in leaf.
		assertTrue(childBean.contains(deepBean));

		assertEquals("fast", childBean.getProductCategoryFeatureList()[0].getName());
		// Root does not list the features of its child, yet root.contains is true for that feature
		// and for that component.
		assertEquals(0, rootBean.getProductCategoryFeatureList().length);
		assertEquals("motor", childBean.getProductCategoryComponentList()[0].getName());
		assertTrue(rootBean.contains(childBean.getProductCategoryFeatureList()[0]));
		assertTrue(rootBean.contains(childBean.getProductCategoryComponentList()[0]));
	}

}
