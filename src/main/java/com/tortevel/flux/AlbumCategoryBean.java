package com.tortevel.flux;

import com.tortevel.core.FieldPerimeterBean;
import com.tortevel.core.InFieldPerimeterBean;
import com.tortevel.core.OrderByPerimeterBean;
import com.tortevel.core.Utils;
import com.tortevel.resource.Resource;
import com.tortevel.resource.ResourceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The bean class for the <code>AlbumCategory</code> table.
 * 
 * <p>The <code>AlbumCategory</code> class stores the data inside the <code>
 * AlbumCategory</code> database table. Category is usually a collection of 
 * <code>Album</code> objects.</p>
 *
 * @see com.tortevel.flux.AlbumBean
 */
public class AlbumCategoryBean extends Resource {
	private final static long POOLTIMEOUT = 20000;
	private final static long REAPTIMEOUT = 10000;
	private static int[] activeIdList = null;
	private static int[] rootIdList = null;
	
	// fields in the album category table
	private int id = -1;
    private int hashCode = -1;
	private String name = "";
	private String link = "";
	private String codeName = "";
	private int parentCategoryId = -1;
	private String superSpecification = "";
	private int sortOrder = -1;
	private boolean isActive = false;
	private String content = "";
	private int numOfDcImage = -1;
	private String dcImageModifier = "";
	public static final int DC_IMAGEMODIFIER_NONE = 0;
	public static final int DC_IMAGEMODIFIER_INLINE = 1;
	public static final int DC_IMAGEMODIFIER_DEDICATED = 2;
	public static final int DC_IMAGEMODIFIER_FLOATLEFT = 3;
	public static final int DC_IMAGEMODIFIER_FLOATRIGHT = 4;
	
	//special fields
	private final String superSpecOpenHead = "<spec value=\"";
	private final String superSpecOpenTail = "\">";
	private final String superSpecClose = "</spec>";
	private LinkedHashMap specMap = null;
	
	// static list for code name
	private static HashMap codeNameMap = null;
	
	/**
	 * Renews the pool key for the <code>AlbumCategory</code> resource, thus expiring the current 
	 * key.
	 */
	public static void renewPoolKey() {
		ResourceManager.renewPoolKey(AlbumCategoryBean.class);
	}
	
	/**
	 * Checks the pool key to see if it has been expired.
	 * 
	 * @param key The pool key whose expiration status to be checked
	 * @return <code>true</code> if the pool key is indeed expired, <code>false otherwise</code>
	 */
	public static boolean isPoolKeyExpired(int key) {
		return ResourceManager.isPoolKeyExpired(AlbumCategoryBean.class, key);
	}
	
	/**
	 * Retrieves the current pool key to be used to track the expiration status of the resource set 
	 * shared by all <code>AlbumCategoryBean</code> objects.
	 * 
	 * @return The pool key
	 */
	public static int getPoolKey() {
		return ResourceManager.getPoolKey(AlbumCategoryBean.class);
	}
	
    public static Resource loadResource(int id) {
    	AlbumCategoryBean acb = new AlbumCategoryBean();
    	acb.setId(id);
    	
    	try {
			return DatabaseAccessBean.load(acb);
		} catch (Exception ex) {
			return null;
		}
    }
    
    public static Resource[] loadResourceList(int[] id) {
    	// Only active rows among the given ids are returned.
    	FieldPerimeterBean[] fpbSearch = {
    		new FieldPerimeterBean("isActive", "1"),
    		new InFieldPerimeterBean("id", id)
    	};
    	
    	try {
			return DatabaseAccessBean.searchAlbumCategoryList(fpbSearch);
		} catch (Exception ex) {
			// A failed search gives an empty array, while loadResource gives null.
			return new Resource[0];
		}
    }
    
    public int[] getResourcePoolList() {
    	if (activeIdList == null) {
    		update();
    	}
    	
    	return Resource.generateResourceIdList(activeIdList);
    }
    
    public void terminate() {
    	
    }
    
    public void resetData() {
    	// The map is parsed again from superSpecification on next use.
    	specMap = null;
    }
	
	/**
	 * Initiates some of the static variables in the class and becomes ready to work with the class. It
	 * actually performs the initialization of the <code>AlbumCategory</code> resource pool by generating
	 * a list of active album categories and putting them into the resource pool
	 */
	public static void initiate() {
		initiate(true);
	}
	
	// setupResourcePool is used to specify whether the pool should be initiated along.
	public static void initiate(boolean setupResourcePool) {
		// Both id lists are ordered by sortOrder descending, then id descending, so a larger
		// sortOrder comes first and ties put the larger id first.
		FieldPerimeterBean[] foreSearch = {
			new FieldPerimeterBean("isActive", "1")
		};
		OrderByPerimeterBean orderByActive = new OrderByPerimeterBean();
		orderByActive.add("sortOrder", "desc");
		orderByActive.add("id", "desc");
		try {
			activeIdList = DatabaseAccessBean.searchAlbumCategoryIdList(foreSearch, orderByActive);
			
			// set up the backbone of the resource pool
			if (setupResourcePool) {
				// Only initiate(true) builds the pool; update() reloads the id lists against the
				// pool that already exists.
				ResourceManager.setupResourcePool(AlbumCategoryBean.class, Resource.generateResourceIdList(activeIdList), POOLTIMEOUT, REAPTIMEOUT);
			}
		} catch (Exception ex) {
			// A failed search leaves the list null, so the next getter calls update() and tries
			// again.
			activeIdList = null;
		}
		
		FieldPerimeterBean[] fieldPerimeter = {
    		new FieldPerimeterBean("isActive", "1"),
    		new FieldPerimeterBean("parentCategoryId", "-1")
    	};
    	OrderByPerimeterBean orderBy = new OrderByPerimeterBean();
    	orderBy.add("sortOrder", "desc");
    	orderBy.add("id", "desc");
    	try {
			rootIdList = DatabaseAccessBean.searchAlbumCategoryIdList(fieldPerimeter, orderBy);
		} catch (Exception ex) {
			rootIdList = null;
		}
		
		codeNameMap = null;
		
		// Renewing the key after the lists are rebuilt makes every bean drop its cached child list
		// and root id.
		renewPoolKey();
	}
	
