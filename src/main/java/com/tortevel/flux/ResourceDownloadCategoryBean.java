/*
 * Serves download categories from a ResourceManager pool keyed by this class, backed by
 * DatabaseAccessBean queries. initiate() rebuilds two static id lists (active categories and
 * active root categories), clears the code-name cache and renews the pool key. update and delete
 * send the change to ResourceManager and then rebuild the lists. Static getters call update()
 * whenever a list is null, so the first call loads it. Each instance holds one category's fields
 * and lazily caches its child ids, root id and download ids. Each cache is stamped with a pool key
 * and dropped once that key expires.
 */
package com.tortevel.flux;

import com.tortevel.core.FieldPerimeterBean;
import com.tortevel.core.InFieldPerimeterBean;
import com.tortevel.core.OrderByPerimeterBean;
import com.tortevel.resource.Resource;
import com.tortevel.resource.ResourceManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ResourceDownloadCategoryBean extends Resource {
	
	/**
	 * Passed to ResourceManager.setupResourcePool as the pool and reap timeouts, but only when
	 * initiate runs with setupResourcePool true.
	 */
	private final static long POOLTIMEOUT = 20000;
	private final static long REAPTIMEOUT = 10000;

	// ********************************************************************************* 
	//  Resource Pool Implementation
	// ********************************************************************************* 
	
	private static int activeIdList[] = null;
	/**
	 * For both static lists, null means not yet loaded or the last query threw; every getter
	 * treats null as a signal to call update() and reload.
	 */
	private static int rootIdList[] = null;
	
	// renewPoolKey() - This should be called after each major update is done
	public static void renewPoolKey() {
		// Instance caches compare their stamped key through isPoolKeyExpired, so renewing the key
		// invalidates every cached child, root and download list at once.
		ResourceManager.renewPoolKey(ResourceDownloadCategoryBean.class);
	}
	
	public static boolean isPoolKeyExpired(int pool_key) {
		return ResourceManager.isPoolKeyExpired(ResourceDownloadCategoryBean.class, pool_key);
	}
	
	public static int getPoolKey() {
		return  ResourceManager.getPoolKey(ResourceDownloadCategoryBean.class);
	}

	public static Resource loadResource(int id) {
		ResourceDownloadCategoryBean resource = new ResourceDownloadCategoryBean();
		resource.setId(id);
		try {
			// Any failure in the load, including a missing row, is swallowed and yields null.
			return DatabaseAccessBean.load(resource);
		}
		catch (Exception ex) {
			return null;
		}
	}

	public static Resource[] loadResourceList(int[] id_list) {
		// Only rows that are active and whose id is in id_list are searched; a failed query
		// returns an empty array rather than null.
		FieldPerimeterBean perimeters[] = new FieldPerimeterBean[2];
		perimeters[0] = new FieldPerimeterBean("isActive","1");
		perimeters[1] = new InFieldPerimeterBean("id", id_list);
		try {
			return DatabaseAccessBean.searchResourceDownloadCategoryList(perimeters);
		} catch (Exception e) {
			return new Resource[0];
		}
	}

	public int[] getResourcePoolList() {
		// update() reloads the id list without rebuilding the pool; the list is then passed
		// through the inherited generateResourceIdList.
		if(activeIdList == null)
			update();
		return generateResourceIdList(activeIdList);
	}

	public void terminate() {}
	public void resetData() {}

	// initiate() - This should be called after major updates 
	public static void initiate() {
		initiate(true);
	}
		
	/**
	 * Runs two independent queries, each ordered by sortOrder then id, both descending. If the
	 * first fails, activeIdList becomes null and pool setup is skipped, but the root query still
	 * runs.
	 */
	public static void initiate(boolean setupResourcePool) {
		//  Building Active identifiers list
		FieldPerimeterBean perimeters[] = new FieldPerimeterBean[1];
		perimeters[0] = new FieldPerimeterBean("isActive","1");

		OrderByPerimeterBean obperimeters = new OrderByPerimeterBean();
		obperimeters.add("sortOrder","desc");
		obperimeters.add("id","desc");

		try {
			activeIdList = DatabaseAccessBean.searchResourceDownloadCategoryIdList(perimeters, obperimeters);
			
			if(setupResourcePool) {
				// update() passes false here, so the pool is set up only through initiate() or
				// initiate(true).
				ResourceManager.setupResourcePool(ResourceDownloadCategoryBean.class, generateResourceIdList(activeIdList), POOLTIMEOUT, REAPTIMEOUT);
			}
		}
		catch (Exception ex) {
			activeIdList = null;
		}
		
		//  Building Root Categories identifiers list
		FieldPerimeterBean perimeters2[] = new FieldPerimeterBean[2];
		perimeters2[0] = new FieldPerimeterBean("isActive","1");
		// Roots are the active categories whose parent id is -1, the same marker isRootCategory
		// tests.
		perimeters2[1] = new FieldPerimeterBean("parentCategoryId","-1");

		OrderByPerimeterBean obperimeters2 = new OrderByPerimeterBean();
		obperimeters2.add("sortOrder","desc");
		obperimeters2.add("id","desc");

		try {
			rootIdList = DatabaseAccessBean.searchResourceDownloadCategoryIdList(perimeters2, obperimeters2);
		}
		catch (Exception ex) {
			rootIdList = null;
		}

		// Dropping the map makes code-name lookups made after a rebuild query the database again
		// instead of reusing ids cached before it.
		codeNameMap = null;

		// Renewed last, so instance caches expire only after both lists hold the new data.
		renewPoolKey();
	}

	public static void update() {
		initiate(false);
	}

	public static void update(Resource resource) {
		// Clears the per-type values cached by getters such as getName(int) before the pool takes
		// the changed object.
		resource.resetValidateData();
		ResourceManager.updateResource(ResourceDownloadCategoryBean.class, resource);
		initiate(false);
	}
	
	public static void delete(Resource resource) {
		ResourceManager.deleteResource(ResourceDownloadCategoryBean.class, resource.getId());
		initiate(false);
	}

	/**
	 * Casts element by element and keeps null slots as null. Any exception, such as a null input
	 * array or an element of another class, makes the whole result null.
	 */
	public static ResourceDownloadCategoryBean[] convertResourceList(Resource[] resource_list) {
		
		try {
			ResourceDownloadCategoryBean[] beans = new ResourceDownloadCategoryBean[resource_list.length];
			for(int i=0; i<beans.length; i++) {
				if(resource_list[i] == null)
					beans[i] = null;
				else
					beans[i] = (ResourceDownloadCategoryBean) resource_list[i];
			}
			return beans;
		}
		catch(Exception e) {
			return null;
		}
	}

	public static int[] getResourceDownloadCategoryIdList() {
		if(activeIdList == null)
			update();
		return activeIdList;
	}
	
	public static ResourceDownloadCategoryBean[] getResourceDownloadCategoryList(boolean direct_database_access) {
		
		// The direct path has no isActive filter, so it returns inactive categories too. The
		// pooled path returns only ids in activeIdList.
		if(direct_database_access) {
			OrderByPerimeterBean obperimeters = new OrderByPerimeterBean();
			obperimeters.add("sortOrder","desc");
			obperimeters.add("id","desc");
			
			try {
				return DatabaseAccessBean.searchResourceDownloadCategoryList(obperimeters);
			}
			catch (Exception ex) {
				return null;
			}
		}
		else {
			if(activeIdList == null)
				update();
			return convertResourceList(ResourceManager.getResourceList(ResourceDownloadCategoryBean.class, activeIdList));
		}
		
	}

	public static ResourceDownloadCategoryBean[] getResourceDownloadCategoryList() {
		return getResourceDownloadCategoryList(false);
	}

	public static ResourceDownloadCategoryBean getResourceDownloadCategory(int id, boolean direct_database_access) {
		if(activeIdList == null)
			update();
		// Only active ids are served from the pool. Other ids reach the database only when
		// direct_database_access is true, which is how getParentCategory still resolves an
		// inactive parent.
		if(isInsideList(id, activeIdList))
			return (ResourceDownloadCategoryBean) ResourceManager.getResource(ResourceDownloadCategoryBean.class, id);
		else {
			if(direct_database_access) {
				try {
					ResourceDownloadCategoryBean resource = new ResourceDownloadCategoryBean();
					resource.setId(id);
					return DatabaseAccessBean.load(resource);
				}
				catch(Exception ex) {
					return null;
				}
			}
			else {
				return null;
			}
		}
	}

	public static ResourceDownloadCategoryBean getResourceDownloadCategory(int id) {
		return getResourceDownloadCategory(id, false);
	}

	public static ResourceDownloadCategoryBean[] getResourceDownloadCategoryList(int[] id_list, boolean direct_database_access) {
		if(activeIdList == null)
			update();
		
		// Slot i of the result is matched to id_list[i]. In direct mode, each null slot gets one
		// database load, and a load that fails leaves the slot null.
		ResourceDownloadCategoryBean[] list = convertResourceList(ResourceManager.getResourceList(ResourceDownloadCategoryBean.class, id_list));
		
		if(direct_database_access) {
			for(int i=0; i<list.length; i++) {
				if(list[i] == null) {
					ResourceDownloadCategoryBean resource = new ResourceDownloadCategoryBean();
					resource.setId(id_list[i]);
					try {
						list[i] = DatabaseAccessBean.load(resource);
					}
					catch (Exception e) {}
				}
			}
		}
		return list;
	}
	
	public static ResourceDownloadCategoryBean[] getResourceDownloadCategoryList(int[] id_list) {
		return getResourceDownloadCategoryList(id_list, false);
	}

	//  Cache of code name to category id for getResourceDownloadCategory(String)
	private static HashMap codeNameMap = null;

	/**
	 * codeNameMap maps a code name to an Integer id. Only successful lookups are cached. When no
	 * active row matches, indexing [0] of the empty id array throws, and the method returns null
	 * without caching, so the next call queries again. When several rows match, the first id
	 * returned is used.
	 */
	public static ResourceDownloadCategoryBean getResourceDownloadCategory(String codeName) {
		if(codeNameMap == null)
			codeNameMap = new HashMap();
		
		// returns null if code is null
		if(codeName == null) {
			return null;
		}
		
		// if code does not have an id in code name map, retrieve it from database
		if(!codeNameMap.containsKey(codeName)) {
			FieldPerimeterBean perimeters[] = new FieldPerimeterBean[2];
			perimeters[0] = new FieldPerimeterBean("isActive","1");
			perimeters[1] = new FieldPerimeterBean("codeName",codeName);
			
			try {
				int id = DatabaseAccessBean.searchResourceDownloadCategoryIdList(perimeters)[0];
				codeNameMap.put(codeName,new Integer(id));
			}
			catch (Exception e) {
				return null;
			}
		}
		
		return (ResourceDownloadCategoryBean)ResourceManager.getResource(ResourceDownloadCategoryBean.class,(Integer)codeNameMap.get(codeName));

	}

	public static int[] getChildIdList(ResourceDownloadCategoryBean parentCategory) {

		// A null parent becomes -1, so getChildIdList(null) returns the active root categories in
		// the same order as rootIdList.
		int parentId = -1;

		if(parentCategory != null) {
			parentId = parentCategory.getId();
		}
		
		try {
			FieldPerimeterBean perimeters[] = new FieldPerimeterBean[2];
			perimeters[0] = new FieldPerimeterBean("isActive","1");
			perimeters[1] = new FieldPerimeterBean("parentCategoryId",parentId+"");

			OrderByPerimeterBean obperimeters = new OrderByPerimeterBean();
			obperimeters.add("sortOrder","desc");
			obperimeters.add("id","desc");

			return DatabaseAccessBean.searchResourceDownloadCategoryIdList(perimeters,obperimeters);
		}
		catch(Exception ex) {}
		
		// Reached only when the query threw, so callers get an empty array rather than null.
		return new int[0];
		
	}

	public static int[] getRootIdList() {
		if(rootIdList == null)
			update();
		return rootIdList;
	}

	public static ResourceDownloadCategoryBean[] getRootList() {
		if(rootIdList == null)
			update();
		return convertResourceList(ResourceManager.getResourceList(ResourceDownloadCategoryBean.class, getRootIdList()));
	}

	/**
	 * Walks up the parent chain one getParentCategory call at a time. It returns the first root's
	 * id, or -1 when a parent can't be loaded. Example: with 7 → 3 → 1 and parent of 1 equal to
	 * -1, getRootId(7) returns 1.
	 */
	public static int getRootId(ResourceDownloadCategoryBean resource) {
		if(resource == null)
			return -1;
		
		if(activeIdList == null)
			update();
		
		if(resource.isRootCategory())
			return resource.getId();
		else 
			return getRootId(resource.getParentCategory());
	}


	// ********************************************************************************* 
	//  Class ResourceDownloadCategoryBean() for resource ResourceDownloadCategory
	// ********************************************************************************* 
	
	private int id = -1;
	private int hashCode = -1;
	private String name = "";
	private String codeName = "";
	/**
	 * -1 marks a root category; isRootCategory, contains and the root query in initiate all rely
	 * on this value.
	 */
	private int parentCategoryId = -1;
	private int sortOrder = -1;

	private boolean isActive = false;
	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}
	
	public void setHashCode(int hashCode) {
		this.hashCode = hashCode;
	}
	public int getHashCode() {
		return hashCode;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	/**
	 * The validated form is cached under a key built from the field name and type. The first call
	 * computes it through Resource.validateData, and later calls reuse it until resetValidateData
	 * runs.
	 */
	public String getName(int type) {
		Integer key = Resource.generateValidationKey("name", type);
		if(!containsValidationKey(key))
			setValidateData(key, Resource.validateData(getName(), type));
		return getValidateData(key);
	}
	
	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}
	public String getCodeName() {
		return codeName;
	}
	
	public void setParentCategoryId(int parentCategoryId) {
		this.parentCategoryId = parentCategoryId;
	}
	public int getParentCategoryId() {
		return parentCategoryId;
	}
	/**
	 * A null argument leaves the current parent id unchanged; it does not turn the category into a
	 * root.
	 */
	public void setParentCategory(ResourceDownloadCategoryBean resource) {
		if(resource != null)
			parentCategoryId = resource.getId();
	}
	public ResourceDownloadCategoryBean getParentCategory() {
		return getResourceDownloadCategory(parentCategoryId, true);
	}
	
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	public int getSortOrder() {
		return sortOrder;
	}
	
	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}
	public boolean isActive() {
		return isActive;
	}
	/**
	 * Any nonzero column value counts as active; isActiveSQL maps back to exactly 1 or 0.
	 */
	public void setActiveSQL(int activeValue) {
		if(activeValue == 0)
			isActive = false;
		else
			isActive = true;
	}
	public int isActiveSQL() {
		if(isActive)
			return 1;
		else
			return 0;
	}
	
	public boolean isRootCategory() {
		
		if(getParentCategoryId() == -1)
			return true;
		else
			return false;
			
	}
	
	/**
	 * Reads the child list through getChildIdList(), so a renewed pool key is seen.
	 */
	public boolean isTailCategory() {
		
		// A failed child query also yields an empty array, so it reads as a tail category.
		int[] childIdList = getChildIdList();
		
		if(
				(childIdList != null) && 
				(childIdList.length == 0)
		)
			return true;
		else			
			return false;
		
	}
	
	public boolean contains(ResourceDownloadBean resourceDownload) {
		if(resourceDownload == null)
			return false;
		
		// -1 means the download has no category, so it is treated as outside every category.
		int categoryId = resourceDownload.getResourceDownloadCategoryId();
		if(categoryId == -1)
			return false;
		else
			return contains(resourceDownload.getResourceDownloadCategory());
	}
	
	/**
	 * Walks the given category up its parent chain until it reaches this category's id, or a root.
	 * Example: chain 7 → 3 → 1. Category 3's contains(7) fails at 7, then matches at 3. Category
	 * 5's contains(7) checks 7, 3 and 1, stops at root 1, and returns false.
	 */
	public boolean contains(ResourceDownloadCategoryBean category) {
		
		if(category == null)
			return false;
		
		int currentID = category.getId();
		int targetID = getId();
		
		// if target id is equals to this object's id then return true
		if(currentID == targetID) {
			return true;
		}
		
		// if no parent is found so terminate and return false
		if(category.getParentCategoryId() == -1)
			return false;
		
		// else get parent and continue search in parent
		return contains(category.getParentCategory());
		
	}
	
	/**
	 * One stamp is shared by childIdList and rootId. The expiry check is repeated in
	 * getChildIdList and getRootCategory, so whichever runs first clears both caches.
	 */
	private int poolKey_resourceDownloadCategory = 0;
	
	int[] childIdList = null;

	public int[] getChildIdList() {

		// Zero means never stamped; a new key clears both childIdList and rootId.
		if( 
				(poolKey_resourceDownloadCategory == 0) ||
				( isPoolKeyExpired(poolKey_resourceDownloadCategory) )
		) {
			poolKey_resourceDownloadCategory = getPoolKey();
			childIdList = null;
			rootId = -1;
		}
		
		// Filled by the static query with this category as parent, and returned as the cached
		// array itself.
		if(childIdList == null)
			childIdList = getChildIdList(this);

		return childIdList;
	}

	public ResourceDownloadCategoryBean[] getChildList() {
		return getResourceDownloadCategoryList(getChildIdList());
	}

	int rootId = -1;

	public ResourceDownloadCategoryBean getRootCategory() {

		if( 
				(poolKey_resourceDownloadCategory == 0) ||
				( isPoolKeyExpired(poolKey_resourceDownloadCategory) )
		) {
			poolKey_resourceDownloadCategory = getPoolKey();
			childIdList = null;
			rootId = -1;
		}
		
		// getRootId also yields -1 when the chain breaks, so such a category recomputes its root
		// on every call.
		if(rootId == -1)
			rootId = getRootId(this);

		// Looked up without direct database access, so a root outside activeIdList comes back
		// null.
		return getResourceDownloadCategory(rootId);
	}

    private int resourceDownloadIdList[] = null;
    private int recursiveResourceDownloadIdList[] = null;
    /**
     * Stamped against ResourceDownloadBean's pool key, not the category key, so renewing the
     * category pool does not clear these two lists.
     */
    private int poolKey_resourceDownload = 0;

    public int[] getResourceDownloadIdList(boolean isRecursive) {
    	if(
    			(poolKey_resourceDownload == 0) ||
    			(ResourceDownloadBean.isPoolKeyExpired(poolKey_resourceDownload))
    	) {
    		poolKey_resourceDownload = ResourceDownloadBean.getPoolKey();
    		resourceDownloadIdList = null;
    		recursiveResourceDownloadIdList = null;
    	}
    	
    	// Scans every download from ResourceDownloadBean.getResourceDownloadList(). It keeps those
    	// that contains() places in this category or any descendant, in the download list's order,
    	// with one parent walk per download.
    	if(isRecursive) {
    		if(recursiveResourceDownloadIdList == null) {
    			ArrayList arraylist = new ArrayList();
    			ResourceDownloadBean[] downloadBeans = ResourceDownloadBean.getResourceDownloadList();
    			for(int i=0; i<downloadBeans.length; i++) {
    				if(contains(downloadBeans[i])) {
    					arraylist.add(downloadBeans[i]);
    				}
    			}
    			
    			recursiveResourceDownloadIdList = new int[arraylist.size()];
    			for(int i=0; i<recursiveResourceDownloadIdList.length; i++)
    				recursiveResourceDownloadIdList[i] = ((ResourceDownloadBean)arraylist.get(i)).getId();
    		}
    		
    		return recursiveResourceDownloadIdList;
    	}
    	else {
    		// The non-recursive list comes from
    		// ResourceDownloadBean.getResourceDownloadIdList(this) and is cached until the
    		// download pool key expires.
    		if(resourceDownloadIdList == null)
    			resourceDownloadIdList = ResourceDownloadBean.getResourceDownloadIdList(this);
    		return resourceDownloadIdList;
    	}
    }
    public int[] getResourceDownloadIdList() {
    	return getResourceDownloadIdList(false);
    }

    public ResourceDownloadBean[] getResourceDownloadList(boolean isRecursive) {
    	// Resolves the cached ids to beans through ResourceDownloadBean.
    	return ResourceDownloadBean.getResourceDownloadList( getResourceDownloadIdList(isRecursive) );
    }
    public ResourceDownloadBean[] getResourceDownloadList() {
    	return getResourceDownloadList(false);
    }

}
