/*
 * Keeps a class-wide, ordered list of the ids of active product category component rows and serves
 * components from a shared resource pool keyed by this class, with direct database loads where a
 * caller asks for them. initiate fills the static id list, sorted by sortOrder then id, both
 * descending, and only initiate(true) also sets up the pool. update, update(resource) and delete
 * all rerun initiate(false) so the list follows changes, and every run renews the class pool key.
 * Lookup methods load the list lazily whenever it is null. Each instance holds a parent category
 * id, a download data id, three text fields with memoised typed variants, a sort order and an
 * active flag that maps to 0 or 1 for SQL.
 */
package com.tortevel.flux;

import com.tortevel.core.FieldPerimeterBean;
import com.tortevel.core.InFieldPerimeterBean;
import com.tortevel.core.OrderByPerimeterBean;
import com.tortevel.resource.Resource;
import com.tortevel.resource.ResourceManager;

public class ProductCategoryComponentBean extends Resource
{
	/**
	 * Both timeouts reach ResourceManager.setupResourcePool only when initiate(true) runs; the
	 * update and delete paths never pass them.
	 */
	private final static long POOLTIMEOUT = 20000;
	private final static long REAPTIMEOUT = 10000;

	// ---------------------------------------
	// STATIC VARIABLES
	// ---------------------------------------
	private static int[] activeIdList = null;
	
	// ---------------------------------------
	// VARIABLES
	// ---------------------------------------	  
	private int id = -1;
	/**
	 * Kept apart from Object.hashCode: getHashCode and setHashCode only store and return this
	 * value, and -1 means it was never set.
	 */
	private int hashCode = -1;
	/**
	 * Id of the parent category row; -1 until set, which is also the filter value used when a null
	 * parent is passed to getProductCategoryComponentIdList.
	 */
	private int productCategoryId = -1;
	/**
	 * Id of a ResourceDownloadBean row, resolved again on each getData call.
	 */
	private int dataId = -1;
	private String name = "";
	private String subtitle = "";
	private String description = "";
	private int sortOrder = -1;
	private boolean isActive = false;

	// ---------------------------------------
	// RESOURCE METHODS
	// ---------------------------------------
	public static void renewPoolKey()
	{
		ResourceManager.renewPoolKey(ProductCategoryComponentBean.class);
	}
	
	public static boolean isPoolKeyExpired(int poolKey)
	{
		return ResourceManager.isPoolKeyExpired(ProductCategoryComponentBean.class, poolKey);
	}

	public static int getPoolKey()
	{
		return ResourceManager.getPoolKey(ProductCategoryComponentBean.class);
	}

