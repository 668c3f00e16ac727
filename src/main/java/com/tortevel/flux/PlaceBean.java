package com.tortevel.flux;

import com.tortevel.core.FieldPerimeterBean;
import com.tortevel.core.InFieldPerimeterBean;
import com.tortevel.core.OrderByPerimeterBean;
import com.tortevel.resource.Resource;
import com.tortevel.resource.ResourceManager;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Place record served through ResourceManager; a static list of active ids, ordered by sortOrder
 * then id descending, decides what the pool serves.
 */
public class PlaceBean extends Resource {

	private static final long POOLTIMEOUT = 1000 * 20; // timeout period = 20s
	private static final long REAPTIMEOUT = 1000 * 10; // timeout period = 10s

	private static int[] activeIdList = null;

	// database fields
	private int id = -1;
	private int hashCode = -1;
	private String name = "";
	private String description = "";
	private String superSpecification = "";
	private String tag = "";
	private boolean isActive = false;
	private int sortOrder = -1;

	// super specification
	private final String superSpecOpenHead = "<spec value=\"";
	private final String superSpecOpenTail = "\">";
	private final String superSpecClose = "</spec>";
	/**
	 * Parsed form of superSpecification that keeps label order; null means it must be rebuilt from
	 * the text.
	 */
	private LinkedHashMap specMap = null;

	/*
	 * This is used to renew the pool key, when the pool contents are updated.
	 */
	public static void renewPoolKey() {
		ResourceManager.renewPoolKey(PlaceBean.class);
	}

	/*
	 * Get the boolean indicator whether the key is expired
	 */
	public static boolean isPoolKeyExpired(int key) {
		return ResourceManager.isPoolKeyExpired(PlaceBean.class, key);
	}

	/*
	 * Get the key of the current pool
	 */
	public static int getPoolKey() {
		return ResourceManager.getPoolKey(PlaceBean.class);
	}

	/*
	 * Resource:loadResource();
	 */
	public static Resource loadResource(int id) {
		PlaceBean bean = new PlaceBean();
		bean.setId(id);
		try {
			// Returns null if the load throws.
			return DatabaseAccessBean.load(bean);
		} catch (Exception e) {
			return null;
		}
	}

	/*
	 * Resource:loadResourceList();
	 */
	public static Resource[] loadResourceList(int[] idList) {
		try {
			// Only active rows among idList are returned; a failure gives an empty array, not
			// null.
			return DatabaseAccessBean.searchPlaceList(new FieldPerimeterBean[] { new FieldPerimeterBean("isActive", "1"),
					new InFieldPerimeterBean("id", idList) });
		} catch (Exception e) {
			return new Resource[0];
		}
	}

	/*
	 * Resource:getResourcePoolList();
	 */
	public int[] getResourcePoolList() {
		if (activeIdList == null) {
			update();
		}
		return generateResourceIdList(activeIdList);
	}

	/*
	 * Resource:terminate();
	 */
	public void terminate() {

	}

	/*
	 * Resource:resetData();
	 */
	// clear the in-memory cache
	public void resetData() {
		// The map is rebuilt from superSpecification on next use, so labels added since the last
		// updateSuperSpecification call are discarded.
		specMap = null;
	}

	/*
	 * Load the active id list and set up the pool.
	 */
	public static void initiate() {
		initiate(true);
	}

	/*
	 * Load the active id list; when setupResourcePool is set, also set up
	 * ResourceManager with the arguments: POOLTIMEOUT, REAPTIMEOUT
	 */
	public static void initiate(boolean setupResourcePool) {
		FieldPerimeterBean fBean1 = new FieldPerimeterBean("isActive", "1");
		OrderByPerimeterBean oBean = new OrderByPerimeterBean();
		// Descending sortOrder, with descending id as tie-break, fixes the order of activeIdList.
		oBean.add("sortOrder", "desc");
		oBean.add("id", "desc");
		try {
			activeIdList = DatabaseAccessBean.searchPlaceIdList(new FieldPerimeterBean[] { fBean1 }, oBean);

			// flush the resource pool
			if (setupResourcePool == true) {
				ResourceManager.setupResourcePool(PlaceBean.class,
						Resource.generateResourceIdList(activeIdList),
						POOLTIMEOUT, REAPTIMEOUT);
			}
		} catch (Exception e) {
			// Leaving the list null makes the next getter call retry the load.
			activeIdList = null;
		}

		// The pool key is renewed even when the load failed.
		renewPoolKey();
	}

