/*
 * Holds one product record and, through static members, the lists of active and hot product ids
 * that a shared resource pool serves. Static lookups load the id lists lazily from
 * DatabaseAccessBean and read products through ResourceManager. When asked, they fall back to
 * direct database loads. update and delete re-run the list queries and renew the pool key. Per
 * instance, the super specification string and the image-modifier string each get a parsed form,
 * an ordered label map and an int array, which is built on first use and written back when the
 * string getter is called. Content is turned into HTML and plain text, split at a [limit] marker
 * and cached, with validated copies per type kept in the Resource validation cache.
 */
package com.tortevel.flux;

import com.tortevel.core.FieldPerimeterBean;
import com.tortevel.core.InFieldPerimeterBean;
import com.tortevel.core.OrderByPerimeterBean;
import com.tortevel.core.Utils;
import com.tortevel.resource.Resource;
import com.tortevel.resource.ResourceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Extends Resource so ResourceManager can pool instances under ProductBean.class. The static
 * members cover the whole product table, and the instance members cover one row.
 */
public class ProductBean extends Resource {
	
	// resource pool life expire time
	private static final long POOLTIMEOUT = 1000 * 20;
	// resource pool reaping time
	private static final long REAPTIMEOUT = 1000 * 10;
	// product list id
	private static int[] activeIdList = null;
	// hot product id list
	private static int[] hotIdList = null;
	
	// product field
	private int id = -1;
	private int hashCode = -1;
	/**
	 * Like id, each int field here starts at -1 and each String at "" until it is set.
	 */
	private int productCategoryId = -1;
	private int dataId = -1;
	private int manualId = -1;
	private String name = "";
	private String superSpecification = "";
	private String specification = "";
	private String content = "";
	private int price = -1;
	private int weight = -1;
	private String tag = "";
	private int numOfImage = -1;
	private int numOfDcImage = -1;
	// direct content image alignment modifier, one value per line
	/*
	 * ex. 3
	 * 1
	 * 0
	 * 2
	 */
	private String dcImageModifier = "";
	/**
	 * Higher values come first: every id-list query in this class orders by sortOrder descending,
	 * then by id descending.
	 */
	private int sortOrder = -1;
	/**
	 * Kept as booleans but read and written as 0 or 1 through the ...SQL accessors below.
	 */
	private boolean isHot = false;
	private boolean isActive = false;
	
	// direct content image position modifier
	public static final int DC_IMAGEMODIFIER_NONE = 0;
	/**
	 * These are the values held in dcImageModifierList. parseContent maps 1 to 4 to four panel
	 * classes and maps anything else, including 0, to no image.
	 */
	public static final int DC_IMAGEMODIFIER_INLINE = 1;
	public static final int DC_IMAGEMODIFIER_DEDICATED = 2;
	public static final int DC_IMAGEMODIFIER_FLOATLEFT = 3;
	public static final int DC_IMAGEMODIFIER_FLOATRIGHT = 4;
	
	// super specification data field
	private final String superSpecOpenHead = "<spec value=\"";
	/**
	 * A spec entry is written as open head, encoded label, open tail, encoded value, close tag.
	 */
	private final String superSpecOpenTail = "\">";
	private final String superSpecClose = "</spec>";
	/**
	 * Ordered label-to-value view of superSpecification. Null means it must be parsed again from
	 * the string, which every accessor does on demand. The LinkedHashMap insertion order is the
	 * order written back.
	 */
	private LinkedHashMap specMap = null;
	
	// static resource
	public static void renewPoolKey() {
		// Called at the end of every initiate, so each reload of the id lists renews the key.
		ResourceManager.renewPoolKey(ProductBean.class);
	}
	
	public static boolean isPoolKeyExpired(int key) {
		return ResourceManager.isPoolKeyExpired(ProductBean.class, key);
	}
	
	public static int getPoolKey() {
		return ResourceManager.getPoolKey(ProductBean.class);
	}

	/**
	 * Loads one product straight from the database, whatever its active flag; any failure gives
	 * null.
	 */
	public static Resource loadResource(int id) {
		ProductBean product = new ProductBean();
		product.setId(id);
		try {
			return DatabaseAccessBean.load(product);
		}catch(Exception e) {return null;}
	}
	
	/**
	 * Loads the given ids in one query that also requires isActive = 1, so inactive ids are not
	 * returned. A failure gives an empty array rather than null.
	 */
	public static Resource[] loadResourceList(int[] ids) {
		try {
			return DatabaseAccessBean.searchProductList(
					new FieldPerimeterBean[] {
							new FieldPerimeterBean("isActive", "1"),
							new InFieldPerimeterBean("id", ids),
					});
		}catch(Exception e) {return new Resource[0];}
	}
	