	/**
	 * Builds a bean that holds only the id and lets DatabaseAccessBean.load fill it; any exception
	 * becomes null, so to the caller a missing row and a database failure look the same.
	 */
	public static Resource loadResource(int resourceId)
	{
		ProductCategoryComponentBean t = new ProductCategoryComponentBean();
		t.setId(resourceId);
		try
		{
			return DatabaseAccessBean.load(t);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * The isActive = 1 filter means ids of inactive rows get no entry, so the result can be
	 * shorter than resourceIdList; any exception gives an empty array, not null.
	 */
	public static Resource[] loadResourceList(int[] resourceIdList)
	{
		FieldPerimeterBean[] perimeterArr = new FieldPerimeterBean[2];
		perimeterArr[0] = new FieldPerimeterBean("isActive", "1");
		perimeterArr[1] = new InFieldPerimeterBean("id", resourceIdList);

		try
		{
			return DatabaseAccessBean.searchProductCategoryComponentList(perimeterArr);
		}
		catch (Exception e)
		{
			return new Resource[0];
		}
	}

	/**
	 * Instance method over the static list, so every instance reports the same ids, loading them
	 * first if the list is null.
	 */
	public int[] getResourcePoolList()
	{
		if (activeIdList == null)
		{
			update();
		}

		return Resource.generateResourceIdList(activeIdList);
	}	
	
    /**
     * Empty body: an instance holds nothing here to release or clear.
     */
    public void terminate()
    {
    }    
    
    public void resetData()
    {   
    }

	public static void initiate()
	{
		initiate(true);
	}

	/**
	 * Runs the active-id query and then renews the pool key even when the query threw; a failure
	 * leaves activeIdList null so the next lazy lookup queries again. Ordering example: rows
	 * (sortOrder 5, id 3), (5, 7), (2, 9) give [7, 3, 9].
	 */
	public static void initiate(boolean setupResourcePool)
	{
		FieldPerimeterBean[] perimeterArr = new FieldPerimeterBean[1];
		perimeterArr[0] = new FieldPerimeterBean("isActive", "1");
		OrderByPerimeterBean orderBy = new OrderByPerimeterBean();
		orderBy.add("sortOrder", "desc");
		orderBy.add("id", "desc");

		try
		{
			activeIdList = DatabaseAccessBean.searchProductCategoryComponentIdList(perimeterArr, orderBy);
			
			// Only initiate() passes true; update and delete pass false, so pool setup happens on
			// that path alone and later changes go through updateResource or deleteResource.
			if (setupResourcePool)
			{
				// Set up pool
				ResourceManager.setupResourcePool(ProductCategoryComponentBean.class, Resource.generateResourceIdList(activeIdList), POOLTIMEOUT, REAPTIMEOUT);
			}
		}
		catch (Exception e)
		{
			activeIdList = null;
		}

		// Renew pool key for this class
		renewPoolKey();
	}

	public static void update()
	{
		initiate(false);
	}

	/**
	 * Clears the memoised typed values first so getName(type) and the others recompute from the
	 * new fields, then hands the bean to the manager and reloads the active id list from the
	 * database.
	 */
	public static void update(Resource resource)
	{
		resource.resetValidateData();
		ResourceManager.updateResource(ProductCategoryComponentBean.class, resource);
		initiate(false);
	}

	/**
	 * Removes the pooled entry by id, then reloads the active id list.
	 */
	public static void delete(Resource resource)
	{
		ResourceManager.deleteResource(ProductCategoryComponentBean.class, resource.getId());
		initiate(false);
	}

	/**
	 * The result keeps the input length and index order, and null entries stay null. Any
	 * exception, such as a null input array or an entry of another Resource subclass failing the
	 * cast, makes the whole result null.
	 */
	public static ProductCategoryComponentBean[] convertResourceList(Resource[] resourceList)
	{
		try
		{
			ProductCategoryComponentBean[] objectList = new ProductCategoryComponentBean[resourceList.length];
			for (int i=0; i < objectList.length; i++)
			{
				if (resourceList[i] == null)
				{
					objectList[i] = null;
				}
				else
				{
					objectList[i] = (ProductCategoryComponentBean)resourceList[i];
				}
			}

			return objectList;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Returns the static array itself, not a copy, so changing its elements changes what every
	 * other lookup sees; it is still null if the reload failed.
	 */
	public static int[] getProductCategoryComponentIdList()
	{
		if (activeIdList == null)
		{
			update();
		}

		return activeIdList;
	}

	/**
	 * The database branch has no isActive filter, so inactive rows are included and the result can
	 * differ from the pooled list; any exception returns null.
	 */
	public static ProductCategoryComponentBean[] getProductCategoryComponentList(boolean fromDatabase)
	{
		if (fromDatabase)
		{
			OrderByPerimeterBean orderBy = new OrderByPerimeterBean();
			orderBy.add("sortOrder", "desc");
			orderBy.add("id", "desc");

			try
			{
				return DatabaseAccessBean.searchProductCategoryComponentList(orderBy);
			}
			catch (Exception e)
			{
				return null;
			}
		}
		else
		{
			if (activeIdList == null)
			{
				update();
			}

			// The pool is asked for exactly the active ids, in the order activeIdList holds them.
			return convertResourceList(ResourceManager.getResourceList(ProductCategoryComponentBean.class, activeIdList));
		}
	}

	public static ProductCategoryComponentBean[] getProductCategoryComponentList()
	{
		return getProductCategoryComponentList(false);
	}

	/**
	 * Ids in the active list come from the pool. Any other id, inactive or unknown, is loaded
	 * straight from the database only when useDatabaseIfNotFound is true; otherwise the result is
	 * null.
	 */
	public static ProductCategoryComponentBean getProductCategoryComponent(int resourceId, boolean useDatabaseIfNotFound)
	{
		if (activeIdList == null)
		{
			update();
		}

		if (isInsideList(resourceId, activeIdList))
		{
			return (ProductCategoryComponentBean)ResourceManager.getResource(ProductCategoryComponentBean.class, resourceId);
		}
		else if (useDatabaseIfNotFound)
		{
			try
			{
				ProductCategoryComponentBean t = new ProductCategoryComponentBean();
				t.setId(resourceId);
				return DatabaseAccessBean.load(t);
			}
			catch (Exception e)
			{
				return null;
			}
		}

		return null;
	}

	public static ProductCategoryComponentBean getProductCategoryComponent(int resourceId)
	{
		return getProductCategoryComponent(resourceId, false);
	}

	public static ProductCategoryComponentBean[] getProductCategoryComponentList(int[] resourceIdList, boolean useDatabaseIfNotFound)
	{
		if (activeIdList == null)
		{
			update();
		}

		ProductCategoryComponentBean[] resultTemp = convertResourceList(ResourceManager.getResourceList(ProductCategoryComponentBean.class, resourceIdList));
		int i;

		if (useDatabaseIfNotFound)
		{
			// The fallback assumes resultTemp[i] belongs to resourceIdList[i]; a failed load is
			// swallowed and leaves that slot null.
			for (i = 0; i < resultTemp.length; i++)
			{
				if (resultTemp[i] == null)
				{
					ProductCategoryComponentBean t = new ProductCategoryComponentBean();
					t.setId(resourceIdList[i]);
					try
					{
						resultTemp[i] = DatabaseAccessBean.load(t);
					}
					catch (Exception e)
					{
					}
				}
			}
		}

		return resultTemp;
	}

	public static ProductCategoryComponentBean[] getProductCategoryComponentList(int[] resourceIdList)
	{
		return getProductCategoryComponentList(resourceIdList, false);
	}

	public static int[] getProductCategoryComponentIdList(ProductCategoryBean parentProductCategory)
	{
		// A null parent keeps -1, so the query asks for productCategoryId = "-1" rather than
		// dropping that filter.
		int parentObjectId = -1;
		if (parentProductCategory != null)
		{
			parentObjectId = parentProductCategory.getId();
		}

		try
		{
			FieldPerimeterBean[] perimeterArr = new FieldPerimeterBean[2];
			perimeterArr[0] = new FieldPerimeterBean("isActive", "1");
			perimeterArr[1] = new FieldPerimeterBean("productCategoryId", parentObjectId + "");
			OrderByPerimeterBean orderBy = new OrderByPerimeterBean();
			orderBy.add("sortOrder", "desc");
			orderBy.add("id", "desc");
			
			return DatabaseAccessBean.searchProductCategoryComponentIdList(perimeterArr, orderBy);
		}
		catch (Exception e)
		{
			return new int[0];
		}
	}

	public static ProductCategoryComponentBean[] getProductCategoryComponentList(ProductCategoryBean parentProductCategory)
	{
		// Resolves through the pool with no database fallback, in the order the id query returned.
		return getProductCategoryComponentList(getProductCategoryComponentIdList(parentProductCategory));
	}

	// ---------------------------------------
	// VARIABLE METHODS
	// ---------------------------------------	
	public void setId(int id)
	{ 
		this.id = id;
	}
	
	public int getId()
	{ 
		return id;
	}
	
    public void setHashCode(int hashCode)
    {
        this.hashCode = hashCode;
    } 

	public int getHashCode()
	{
		return hashCode;
	}
		
	// ----
	
	public void setProductCategoryId(int productCategoryId)
	{
		this.productCategoryId = productCategoryId;
	}

	public int getProductCategoryId()
	{
		return productCategoryId;
	}
	
	public void setProductCategory(ProductCategoryBean productCategoryObj)
	{
		// A null argument leaves the stored id unchanged rather than clearing it.
		if (productCategoryObj != null) this.productCategoryId = productCategoryObj.getId();
	}

	public ProductCategoryBean getProductCategory()
	{
		// Looked up on every call, not stored on the bean, with true as the fallback argument.
		return ProductCategoryBean.getProductCategory(this.productCategoryId, true);
	}	

	// ----

	public void setDataId(int dataId)
	{
		this.dataId = dataId;
	}

	public int getDataId()
	{
		return dataId;
	}
	
	public void setData(ResourceDownloadBean data)
	{
		// As with setProductCategory, only a non-null download changes dataId.
		if (data != null) this.dataId = data.getId();
	}

	public ResourceDownloadBean getData()
	{
		return ResourceDownloadBean.getResourceDownload(this.dataId, true);
	}	

	// ----

	public void setName(String name)
	{ 
		this.name = name;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getName(int type)
	{ 
		// Memoised per field and type value. The result is computed from the name
		// at first use and kept until resetValidateData runs.
		Integer validateKey = Resource.generateValidationKey("name", type);
		if (!this.containsValidationKey(validateKey))
			this.setValidateData(validateKey, Resource.validateData(this.getName(), type));
		return this.getValidateData(validateKey);
	}	

	// ----

	public void setSubtitle(String subtitle)
	{
		this.subtitle = subtitle;
	}

	public String getSubtitle()
	{
		return subtitle;
	}

	public String getSubtitle(int type)
	{
		// Same memoisation as getName(int), under a key built from "subtitle" and type.
		Integer validateKey = Resource.generateValidationKey("subtitle", type);
		if (!this.containsValidationKey(validateKey))
			this.setValidateData(validateKey, Resource.validateData(this.getSubtitle(), type));
		return this.getValidateData(validateKey);
	}	

	// ----

	public void setDescription(String description)
	{ 
		this.description = description;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public String getDescription(int type)
	{ 
		// Same memoisation again, under a key built from "description" and type.
		Integer validateKey = Resource.generateValidationKey("description", type);
		if (!this.containsValidationKey(validateKey))
			this.setValidateData(validateKey, Resource.validateData(this.getDescription(), type));
		return this.getValidateData(validateKey);
	}	
	
	// ----
	
	public void setSortOrder(int sortOrder)
	{
		this.sortOrder = sortOrder;
	}
	
	public int getSortOrder()
	{
		return sortOrder;
	}
	
	// ----	 
	
	public void setActive(boolean active)
	{
		this.isActive = active;
	}

	public boolean isActive()
	{
		return isActive;
	}
	
	public void setActiveSQL(int active)
	{
		// Any nonzero value counts as active: 2 and -1 both set true, and only 0 sets false.
		if (active == 0)
		{
		    this.isActive = false;
		}
		else
		{
			this.isActive = true;
		}
	}
	
	public int isActiveSQL()
	{
		// The 1 or 0 result matches the "1" string the isActive filters in this class search for.
		if (isActive)
		{
		    return 1;
		}
		else
		{
			return 0;
		}
	}

	// ---------------------------------------
	// OBJECT RELATED METHODS
	// ---------------------------------------
	public boolean isInCategory(ProductCategoryBean productCategory)
	{
		// Compares ids only. A null argument throws NullPointerException, and a component whose
		// productCategoryId is still -1 matches a category whose id is -1.
		if (productCategory.getId() == this.getProductCategoryId())
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