	/*
	 * Reload the active id list without flushing the pool
	 */
	public static void update() {
		initiate(false);
	}

	/*
	 * Update resource pool
	 */
	public static void update(Resource resource) {
		resource.resetValidateData();
		ResourceManager.updateResource(PlaceBean.class, resource);

		// The list is reloaded because an edit may change isActive or sortOrder, which decide
		// membership and order.
		initiate(false);
	}

	/*
	 * Delete resource pool
	 */
	public static void delete(Resource resource) {
		ResourceManager.deleteResource(PlaceBean.class, resource.getId());

		initiate(false);
	}

	/*
	 * Return an array of PlaceBean if list contains ResourceBeans Otherwise,
	 * return null
	 */
	public static PlaceBean[] convertResourceList(Resource[] list) {
		try {
			// Null entries keep their place; a non-PlaceBean entry or a null list makes the whole
			// result null.
			PlaceBean[] bean = new PlaceBean[list.length];
			for (int i = 0; i < bean.length; i++) {
				if (list[i] == null) {
					bean[i] = null;
				} else {
					bean[i] = (PlaceBean) list[i];
				}
			}
			return bean;
		} catch (Exception e) {
			return null;
		}
	}

	/*
	 * Get a list of active idList from pool
	 */
	public static int[] getPlaceIdList() {
		if (activeIdList == null) {
			update();
		}
		return activeIdList;
	}

	/*
	 * Get a list of place from pool, or from database when forceUpdate is set
	 */
	public static PlaceBean[] getPlaceList(boolean forceUpdate) {
		if (forceUpdate) {
			// this place includes both active and inactive
			OrderByPerimeterBean oBean = new OrderByPerimeterBean();
			oBean.add("sortOrder", "desc");
			oBean.add("id", "desc");
			try {
				// Read from the database on every call, bypassing the pool; null on failure.
				return DatabaseAccessBean.searchPlaceList(oBean);
			} catch (Exception e) {
				return null;
			}
		} else {
			if (activeIdList == null) {
				update();
			}
			// The pool path serves active ids only.
			return convertResourceList(ResourceManager.getResourceList(
					PlaceBean.class, activeIdList));
		}
	}

	/*
	 * Get a list of Place from pool
	 */
	public static PlaceBean[] getPlaceList() {
		return getPlaceList(false);
	}

	/*
	 * Get a valid place from pool
	 */
	public static PlaceBean getPlace(int placeId, boolean forceUpdate) {
		if (activeIdList == null) {
			update();
		}

		if (isInsideList(placeId, activeIdList)) {
			return (PlaceBean) ResourceManager.getResource(PlaceBean.class, placeId);
		} else {
			// Ids outside the active list, inactive ones included, are returned only when
			// forceUpdate is set, loaded straight from the database rather than the pool.
			if (forceUpdate) {
				try {
					PlaceBean placeBean = new PlaceBean();
					placeBean.setId(placeId);
					return DatabaseAccessBean.load(placeBean);
				} catch (Exception e) {
					return null;
				}
			} else {
				return null;
			}
		}
	}

	/*
	 * Get a valid place from pool
	 */
	public static PlaceBean getPlace(int placeId) {
		return getPlace(placeId, false);
	}