	/**
	 * Updates the resource pool and all static variables in this class
	 */
	public static void update() {
		initiate(false);
	}
	
	/**
	 * Updates the passed <code>Resource</code> object in the resource pool an general update will also be 
	 * issued
	 * 
	 * @param r The <code>Resource</code> object to update
	 */
    public static void update(Resource r) {
    	// Cached validated strings are reset before the resource goes back into the pool.
    	r.resetValidateData();
    	
    	ResourceManager.updateResource(AlbumCategoryBean.class, r);
    	
    	initiate(false);
    }
    
    /**
     * Marks the passed <code>Resource</code> object specified by <code>id</code> inside the pool as deleted
     * and therefore removed from the pool. A general update also will be issued
     * 
     * @param r The <code>Resource</code> object to delete
     */
    public static void delete(Resource r) {
    	ResourceManager.deleteResource(AlbumCategoryBean.class, r.getId());
    	
    	initiate(false);
    }
	
	/*
	 * Static method used to convert a list of Resource classes to AlbumCategoryBean classes
	 */
	public static AlbumCategoryBean[] convertResourceList(Resource[] inputList) {
		try {
			// A null input list or an entry of another class throws, and the whole result becomes
			// null; null entries stay null in their position.
			AlbumCategoryBean[] convertedList = new AlbumCategoryBean[inputList.length];
			for (int i = 0; i < convertedList.length; i++) {
				if (inputList[i] == null) {
					convertedList[i] = null;
				} else {
					convertedList[i] = (AlbumCategoryBean)(inputList[i]);
				}
			}
			return convertedList;
		} catch (Exception ex) {
			return null;
		}
	}
	
	public static int[] getAlbumCategoryIdList() {
		if (activeIdList == null) {
			update();
		}
		
		return activeIdList;
	}
	
	public static AlbumCategoryBean[] getAlbumCategoryList(boolean fromDatabase) {
		if (fromDatabase) {
			OrderByPerimeterBean obFormalSearch = new OrderByPerimeterBean();
			obFormalSearch.add("sortOrder", "desc");
			obFormalSearch.add("id", "desc");
			
			try {
				// No isActive filter is passed, and the pool is not used for this read.
				return DatabaseAccessBean.searchAlbumCategoryList(obFormalSearch);
			} catch (Exception ex) {
				return null;
			}
		} else {
			if (activeIdList == null) {
	    		update();
	    	}
			
			return convertResourceList(ResourceManager.getResourceList(AlbumCategoryBean.class, activeIdList));
		}
	}
	
	public static AlbumCategoryBean[] getAlbumCategoryList() {
		return getAlbumCategoryList(false);
	}
	
	public static AlbumCategoryBean getAlbumCategory(int id, boolean databaseOn) {
		if (activeIdList == null) {
			update();
		}

		// Only active ids are served from the pool; other ids come from the database when
		// databaseOn is set and are null otherwise.
		if (isInsideList(id, activeIdList)) {
			return (AlbumCategoryBean)(ResourceManager.getResource(AlbumCategoryBean.class, id));
		} else {
			if (databaseOn) {
				try {
					AlbumCategoryBean acb = new AlbumCategoryBean();
					acb.setId(id);
					return DatabaseAccessBean.load(acb);
				} catch (Exception ex) {
					return null;
				}
			} else {
				return null;
			}
		}
	}
	
	public static AlbumCategoryBean getAlbumCategory(int id) {
		return getAlbumCategory(id, false);
	}
	
	public static AlbumCategoryBean[] getAlbumCategoryList(int[] id, boolean fromDatabase) {
		if (activeIdList == null) {
    		update();
    	}
		
		// Entries line up with id by position; an id not held in the pool gives null.
		AlbumCategoryBean[] resourceList = convertResourceList(ResourceManager.getResourceList(AlbumCategoryBean.class, id));
		
		if (fromDatabase) {
			// With fromDatabase, null entries are loaded from the database, and a failed load
			// leaves null.
			for (int i = 0 ; i < resourceList.length; i++) {
				 if (resourceList[i] == null) {
					 AlbumCategoryBean p = new AlbumCategoryBean();
					 p.setId(id[i]);
					 
					 try {
						resourceList[i] = DatabaseAccessBean.load(p);
					} catch (Exception ex) {
						// do nothing
					}
				 }
			}
		}
		
		return resourceList;
	}
	
