/*
 * Tests that SearchBean ranks resources of several kinds by how well they match the keywords. It
 * stores a category, two products, a publication, a place and an album, loads each pool, adds the
 * pooled beans to one search and expects the result ordered by score, highest first. The keywords
 * mix letter case and include a blank entry, and the additions include a repeat and a null.
 */
package com.tortevel.flux;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Date;

import org.junit.jupiter.api.Test;

class SearchTest {

	@Test
	void resourcesAreRankedByTheirScore() throws Exception {
		TestDatabase.clean("Product", "ProductCategory", "ProductCategoryFeature", "ProductCategoryComponent", "Publication", "Place", "Album");
		ProductCategoryBean category = new ProductCategoryBean();
		category.setName("Drills");
		category.setDescription("red red tools");
		category.setActive(true);
		DatabaseAccessBean.register(category);
		ProductBean drill = new ProductBean();
		drill.setName("Red Drill");
		drill.setContent("red drill for red walls");
		drill.setActive(true);
		DatabaseAccessBean.register(drill);
		int drillId = TestDatabase.lastId("Product");
		// The same bean is changed and registered again to store a second product row; drillId was
		// read before, so it still names the first.
		drill.setName("Blue saw");
		drill.setContent("a red handle");
		DatabaseAccessBean.register(drill);
		PublicationBean publication = new PublicationBean();
		publication.setTitle("Drill news");
		publication.setContent("red drill");
		publication.setActive(true);
		publication.setPublishDate(Date.valueOf("2026-01-01"));
		publication.setPublicationDate(Date.valueOf("2026-01-01"));
		DatabaseAccessBean.register(publication);
		PlaceBean place = new PlaceBean();
		place.setName("Red house");
		place.setActive(true);
		DatabaseAccessBean.register(place);
		AlbumBean album = new AlbumBean();
		album.setTitle("Drill day");
		album.setTag("drill");
		album.setActive(true);
		album.setPublishDate(Date.valueOf("2026-01-01"));
		album.setAlbumDate(Date.valueOf("2026-01-01"));
		DatabaseAccessBean.register(album);
		ProductBean.initiate();
		ProductCategoryBean.initiate();
		PublicationBean.update();
		PlaceBean.update();
		AlbumBean.update();

		SearchBean search = new SearchBean();
		search.setSearchText(" Red Drill ");
		search.setKeywordList(new String[] { "RED", "drill", " " });
		// Equal sortOrders put the newer Blue saw first, so products[1] is the drill, which the
		// next add repeats.
		ProductBean[] products = ProductBean.getProductList();
		search.addResource(products[0]);
		search.addResource(products[1]);
		search.addResource(ProductBean.getProduct(drillId));
		search.addResource(PlaceBean.getPlaceList()[0]);
		search.addResource(ProductCategoryBean.getRootList()[0]);
		search.addResource(AlbumBean.getAlbumList()[0]);
		search.addResource(PublicationBean.getPublicationList()[0]);
		// Eight additions give six items; the repeated drill product and the null add nothing to
		// the result.
		search.addResource(null);

		SearchItemBean[] result = search.getResult();
		assertEquals(6, result.length);
		int[] scores = new int[result.length];
		for (int i = 0; i < result.length; i++) {
			scores[i] = result[i].getScore();
		}
		// The drill product scores 15, the publication 8, the category 3, the album 2, and Blue
		// saw and the place 1 each.
		assertArrayEquals(new int[] { 15, 8, 3, 2, 1, 1 }, scores);
		assertEquals(drillId, result[0].getResource().getId());
		assertEquals(SearchItemBean.TYPE_PRODUCT, result[0].getType());
		assertEquals(SearchItemBean.TYPE_PUBLICATION, result[1].getType());
		assertEquals(SearchItemBean.TYPE_PRODUCTCATEGORY, result[2].getType());
		assertEquals(SearchItemBean.TYPE_ALBUM, result[3].getType());
		assertEquals("Blue saw", ((ProductBean) result[4].getResource()).getName());
		assertEquals(SearchItemBean.TYPE_PLACE, result[5].getType());
	}

}
