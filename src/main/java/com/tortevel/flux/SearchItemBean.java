package com.tortevel.flux;

import com.tortevel.resource.Resource;

/**
 * One resource of a search with its type and score. Two items are equal when they hold the same
 * resource, so that a SearchBean keeps it once.
 */
public class SearchItemBean {
	public static final int TYPE_NONE = 0;
	public static final int TYPE_PRODUCT = 1;
	public static final int TYPE_PRODUCTCATEGORY = 2;
	public static final int TYPE_PUBLICATION = 3;
	public static final int TYPE_PLACE = 4;
	public static final int TYPE_ALBUM = 5;

	private Resource resource = null;
	private int type = TYPE_NONE;
	private int score = 0;

	public void setResource(Resource resource) {
		this.resource = resource;
	}

	public Resource getResource() {
		return resource;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public int getScore() {
		return score;
	}

	public void incrementScore(int score) {
		this.score += score;
	}

	public boolean equals(Object o) {
		if (!(o instanceof SearchItemBean)) {
			return false;
		}
		Resource other = ((SearchItemBean) o).getResource();
		if (resource == null || other == null) {
			return resource == other;
		}
		return resource.getClass() == other.getClass() && resource.getId() == other.getId();
	}

	// never from the score, which changes while the item is in a set
	public int hashCode() {
		if (resource == null) {
			return 0;
		}
		return resource.getClass().hashCode() * 31 + resource.getId();
	}

}