	public static AlbumCategoryBean[] getAlbumCategoryList(int[] id) {
		return getAlbumCategoryList(id, false);
	}
	
	public static AlbumCategoryBean getAlbumCategory(String codeName) {
		if (codeNameMap == null) {
			codeNameMap = new HashMap();
		}
		if (codeName == null) {
			return null;
		}
		
		// Entries are cached by the code name itself, and initiate clears the cache. With no
		// match the [0] index throws, which is caught and gives null; with several matches the
		// first id is used.
		if (!codeNameMap.containsKey(codeName)) {
			FieldPerimeterBean[] foreSearch = {
				new FieldPerimeterBean("isActive", "1"),
				new FieldPerimeterBean("codeName", codeName)
			};
			try {
				int id = DatabaseAccessBean.searchAlbumCategoryIdList(foreSearch)[0];
				codeNameMap.put(codeName, new Integer(id));
			} catch (Exception ex) {
				return null;
			}
		}
		
		return (AlbumCategoryBean)ResourceManager.getResource(AlbumCategoryBean.class, (Integer)codeNameMap.get(codeName));
	}
	
	public static int[] getChildIdList(AlbumCategoryBean acb) {
		// bug trap
		int id = -1;
		// With a null category the search uses -1 and so returns the root categories.
		if (acb != null) {
			id = acb.getId();
		}
		
		try {
			// foresearch parameters
			FieldPerimeterBean[] fpbForeSearch = {
				new FieldPerimeterBean("isActive", "1"),
				new FieldPerimeterBean("parentCategoryId", id + "")
			};
			
			// ordering parameters
			OrderByPerimeterBean obbInverseOrder = new OrderByPerimeterBean();
			obbInverseOrder.add("sortOrder", "desc");
			obbInverseOrder.add("id", "desc");
		
			return DatabaseAccessBean.searchAlbumCategoryIdList(fpbForeSearch, obbInverseOrder);
		} catch (Exception ex) {
			return new int[0];
		}
	}
	
	public static int[] getRootIdList() {
		if (rootIdList == null) {
			update();
		}
		
		return rootIdList;
	}
	
	public static AlbumCategoryBean[] getRootList() {
		if (rootIdList == null) {
			update();
		}
		
		return convertResourceList(ResourceManager.getResourceList(AlbumCategoryBean.class, getRootIdList()));
	}
	
	public static int getRootId(AlbumCategoryBean acb) {
		if (acb == null) {
			return -1;
		} else {
			if (activeIdList == null) {
				update();
			}
			
			if (acb.isRootCategory()) {
				return acb.getId();
			} else {
				// Climbs through parents, which are loaded from the database when inactive; a
				// parent that cannot be loaded ends the walk with -1.
				return getRootId(acb.getParentCategory());
			}
		}
	}
	
	/**
	 * Stores an album category ID
	 * @param id Album category ID
	 */
	public void setId(int id) {
		this.id = id;
	}
	
	@Override
	public int getId() {
		return id;
	}
    
    public void setHashCode(int hashCode) {
        this.hashCode = hashCode;
    }
    
    public int getHashCode() {
        return hashCode;
    }

	/**
	 * Stores the display name of the album category
	 * @param name The display name to store
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Retrieves the display name of this album category
	 * @return The name of this album category
	 */
	public String getName() {
		return name;
	}
	
	public String getName(int type) {
		Integer vKey = Resource.generateValidationKey("name", type);
		if  (!containsValidationKey(vKey)) {
			// Computed once per key, built from the field name and type, then reused from
			// the validation store.
			setValidateData(vKey, Resource.validateData(getName(), type));
		}
		return getValidateData(vKey);
	}
	
	public void setLink(String link) {
		this.link = link;
	}
	
	/**
	 * Retrieves the hyperlink of this object
	 * @return The hyperlink of this album category
	 */
	public String getLink() {
		return link;
	}
	
	public String getLink(int type) {
		Integer vKey = Resource.generateValidationKey("link", type);
		if (!containsValidationKey(vKey)) {
			setValidateData(vKey, Resource.validateData(getLink(), type));
		}
		return getValidateData(vKey);
	}

	/**
	 * Stores the code name of the album category
	 * @param codeName The code name to store
	 */
	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	/**
	 * Retrieves the code name of the category
	 * @return The code name of this album category
	 */
	public String getCodeName() {
		return codeName;
	}

	/**
	 * Stores the ID of the parent category where this album category shall belong to 
	 * @param parentCategoryId The parent category ID
	 */
	public void setParentCategoryId(int parentCategoryId) {
		this.parentCategoryId = parentCategoryId;
	}

	/**
	 * Retrieves the parent category ID of this album category
	 * @return The parent category ID of this album category
	 */
	public int getParentCategoryId() {
		return parentCategoryId;
	}
	
	public void setParentCategory(AlbumCategoryBean acb) {
		if (acb != null) {
			parentCategoryId = acb.getId();
		}
	}
	
	public AlbumCategoryBean getParentCategory() {
		// databaseOn is true so that a parent outside the active list is still loaded.
		return getAlbumCategory(parentCategoryId, true);
	}
	
