/*
 * Collects Resource objects as typed SearchItemBean entries in an insertion-ordered set. getResult
 * scores each item by counting occurrences of the search text and keywords in lowercased text
 * built from that item's fields, then returns the items sorted by descending score. Scoring reads
 * searchText and keywordList, so both setters must run before getResult. Items whose type matches
 * none of the scored types are still returned, unscored.
 */
package com.tortevel.flux;

import com.tortevel.resource.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;

import org.apache.commons.lang.StringUtils;

public class SearchBean {
	private String searchText = "";
	private String[] keywordList = new String[0];
	/**
	 * LinkedHashSet keeps insertion order and drops items that SearchItemBean's equals and
	 * hashCode treat as duplicates.
	 */
	private LinkedHashSet searchItemList = new LinkedHashSet();

	/**
	 * Null keeps the previous text. Input is trimmed and lowercased to match the lowercased field
	 * text it is counted in.
	 */
	public void setSearchText(String text) {
		if(text == null)
			return;
		else
			this.searchText = text.trim().toLowerCase();
	}
	public String getSearchText() {
		return searchText;
	}

	/**
	 * Null keeps the previous list. A null element inside the array throws a NullPointerException
	 * at the trim call.
	 */
	public void setKeywordList(String[] keywordList) {
		if(keywordList == null)
			return;
		this.keywordList = new String[keywordList.length];
		for(int i=0; i<this.keywordList.length; i++)
			this.keywordList[i] = keywordList[i].trim().toLowerCase();
	}
	public String[] getKeywordList() {
		return keywordList;
	}

	public void addResource(Resource resource) {
		if(resource == null)
			return;
			
		SearchItemBean searchItem = new SearchItemBean();
		searchItem.setResource(resource);
		// The instanceof checks are not exclusive, so a resource matching several classes gets the
		// last matching type, with album checked last.
		searchItem.setType(SearchItemBean.TYPE_NONE);

		//  Product / Product Category 
		if(ProductBean.class.isInstance(resource))
			searchItem.setType(SearchItemBean.TYPE_PRODUCT);
		if(ProductCategoryBean.class.isInstance(resource))
			searchItem.setType(SearchItemBean.TYPE_PRODUCTCATEGORY);

		if(PublicationBean.class.isInstance(resource))
			searchItem.setType(SearchItemBean.TYPE_PUBLICATION);

		if(PlaceBean.class.isInstance(resource))
			searchItem.setType(SearchItemBean.TYPE_PLACE);

		if(AlbumBean.class.isInstance(resource))
			searchItem.setType(SearchItemBean.TYPE_ALBUM);

		searchItemList.add(searchItem);
	}

	public void addSearchItem(SearchItemBean item) {
		if(item == null)
			return;
			
		searchItemList.add(item);
	}

	public LinkedHashSet getSearchItemList() {
		return searchItemList;
	}
	
