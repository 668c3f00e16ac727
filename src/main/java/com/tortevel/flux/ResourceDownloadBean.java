/*
 * Represents one downloadable resource record and keeps three static id lists shared by all
 * instances: active, public-accessible and force-download ids. Each list comes from a database
 * query ordered by sortOrder and then id, both descending. initiate fills the lists and can also
 * register the active ids with ResourceManager as a pool. update, update(Resource) and delete all
 * rerun initiate(false), and every run ends by renewing the pool key. Static getters load the
 * lists on demand when they are null, fetch instances from ResourceManager and cast them through
 * convertResourceList, while the per-field getName(int)-style getters cache validated strings
 * through methods inherited from Resource.
 */
package com.tortevel.flux;

import com.tortevel.core.FieldPerimeterBean;
import com.tortevel.core.InFieldPerimeterBean;
import com.tortevel.core.OrderByPerimeterBean;
import com.tortevel.resource.Resource;
import com.tortevel.resource.ResourceManager;

public class ResourceDownloadBean extends Resource
{
	/**
	 * Both timeouts are written as products: 1000 * 20 = 20000 here and 1000 * 10 = 10000 below,
	 * and both are passed only to setupResourcePool.
	 */
	private static final long POOLTIMEOUT = 1000 * 20;
	private static final long REAPTIMEOUT = 1000 * 10;
	
	/**
	 * Static caches shared by every instance. Null means the list has not been loaded yet or its
	 * last query threw, and each getter treats null as a cue to call update(), which reloads all
	 * three lists.
	 */
	private static int[] activeIdList = null;
	private static int[] publicAccessibleIdList = null;
	private static int[] forceDownloadIdList = null;
	
	/**
	 * Stays -1 until setId is called, and setId is always called before a bean is passed to
	 * DatabaseAccessBean.load.
	 */
	private int id = -1;
	private int hashCode = -1;
	private int resourceDownloadCategoryId = -1;
	private String name = "";
	private String url = "";
	
	private String fileName = "";
	private String mimeType = "";

	private String description = "";
	private String tag = "";
	private int sortOrder = -1;
	
	private boolean isUpload = false;
	private boolean isForceDownload = false;
	private boolean isPublicAccessible = false;
	private boolean isActive = false;
	
	/**
	 * Called at the end of every initiate run, so a key obtained before a reload can be checked
	 * afterwards with isPoolKeyExpired.
	 */
	public static void renewPoolKey()
	{
		ResourceManager.renewPoolKey(ResourceDownloadBean.class);
	}
	
	public static boolean isPoolKeyExpired(int poolKey)
	{
		return ResourceManager.isPoolKeyExpired(ResourceDownloadBean.class, poolKey);
	}
	
	public static int getPoolKey()
	{
		return ResourceManager.getPoolKey(ResourceDownloadBean.class);
	}
	
	/**
	 * Builds an empty bean carrying only the id and lets DatabaseAccessBean.load fill it. Any
	 * exception becomes a null return instead of being passed up.
	 */
	public static Resource loadResource(int id)
	{
		ResourceDownloadBean resource = new ResourceDownloadBean();
		resource.setId(id);
		
		try
		{
			return DatabaseAccessBean.load(resource);
		}
		catch (Exception ex)
		{
			return null;
		}
	}
	
	/**
	 * Filters on isActive = 1 as well as the id set, so inactive ids in idList are dropped and the
	 * result can be shorter than the input. A failing query yields an empty array, not null.
	 */
	public static Resource[] loadResourceList(int[] idList)
	{
		FieldPerimeterBean[] fieldPerimeterBean = new FieldPerimeterBean[2];
		fieldPerimeterBean[0] = new FieldPerimeterBean("isActive", "1");
		fieldPerimeterBean[1] = new InFieldPerimeterBean("id", idList);
		
		try
		{
			return DatabaseAccessBean.searchResourceDownloadList(fieldPerimeterBean);
		}
		catch (Exception ex)
		{
			return new Resource[0];
		}
	}
	
	/**
	 * If the lazy update fails, activeIdList is still null and is passed on to
	 * generateResourceIdList as null.
	 */
	public int[] getResourcePoolList()
	{
		if (activeIdList == null)
		{
			update();
		}
		
		return generateResourceIdList(activeIdList);
	}
	
	public void terminate()
	{}
	