	/**
	 * Loads the id list first if it is missing, so the pool is offered all active product ids.
	 */
	public int[] getResourcePoolList() {
		if(activeIdList == null) update();
		return Resource.generateResourceIdList(activeIdList);
	}
	
	public void terminate() {
		;
	}
	
	/**
	 * Only the parsed spec map is dropped. The next spec access parses superSpecification again,
	 * losing entries not yet written back by getSuperSpecification.
	 */
	public void resetData() {
		specMap = null;
	}
	
	public static void initiate() {
		initiate(true);
	}
	
	/**
	 * A failed query leaves its list null, so the lazy getters call update() and query again. The
	 * pool is set up only when setupResourcePool is true, using POOLTIMEOUT 1000 * 20 and
	 * REAPTIMEOUT 1000 * 10.
	 */
	public static void initiate(boolean setupResourcePool) {
		// 활성 된 상품 목록 검색 (전체)
		FieldPerimeterBean fp1 = new FieldPerimeterBean("isActive", "1");
		OrderByPerimeterBean oby = new OrderByPerimeterBean();
		oby.add("sortOrder", "desc");
		oby.add("id", "desc");
		try {
			activeIdList = DatabaseAccessBean.searchProductIdList(new FieldPerimeterBean[]{fp1}, oby);
			if(setupResourcePool)
				ResourceManager.setupResourcePool(
						ProductBean.class, Resource.generateResourceIdList(activeIdList),
						POOLTIMEOUT, REAPTIMEOUT);
		}catch(Exception e) {
			activeIdList = null;
		}
		
		// hot 으로 설정 된 상품 목록 검색
		FieldPerimeterBean fp2 = new FieldPerimeterBean("isActive", "1");
		FieldPerimeterBean fp3 = new FieldPerimeterBean("isHot", "1");
		OrderByPerimeterBean obx = new OrderByPerimeterBean();
		obx.add("sortOrder", "desc");
		obx.add("id", "desc");
		try {
			hotIdList = DatabaseAccessBean.searchProductIdList(new FieldPerimeterBean[]{fp2, fp3}, obx);
		}catch(Exception e) {
			hotIdList = null;
		}
		
		// Runs even when both queries failed, so the key is renewed after every reload attempt.
		renewPoolKey();
	}
	
	public static void update() {
		initiate(false);
	}
	
	/**
	 * Clears the instance's cached validated strings before the pool takes it. Both id lists are
	 * then reloaded, since a changed active, hot or sortOrder value can change them.
	 */
	public static void update(Resource resource) {
		resource.resetValidateData();
		ResourceManager.updateResource(ProductBean.class, resource);
		initiate(false);
	}
	
	/**
	 * Removes the id from the pool, then reloads both id lists.
	 */
	public static void delete(Resource resource) {
		ResourceManager.deleteResource(ProductBean.class, resource.getId());
		initiate(false);
	}
	
	/**
	 * Keeps positions, including null slots. A null array or an element that is not a ProductBean
	 * makes the whole result null.
	 */
	public static ProductBean[] convertResourceList(Resource[] r) {
		try {
			ProductBean[] p = new ProductBean[r.length];
			for(int i = 0; i < p.length; i++) {
				if(r[i]==null) 			p[i] = null;
				else					p[i] = (ProductBean)r[i];
			}
			return p;
		}catch(Exception e) {return null;}
	}
	
	/**
	 * Returns the shared array itself, not a copy; it is still null if the reload fails.
	 */
	public static int[] getProductIdList() {
		if(activeIdList == null) update();
		return activeIdList;
	}
	
	/**
	 * With noActiveFilter set, every product, active or not, comes straight from the database, and
	 * a failure gives null. Otherwise only active products are read through the pool, in
	 * activeIdList order.
	 */
	public static ProductBean[] getProductList(boolean noActiveFilter) {
		if(noActiveFilter) {
			OrderByPerimeterBean oby = new OrderByPerimeterBean();
			oby.add("sortOrder", "desc");
			oby.add("id", "desc");
			try {
			return DatabaseAccessBean.searchProductList(oby);
			}catch(Exception e) {
				return null;
			}
		} else {
			if(activeIdList == null) update();
			return convertResourceList(ResourceManager.getResourceList(ProductBean.class, activeIdList));
		}
	}
	
	public static ProductBean[] getProductList() {
		return getProductList(false);
	}
	
