/*
 * Provides cached access to active product categories and manages each category's own data. Static
 * methods keep three shared lists: active ids, root ids and a code-name-to-id map. They are filled
 * by initiate and lazily refilled whenever a getter finds them null, while single categories are
 * served from the ResourceManager pool or loaded directly from the database. Changes go through
 * update(Resource) or delete, which touch the pool and then reload the lists and renew the pool
 * key. Instances cache child, product, feature and component id lists, and drop them when the
 * matching class's pool key expires. A spec-markup string is parsed into an ordered label/value
 * map.
 */
package com.tortevel.flux;

import com.tortevel.core.FieldPerimeterBean;
import com.tortevel.core.InFieldPerimeterBean;
import com.tortevel.core.OrderByPerimeterBean;
import com.tortevel.resource.Resource;
import com.tortevel.resource.ResourceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class ProductCategoryBean extends Resource
{
  /**
   * Passed to ResourceManager.setupResourcePool as the pool timeout, alongside REAPTIMEOUT, only
   * when initiate runs with setupResourcePool true.
   */
  private static final long POOLTIMEOUT = 20000L;
  private static final long REAPTIMEOUT = 10000L;
  /**
   * Ids of active categories in sortOrder-then-id descending order; null means not yet loaded or
   * the last query failed, which makes getters call update().
   */
  private static int [] activeIdList = null;
  /**
   * Active categories whose parentCategoryId is -1, in the same order as activeIdList.
   */
  private static int [] rootIdList = null;
  /**
   * Maps a code name to the Integer id of its first active match; initiate sets it to null so
   * stale ids are dropped after every reload.
   */
  private static HashMap codeNameMap = null;
  
  public static void renewPoolKey() { ResourceManager.renewPoolKey(ProductCategoryBean.class); }
  public static boolean isPoolKeyExpired(int poolKey) { return ResourceManager.isPoolKeyExpired(ProductCategoryBean.class,poolKey); }
  public static int getPoolKey() { return ResourceManager.getPoolKey(ProductCategoryBean.class); }
  /**
   * Returns null instead of throwing when the database load fails for any reason.
   */
  public static Resource loadResource(int id) {
    ProductCategoryBean productCategoryBean = new ProductCategoryBean(); productCategoryBean.setId(id);
    try { return DatabaseAccessBean.load(productCategoryBean); }
    catch(Exception e) { return null; }
  } 
  /**
   * Only rows that are both active and in idN are returned; any failure yields an empty array
   * rather than null.
   */
  public static Resource [] loadResourceList(int [] idN) {
    FieldPerimeterBean [] fieldPerimeterBeanN = new FieldPerimeterBean[2];
    fieldPerimeterBeanN[0] = new FieldPerimeterBean("isActive","1");
    fieldPerimeterBeanN[1] = new InFieldPerimeterBean("id",idN);
    try { return DatabaseAccessBean.searchProductCategoryList(fieldPerimeterBeanN); }
    catch(Exception e) { return new Resource[0]; }
  }
  public int [] getResourcePoolList() {
    if(activeIdList == null) update();
    return Resource.generateResourceIdList(activeIdList);
  }
  public void terminate() {
  }
  public void resetData() {
    // Clearing the parsed map makes the next spec access reparse it from the stored
    // superSpecification string.
    specMap = null;
  }
  public static void initiate() { initiate(true); }
  /**
   * Ids come ordered by sortOrder then id, both descending. On a failed query the list stays null,
   * so the next getter retries through update(). The pool is only created when setupResourcePool is
   * true; update() refreshes the lists over the existing pool.
   */
  public static void initiate(boolean setupResourcePool) {
    FieldPerimeterBean [] fieldPerimeterBeanN = new FieldPerimeterBean[1];
      fieldPerimeterBeanN[0] = new FieldPerimeterBean("isActive","1");
    OrderByPerimeterBean orderByPerimeterBean = new OrderByPerimeterBean();
      orderByPerimeterBean.add("sortOrder","desc");
      orderByPerimeterBean.add("id","desc");
    try {
      activeIdList = DatabaseAccessBean.searchProductCategoryIdList(fieldPerimeterBeanN,orderByPerimeterBean);
      if(setupResourcePool) {
        ResourceManager.setupResourcePool(ProductCategoryBean.class,Resource.generateResourceIdList(activeIdList),POOLTIMEOUT,REAPTIMEOUT);
      }
    } catch(Exception e) { activeIdList = null; }
    fieldPerimeterBeanN = new FieldPerimeterBean[2];
      fieldPerimeterBeanN[0] = new FieldPerimeterBean("isActive","1");
      fieldPerimeterBeanN[1] = new FieldPerimeterBean("parentCategoryId","-1");
    orderByPerimeterBean = new OrderByPerimeterBean();
      orderByPerimeterBean.add("sortOrder","desc");
      orderByPerimeterBean.add("id","desc");
    try { rootIdList = DatabaseAccessBean.searchProductCategoryIdList(fieldPerimeterBeanN,orderByPerimeterBean); }
    catch(Exception e) { rootIdList = null;}
    
    // Categories may have changed activity or code name, so the map is emptied and rebuilt on
    // demand by getProductCategory(String).
    codeNameMap = null;
    // Renewing the key marks every instance's cached child list as stale, because getChildIdList
    // compares its stored key against this one.
    renewPoolKey();
  }
  public static void update() { initiate(false); }
	
	public static void update(Resource resource) {
		// Cached validated values are cleared before the pool copy is replaced, then the id
		// lists are reloaded in case activity, order or parent changed.
		resource.resetValidateData();
		ResourceManager.updateResource(ProductCategoryBean.class,resource);
		initiate(false);
	}
	
	public static void delete(Resource resource) {
		// The id is removed from the pool first; the reload that follows then drops it from
		// activeIdList and rootIdList.
		ResourceManager.deleteResource(ProductCategoryBean.class,resource.getId());
		initiate(false);
	}
	
  /**
   * Null entries are kept at the same index; if any element is not a ProductCategoryBean the cast
   * fails and the whole result becomes null.
   */
  public static ProductCategoryBean [] convertResourceList(Resource [] resourceN) {
    try {
      ProductCategoryBean [] productCategoryBeanN = new ProductCategoryBean[resourceN.length];
      for(int i = 0; i < productCategoryBeanN.length; i++) {
        if(resourceN[i] == null) productCategoryBeanN[i] = null;
        else productCategoryBeanN[i] = (ProductCategoryBean)resourceN[i];
      }
      return productCategoryBeanN;
    } catch(Exception e) { return null; }
  }
  public static int [] getProductCategoryIdList() {
    if(activeIdList == null) update();
    return activeIdList;
  }
  
  // fromDatabase = true reads all categories straight from the database; otherwise the active ones come from the resource pool
  public static ProductCategoryBean [] getProductCategoryList(boolean fromDatabase) {
    if(fromDatabase) {
      OrderByPerimeterBean orderByPerimeterBean = new OrderByPerimeterBean();
        orderByPerimeterBean.add("sortOrder","desc");
        orderByPerimeterBean.add("id","desc");
      // No isActive filter is used here, so inactive categories are included, and a failed query
      // returns null rather than an empty array.
      try { return DatabaseAccessBean.searchProductCategoryList(orderByPerimeterBean); }
      catch(Exception e) { return null; }
    }
    else {
      if(activeIdList == null) update();
      return convertResourceList(ResourceManager.getResourceList(ProductCategoryBean.class,activeIdList));
    }
  }
  public static ProductCategoryBean [] getProductCategoryList() { return getProductCategoryList(false); }
  
  public static ProductCategoryBean getProductCategory(int id,boolean checkAll) {
    if(activeIdList == null) update();
    // Active ids are served from the pool. An inactive id only comes back when checkAll is true,
    // through the direct database load below.
    if(Resource.isInsideList(id,activeIdList)) return (ProductCategoryBean)ResourceManager.getResource(ProductCategoryBean.class,id);
    if(checkAll) {
      try {
        ProductCategoryBean productCategoryBean = new ProductCategoryBean();
        productCategoryBean.setId(id);
        return DatabaseAccessBean.load(productCategoryBean);
      } catch(Exception e) { return null; }
    }
    return null;
  }
  // Only Get Active ProductCategories
  public static ProductCategoryBean getProductCategory(int id) { return getProductCategory(id,false); }
  
  public static ProductCategoryBean [] getProductCategoryList(int [] idN,boolean checkAll) {
    if(activeIdList == null) update();
    ProductCategoryBean [] productCategoryBeanN = convertResourceList(ResourceManager.getResourceList(ProductCategoryBean.class,idN));
    // Entries the pool did not supply are loaded one by one from the database; a failed load
    // leaves that entry null, so the result length always equals idN.length.
    if(checkAll) {
      for(int i = 0; i < productCategoryBeanN.length; i++) {
        if(productCategoryBeanN[i] == null) {
          ProductCategoryBean productCategoryBean = new ProductCategoryBean();
          productCategoryBean.setId(idN[i]);
          try {
            productCategoryBeanN[i] = DatabaseAccessBean.load(productCategoryBean);
          } catch(Exception e) { }
        }
      }
    }
    return productCategoryBeanN;
  } 
  public static ProductCategoryBean [] getProductCategoryList(int [] idN) { return getProductCategoryList(idN,false); } 
  public static ProductCategoryBean getProductCategory(String codeName) {
    // The map is created before the null check, so a call with a null code name still leaves an
    // empty map in place.
    if(codeNameMap == null) codeNameMap = new HashMap();
    if(codeName == null) return null;
    // The cache is keyed by the code name itself. Only the first active match is stored.
    if(!codeNameMap.containsKey(codeName)) {
      FieldPerimeterBean [] fieldPerimeterBeanN = new FieldPerimeterBean[2];
        fieldPerimeterBeanN[0] = new FieldPerimeterBean("isActive","1");
        fieldPerimeterBeanN[1] = new FieldPerimeterBean("codeName",codeName);
        try {
          // When nothing matches, indexing [0] on the empty result throws, the catch returns null,
          // and nothing is cached, so the next call queries again.
          int id = DatabaseAccessBean.searchProductCategoryIdList(fieldPerimeterBeanN)[0];
        codeNameMap.put(codeName,new Integer(id));
        } catch(Exception e) { return null; }
    }
    
    // Only the id is cached; the category itself still comes from the pool on every call.
    return (ProductCategoryBean)ResourceManager.getResource(ProductCategoryBean.class,(Integer)codeNameMap.get(codeName));
  }
  /**
   * A null parent searches with parentCategoryId -1, giving the active root categories. This
   * queries the database on every call, and any failure yields an empty array.
   */
  public static int [] getChildIdList(ProductCategoryBean parentCategory) {
    int parentId = -1;
    if(parentCategory != null) parentId = parentCategory.getId();
    try {
      FieldPerimeterBean [] fieldPerimeterBeanN = new FieldPerimeterBean[2];
        fieldPerimeterBeanN[0] = new FieldPerimeterBean("isActive","1");
        fieldPerimeterBeanN[1] = new FieldPerimeterBean("parentCategoryId",parentId+"");
      OrderByPerimeterBean orderByPerimeterBean = new OrderByPerimeterBean();
        orderByPerimeterBean.add("sortOrder","desc");
        orderByPerimeterBean.add("id","desc");
      return DatabaseAccessBean.searchProductCategoryIdList(fieldPerimeterBeanN,orderByPerimeterBean);
    } catch(Exception e) { return new int[0]; }
  }
  public static int [] getRootIdList() {
    if(rootIdList == null) update();
    return rootIdList;
  }
  public static ProductCategoryBean [] getRootList() {
    if(rootIdList == null) update();
    return convertResourceList(ResourceManager.getResourceList(ProductCategoryBean.class,rootIdList));
  }
/**
 * Initial value is -1
 */
  private int id = -1;
  /**
   * The id drives pool lookups, list membership and the ancestor walk in contains.
   */
  public void setId(int id) { this.id = id; }
  @Override
  public int getId() { return id; }
    
	/**
	 * Stored value with its own accessors; it does not override Object.hashCode.
	 */
	private int hashCode = -1;
	public void setHashCode(int hashCode) { this.hashCode = hashCode; }
	public int getHashCode() { return hashCode; }
		
/**
 * Initial value is ""
 */
  private String name = "";
  public void setName(String name) { this.name = name; }
  public String getName() { return name; }
  /**
   * The validated text is cached per field and type until resetValidateData clears it.
   */
  public String getName(int type) {
    Integer key = Resource.generateValidationKey("name",type);
    if(!containsValidationKey(key))
      setValidateData(key,Resource.validateData(getName(),type));
    return getValidateData(key);
  }

/**
 * Initial value is ""
 */
  private String codeName = "";
  public void setCodeName(String codeName) { this.codeName = codeName; }
  public String getCodeName() { return codeName; }
  
/**
 * Initial value is ""
 */
  private String superSpecification = "";
  public void setDescription(String description) { this.description = description; }
  public String getDescription() { return description; }
  /**
   * Same per-field, per-type validation cache as getName(int), under the key "description".
   */
  public String getDescription(int type) {
    Integer key = Resource.generateValidationKey("description",type);
    if(!containsValidationKey(key))
      setValidateData(key,Resource.validateData(getDescription(),type));
    return getValidateData(key);
  }

/**
 * Initial value is ""
 */
  private String description = "";
  /**
   * Reparsing right away keeps specMap consistent with the new string.
   */
  public void setSuperSpecification(String superSpecification) {
    this.superSpecification = superSpecification;
    updateSpecMap();
  }
  /**
   * The result is rebuilt from specMap rather than returned as stored, so it comes back
   * re-encoded, trimmed and in map order.
   */
  public String getSuperSpecification() { return updateSuperSpecification(); }
  public void addSuperSpecification(String label) { 
    if(specMap == null) updateSpecMap();
    // Adds the label with an empty value; an existing label has its value replaced with "".
    addSuperSpecification(label,"");
  }
  public void addSuperSpecification(String label,String value) { 
    if(specMap == null) updateSpecMap();
    // LinkedHashMap keeps the first insertion position of a label, so putting an existing label
    // changes only its value.
    specMap.put(label,value);
  }
  public String getSuperSpecificationValue(String label) {
    if(specMap == null) updateSpecMap();
    // A missing label gives "" instead of null, so callers can tell a missing label from an empty
    // value only through isContainSuperSpecificationLabel.
    if(specMap.containsKey(label)) return (String)specMap.get(label);
    else return "";
  }
  public String getSuperSpecificationValue(String label,int type) {
    // The "ss-" prefix keeps spec labels apart from plain field keys, so a label "name" uses
    // "ss-name" and does not share the cache entry of getName(int).
    Integer key = Resource.generateValidationKey("ss-"+label,type);
    if(!containsValidationKey(key))
      setValidateData(key,Resource.validateData(getSuperSpecificationValue(label),type));
    return getValidateData(key);
  }
  public String [] getSuperSpecificationLabelList() { 
    if(specMap == null) updateSpecMap();
    
    // Labels come out in specMap iteration order, which is their first insertion order.
    String [] labelN = new String[specMap.size()];
    Iterator iterator = specMap.keySet().iterator();
    int i = 0;
    while(iterator.hasNext()) {
      labelN[i] = (String)iterator.next();
      i++;
    }
    return labelN;
  }
  public boolean isContainSuperSpecificationLabel(String label) {
    if(specMap == null) updateSpecMap();
    return specMap.containsKey(label);
  }
  public String updateSuperSpecification() {
    if(specMap == null) updateSpecMap();
    
    StringBuilder sb = new StringBuilder();
    String [] labelN = getSuperSpecificationLabelList();
    for(int i = 0; i < labelN.length; i++) {
      // Each entry becomes one line. For example Weight=2kg gives <spec value="Weight">2kg</spec>
      // followed by CRLF, and the final trim removes the trailing line break.
      sb = sb.append(superSpecOpenHead).append(encodeSuperSpecification(labelN[i])).append(superSpecOpenTail).append(encodeSuperSpecification(getSuperSpecificationValue(labelN[i]))).append(superSpecClose).append("\r\n");
    }
    // The field is overwritten, so a later updateSpecMap reparses the normalised text instead of
    // the original input.
    superSpecification = sb.toString().trim();
    
    return superSpecification;
  }
  private LinkedHashMap specMap = null;
  private final String superSpecOpenHead = "<spec value=\"",
                       superSpecOpenTail = "\">",
                       superSpecClose = "</spec>";
  // Parses the <spec value="label">value</spec> entries of superSpecification into specMap
  public void updateSpecMap() {
    specMap = new LinkedHashMap();
    String remain = superSpecification;
    // The loop runs while both the open head and the open tail still appear somewhere in the
    // unread text.
    while((remain.indexOf(superSpecOpenHead) != -1) && (remain.indexOf(superSpecOpenTail) != -1)) {
      // The label is the text between the first open head and the first open tail, trimmed; for
      // <spec value=" A ">x</spec> it is "A".
      String label = remain.substring(remain.indexOf(superSpecOpenHead)+superSpecOpenHead.length(),remain.indexOf(superSpecOpenTail)).trim();
      // Parsing moves past the tail so that the value search starts inside the entry body.
      remain = remain.substring(remain.indexOf(superSpecOpenTail)+superSpecOpenTail.length());
      String value = remain.substring(0,remain.indexOf(superSpecClose)).trim();
      // Labels and values are decoded before storage, so the map always holds plain text and
      // encoding happens only in updateSuperSpecification.
      specMap.put(decodeSuperSpecification(label),decodeSuperSpecification(value));
      // Skipping past the closing tag lets the next loop pass start at the following entry.
      try { remain = remain.substring(remain.indexOf(superSpecClose)+superSpecClose.length()); } 
      catch(Exception e) { remain = ""; }
    }
  }
  /**
   * The ampersand is escaped first so the entities added for < and > are not escaped again;
   * "a<b&c" becomes "a&lt;b&amp;c".
   */
  private final String encodeSuperSpecification(String label) {
    return label.replaceAll("&","&amp;").replaceAll("<","&lt;").replaceAll(">","&gt;");
  }
  private final String decodeSuperSpecification(String specN) {
    // Decoding runs in the reverse order with &amp; last, so a stored "&amp;lt;" comes back as the
    // literal text "&lt;" and not as "<".
    return specN.replaceAll("&gt;",">").replaceAll("&lt;","<").replaceAll("&amp;","&");
  }
/**
 * Initial value is ""
 */
  private String video = "";
  public void setVideo(String video) { this.video = video; }
  public String getVideo() { return video; }
  public String getVideo(int type) {
    Integer key = Resource.generateValidationKey("video",type);
    if(!containsValidationKey(key))
      setValidateData(key,Resource.validateData(getVideo(),type));
    return getValidateData(key);
  }
/**
 * Initial value is -1
 */
  private int parentCategoryId = -1;
  public void setParentCategoryId(int parentCategoryId) { this.parentCategoryId = parentCategoryId; }
  public int getParentCategoryId() { return parentCategoryId; }
  public void setParentCategory(ProductCategoryBean parentCategory) { if(parentCategory != null) parentCategoryId = parentCategory.getId(); }
  /**
   * Passes checkAll true, so an inactive parent is still returned through a direct database load.
   */
  public ProductCategoryBean getParentCategory() { return getProductCategory(parentCategoryId,true); }
  
/**
 * Initial value is -1
 */
  private int sortOrder = -1;
  public void setSortOrder(int sortOrder) { this.sortOrder = sortOrder; }
  public int getSortOrder() { return sortOrder; }
  
/**
 * Initial value is false
 */
  private boolean isActive = false;
  public void setActive(boolean isActive) { this.isActive = isActive; }
  public boolean isActive() { return isActive; }
  /**
   * Any non-zero value counts as active, for example 2 gives true; only 0 gives false.
   */
  public void setActiveSQL(int isActive) { if(isActive == 0) this.isActive = false; else this.isActive = true; }
  public int isActiveSQL() { if(isActive) return 1; else return 0; }
	
	/**
	 * -1 is the same marker that getChildIdList(null) and the root query use for top-level
	 * categories.
	 */
	public boolean isRootCategory() { if(getParentCategoryId() == -1) return true; else return false; } 
	/**
	 * A category with no active children counts as a tail; the second getChildIdList call reuses
	 * the cached list.
	 */
	public boolean isTailCategory() { if(getChildIdList() == null || getChildIdList().length == 0) return true; else return false; }
	
	/**
	 * 0 means no pool key has been taken yet, which forces the first fetch in getChildIdList.
	 */
	private int poolKey_productCategory = 0;
	
	int [] childIdList = null;
	public int [] getChildIdList() {
		// The cache is refreshed when the category pool key has been renewed since the list was
		// fetched, for example after update or delete.
		if(poolKey_productCategory == 0 || isPoolKeyExpired(poolKey_productCategory)) {  
			poolKey_productCategory = getPoolKey();
			childIdList = null;
		}
		if(childIdList == null) childIdList = getChildIdList(this);
		return childIdList;
	}
	
	public ProductCategoryBean [] getChildList() { return getProductCategoryList(getChildIdList()); }
	
	private int [] productIdList = null;
	private int [] recursiveProductIdList = null;
	private int poolKey_product = 0;
	
	public int [] getProductIdList(boolean recursive) {
		// Both product caches are keyed by the ProductBean pool key, so any product pool renewal
		// clears the direct list and the recursive list together.
		if(poolKey_product == 0 || ProductBean.isPoolKeyExpired(poolKey_product)) {
			poolKey_product = ProductBean.getPoolKey();
			productIdList = null;
			recursiveProductIdList = null;
		}
		if(recursive) {
			// The recursive list scans every product from ProductBean.getProductList and keeps
			// those whose category is this one or a descendant; order follows that product list.
			if(recursiveProductIdList == null) {
				ArrayList aList = new ArrayList();
				ProductBean [] productN = ProductBean.getProductList();
				for(int i = 0; i < productN.length; i++)
					if(this.contains(productN[i])) aList.add(productN[i]);
				recursiveProductIdList = new int[aList.size()];
				for(int i = 0; i < recursiveProductIdList.length; i++)
					recursiveProductIdList[i] = ((ProductBean)aList.get(i)).getId();
			}
			return recursiveProductIdList;
		}
		else { 
			// The direct list holds only products whose category is this exact one, as resolved by
			// ProductBean.getProductIdList.
			if(productIdList == null)
				productIdList = ProductBean.getProductIdList(this);
			return productIdList;
		}
	}
	public int [] getProductIdList() { return getProductIdList(false); }
	
	public ProductBean [] getProductList(boolean recursive) { return ProductBean.getProductList(getProductIdList(recursive)); }
	public ProductBean [] getProductList() { return getProductList(false); }
	
	private int [] productCategoryFeatureIdList = null;
	private int poolKey_productCategoryFeature = 0;
	
	public int [] getProductCategoryFeatureIdList() {
		// Same expiry rule as the product caches, but keyed by ProductCategoryFeatureBean's pool
		// key.
		if(poolKey_productCategoryFeature == 0 || ProductCategoryFeatureBean.isPoolKeyExpired(poolKey_productCategoryFeature)) {
			poolKey_productCategoryFeature = ProductCategoryFeatureBean.getPoolKey();
			productCategoryFeatureIdList = null;
		}
		if(productCategoryFeatureIdList == null)
			productCategoryFeatureIdList = ProductCategoryFeatureBean.getProductCategoryFeatureIdList(this);
		return productCategoryFeatureIdList;
	}
	
	public ProductCategoryFeatureBean [] getProductCategoryFeatureList() { return ProductCategoryFeatureBean.getProductCategoryFeatureList(getProductCategoryFeatureIdList()); }
	
	private int [] productCategoryComponentIdList = null;
	private int poolKey_productCategoryComponent = 0;
	
	public int [] getProductCategoryComponentIdList() {
		// Keyed by ProductCategoryComponentBean's pool key, so component changes invalidate only
		// this cache.
		if(poolKey_productCategoryComponent == 0 || ProductCategoryComponentBean.isPoolKeyExpired(poolKey_productCategoryComponent)) {
			poolKey_productCategoryComponent = ProductCategoryComponentBean.getPoolKey();
			productCategoryComponentIdList = null;
		}
		if(productCategoryComponentIdList == null)
			productCategoryComponentIdList = ProductCategoryComponentBean.getProductCategoryComponentIdList(this);
		return productCategoryComponentIdList;
	}
	
	public ProductCategoryComponentBean [] getProductCategoryComponentList() { return ProductCategoryComponentBean.getProductCategoryComponentList(getProductCategoryComponentIdList()); }
	
	public boolean contains(ProductBean product) {
		if(product == null) return false;
		// A category id of -1 means no category, so the product is not contained; otherwise
		// containment is decided by the product's category.
		if(product.getProductCategoryId() == -1) return false;
		return contains(product.getProductCategory());
	}
	
	public boolean contains(ProductCategoryFeatureBean productCategoryFeature) {
		if(productCategoryFeature == null) return false;
		// Same rule as for products: a null feature or a category id of -1 is never contained.
		if(productCategoryFeature.getProductCategoryId() == -1) return false;
		return contains(productCategoryFeature.getProductCategory());
	}
	
	public boolean contains(ProductCategoryComponentBean productCategoryComponent) {
		if(productCategoryComponent == null) return false;
		// Same rule as for products: a null component or a category id of -1 is never contained.
		if(productCategoryComponent.getProductCategoryId() == -1) return false;
		return contains(productCategoryComponent.getProductCategory());
	}
	
	/**
	 * Walks up the parent chain from the given category. For example, with category 7 whose parent
	 * is 3 and whose grandparent id is -1, a call on category 3 compares 7, then loads 3 and
	 * returns true, while a call on 5 stops at -1 and returns false.
	 */
	public boolean contains(ProductCategoryBean productCategory) {
		if(productCategory == null) return false;
		if(productCategory.getId() == this.getId()) return true;
		if(productCategory.getParentCategoryId() == -1) return false;
		// getParentCategory loads inactive parents too, so the walk continues through inactive
		// ancestors; a parent that cannot be loaded comes back null and ends the walk with false.
		return this.contains(productCategory.getParentCategory());
	}
}