	public void resetData()
	{}
	
	/**
	 * The no-argument form also sets up the resource pool. update() uses initiate(false) to reload
	 * the lists without redoing that setup.
	 */
	public static void initiate()
	{
		initiate(true);
	}
	
	/**
	 * The three queries sit in separate try blocks, so a failure only nulls its own list and the
	 * other queries still run. Pool setup shares the first try block, so it happens only after the
	 * active query succeeds, and an exception thrown by setupResourcePool also resets activeIdList
	 * to null.
	 */
	public static void initiate(boolean setupResourcePool)
	{
		FieldPerimeterBean[] fieldPerimeterBean = new FieldPerimeterBean[1];
		fieldPerimeterBean[0] = new FieldPerimeterBean("isActive", "1");
		
		OrderByPerimeterBean orderByPerimeterBean = new OrderByPerimeterBean();
		orderByPerimeterBean.add("sortOrder", "desc");
		orderByPerimeterBean.add("id", "desc");
		
		try
		{
			activeIdList = DatabaseAccessBean.searchResourceDownloadIdList(fieldPerimeterBean, orderByPerimeterBean);
			if (setupResourcePool == true)
			{
				ResourceManager.setupResourcePool(ResourceDownloadBean.class, Resource.generateResourceIdList(activeIdList), POOLTIMEOUT, REAPTIMEOUT);
			}
		}
		catch (Exception ex)
		{
			activeIdList = null;
		}
		
		FieldPerimeterBean[] fieldPerimeterBeanB = new FieldPerimeterBean[2];
		fieldPerimeterBeanB[0] = new FieldPerimeterBean("isActive", "1");
		fieldPerimeterBeanB[1] = new FieldPerimeterBean("isPublicAccessible", "1");
		
		OrderByPerimeterBean orderByPerimeterBeanB = new OrderByPerimeterBean();
		orderByPerimeterBeanB.add("sortOrder", "desc");
		orderByPerimeterBeanB.add("id", "desc");
		
		try
		{
			publicAccessibleIdList = DatabaseAccessBean.searchResourceDownloadIdList(fieldPerimeterBeanB, orderByPerimeterBeanB);
		}
		catch (Exception ex)
		{
			publicAccessibleIdList = null;
		}
		
		FieldPerimeterBean[] fieldPerimeterBeanC = new FieldPerimeterBean[2];
		fieldPerimeterBeanC[0] = new FieldPerimeterBean("isActive", "1");
		fieldPerimeterBeanC[1] = new FieldPerimeterBean("isForceDownload", "1");
		
		OrderByPerimeterBean orderByPerimeterBeanC = new OrderByPerimeterBean();
		orderByPerimeterBeanC.add("sortOrder", "desc");
		orderByPerimeterBeanC.add("id", "desc");
		
		try
		{
			forceDownloadIdList = DatabaseAccessBean.searchResourceDownloadIdList(fieldPerimeterBeanC, orderByPerimeterBeanC);
		}
		catch (Exception ex)
		{
			forceDownloadIdList = null;
		}
		
		// Runs even when all three queries failed, so the pool key changes on every initiate call.
		renewPoolKey();
	}
	
	public static void update()
	{
		initiate(false);
	}
	
	public static void update(Resource resource)
	{
		// Cached validated strings are cleared before the resource is stored, so getName(int) and
		// the other validated getters rebuild them from the new values.
		resource.resetValidateData();
		
		// The lists are rebuilt after the store because a changed flag, such as isActive or
		// isPublicAccessible, can move the resource into or out of the filtered lists.
		ResourceManager.updateResource(ResourceDownloadBean.class, resource);
		initiate(false);
	}
	
	public static void delete(Resource resource)
	{
		// Removes the resource by id only; the object itself is not otherwise touched before the
		// lists are reloaded.
		ResourceManager.deleteResource(ResourceDownloadBean.class, resource.getId());
		initiate(false);
	}
	
	/**
	 * Keeps each position, including null slots, so the output lines up index by index with the
	 * input. A failed cast, or a null resourceList failing at .length, is caught and makes the
	 * whole result null rather than a partial array.
	 */
	public static ResourceDownloadBean[] convertResourceList(Resource[] resourceList)
	{
		try
		{
			ResourceDownloadBean[] resourceDownloadList = new ResourceDownloadBean[resourceList.length];
			for (int i = 0; i < resourceDownloadList.length; i++)
			{
				if (resourceList[i] == null)
				{
					resourceDownloadList[i] = null;
					continue;
				}
				
				resourceDownloadList[i] = (ResourceDownloadBean) resourceList[i];
			}
			
			return resourceDownloadList;
		}
		catch (Exception ex)
		{
			return null;
		}
	}
	