	/*
	 * Get an array list of PlaceBean, this is the required method to get an
	 * array by providing a list of idList. This will try to retrieve from pool
	 * first. If forceUpdate is set, missing items are loaded from DB--left
	 * null if not found.
	 */
	public static PlaceBean[] getPlaceList(int[] list, boolean forceUpdate) {
		// check and update if necessary
		if (activeIdList == null) {
			update();
		}

		// get PlaceBean from pool
		PlaceBean[] temp = convertResourceList(ResourceManager.getResourceList(
				PlaceBean.class, list));

		// fill out the items that is missing from pool
		if (forceUpdate) {
			for (int i = 0; i < temp.length; i++) {
				if (temp[i] == null) {
					PlaceBean fillPlace = new PlaceBean();
					// Filling assumes temp[i] corresponds to list[i]; a failed load leaves the
					// slot null.
					fillPlace.setId(list[i]);
					try {
						temp[i] = DatabaseAccessBean.load(fillPlace);
					} catch (Exception e) {
					}
				}
			}
		}

		return temp;
	}

	/*
	 * Get an array list of PlaceBean from pool by providing a list of idList.
	 */
	public static PlaceBean[] getPlaceList(int[] list) {
		return getPlaceList(list, false);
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
	@Override
	public int getId() {
		return id;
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
	 * Mutator Method: getName
	 */
	public String getName(int type) {
		// Keyed on the field label and type, not on the value; the "ss-" prefix used for spec
		// labels keeps a spec named "name" from sharing this key.
		Integer key = generateValidationKey("name", type);
		if (!containsValidationKey(key)) {
			setValidateData(key, validateData(getName(), type));
		}
		return getValidateData(key);
	}

	/*
	 * Mutator Method: setDescription
	 */
	public void setDescription(String arg) {
		description = arg;
	}

	/*
	 * Mutator Method: getDescription
	 */
	public String getDescription() {
		return description;
	}

	/*
	 * Mutator Method: getDescription
	 */
	public String getDescription(int type) {
		Integer key = generateValidationKey("description", type);
		if (!containsValidationKey(key)) {
			setValidateData(key, validateData(getDescription(), type));
		}
		return getValidateData(key);
	}

	/*
	 * Mutator Method: setSuperSpecification
	 */
	public void setSuperSpecification(String arg) {
		superSpecification = arg;
		// Reparses at once, so the getters see the new text's entries.
		updateSpecMap();
	}

	/*
	 * Mutator Method: getSuperSpecification
	 */
	public String getSuperSpecification() {
		// Returns text rebuilt from specMap, so entries come back re-encoded, trimmed and in map
		// order.
		return updateSuperSpecification();
	}

	/*
	 * Mutator Method: addSuperSpecification
	 */
	public void addSuperSpecification(String label) {
		if (specMap == null) {
			updateSpecMap();
		}
		// Adds the label with an empty value; an existing label's value is replaced by the empty
		// string.
		addSuperSpecification(label, "");
	}

	/*
	 * Mutator Method: addSuperSpecification
	 */
	public void addSuperSpecification(String label, String value) {
		if (specMap == null) {
			updateSpecMap();
		}
		// Replacing an existing label keeps its original position in the LinkedHashMap.
		specMap.put(label, value);
	}

	/*
	 * Mutator Method: getSuperSpecificationValue
	 */
	public String getSuperSpecificationValue(String label) {
		if (specMap == null) {
			updateSpecMap();
		}
		if (specMap.containsKey(label)) {
			return (String) specMap.get(label);
		} else {
			// Missing labels read as an empty string.
			return "";
		}
	}

	/*
	 * Mutator Method: getSuperSpecificationValue
	 */
	public String getSuperSpecificationValue(String label, int type) {
		Integer key = generateValidationKey(("ss-" + label), type);
		if (!containsValidationKey(key)) {
			setValidateData(
					key,
					validateData(getSuperSpecificationValue(label), type));
		}
		return getValidateData(key);
	}

	/*
	 * Mutator Method: getSuperSpecificationLabelList
	 */
	public String[] getSuperSpecificationLabelList() {
		if (specMap == null) {
			updateSpecMap();
		}
		String[] ret = new String[specMap.size()];
		int counter = 0;
		Iterator iterator = specMap.keySet().iterator();
		while (iterator.hasNext()) {
			ret[counter] = (String) iterator.next();
			counter++;
		}
		return ret;
	}

	/*
	 * Mutator Method: isContainSuperSpecificationLabel
	 */
	public boolean isContainSuperSpecificationLabel(String label) {
		if (specMap == null) {
			updateSpecMap();
		}
		return specMap.containsKey(label);
	}

	/*
	 * Translate all fields, in units of <spec> and </spec>, into text string
	 * blob
	 */
	public String updateSuperSpecification() {
		if (specMap == null) {
			updateSpecMap();
		}
		StringBuilder sb = new StringBuilder();
		String[] labelList = getSuperSpecificationLabelList();
		for (int i = 0; i < labelList.length; i++) {
			// Label "a&b" with value "1 < 2" becomes the line <spec value="a&amp;b">1 &lt;
			// 2</spec> followed by CR LF.
			sb.append(superSpecOpenHead)
					.append(encodeSuperSpecification(labelList[i]))
					.append(superSpecOpenTail)
					.append(encodeSuperSpecification(getSuperSpecificationValue(labelList[i])))
					.append(superSpecClose).append("\r\n");

		}
		// trim drops the final CR LF and yields an empty string when the map is empty.
		superSpecification = sb.toString().trim();
		return superSpecification;
	}

	/*
	 * Parse the superSpecification variable in text form, and read the fields
	 * into unencoded values
	 */
	public void updateSpecMap() {
		specMap = new LinkedHashMap();
		String workBlob = superSpecification;

		// Parsing stops once either the opening head or its closing quote-bracket is missing; text
		// between entries is ignored.
		while ((workBlob.indexOf(superSpecOpenHead) != -1)
				& (workBlob.indexOf(superSpecOpenTail) != -1)) {
			String labelValue = workBlob.substring(
					workBlob.indexOf(superSpecOpenHead)
							+ superSpecOpenHead.length(),
					workBlob.indexOf(superSpecOpenTail)).trim();

			String fieldValue = workBlob.substring(workBlob
					.indexOf(superSpecOpenTail) + superSpecOpenTail.length());

			// Label and value are both trimmed, so surrounding whitespace does not survive a round
			// trip.
			String fieldValueTrue = fieldValue.substring(0,
					fieldValue.indexOf(superSpecClose)).trim();

			specMap.put(decodeSuperSpecification(labelValue),
					decodeSuperSpecification(fieldValueTrue));

			try {
				workBlob = fieldValue.substring(fieldValue
						.indexOf(superSpecClose) + superSpecClose.length());
			} catch (Exception e) {
				workBlob = "";
			}
		}
	}

	/*
	 * Encode superspec fields
	 */
	private final String encodeSuperSpecification(String value) {
		// & must be escaped first, or the & in &lt; and &gt; would be escaped again; decoding
		// reverses this and restores &amp; last.
		return value.replaceAll("&", "&amp;").replaceAll("<", "&lt;")
				.replaceAll(">", "&gt;");
	}

	/*
	 * Decode superspec fields
	 */
	private final String decodeSuperSpecification(String value) {
		return value.replaceAll("&gt;", ">").replaceAll("&lt;", "<")
				.replaceAll("&amp;", "&");
	}

	/*
	 * Mutator Method: setTag
	 */
	public void setTag(String arg) {
		tag = arg;
	}

	/*
	 * Mutator Method: getTag
	 */
	public String getTag() {
		return tag;
	}

	/*
	 * Mutator Method: getTag
	 */
	public String getTag(int type) {
		Integer key = generateValidationKey("tag", type);
		if (!containsValidationKey(key)) {
			setValidateData(key, validateData(getTag(), type));
		}
		return getValidateData(key);
	}

	/*
	 * Mutator Method: setActive
	 */
	public void setActive(boolean arg) {
		isActive = arg;
	}

	/*
	 * Mutator Method: isActive
	 */
	public boolean isActive() {
		return isActive;
	}

	/*
	 * Mutator Method: setActive (for jdbc)
	 */
	public void setActiveSQL(int arg) {
		// Any nonzero value counts as active.
		if (arg == 0) {
			isActive = false;
		} else {
			isActive = true;
		}
	}

	/*
	 * Mutator Method: isActive (for jdbc)
	 */
	public int isActiveSQL() {
		if (isActive == true) {
			return 1;
		} else {
			return 0;
		}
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

}