	/**
	 * Active ids are read from the pool. Any other id, such as an inactive product, is loaded
	 * directly from the database only when forceLoad is set; otherwise the result is null.
	 */
	public static ProductBean getProduct(int id, boolean forceLoad) {
		if(activeIdList == null) update();
		if(isInsideList(id, activeIdList)) {
			return (ProductBean)ResourceManager.getResource(ProductBean.class, id);
		}
		else if(forceLoad) {
			try {
				ProductBean pb = new ProductBean();
				pb.setId(id);
				return DatabaseAccessBean.load(pb);
			}catch(Exception e) {return null;}
		}
		else {
			return null;
		}
	}
	
	public static ProductBean getProduct(int id) {
		return getProduct(id, false);
	}
	
	/**
	 * Slot i of the result is matched to id[i]. With forceLoad, each null slot is filled by a
	 * direct database load, and a load that fails leaves that slot null.
	 */
	public static ProductBean[] getProductList(int[] id, boolean forceLoad) {
		if(activeIdList == null) update();
		ProductBean[] productList = convertResourceList(ResourceManager.getResourceList(ProductBean.class, id));
		if(forceLoad) {
			for(int i = 0; i < productList.length; i++) {
				if(productList[i] == null) {
					ProductBean pb = new ProductBean();
					pb.setId(id[i]);
					try {
						productList[i] = DatabaseAccessBean.load(pb);
					}catch(Exception e) {;}
				}
			}
		} 
		return productList;
	}
	
	public static ProductBean[] getProductList(int[] id) {
		return getProductList(id, false);
	}
	
	// sorted by sortOrder
	public static int[] getProductIdList(ProductCategoryBean parentCategory) {
		// A null category searches with productCategoryId -1. Only active products whose category
		// id equals that one id are listed, and any failure gives an empty array.
		int id = -1;
		if(parentCategory != null) id = parentCategory.getId();
		
		try {
			FieldPerimeterBean fp1 = new FieldPerimeterBean("isActive", "1");
			FieldPerimeterBean fp2 = new FieldPerimeterBean("productCategoryId", id+"");
			OrderByPerimeterBean oby = new OrderByPerimeterBean();
			oby.add("sortOrder", "desc");
			oby.add("id", "desc");
			return DatabaseAccessBean.searchProductIdList(new FieldPerimeterBean[]{fp1, fp2}, oby);
		}catch(Exception e){}
		
		return new int[0];
	}
	
	// sorted by sortOrder
	public static ProductBean[] getProductList(ProductCategoryBean parentCategory) {
		return getProductList(getProductIdList(parentCategory));
	}
	
	public static int[] getHotIdList() {
		if(hotIdList == null) update();
		return hotIdList;
	}
	
	/**
	 * Hot products are also active, because the hot query requires both flags.
	 */
	public static ProductBean[] getHotList() {
		return convertResourceList(ResourceManager.getResourceList(ProductBean.class, getHotIdList()));
	}
	
	// instance resource
	public void setId(int id) {
		this.id = id;
	}
	
	@Override
	public int getId() {
		return this.id;
	}
	
	public void setHashCode(int hashCode) {
		this.hashCode = hashCode;
	}
	
	public int getHashCode() {
		return this.hashCode;
	}
	
	public void setProductCategoryId(int productCategoryId) {
		this.productCategoryId = productCategoryId;
	}
	
	public int getProductCategoryId() {
		return this.productCategoryId;
	}
	
	/**
	 * A null argument leaves the stored id unchanged; setData and setManual below work the same
	 * way.
	 */
	public void setProductCategory(ProductCategoryBean parent) {
		if(parent != null) this.productCategoryId = parent.getId();
	}
	
	public ProductCategoryBean getProductCategory() {
		return ProductCategoryBean.getProductCategory(productCategoryId, true);
	}
	
	public void setDataId(int dataId) {
		this.dataId = dataId;
	}
	
	public int getDataId() {
		return this.dataId;
	}
	
	public void setData(ResourceDownloadBean dataParent) {
		if(dataParent != null) this.dataId = dataParent.getId();
	}
	
	public ResourceDownloadBean getData() {
		return ResourceDownloadBean.getResourceDownload(dataId, true);
	}
	
	public void setManualId(int manualId) {
		this.manualId = manualId;
	}
	
	public int getManualId() {
		return this.manualId;
	}
	
	public void setManual(ResourceDownloadBean manualParent) {
		if(manualParent != null) this.manualId = manualParent.getId();
	}
	
	public ResourceDownloadBean getManual() {
		return ResourceDownloadBean.getResourceDownload(manualId, true);
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return this.name;
	}
	