	public static int[] getResourceDownloadIdList()
	{
		if (activeIdList == null)
		{
			update();
		}
		
		return activeIdList;
	}
	
	/**
	 * The database branch passes only an ordering and no field filter, so it can return inactive
	 * rows. The cached branch covers only ids in activeIdList.
	 */
	public static ResourceDownloadBean[] getResourceDownloadList(boolean fromDatabase)
	{
		if (fromDatabase == true)
		{
			// Get data directly from database
			OrderByPerimeterBean orderByPerimeterBean = new OrderByPerimeterBean();
			orderByPerimeterBean.add("sortOrder", "desc");
			orderByPerimeterBean.add("id", "desc");
			
			try
			{
				return DatabaseAccessBean.searchResourceDownloadList(orderByPerimeterBean);
			}
			catch (Exception ex)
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
			
			return convertResourceList(ResourceManager.getResourceList(ResourceDownloadBean.class, activeIdList));
		}
	}
	
	public static ResourceDownloadBean[] getResourceDownloadList()
	{
		return getResourceDownloadList(false);
	}
	
	/**
	 * Ids in the active list are always served from ResourceManager. Any other id, inactive or
	 * unknown, is read from the database only when fromDatabase is true. Example: id 7 is not
	 * active and fromDatabase is false, so the result is null without a query.
	 */
	public static ResourceDownloadBean getResourceDownload(int id, boolean fromDatabase)
	{
		if (activeIdList == null)
		{
			update();
		}
		
		if (isInsideList(id, activeIdList) == true)
		{
			return (ResourceDownloadBean) ResourceManager.getResource(ResourceDownloadBean.class, id);
		}
		
		if (fromDatabase == true)
		{
			try
			{
				ResourceDownloadBean resource = new ResourceDownloadBean();
				resource.setId(id);
				
				return DatabaseAccessBean.load(resource);
			}
			catch (Exception ex)
			{
				return null;
			}
		}
		else
		{
			return null;
		}
	}
	
	public static ResourceDownloadBean getResourceDownload(int id)
	{
		return getResourceDownload(id, false);
	}
	
	/**
	 * The update call only makes sure the caches are loaded; the lookup itself uses idArray. With
	 * fromDatabase set, each null slot is filled by a single load using the id at the same index,
	 * and a failed load leaves that slot null.
	 */
	public static ResourceDownloadBean[] getResourceDownloadList(int[] idArray, boolean fromDatabase)
	{
		if (activeIdList == null)
		{
			update();
		}
		
		ResourceDownloadBean[] resourceArray = convertResourceList(ResourceManager.getResourceList(ResourceDownloadBean.class, idArray));
		if (fromDatabase == true)
		{
			for (int i = 0; i < resourceArray.length; i++)
			{
				if (resourceArray[i] != null)
				{
					continue;
				}
				
				// Get data directly from database
				ResourceDownloadBean resource = new ResourceDownloadBean();
				resource.setId(idArray[i]);
				
				try
				{
					resourceArray[i] = DatabaseAccessBean.load(resource);
				}
				catch (Exception ex)
				{}
			}
		}
		
		return resourceArray;
	}
	
	public static ResourceDownloadBean[] getResourceDownloadList(int[] idArray)
	{
		return getResourceDownloadList(idArray, false);
	}
	
	/**
	 * A null category becomes id -1, so the query then matches rows whose category id is -1. This
	 * result is not cached, so every call runs a new query, and a failure returns an empty array.
	 */
	public static int[] getResourceDownloadIdList(ResourceDownloadCategoryBean resourceDownloadCategory)
	{
		int resourceDownloadCategoryId = -1;
		if (resourceDownloadCategory != null)
		{
			resourceDownloadCategoryId = resourceDownloadCategory.getId();
		}
		
		try
		{
			FieldPerimeterBean[] fieldPerimeterBean = new FieldPerimeterBean[2];
			fieldPerimeterBean[0] = new FieldPerimeterBean("isActive", "1");
			fieldPerimeterBean[1] = new FieldPerimeterBean("resourceDownloadCategoryId", resourceDownloadCategoryId+"");
			
			OrderByPerimeterBean orderByPerimeterBean = new OrderByPerimeterBean();
			orderByPerimeterBean.add("sortOrder", "desc");
			orderByPerimeterBean.add("id", "desc");
			
			return DatabaseAccessBean.searchResourceDownloadIdList(fieldPerimeterBean, orderByPerimeterBean);
		}
		catch (Exception ex)
		{
			return new int[0];
		}
	}
	