	/**
	 * Sets the super specifications to the given value. While creating the super specifications <code>String
	 * </code> object to store into the database, the developer should strictly follow the format of the specifications
	 * of each album category, that is:
	 * <br />
	 * <code>
	 * 		spec value="label1">value1</spec><br/>
	 *		spec value="label2">value2</spec><br/>
	 * 		spec value="label3">value3</spec><br/>
	 * </code>
	 * Special characters '&', '&lt;' and '&gt;' will be processed automatically, while ' ' and '"' remains <br/>
	 * unchanged during process.
	 * Improper string format may cause exceptions which will result in unpredictable results.
	 * @param superSpecification Super specification
	 */
	public void setSuperSpecification(String superSpecification) {
		// The map is rebuilt at once so it mirrors the string just set.
		this.superSpecification = superSpecification;
		updateSpecMap();
	}

	/**
	 * Retrieves the super specification of this album category. The developer should know the precise format of the
	 * specifications in order to make use of them.
	 * @return The super specification of the album category
	 */
	public String getSuperSpecification() {
		return updateSuperSpecification();
	}
	
	/**
	 * Adds a super specification to the bean with an empty value
	 * @param label The label of the super specification
	 */
	public void addSuperSpecification(String label) {
		if (specMap == null) {
			updateSpecMap();
		}
		
		addSuperSpecification(label, "");
	}
	
	/**
	 * Adds a super specification to the bean with the given label and value
	 * @param label The label of the super specification
	 * @param value The value of the super specification
	 */
	public void addSuperSpecification(String label, String value) {
		if (specMap == null) {
			updateSpecMap();
		}
		
		// An existing label keeps its position and takes the new value.
		specMap.put(label, value);
	}
	
	public String getSuperSpecificationValue(String label) {
		if (specMap == null) {
			updateSpecMap();
		}
		
		// A missing label reads as an empty string.
		if (specMap.containsKey(label)) {
			return (String)specMap.get(label);
		} else {
			return "";
		}
	}
	
	public String getSuperSpecificationValue(String label, int type) {
		Integer vKey = Resource.generateValidationKey("ss-" + label, type);
		if (!containsValidationKey(vKey)) {
			setValidateData(vKey, Resource.validateData(getSuperSpecificationValue(label), type));		
		}
		return getValidateData(vKey);
	}
	
	/**
	 * Labels come back in the map's insertion order.
	 */
	public String[] getSuperSpecificationLabelList() {
		if (specMap == null) {
			updateSpecMap();
		}
		
		String[] returnValue = new String[specMap.size()];
		Iterator itr = specMap.keySet().iterator();
		int m = 0;
		while (itr.hasNext()) {
			returnValue[m] = (String)itr.next();
			m += 1;
		}
		
		return returnValue;
	}
	
	public boolean isContainSuperSpecificationLabel(String label) {
		if (specMap == null) {
			updateSpecMap();
		}
		
		return specMap.containsKey(label);
	}
	
	public String updateSuperSpecification() {
		if (specMap == null) {
			updateSpecMap();
		}
		
		StringBuilder sb = new StringBuilder();
		String[] label = getSuperSpecificationLabelList();
		for (int i = 0; i < label.length; i++) {
			sb = sb.append(this.superSpecOpenHead).append(encodeSuperSpecification(label[i])).append(this.superSpecOpenTail)
				.append(encodeSuperSpecification(getSuperSpecificationValue(label[i]))).append(this.superSpecClose).append("\r\n");
		}
		
		// The string is rebuilt from the map, so the stored form is normalized to one escaped
		// entry per line with the last line break trimmed. For label "a<b" and value "1" it is
		// <spec value="a&lt;b">1</spec>.
		superSpecification = sb.toString().trim();
		
		return superSpecification;
	}
	
	public void updateSpecMap() {
		specMap = new LinkedHashMap();
		
		String s = this.superSpecification;
		// Each round reads one entry: the label runs from the open head to the first '">' and the
		// value from there to the next "</spec>". Labels and values are trimmed, so surrounding
		// spaces are not kept.
		while (s.indexOf(this.superSpecOpenHead) != -1 && s.indexOf(this.superSpecOpenTail) != -1) {
			// offsets
			// label
			int sLabelHeadOffset = s.indexOf(this.superSpecOpenHead) + this.superSpecOpenHead.length();
			int sLabelTailOffset = s.indexOf(this.superSpecOpenTail);
			String labelFound = s.substring(sLabelHeadOffset,sLabelTailOffset).trim();
			// value
			s = s.substring(sLabelTailOffset + this.superSpecOpenTail.length());
			String valueFound = s.substring(0, s.indexOf(this.superSpecClose)).trim();
			// A repeated label keeps its first position in the map but takes the later value.
			specMap.put(decodeSuperSpecification(labelFound), decodeSuperSpecification(valueFound));
			// next round
			// make sure the program does not crash
			try {
				s = s.substring(s.indexOf(this.superSpecClose) + this.superSpecClose.length());
			} catch (Exception ex) {
				s = "";
			}
		}
	}
	
	// escapes '&', '<' and '>' for storage
	private final String encodeSuperSpecification(String sp) {
		// "&" must be escaped first; escaping it after "<" would turn the "&" of "&lt;" into
		// "&amp;lt;".
		return sp.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
	}
	
	// reverses encodeSuperSpecification
	private final String decodeSuperSpecification(String sp) {
		// Runs in the reverse order of encoding, with "&amp;" last, so a stored "&amp;lt;" comes
		// back as the text "&lt;" and not as "<".
		return sp.replaceAll("&gt;", ">").replaceAll("&lt;", "<").replaceAll("&amp;", "&");
	}
	