	// validate
	public String getName(int type){
		// The validated name is computed once per type and then served from the Resource cache
		// until resetValidateData clears it, as update(Resource) does.
		Integer key = Resource.generateValidationKey("name", type);
		if(!containsValidationKey(key)) {
			setValidateData(key, Resource.validateData(getName(), type));
		}
		return getValidateData(key);
	}
	
	/**
	 * Parses the new string at once, replacing the map and any entries added to it.
	 */
	public void setSuperSpecification(String superSpecification) {
		this.superSpecification = superSpecification;
		updateSpecMap();
	}
	
	/**
	 * Rebuilds the string from the map first, so entries added since the last set are included.
	 */
	public String getSuperSpecification() {
		return updateSuperSpecification();
	}
	
	public void addSuperSpecification(String label) {
		if(this.specMap == null) updateSpecMap();
		addSuperSpecification(label, "");
	}
	
	/**
	 * A new label goes to the end. An existing label keeps its position and takes the new value.
	 * The string changes only when getSuperSpecification or updateSuperSpecification runs.
	 */
	public void addSuperSpecification(String label, String value) {
		if(this.specMap == null) updateSpecMap();
		this.specMap.put(label, value);
	}
	
	/**
	 * A missing label and a label with an empty value both give "".
	 */
	public String getSuperSpecificationValue(String label) {
		if(this.specMap == null) updateSpecMap();
		if(this.specMap.containsKey(label)) {
			return (String)this.specMap.get(label);
		} else {
			return "";
		}
	}
	
	public String getSuperSpecificationValue(String label, int type) {
		// The "ss-" prefix keeps cached spec values apart from other cached fields such as "name".
		// One entry is cached per label and type value.
		Integer key = Resource.generateValidationKey("ss-"+label, type);
		if(!containsValidationKey(key)) {
			setValidateData(key, Resource.validateData(getSuperSpecificationValue(label), type));
		}
		return getValidateData(key);
	}
	
	public String[] getSuperSpecificationLabelList() {
		if(this.specMap == null) updateSpecMap();
		
		String[] s = new String[this.specMap.size()];
		Iterator iter = this.specMap.keySet().iterator();
		int index = 0;
		while(iter.hasNext()) {
			s[index] = (String)iter.next();
			index++;
		}
		return s;
	}
	
	public boolean isContainSuperSpecificationLabel(String label) {
		if(this.specMap == null) updateSpecMap();
		return this.specMap.containsKey(label);
	}
	
	/**
	 * Example: a map holding Size -> "10 & 20" and Color -> "red" gives <spec value="Size">10
	 * &amp; 20</spec> and <spec value="Color">red</spec>, joined by CRLF. trim drops the final
	 * line break. An empty map gives "".
	 */
	public String updateSuperSpecification() {
		if(this.specMap == null) updateSpecMap();
		
		StringBuilder ss = new StringBuilder();
		String[] labelList = getSuperSpecificationLabelList();
		for(int i = 0; i < labelList.length; i++) {
			ss = ss.append(superSpecOpenHead)
					.append(encodeSuperSpecification(labelList[i]))
					.append(superSpecOpenTail)
					.append(encodeSuperSpecification(getSuperSpecificationValue(labelList[i])))
					.append(superSpecClose)
					.append("\r\n");
		}
		this.superSpecification = ss.toString().trim();
		return superSpecification;
	}
	
	/**
	 * Rebuilds the map from the stored string, discarding any entries not yet written back. Each
	 * pass takes the label between the first open head and the first open tail, and the value up
	 * to the next close tag, then drops the consumed text. Example: <spec value="Size"> 10 &amp;
	 * 20 </spec> gives Size -> "10 & 20", trimmed and decoded. A repeated label keeps its first
	 * position and its last value.
	 */
	public void updateSpecMap() {
		this.specMap = new LinkedHashMap();
		String ss = this.superSpecification;
		while(true) {
			if(ss.indexOf(superSpecOpenHead) == -1) break;
			if(ss.indexOf(superSpecOpenTail) == -1) break;
			
			String label;
			String value;
			
			label = ss.substring(ss.indexOf(superSpecOpenHead)+superSpecOpenHead.length(), ss.indexOf(superSpecOpenTail)).trim();
			ss = ss.substring(ss.indexOf(superSpecOpenTail) + superSpecOpenTail.length());
			value = ss.substring(0, ss.indexOf(superSpecClose)).trim();
			this.specMap.put(decodeSuperSpecification(label), decodeSuperSpecification(value));
			
			try {
				ss = ss.substring(ss.indexOf(superSpecClose) + superSpecClose.length());
			}catch(Exception e) {
				ss = "";
			}
		}
	}
	