	/**
	 * Goes through the cache-only path (fromDatabase false), so ids that ResourceManager cannot
	 * supply come back as null entries.
	 */
	public static ResourceDownloadBean[] getResourceDownloadList(ResourceDownloadCategoryBean resourceDownloadCategory)
	{
		return getResourceDownloadList(getResourceDownloadIdList(resourceDownloadCategory));
	}
	
	/**
	 * If the query keeps failing the list stays null, so this returns null and every later call
	 * tries the full reload again.
	 */
	public static int[] getPublicAccessibleIdList()
	{
		if (publicAccessibleIdList == null)
		{
			update();
		}
		
		return publicAccessibleIdList;
	}
	
	public static ResourceDownloadBean[] getPublicAccessibleList()
	{
		return convertResourceList(ResourceManager.getResourceList(ResourceDownloadBean.class, getPublicAccessibleIdList()));
	}
	
	public static int[] getForceDownloadIdList()
	{
		if (forceDownloadIdList == null)
		{
			update();
		}
		
		return forceDownloadIdList;
	}
	
	public static ResourceDownloadBean[] getForceDownloadList()
	{
		return convertResourceList(ResourceManager.getResourceList(ResourceDownloadBean.class, getForceDownloadIdList()));
	}
	
	public void setId(int id)
	{
		this.id = id;
	}
	
	@Override
	public int getId()
	{
		return this.id;
	}
	
	public void setHashCode(int hashCode)
	{
		this.hashCode = hashCode;
	}
	
	public int getHashCode()
	{
		return this.hashCode;
	}
	
	public void setResourceDownloadCategoryId(int resourceDownloadCategoryId)
	{
		this.resourceDownloadCategoryId = resourceDownloadCategoryId;
	}
	
	public int getResourceDownloadCategoryId()
	{
		return this.resourceDownloadCategoryId;
	}
	
	/**
	 * A null argument leaves the current category id unchanged.
	 */
	public void setResourceDownloadCategory(ResourceDownloadCategoryBean resourceDownloadCategory)
	{
		if (resourceDownloadCategory != null)
		{
			this.resourceDownloadCategoryId = resourceDownloadCategory.getId();
		}
	}
	
	public ResourceDownloadCategoryBean getResourceDownloadCategory()
	{
		return ResourceDownloadCategoryBean.getResourceDownloadCategory(this.resourceDownloadCategoryId, true);
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getName()
	{
		return this.name;
	}
	
	public String getName(int type)
	{
		// The result is cached per field name and type. getName(1) and getName(2) are validated
		// and stored separately.
		Integer validationKey = generateValidationKey("name", type);
		if (containsValidationKey(validationKey) == false)
		{
			setValidateData(validationKey, validateData(getName(), type));
		}
		
		return getValidateData(validationKey);
	}
	
	public void setUrl(String url)
	{
		this.url = url;
	}
	
	public String getUrl()
	{
		return this.url;
	}
	
	/**
	 * Same caching pattern as getName(int). The cached value is cleared only through
	 * resetValidateData, which update(Resource) calls.
	 */
	public String getUrl(int type)
	{
		Integer validationKey = generateValidationKey("url", type);
		if (containsValidationKey(validationKey) == false)
		{
			setValidateData(validationKey, validateData(getUrl(), type));
		}
		
		return getValidateData(validationKey);
	}
	
	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}
	
	public String getFileName()
	{
		return this.fileName;
	}
	
	public String getFileName(int type)
	{
		Integer validationKey = generateValidationKey("fileName", type);
		if (containsValidationKey(validationKey) == false)
		{
			setValidateData(validationKey, validateData(getFileName(), type));
		}
		
		return getValidateData(validationKey);
	}
	