	/**
	 * Sets the intended sort order of the album category within its parent category
	 * @param sortOrder The sort order of the album category
	 */
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * Retrieves the sort order of the album category within its parent category, the category
	 * with a larger sort order will be put towards the top in the hierarchy
	 * @return The sort order of the album category
	 */
	public int getSortOrder() {
		return sortOrder;
	}

	/**
	 * Sets the active status of the album category manually. For persistence uses, please
	 * use the <code>setActiveSQL()</code> method
	 * @param active The plain boolean active status of the album category
	 */
	public void setActive(boolean active) {
		this.isActive = active;
	}
	
	/**
	 * Returns the active status of this album category in plain boolean expression
	 * @return The active status of the album category in boolean
	 */
	public boolean isActive() {
		return isActive;
	}
	
	/**
	 * Sets the active status of this album category in <code>int</code> format
	 * @param active The active status of the album category
	 */
	public void setActiveSQL(int active) {
		// Any non-zero value means active.
		if (active == 0) {
			this.isActive = false;
		} else {
			this.isActive = true;
		}
	}
	
	/**
	 * Retrieves the active status of the album category in <code>int</code> format
	 * @return The active status of the album category
	 */
	public int isActiveSQL() {
		if (this.isActive == true) {
			return 1;
		} else {
			return 0;
		}
	}
	