	private final String encodeSuperSpecification(String s) {
		// The ampersand must be escaped first, or the ampersands introduced by &lt; and &gt; would
		// be escaped again. Example: "a<b & c" becomes "a&lt;b &amp; c".
		return s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
	}
	
	private final String decodeSuperSpecification(String s) {
		// Decodes in the reverse order of encoding, with &amp; last. Text that was literally
		// "&lt;" (stored as "&amp;lt;") therefore comes back as "&lt;" rather than "<".
		return s.replaceAll("&gt;", ">").replaceAll("&lt;", "<").replaceAll("&amp;", "&");
	}
	
	public void setSpecification(String specification) {
		this.specification = specification;
	}
	
	public String getSpecification() {
		return this.specification;
	}
	
	public void setContent(String content) {
		this.content = content;
		// the halves are parsed again from the new content
		decodedContentPreLimit = decodedContentPostLimit = plainContentPreLimit = plainContentPostLimit = null;
	}
	
	public String getContent() {
		return this.content;
	}
	
	public void setPrice(int price) {
		this.price = price;
	}
	
	public int getPrice() {
		return this.price;
	}
	
	public void setWeight(int weight) {
		this.weight = weight;
	}
	
	public int getWeight() {
		return this.weight;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public String getTag() {
		return this.tag;
	}
	
	public void setNumOfImage(int numOfImage) {
		this.numOfImage = numOfImage;
	}
	
	public int getNumOfImage() {
		return this.numOfImage;
	}
	
	public void setNumOfDcImage(int numOfDcImage) {
		this.numOfDcImage = numOfDcImage;
	}
	
	public int getNumOfDcImage() {
		return this.numOfDcImage;
	}
	
	// save aligning
	public void setDcImageModifier(String modifier) {
		// Clears the parsed array so the next read parses the new string.
		this.dcImageModifier = modifier;
		this.dcImageModifierList = null;
	}
	
	public String getDcImageModifier() {
		return updateDcImageModifier();
	}
	
	public void setDcImageModifier(int imageIndex, int modifier) {
		if(this.dcImageModifierList == null) parseDcImageModifier();
		
		// Grows the array to imageIndex + 1, padding new slots with DC_IMAGEMODIFIER_NONE.
		// Example: [3, 1] with index 4 set to 2 becomes [3, 1, 0, 0, 2].
		if(imageIndex >= this.dcImageModifierList.length) {
			int[] ia = new int[imageIndex + 1];
			for(int i = 0; i < ia.length; i++) {
				if(i < this.dcImageModifierList.length) {
					ia[i] = this.dcImageModifierList[i];
				} else {
					ia[i] = DC_IMAGEMODIFIER_NONE;
				}
			}
			this.dcImageModifierList = ia;
		}
		
		// A negative index is not padded, and this store throws ArrayIndexOutOfBoundsException.
		this.dcImageModifierList[imageIndex] = modifier;
	}
	
	public int getDcImageModifier(int imageIndex) {
		if(this.dcImageModifierList == null) parseDcImageModifier();
		
		// An index past the end, or a negative one, reads as DC_IMAGEMODIFIER_NONE.
		try {
			return this.dcImageModifierList[imageIndex];
		} catch(Exception e) {
			return DC_IMAGEMODIFIER_NONE;
		}
	}
	
	/**
	 * Returns the cached array itself, so changes to it show up in later reads and in the string
	 * rebuilt by getDcImageModifier.
	 */
	public int[] getDcImageModifierList() {
		if(this.dcImageModifierList == null) parseDcImageModifier();
		
		return this.dcImageModifierList;
	}
	
	public int getDcImageModifierLength() {
		if(this.dcImageModifierList == null) parseDcImageModifier();
		
		return this.dcImageModifierList.length;
	}
	
	/**
	 * Parsed form of dcImageModifier, null until first use and again after the string is set. Once
	 * parsed, getDcImageModifier() rebuilds the string from this array.
	 */
	int[] dcImageModifierList = null;
	private void parseDcImageModifier() {
		// Lines are split on \n and trimmed, so CRLF text also parses, and blank lines are
		// skipped. Example: "3\n\n1\r\n0" gives [3, 1, 0], and an empty string gives an empty
		// array. A non-numeric line throws NumberFormatException from the Integer constructor.
		String[] s = this.dcImageModifier.trim().split("\n");
		ArrayList al = new ArrayList();
		for(int i = 0; i < s.length; i++) {
			if(!s[i].trim().equals("")) al.add(new Integer(s[i].trim()));
		}
		this.dcImageModifierList = new int[al.size()];
		for(int i = 0; i < this.dcImageModifierList.length; i++) {
			this.dcImageModifierList[i] = ((Integer)al.get(i)).intValue();
		}
	}
	
	/**
	 * Writes the array back as one number per line. Example: [3, 1, 0, 0, 2] gives
	 * "3\n1\n0\n0\n2".
	 */
	private String updateDcImageModifier() {
		if(this.dcImageModifierList == null) parseDcImageModifier();
		
		String s = "";
		for(int i = 0; i < this.dcImageModifierList.length; i++) {
			s = s + this.dcImageModifierList[i] + "\n";
		}
		this.dcImageModifier = s.trim();
		return this.dcImageModifier;
	}
	
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	
	public int getSortOrder() {
		return this.sortOrder;
	}
	
	public void setHot(boolean isHot) {
		this.isHot = isHot;
	}
	
	public boolean isHot() {
		return this.isHot;
	}
	
	/**
	 * Any non-zero value counts as hot.
	 */
	public void setHotSQL(int isHot) {
		if(isHot == 0) {
			this.isHot = false;
		} else {
			this.isHot = true;
		}
	}
	
	public int isHotSQL() {
		if(this.isHot) {
			return 1;
		} else {
			return 0;
		}
	}
	
	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}
	