	public void setMimeType(String mimeType)
	{
		this.mimeType = mimeType;
	}
	
	public String getMimeType()
	{
		return this.mimeType;
	}
	
	public String getMimeType(int type)
	{
		Integer validationKey = generateValidationKey("mimeType", type);
		if (containsValidationKey(validationKey) == false)
		{
			setValidateData(validationKey, validateData(getMimeType(), type));
		}
		
		return getValidateData(validationKey);
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}
	
	public String getDescription()
	{
		return this.description;
	}
	
	public String getDescription(int type)
	{
		// This field is keyed as "desc". Each validated getter uses its own field name, so their
		// cached values are stored apart.
		Integer validationKey = generateValidationKey("desc", type);
		if (containsValidationKey(validationKey) == false)
		{
			setValidateData(validationKey, validateData(getDescription(), type));
		}
		
		return getValidateData(validationKey);
	}
	
	public void setTag(String tag)
	{
		this.tag = tag;
	}
	
	public String getTag()
	{
		return this.tag;
	}
	
	public String getTag(int type)
	{
		Integer validationKey = generateValidationKey("tag", type);
		if (containsValidationKey(validationKey) == false)
		{
			setValidateData(validationKey, validateData(getTag(), type));
		}
		
		return getValidateData(validationKey);
	}
	
	public void setSortOrder(int sortOrder)
	{
		this.sortOrder = sortOrder;
	}
	
	public int getSortOrder()
	{
		return this.sortOrder;
	}
	
	public void setUpload(boolean isUpload)
	{
		this.isUpload = isUpload;
	}
	
	public boolean isUpload()
	{
		return this.isUpload;
	}
	
	/**
	 * Any nonzero value, for example 2 or -1, becomes true. isUploadSQL only ever returns 0 or 1,
	 * so writing 2 and reading it back gives 1. The other *SQL pairs below follow the same rule.
	 */
	public void setUploadSQL(int isUpload)
	{
		if (isUpload == 0)
		{
			this.isUpload = false;
		}
		else
		{
			this.isUpload = true;
		}
	}
	
	public int isUploadSQL()
	{
		if (this.isUpload == true)
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}
	
	public void setForceDownload(boolean isForceDownload)
	{
		this.isForceDownload = isForceDownload;
	}
	
	public boolean isForceDownload()
	{
		return this.isForceDownload;
	}
	
	public void setForceDownloadSQL(int isForceDownload)
	{
		if (isForceDownload == 0)
		{
			this.isForceDownload = false;
		}
		else
		{
			this.isForceDownload = true;
		}
	}
	
	public int isForceDownloadSQL()
	{
		if (this.isForceDownload == true)
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}

	public void setPublicAccessible(boolean isPublicAccessible)
	{
		this.isPublicAccessible = isPublicAccessible;
	}
	
	public boolean isPublicAccessible()
	{
		return this.isPublicAccessible;
	}
	
	public void setPublicAccessibleSQL(int isPublicAccessible)
	{
		if (isPublicAccessible == 0)
		{
			this.isPublicAccessible = false;
		}
		else
		{
			this.isPublicAccessible = true;
		}
	}
	
	public int isPublicAccessibleSQL()
	{
		if (this.isPublicAccessible == true)
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}
	
	public void setActive(boolean isActive)
	{
		this.isActive = isActive;
	}
	
	public boolean isActive()
	{
		return this.isActive;
	}
	
	public void setActiveSQL(int isActive)
	{
		if (isActive == 0)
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
		if (this.isActive == true)
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}
	
	/**
	 * Starts the search at this resource's own category, looked up from
	 * resourceDownloadCategoryId.
	 */
	public boolean isInCategory(ResourceDownloadCategoryBean resourceDownloadCategory)
	{
		return isInCategory(resourceDownloadCategory, getResourceDownloadCategory());
	}
	
	// Walks up the parent chain of currentCategory looking for resourceDownloadCategory
	private boolean isInCategory(ResourceDownloadCategoryBean resourceDownloadCategory, ResourceDownloadCategoryBean currentCategory)
	{
		if (resourceDownloadCategory.getId() == currentCategory.getId())
		{
			return true;
		}
		else if (currentCategory.getParentCategoryId() == -1)
		{
			return false;
		}
		else
		{
			return isInCategory(resourceDownloadCategory, currentCategory.getParentCategory());
		}
	}
}