	/* Scores each search item against the search text and keywords
	 * and returns all items sorted by descending score
	 */
	public SearchItemBean[] getResult() {
		
		// Copied into a list so it can be sorted; the set itself keeps its insertion order.
		ArrayList itemList = new ArrayList(searchItemList);
		
		for(int i = 0; i < itemList.size(); i++) {
			SearchItemBean item = (SearchItemBean)itemList.get(i);

			// A failed cast or null resource skips scoring, but the item stays in the result with
			// whatever score it already had.
			if(item.getType()==SearchItemBean.TYPE_PRODUCT) {
				ProductBean product = null;
				try {
					product = (ProductBean)item.getResource();
				}
				catch(Exception e) {
					product = null;
				}
				if(product == null)
					continue;

				//  Search product by: 
				//  	tag
				//  	name
				//  	super-specification
				//  	specification
				//  	content
			
				StringBuilder sb = new StringBuilder();
				sb.append(product.getTag() + " ");
				sb.append(product.getName() + " ");
				sb.append(product.getSuperSpecification() + " ");
				sb.append(product.getSpecification() + " ");
				sb.append(product.getContent());
				
				// String concatenation turns a null field into the text "null". With two or more
				// keywords, each whole-phrase match adds 5. Example: text "red car red", phrase
				// "red car", keywords red and car gives 5 + 2 + 1 = 8.
				String product_search_text = sb.toString().toLowerCase();

				// Product Search Items
				if(keywordList.length > 1)
					item.incrementScore( (5 * StringUtils.countMatches(product_search_text, getSearchText())) );
				for(int j=0; j < keywordList.length; j++) {
					String keyword = keywordList[j];
					if(keyword.equals("")) continue;
					item.incrementScore( StringUtils.countMatches(product_search_text, keyword) );
				}	
			}

			if(item.getType()==SearchItemBean.TYPE_PRODUCTCATEGORY) {
				ProductCategoryBean productCategory = null;
				try {
					productCategory = (ProductCategoryBean)item.getResource();
				}
				catch(Exception e) {
					productCategory = null;
				}
				if(productCategory == null)
					continue;

				//  Search product category by: 
				//  	name
				//  	description
				//  	features and components
				StringBuilder sb = new StringBuilder();
				sb.append(productCategory.getName() + " ");
				sb.append(productCategory.getDescription() + " ");
				// Every feature and component adds its name, subtitle and description to the text
				// searched for this category.
				ProductCategoryFeatureBean pcfeatures[] = productCategory.getProductCategoryFeatureList();
				for(int j=0; j<pcfeatures.length; j++) {
					sb.append(pcfeatures[j].getName() + " ");
					sb.append(pcfeatures[j].getSubtitle() + " ");
					sb.append(pcfeatures[j].getDescription() + " ");
				}
				ProductCategoryComponentBean pccomponents[] = productCategory.getProductCategoryComponentList();
				for(int j=0; j<pccomponents.length; j++) {
					sb.append(pccomponents[j].getName() + " ");
					sb.append(pccomponents[j].getSubtitle() + " ");
					sb.append(pccomponents[j].getDescription() + " ");
				}
				
				String productCategory_search_text = sb.toString().toLowerCase();

				// ProductCategory Search Items
				if(keywordList.length > 1)
					item.incrementScore( (5 * StringUtils.countMatches(productCategory_search_text, getSearchText())) );
				for(int j=0; j < keywordList.length; j++) {
					String keyword = keywordList[j];
					if(keyword.equals("")) continue;
					item.incrementScore( StringUtils.countMatches(productCategory_search_text, keyword) );
				}	
			}

			if(item.getType()==SearchItemBean.TYPE_PUBLICATION) {
				PublicationBean publication = null;
				try {
					publication = (PublicationBean)item.getResource();
				}
				catch(Exception e) {
					publication = null;
				}
				if(publication == null)
					continue;

				//  Search Publication by: 
				//  	tag
				//  	title
				//  	super-specification
				//  	content
				
				StringBuilder sb = new StringBuilder();
				sb.append(publication.getTag() + " ");
				sb.append(publication.getTitle() + " ");
				sb.append(publication.getSuperSpecification() + " ");
				// Content is appended last without a trailing space, as in the other types' text.
				sb.append(publication.getContent());
				
				String publication_search_text = sb.toString().toLowerCase();

				// Publication Search Items
				if(keywordList.length > 1)
					item.incrementScore( (5 * StringUtils.countMatches(publication_search_text, getSearchText())) );
				for(int j=0; j < keywordList.length; j++) {
					String keyword = keywordList[j];
					if(keyword.equals("")) continue;
					item.incrementScore( StringUtils.countMatches(publication_search_text, keyword) );
				}	
			}

			if(item.getType()==SearchItemBean.TYPE_PLACE) {
				PlaceBean place = null;
				try {
					place = (PlaceBean)item.getResource();
				}
				catch(Exception e) {
					place = null;
				}
				if(place == null)
					continue;
					
				/*
				 *  Search: 
				 *  	name
				 *  	super-specification
				 *  	description
				 * 
				 */

				StringBuilder sb = new StringBuilder();
				sb.append(place.getName() + " ");
				sb.append(place.getSuperSpecification() + " ");
				sb.append(place.getDescription());
				
				String place_search_text = sb.toString().toLowerCase();

				// Place Search Items
				if(keywordList.length > 1)
					item.incrementScore( (5 * StringUtils.countMatches(place_search_text, getSearchText())) );
				for(int j=0; j < keywordList.length; j++) {
					String keyword = keywordList[j];
					if(keyword.equals("")) continue;
					item.incrementScore( StringUtils.countMatches(place_search_text, keyword) );
				}
			}
			

			if(item.getType()==SearchItemBean.TYPE_ALBUM) {
				AlbumBean album = null;
				try {
					album = (AlbumBean)item.getResource();
				}
				catch(Exception e) {
					album = null;
				}
				if(album == null)
					continue;

				//  Search album by: 
				//  	tag
				//  	title
				
				StringBuilder sb = new StringBuilder();
				sb.append(album.getTag() + " ");
				// Only tag and title are searched for albums, so other album fields never affect
				// the score.
				sb.append(album.getTitle());
			
				String album_search_text = sb.toString().toLowerCase();

				// Album Search Items
				if(keywordList.length > 1)
					item.incrementScore( (5 * StringUtils.countMatches(album_search_text, getSearchText())) );
				for(int j=0; j < keywordList.length; j++) {
					String keyword = keywordList[j];
					if(keyword.equals("")) continue;
					item.incrementScore( StringUtils.countMatches(album_search_text, keyword) );
				}	
			}
			
		}
		// Collections.sort is stable, so items with equal scores keep the order in which they were
		// added.
		Collections.sort(itemList,new SortSearchScore());
		
		SearchItemBean searchItems[] = new SearchItemBean[itemList.size()];
		for(int i=0; i<searchItems.length; i++)
			searchItems[i] = (SearchItemBean)itemList.get(i);
		
		return searchItems;

	}

	class SortSearchScore implements Comparator {
		public int compare(Object o1, Object o2) {
			try {
				// Subtracting the first item's score from the second's puts higher scores first. A
				// failed cast returns 0, so those items compare as equal.
				return (((SearchItemBean)o2).getScore()) - (((SearchItemBean)o1).getScore());
			}
			catch(Exception e) {
				return 0;
			}
		}
	}

}