	public boolean isActive() {
		return this.isActive;
	}
	
	/**
	 * Any non-zero value counts as active.
	 */
	public void setActiveSQL(int isActive) {
		if(isActive == 0) {
			this.isActive = false;
		} else {
			this.isActive = true;
		}
	}
	
	public int isActiveSQL() {
		if(this.isActive) {
			return 1;
		} else {
			return 0;
		}
	}
	
	/**
	 * Walks up from the product's category toward the root. Example: the product is in category 7,
	 * whose parent is 3, whose parent is 1 with parent id -1. Target 1 matches on the third step,
	 * while target 5 gives false once category 1 is reached.
	 */
	public boolean isInCategory(ProductCategoryBean targetCategory) {
		ProductCategoryBean pc = getProductCategory();
		return isInCategory(targetCategory, pc);
	}
	
	/**
	 * The root is compared before the walk stops, so a root target still matches.
	 */
	private boolean isInCategory(ProductCategoryBean t, ProductCategoryBean c) {
		if(t.getId() == c.getId()) {
			return true;
		} else if(c.getParentCategoryId() == -1) {
			return false;
		} else {
			return isInCategory(t, c.getParentCategory());
		}
	}
	
	/** codec **/
	// direct content image path - [mediaPath][id]-dc-[index].jpg
	private String mediaPath = "./images/product/";
	/**
	 * codeLimitSearch is the literal marker for indexOf. codeLimit is the same marker escaped for
	 * use as a regex in split.
	 */
	private String codeLimitSearch = "[limit]";
	private String codeLimit = "\\[limit\\]";
	/**
	 * Each pair is a regex and its HTML replacement for the decoded form; the plain form deletes
	 * matches of the same regex instead.
	 */
	private String[][] codecList = new String[][] {
			new String[] {"\\[break\\]", "<div class=\"anchor\"></div>"},
	};
	/**
	 * Null means not yet parsed. parseContent fills all four fields, and setContent clears them.
	 */
	String decodedContentPreLimit = null;
	String decodedContentPostLimit = null;
	String plainContentPreLimit = null;
	String plainContentPostLimit = null;
	
