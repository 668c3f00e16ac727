package com.tortevel.flux;

import com.tortevel.resource.Resource;

import java.util.HashMap;

/**
 * Holds one general data row as a bean and, statically, a name-to-value map plus a cache of
 * validated values shared by all callers.
 */
public class GeneralDataBean {

	/*
	 * general data map loaded from database
	 */
	private static HashMap generalDataMap = null;

	// database fields
	private int id = -1;
	private String name = "";
	private String value = "";
	private int sortOrder = 0;

	// instance only
	private int hashCode = -1;

	// validation map
	private static HashMap dataValidationMap = null;

	/*
	 * Generate a key value for HashMap
	 */
	private static Integer generateValidationKey(String value, int type) {
		// One key for each pair of name and type, so two names never share a cached value.
		return Resource.generateValidationKey(value, type);
	}

	/*
	 * Perform the actual data validation
	 */
	private static String validateData(String value, int type) {
		// The same validators the beans use: types 1, 2 and 3 each select one, any other type
		// returns the value unchanged.
		return Resource.validateData(value, type);
	}

	/*
	 * Store the validated data into map for caching
	 */
	private static void setValidateData(Integer key, String value) {
		// initialize once only
		if (dataValidationMap == null) {
			dataValidationMap = new HashMap();
		}
		dataValidationMap.put(key, value);
	}

	/*
	 * Get the cached validated data
	 */
	private static String getValidateData(Integer key) {
		// initialize once only
		if (dataValidationMap == null) {
			dataValidationMap = new HashMap();
		}
		return (String) dataValidationMap.get(key);
	}

	/*
	 * Check the validated data map if the key exists
	 */
	private static boolean containsValidationKey(Integer key) {
		// initialize once only
		if (dataValidationMap == null) {
			dataValidationMap = new HashMap();
		}
		if (dataValidationMap.containsKey(key)) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * Reload the general data map from database
	 */
	public static final void update() {
		// Dropping the validation cache forces validated values to be recomputed from the reloaded
		// data.
		generalDataMap = new HashMap();
		dataValidationMap = null;
		try {
			// On a database failure the map is left null, so the next getValue tries again.
			GeneralDataBean[] list = DatabaseAccessBean.searchGeneralDataList();
			for (int i = 0; i < list.length; i++) {
				generalDataMap.put(list[i].getName(), list[i].getValue());
			}
		} catch (Exception e) {
			generalDataMap = null;
		}
	}

	/*
	 * Get unvalidated value
	 */
	public static final String getValue(String name) {
		if (generalDataMap == null) {
			update();
		}
		if (generalDataMap != null && generalDataMap.containsKey(name)) {
			return (String) generalDataMap.get(name);
		} else {
			// Unknown names, and all names while the database cannot be read, give an empty
			// string, never null.
			return "";
		}
	}

	/*
	 * Get validated value 1 -> HtmlValidator.validateAttribute();
	 */
	public static final String getValue(String name, int type) {
		Integer key = generateValidationKey(name, type);
		if (generalDataMap == null || !containsValidationKey(key)) {
			// Validation runs once per key; later calls return the cached result until update()
			// runs. While the map could not be loaded, each call tries again.
			setValidateData(key, validateData(getValue(name), type));
		}
		return getValidateData(key);
	}

	/*
	 * Mutator Method: setId
	 */
	public void setId(int arg) {
		id = arg;
	}

	/*
	 * Mutator Method: getId
	 */
	public int getId() {
		return id;
	}

	/*
	 * Mutator Method: setName
	 */
	public void setName(String arg) {
		name = arg;
	}

	/*
	 * Mutator Method: getName
	 */
	public String getName() {
		return name;
	}

	/*
	 * Mutator Method: setValue
	 */
	public void setValue(String arg) {
		value = arg;
	}

	/*
	 * Mutator Method: getValue
	 */
	public String getValue() {
		return value;
	}

	/*
	 * Mutator Method: setSortOrder
	 */
	public void setSortOrder(int arg) {
		sortOrder = arg;
	}

	/*
	 * Mutator Method: getSortOrder
	 */
	public int getSortOrder() {
		return sortOrder;
	}

	/*
	 * Mutator Method: setHashCode
	 */
	public void setHashCode(int arg) {
		hashCode = arg;
	}

	/*
	 * Mutator Method: getHashCode
	 */
	public int getHashCode() {
		return hashCode;
	}

}
