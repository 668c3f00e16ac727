package com.tortevel.resource;

import com.tortevel.core.HtmlValidator;

import java.util.HashMap;

/**
 * A bean served from the pool of ResourceManager, with its own cache of validated values.
 */
public abstract class Resource {

	// validation map of this instance
	private HashMap dataValidationMap = new HashMap();

	public abstract int getId();

	/*
	 * The ids that the pool of this class serves
	 */
	public abstract int[] getResourcePoolList();

	/*
	 * Called when the pool drops this copy
	 */
	public abstract void terminate();

	/*
	 * Drops the data parsed from the fields
	 */
	public abstract void resetData();

	public boolean containsValidationKey(Integer key) {
		return dataValidationMap.containsKey(key);
	}

	public void setValidateData(Integer key, String value) {
		dataValidationMap.put(key, value);
	}

	public String getValidateData(Integer key) {
		return (String) dataValidationMap.get(key);
	}

	public void resetValidateData() {
		dataValidationMap = new HashMap();
	}

	// "type:string" -> the key handed out for that pair
	private static HashMap validationKeyMap = new HashMap();

	/*
	 * Each pair of string and type gets its own key, so no two pairs share a cached value
	 */
	public static synchronized Integer generateValidationKey(String value, int type) {
		String pair = type + ":" + value;
		if (!validationKeyMap.containsKey(pair)) {
			validationKeyMap.put(pair, Integer.valueOf(validationKeyMap.size()));
		}
		return (Integer) validationKeyMap.get(pair);
	}

	/*
	 * Types 1, 2 and 3 each select a validator; any other type returns the value unchanged.
	 */
	public static String validateData(String value, int type) {
		switch (type) {
		case 1:
			return HtmlValidator.validateAttribute(value);
		case 2:
			return HtmlValidator.validateNewline(value);
		case 3:
			return HtmlValidator.validateTag(value);
		default:
			return value;
		}
	}

	public static int[] generateResourceIdList(int[] idList) {
		if (idList == null) {
			return new int[0];
		}
		return idList.clone();
	}

	public static boolean isInsideList(int id, int[] idList) {
		if (idList == null) {
			return false;
		}
		for (int i = 0; i < idList.length; i++) {
			if (idList[i] == id) {
				return true;
			}
		}
		return false;
	}

}