	/**
	 * Builds both forms from content in the same order: aliases, then image tokens, then the
	 * [limit] split, then list formatting of each half.
	 */
	public void parseContent() {
		String s;
		String ss;
		
		// decode
		String decoded = getContent();
		//replace alias
		for(int i = 0; i < codecList.length; i++) {
			try {decoded = decoded.replaceAll(codecList[i][0], codecList[i][1]);}catch(Exception e) {;}
		}
		//replace align code
		for(int i = 0; i < getDcImageModifierLength(); i++) {
			// Token [imgN] uses modifier N-1 and image file N-1. Example: id 12 with modifiers
			// "0\n3" removes [img1] and turns [img2] into a leftImagePanel div for
			// ./images/product/12-dc-1.jpg. A modifier outside 1 to 4 gives "", and tokens
			// numbered past the list length stay in the text.
			ss = "\\[img"+(i+1)+"\\]";
			s = "";
			if(getDcImageModifier(i) == DC_IMAGEMODIFIER_NONE) s = "";
			if(getDcImageModifier(i) == DC_IMAGEMODIFIER_INLINE)
				s = "<div class=\"inlineImagePanel\"><img src=\""+mediaPath+getId()+"-dc-"+i+".jpg\" /></div>";
			if(getDcImageModifier(i) == DC_IMAGEMODIFIER_DEDICATED)
				s = "<div class=\"dedicatedImagePanel\"><img src=\""+mediaPath+getId()+"-dc-"+i+".jpg\" /></div>";
			if(getDcImageModifier(i) == DC_IMAGEMODIFIER_FLOATLEFT)
				s = "<div class=\"leftImagePanel\"><img src=\""+mediaPath+getId()+"-dc-"+i+".jpg\" /></div>";
			if(getDcImageModifier(i) == DC_IMAGEMODIFIER_FLOATRIGHT)
				s = "<div class=\"rightImagePanel\"><img src=\""+mediaPath+getId()+"-dc-"+i+".jpg\" /></div>";
			decoded = decoded.replaceAll(ss, s);
		}
		// Text before the first [limit] becomes the pre-limit part and all the text after it the
		// post-limit part. A marker at the very end leaves an empty post-limit part.
		if(decoded.indexOf(codeLimitSearch) != -1) {
			try {
				// Any later [limit] marker stays in the post-limit text as literal text.
				String[] s2 = decoded.split(codeLimit, 2);
				if(s2.length > 1) {
					decodedContentPreLimit = s2[0];
					decodedContentPostLimit = s2[1];
				} else {
					decodedContentPreLimit = "";
					decodedContentPostLimit = s2[0];
				}
				
			} catch(Exception e) {
				decodedContentPreLimit = null;
				decodedContentPostLimit = null;
			}
		} else {
			decodedContentPreLimit = "";
			decodedContentPostLimit = decoded;
		}
		
		decodedContentPreLimit = formalizeContentList(decodedContentPreLimit.trim());
		decodedContentPostLimit = formalizeContentList(decodedContentPostLimit.trim());
		
		// plain
		String plain = getContent();
		//replace alias
		for(int i = 0; i < codecList.length; i++) {
			// Alias matches are deleted rather than replaced.
			try {plain = plain.replaceAll(codecList[i][0], "");}catch(Exception e) {;}
		}
		//replace align code
		for(int i = 0; i < getDcImageModifierLength(); i++) {
			// Image tokens are deleted, whatever their modifier.
			ss = "\\[img"+(i+1)+"\\]";
			plain = plain.replaceAll(ss, "");
		}
		if(plain.indexOf(codeLimitSearch) != -1) {
			try {
				String[] s2 = plain.split(codeLimit, 2);
				if(s2.length > 1) {
					plainContentPreLimit = s2[0];
					plainContentPostLimit = s2[1];
				} else {
					plainContentPreLimit = "";
					plainContentPostLimit = s2[0];
				}
				
			} catch(Exception e) {
				plainContentPreLimit = null;
				plainContentPostLimit = null;
			}
		} else {
			plainContentPreLimit = "";
			plainContentPostLimit = plain;
		}
		plainContentPreLimit = formalizeContentList(plainContentPreLimit.trim());
		plainContentPostLimit = formalizeContentList(plainContentPostLimit.trim());
	}
    
	/**
	 * Results are cached on the instance after the first parse, until parseContent or setContent
	 * recomputes or clears them.
	 */
	public String getDecodedContent() {
		// The marker itself is dropped, and each half was trimmed before being joined here.
		if(decodedContentPreLimit == null || decodedContentPostLimit == null) {
			parseContent();
		}
		
		return decodedContentPreLimit + decodedContentPostLimit;
	}
	
	public String getDecodedContentPreLimit() {
		if(decodedContentPreLimit == null) {
			parseContent();
		}
		
		return decodedContentPreLimit;
	}
	
	public String getDecodedContentPostLimit() {
		if(decodedContentPostLimit == null) {
			parseContent();
		}
		
		return decodedContentPostLimit;
	}
	
	/**
	 * Each half is validated and cached under its own key, then the two are joined.
	 */
	public String getDecodedContent(int type) {
		return getDecodedContentPreLimit(type) + getDecodedContentPostLimit(type);
	}
	
	public String getDecodedContentPreLimit(int type) {
		Integer key = Resource.generateValidationKey("c-d-preL", type);
		if(!containsValidationKey(key)) {
			setValidateData(key, Resource.validateData(this.getDecodedContentPreLimit(), type));
		}
		return getValidateData(key);
	}
	
	public String getDecodedContentPostLimit(int type) {
		Integer key = Resource.generateValidationKey("c-d-postL", type);
		if(!containsValidationKey(key)) {
			setValidateData(key, Resource.validateData(this.getDecodedContentPostLimit(), type));
		}
		return getValidateData(key);
	}
	
	public String getPlainContent() {
		if(plainContentPreLimit == null || plainContentPostLimit == null) {
			parseContent();
		}
		
		return plainContentPreLimit + plainContentPostLimit;
	}
	