	/**
	 * Tests to see if the category is actually a root category
	 * @return <code>true</code> if it is a root category and <code>false</code> otherwise
	 */
	public boolean isRootCategory() {
		// -1 is both the root marker and the field's default, so a new bean counts as a root.
		if (getParentCategoryId() == -1) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Tests to see if the category has no active sub categories
	 * @return <code>true</code> if it is a tail category and <code>false</code> otherwise
	 */
	public boolean isTailCategory() {
		int[] childIdList = getChildIdList();
		if (childIdList != null) {
			if (childIdList.length == 0) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	private int poolKey_albumCategory = 0;
	int[] childIdList = null;

	public int[] getChildIdList() {
		// A key of 0 means none has been taken yet. Once the class pool key has been renewed, as
		// initiate does last, the cached child list and root id are dropped and searched again.
		if (poolKey_albumCategory == 0 || isPoolKeyExpired(poolKey_albumCategory)) {
			poolKey_albumCategory = getPoolKey();
			childIdList = null;
			rootId = -1;
		}

		if (childIdList == null) {
			childIdList = getChildIdList(this);
		}

		return childIdList;
	}
	
	public AlbumCategoryBean[] getChildList() {
		return getAlbumCategoryList(getChildIdList());
	}
	
	int rootId = -1;
    
    public AlbumCategoryBean getRootCategory() {
    	// Same pool key check as getChildIdList, dropping both cached values.
    	if (poolKey_albumCategory == 0 || isPoolKeyExpired(poolKey_albumCategory)) {
			poolKey_albumCategory = getPoolKey();
			childIdList = null;
			rootId = -1;
		}
    	
    	if (rootId == -1) {
    		rootId = getRootId(this);
    	}
    	
    	return getAlbumCategory(rootId);
    }
	
	private int[] albumIdList = null;
	private int[] recursiveAlbumIdList = null;
	private int poolKey_album = 0;
	
	/**
	 * Gets the ID list of the albums inside this category, you can choose to include the
	 * albums within the sub-categories of this category if you choose to.
	 * 
	 * @param isRecursive <code>true</code> if you want the albums within the sub-categories be included, otherwise false
	 * @return The ID list
	 */
	public int[] getAlbumIdList(boolean isRecursive) {
		// Album lists follow the album pool key and not this class's key, because they change when
		// albums change.
		if (poolKey_album == 0 || AlbumBean.isPoolKeyExpired(poolKey_album)) {
			poolKey_album = AlbumBean.getPoolKey();
			albumIdList = null;
			recursiveAlbumIdList = null;
		}
		
		if (isRecursive) {
			if (recursiveAlbumIdList == null) {
				// The recursive list scans every album and keeps those whose category chain
				// reaches this category.
				ArrayList albumBeanGroup = new ArrayList();
				AlbumBean[] albums = AlbumBean.getAlbumList();
				for (int i = 0; i < albums.length; i++) {
					if (contains(albums[i])) {
						albumBeanGroup.add(albums[i]);
					}
				}
				
				recursiveAlbumIdList = new int[albumBeanGroup.size()];
				for (int i = 0; i < recursiveAlbumIdList.length; i++) {
					recursiveAlbumIdList[i] = ((AlbumBean)(albumBeanGroup.get(i))).getId();
				}
			}
			
			return recursiveAlbumIdList;
		} else { //!(isRecursive)
			if (albumIdList == null) {
				albumIdList = AlbumBean.getAlbumIdList(this);
			}
			
			return albumIdList;
		}
	}
	
	/**
	 * Gets the ID list of the albums inside this category.
	 * 
	 * @return The ID list
	 */
	public int[] getAlbumIdList() {
		return getAlbumIdList(false);
	}
	
	public AlbumBean[] getAlbumList(boolean albumIsRecursive) {
		return AlbumBean.getAlbumList(getAlbumIdList(albumIsRecursive));
	}
	
	public AlbumBean[] getAlbumList() {
		return getAlbumList(false);
	}
	
	/*
	 * Check see if an album is within this category, the level of recursion will be unlimited
	 */
	public boolean contains(AlbumBean ab) {
		if (ab == null) {
			return false;
		} else {
			if (ab.getAlbumCategoryId() == -1) {
				return false;
			} else {
				return contains(ab.getAlbumCategory());
			}
		}
	}
	
	/**
	 * A category contains itself. The walk climbs parents until parentCategoryId is -1, so parent
	 * links must not form a cycle.
	 */
	public boolean contains(AlbumCategoryBean acb) {
		if (acb == null) {
			return false;
		} else {
			if (acb.getId() == getId()) {
				return true;
			} else {
				if (acb.getParentCategoryId() == -1) {
					return false;
				} else {
					return contains(acb.getParentCategory());
				}
			}
		}
	}
	
	public void setContent(String content) {
		this.content = content;
		// the halves are parsed again from the new content
		decodedContentPreLimit = decodedContentPostLimit = plainContentPreLimit = plainContentPostLimit = null;
    }

    public String getContent() {
		return content;
    }
    
    public String getContent(int type) {
    	Integer vKey = Resource.generateValidationKey("content", type);
    	if (!containsValidationKey(vKey)) {
    		setValidateData(vKey, Resource.validateData(getContent(), type));
    	}
    	return getValidateData(vKey);
    }
    
    public void setNumOfDcImage(int numOfDcImage) {
    	this.numOfDcImage = numOfDcImage;
    }
    
    public int getNumOfDcImage() {
    	return numOfDcImage;
    }
    
    public void setDcImageModifier(String dcImageModifier) {
    	this.dcImageModifier = dcImageModifier;
    	dcImageModifierList = null;
    }
    
    public String getDcImageModifier() {
    	return updateDcImageModifier();
    }
    
    public void setDcImageModifier(int imageNum, int modifier) {
    	if (dcImageModifierList == null) {
    		parseDcImageModifier();
    	}
    	
    	// Growing the list pads new slots with DC_IMAGEMODIFIER_NONE. With two entries and
    	// imageNum 4 the list becomes five long, and slots 2 and 3 hold NONE.
    	if (imageNum >= dcImageModifierList.length) {
    		int[] newDcImageModifierList = new int[imageNum + 1];
    		for (int i = 0; i < newDcImageModifierList.length; i++) {
    			if (i < dcImageModifierList.length) {
    				newDcImageModifierList[i] = dcImageModifierList[i];
    			} else {
    				newDcImageModifierList[i] = DC_IMAGEMODIFIER_NONE;
    			}
    		}
    		dcImageModifierList = newDcImageModifierList;
    	}
    	dcImageModifierList[imageNum] = modifier;
    }
    
    public int getDcImageModifier(int imageNum) {
    	if (dcImageModifierList == null) {
    		parseDcImageModifier();
    	}
    	
    	// Any index past the end of the list reads as DC_IMAGEMODIFIER_NONE.
    	try {
    		return dcImageModifierList[imageNum];
    	} catch (Exception ex) {
    		return DC_IMAGEMODIFIER_NONE;
    	}
    }
    
    public int[] getDcImageModifierList() {
    	if (dcImageModifierList == null) {
    		parseDcImageModifier();
    	}
    	
    	return dcImageModifierList;
    }
    
    public int getDcImageModifierLength() {
    	if (dcImageModifierList == null) {
    		parseDcImageModifier();
    	}
    	
    	return dcImageModifierList.length;
    }
    
    int[] dcImageModifierList = null;
    
    private void parseDcImageModifier() {
    	// Modifiers are stored one per line. Blank lines are skipped, and every other line must be
    	// a decimal integer or the Integer constructor throws NumberFormatException.
    	String[] sarrayOfModifier = dcImageModifier.trim().split("\n");
    	ArrayList modifierList = new ArrayList();
    	// collect the non-empty lines as modifiers
    	for (int i = 0; i < sarrayOfModifier.length; i++) {
    		if (!sarrayOfModifier[i].trim().equals("")) {
    			modifierList.add(new Integer(sarrayOfModifier[i].trim()));
    		}
    	}
    	//storeModifier
    	dcImageModifierList = new int[modifierList.size()];
    	for (int i = 0; i < dcImageModifierList.length; i++) {
    		dcImageModifierList[i] = ((Integer)(modifierList.get(i))).intValue();
    	}
    }
    
    private String updateDcImageModifier() {
    	if (dcImageModifierList == null) {
    		parseDcImageModifier();
    	}
    	
    	// Written back one value per line, in the format parseDcImageModifier reads.
    	String returnValue = "";
    	for (int i = 0; i < dcImageModifierList.length; i++) {
    		returnValue += (dcImageModifierList[i] + "\n");
    	}
    	
    	dcImageModifier = returnValue.trim();
    	return dcImageModifier;
    }
	
	private String mediaPath = "./images/albumCategory/";
	private String codeLimitSearch = "[limit]";
	private String codeLimit = "\\[limit\\]";
	private String[][] codecList = {
		{"\\[break\\]", "<div class=\"anchor\"></div>"}
	};
	
	String decodedContentPreLimit = null;
	String decodedContentPostLimit = null;
	String plainContentPreLimit = null;
	String plainContentPostLimit = null;
	
	/**
	 * Fills all four cached halves. setContent clears them; each getter parses only while its half
	 * is null.
	 */
	public void parseContent() {
		String decode = getContent();
		
		// escape the words into code
		for (int i = 0; i < codecList.length; i++) {
			try {
				decode = decode.replaceAll(codecList[i][0], codecList[i][1]);
			} catch (Exception ex) {
				//do nothing
			}
		}
		
		// escape the modified image placeholders
		for (int i = 0; i < getDcImageModifierLength(); i++) {
			// Placeholders count from 1 while image files count from 0: with id 7, "[img1]"
			// becomes an image at "./images/albumCategory/7-dc-0.jpg". Placeholders past the end
			// of the modifier list stay in the text.
			String imagePre = "\\[img" + (i + 1) + "\\]";
			// A modifier outside the five constants leaves this empty, so its placeholder is
			// removed just as with DC_IMAGEMODIFIER_NONE.
			String imagePost = "";
			if (getDcImageModifier(i) == DC_IMAGEMODIFIER_NONE) {
				imagePost = "";
			} if (getDcImageModifier(i) == DC_IMAGEMODIFIER_INLINE) {
				imagePost = "<div class=\"inlineImagePanel\"><img src=\"" + mediaPath + getId() + "-dc-" + i + ".jpg\" /></div>";
			} if (getDcImageModifier(i) == DC_IMAGEMODIFIER_DEDICATED) {
				imagePost = "<div class=\"dedicatedImagePanel\"><img src=\"" + mediaPath + getId() + "-dc-" + i + ".jpg\" /></div>";
			} if (getDcImageModifier(i) == DC_IMAGEMODIFIER_FLOATLEFT) {
				imagePost = "<div class=\"leftImagePanel\"><img src=\"" + mediaPath + getId() + "-dc-" + i + ".jpg\" /></div>";
			} if (getDcImageModifier(i) == DC_IMAGEMODIFIER_FLOATRIGHT) {
				imagePost = "<div class=\"rightImagePanel\"><img src=\"" + mediaPath + getId() + "-dc-" + i + ".jpg\" /></div>";
			}

			// replaceAll reads the placeholder as a regular expression, which is why its brackets
			// are escaped.
			decode = decode.replaceAll(imagePre, imagePost);
		}
		
		// escape the limit
		if (decode.indexOf(codeLimitSearch) != -1) {
			try {
				// The marker is split as a regular expression. "a[limit]b" gives "a" before the
				// limit and "b" after, and "a[limit]" gives "a" before and "" after. Only the
				// first marker splits.
				String[] splitStr = decode.split(codeLimit, 2);
				if (splitStr.length > 1) {
					decodedContentPreLimit = splitStr[0];
					decodedContentPostLimit = splitStr[1];
				} else {
					decodedContentPreLimit = "";
					decodedContentPostLimit = splitStr[0];
				}
			} catch (Exception ex) {
				decodedContentPreLimit = null;
				decodedContentPostLimit = null;
			}
		} else {
			decodedContentPreLimit = "";
			decodedContentPostLimit = decode;
		}
		
		decodedContentPreLimit = formalizeContentList(decodedContentPreLimit.trim());
		decodedContentPostLimit = formalizeContentList(decodedContentPostLimit.trim());
		
		// The plain pass starts again from the raw content and removes codes and placeholders
		// instead of rendering them.
		decode = getContent();
		// strip the codes
		for (int i = 0; i < codecList.length; i++) {
			try {
				decode = decode.replaceAll(codecList[i][0], "");
			} catch (Exception ex) {
				//do nothing
			}
		}
		
		// strip the image placeholders
		for (int i = 0; i < getDcImageModifierLength(); i++) {
			String imagePre = "\\[img" + (i + 1) + "\\]";
			String imagePost = "";

			decode = decode.replaceAll(imagePre, imagePost);
		}
		
		// escape the limit
		if (decode.indexOf(codeLimitSearch) != -1) {
			try {
				String[] splitStr = decode.split(codeLimit, 2);
				if (splitStr.length > 1) {
					plainContentPreLimit = splitStr[0];
					plainContentPostLimit = splitStr[1];
				} else {
					plainContentPreLimit = "";
					plainContentPostLimit = splitStr[0];
				}
			} catch (Exception ex) {
				plainContentPreLimit = null;
				plainContentPostLimit = null;
			}
		} else {
			plainContentPreLimit = "";
			plainContentPostLimit = decode;
		}
		
		plainContentPreLimit = formalizeContentList(plainContentPreLimit.trim());
		plainContentPostLimit = formalizeContentList(plainContentPostLimit.trim());
	}
	
	public String getDecodedContent() {
		if (decodedContentPreLimit == null || decodedContentPostLimit == null) {
			parseContent();
		}
		
		// Both halves are needed, so either one being null triggers a full parse.
		return decodedContentPreLimit + decodedContentPostLimit;
	}
	
	public String getDecodedContentPreLimit() {
		if (decodedContentPreLimit == null) {
			parseContent();
		}
		
		return decodedContentPreLimit;
	}
	
	public String getDecodedContentPostLimit() {
		if (decodedContentPostLimit == null) {
			parseContent();
		}
		
		return decodedContentPostLimit;
	}
	
	public String getDecodedContent(int type) {
		return getDecodedContentPreLimit(type) + getDecodedContentPostLimit(type);
	}
	
	public String getDecodedContentPreLimit(int type) {
		Integer vKey = Resource.generateValidationKey("c-d-preL", type);
		if (!containsValidationKey(vKey)) {
			setValidateData(vKey, Resource.validateData(getDecodedContentPreLimit(), type));
		}
		return getValidateData(vKey);
	}
	
	public String getDecodedContentPostLimit(int type) {
		Integer vKey = Resource.generateValidationKey("c-d-postL", type);
		if (!containsValidationKey(vKey)) {
			setValidateData(vKey, Resource.validateData(getDecodedContentPostLimit(), type));
		}
		return getValidateData(vKey);
	}
	
	public String getPlainContent() {
		if (plainContentPreLimit == null || plainContentPostLimit == null) {
			parseContent();
		}
		
		return plainContentPreLimit + plainContentPostLimit;
	}
	
	public String getPlainContentPreLimit() {
		if (plainContentPreLimit == null) {
			parseContent();
		}
		
		return plainContentPreLimit;
	}
	
	public String getPlainContentPostLimit() {
		if (plainContentPostLimit == null) {
			parseContent();
		}
		
		return plainContentPostLimit;
	}
	
	public String getPlainContent(int type) {
		return getPlainContentPreLimit(type) + getPlainContentPostLimit(type);
	}
	
	public String getPlainContentPreLimit(int type) {
		Integer vKey = Resource.generateValidationKey("c-p-preL", type);
		if (!containsValidationKey(vKey)) {
			setValidateData(vKey, Resource.validateData(getPlainContentPreLimit(), type));
		}
		return getValidateData(vKey);
	}
	
	public String getPlainContentPostLimit(int type) {
		Integer vKey = Resource.generateValidationKey("c-p-postL", type);
		if (!containsValidationKey(vKey)) {
			setValidateData(vKey, Resource.validateData(getPlainContentPostLimit(), type));
		}
		return getValidateData(vKey);
	}
	
	public boolean isContentLimit() {
		if (decodedContentPreLimit == null) {
			parseContent();
		}
		
		// True only when text comes before the first marker, so a marker at the very start or end
		// counts as no limit.
		return decodedContentPreLimit.equals("") ? false : true;
	}
	
	/*
	 * Rewrites every <ul> and <ol> block of the content through Utils.replaceText, removing
	 * line breaks between the list tags
	 */
	private String formalizeContentList(String input) {
		String result = input;
		String listStartTag, listEndTag;
		
		if (result == null) {
			return "";
		}
		
		listStartTag = "<ul>";
		listEndTag = "</ul>";
		int shift = -1;
		// A start index of -1 is read by indexOf as 0. Blocks do not nest: each start tag pairs
		// with the first end tag after it.
		while ((shift = result.indexOf(listStartTag, shift)) != -1) {
			//car -> carriage, res -> result
			int car = shift;
			int res = result.indexOf(listEndTag, car);
			
			String seg1 = result.substring(0, car);
			String seg2 = "";
			String seg3 = "";
			
			if (res != -1) {
				seg2 = result.substring(car, res + listEndTag.length());
				seg3 = result.substring(res + listEndTag.length());
			} else {
				seg2 = result.substring(car);
			}
			int seg2OldLength = seg2.length();
			seg2 = Utils.replaceText(seg2, "<ul>", "<li>", "[\\n\\r]+", "");
			seg2 = Utils.replaceText(seg2, "</li>", "<li>", "[\\n\\r]+", "");
			seg2 = Utils.replaceText(seg2, "</li>", "</ul>", "[\\n\\r]+", "");
			int seg2NewLength = seg2.length();
			result = seg1 + seg2 + seg3;
			
			// Moves the next search past the block just rewritten: the end tag's old end offset
			// less the characters the rewrite removed. For a block at 10 whose "</ul>" starts at
			// 40, with 3 characters removed, the search resumes at 42.
			shift = res + listEndTag.length() - (seg2OldLength - seg2NewLength);
			
			// Without an end tag the rest of the text was rewritten as one block, so nothing is
			// left to search.
			if (res == -1) {
				break;
			}
		}
		
		listStartTag = "<ol>";
		listEndTag = "</ol>";
		shift = -1;
		while ((shift = result.indexOf(listStartTag, shift)) != -1) {
			//car -> carriage, res -> result
			int car = shift;
			int res = result.indexOf(listEndTag, car);
			
			String seg1 = result.substring(0, car);
			String seg2 = "";
			String seg3 = "";
			
			if (res != -1) {
				seg2 = result.substring(car, res + listEndTag.length());
				seg3 = result.substring(res + listEndTag.length());
			} else {
				seg2 = result.substring(car);
			}
			int seg2OldLength = seg2.length();
			seg2 = Utils.replaceText(seg2, "<ol>", "<li>", "[\\n\\r]+", "");
			seg2 = Utils.replaceText(seg2, "</li>", "<li>", "[\\n\\r]+", "");
			seg2 = Utils.replaceText(seg2, "</li>", "</ol>", "[\\n\\r]+", "");
			int seg2NewLength = seg2.length();
			result = seg1 + seg2 + seg3;
			
			// Same offset rule as for "<ul>" blocks above.
			shift = res + listEndTag.length() - (seg2OldLength - seg2NewLength);
			
			if (res == -1) {
				break;
			}
		}
		
		return result;
	}
}