	public String getPlainContentPreLimit() {
		if(plainContentPreLimit == null) {
			parseContent();
		}
		
		return plainContentPreLimit;
	}
	
	public String getPlainContentPostLimit() {
		if(plainContentPostLimit == null) {
			parseContent();
		}
		
		return plainContentPostLimit;
	}
	
	public String getPlainContent(int type) {
		return getPlainContentPreLimit(type) + getPlainContentPostLimit(type);
	}
	
	public String getPlainContentPreLimit(int type) {
		Integer key = Resource.generateValidationKey("c-p-preL", type);
		if(!containsValidationKey(key)) {
			setValidateData(key, Resource.validateData(this.getPlainContentPreLimit(), type));
		}
		return getValidateData(key);
	}
	
	public String getPlainContentPostLimit(int type) {
		Integer key = Resource.generateValidationKey("c-p-postL", type);
		if(!containsValidationKey(key)) {
			setValidateData(key, Resource.validateData(this.getPlainContentPostLimit(), type));
		}
		return getValidateData(key);
	}
	
	/**
	 * True when the parsed decoded pre-limit part is not empty. Example: "Intro[limit]More" gives
	 * true, while "[limit]More" and content with no marker give false.
	 */
	public boolean isContentLimit() {
		if(decodedContentPreLimit == null) {
			parseContent();
		}
		
		if(decodedContentPreLimit.equals("")) return false;
		else return true;
	}
	
	/**
	 * Finds each <ul> block up to its </ul>, or to the end of the text if it is unclosed. Only
	 * that block is rewritten, with three Utils.replaceText calls, and then spliced back between
	 * the text before and after it. The search resumes just after the rewritten block, and an
	 * unclosed block ends the loop. The same pass then runs for <ol> blocks on the result. Null
	 * gives "".
	 */
	private String formalizeContentList(String s) {
		if(s == null) return "";
		
		int startIndex_ul = -1;
		int endIndex_ul = -1;
		while((startIndex_ul = s.indexOf("<ul>", startIndex_ul)) != -1) {
			
			String s2 = "";
			String s3 = "";
			
			endIndex_ul = s.indexOf("</ul>", startIndex_ul);
			s2 = s.substring(0, startIndex_ul);
			
			if(endIndex_ul != -1) {
				s3 = s.substring(startIndex_ul, endIndex_ul + "</ul>".length());
				s = s.substring(endIndex_ul + "</ul>".length());
			} else {
				s3 = s.substring(startIndex_ul);
				s = "";
			}
			
			int beginLength = s3.length();
			s3 = Utils.replaceText(s3, "<ul>", "<li>", "[\\n\\r]+", "");
			s3 = Utils.replaceText(s3, "</li>", "<li>", "[\\n\\r]+", "");
			s3 = Utils.replaceText(s3, "</li>", "</ul>", "[\\n\\r]+", "");
			int endLength = s3.length();
			
			s = s2 + s3 + s;
			
			// Example: a block whose </ul> starts at 35 ends before 40. If the rewrite shrinks it
			// by 6 characters, it ends before 34 after splicing, so the next search starts at 34.
			startIndex_ul = endIndex_ul + "</ul>".length();
			startIndex_ul = startIndex_ul - (beginLength - endLength);
			
			if(endIndex_ul == -1) break;
		}
		
		
		int startIndex_ol = -1;
		int endIndex_ol = -1;
		while((startIndex_ol = s.indexOf("<ol>", startIndex_ol)) != -1) {
			
			String s2 = "";
			String s3 = "";
			
			endIndex_ol = s.indexOf("</ol>", startIndex_ol);
			s2 = s.substring(0, startIndex_ol);
			
			if(endIndex_ol != -1) {
				s3 = s.substring(startIndex_ol, endIndex_ol + "</ol>".length());
				s = s.substring(endIndex_ol + "</ol>".length());
			} else {
				s3 = s.substring(startIndex_ol);
				s = "";
			}
			
			int beginLength = s3.length();
			s3 = Utils.replaceText(s3, "<ol>", "<li>", "[\\n\\r]+", "");
			s3 = Utils.replaceText(s3, "</li>", "<li>", "[\\n\\r]+", "");
			s3 = Utils.replaceText(s3, "</li>", "</ol>", "[\\n\\r]+", "");
			int endLength = s3.length();
			
			s = s2 + s3 + s;
			
			startIndex_ol = endIndex_ol + "</ol>".length();
			startIndex_ol = startIndex_ol - (beginLength - endLength);
			
			if(endIndex_ol == -1) break;
		}
		
		return s;
	}
}
