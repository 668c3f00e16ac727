/*
 * Represents one publication category as a pooled Resource and keeps static lookup state shared by
 * all categories. initiate queries DatabaseAccessBean for the active category ids and the active
 * root ids, both ordered by sortOrder then id, descending. It then optionally sets up the
 * ResourceManager pool from the active ids, clears the code lookup cache and renews the class pool
 * key. Static getters reload these lists through update() when they are null, serve active ids
 * from the pool, and fall back to direct database loads when asked. Each instance caches child
 * ids, the root id and publication ids against pool keys, so a renewed key makes them fetch again.
 * Text fields round-trip between stored strings and parsed forms: the spec string and an ordered
 * label map, the image modifier lines and an int array, and the content and its decoded and plain
 * halves split at [limit].
 */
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

public class PublicationCategoryBean extends Resource {
	/**
	 * 1000 * 20 gives 20000 and REAPTIMEOUT gives 10000; both are passed only to
	 * ResourceManager.setupResourcePool in initiate, as the pool and reap timeouts.
	 */
	private static final long POOLTIMEOUT = 1000 * 20;
	private static final long REAPTIMEOUT = 1000 * 10;

	/**
	 * Shared by every instance: the ids of active categories, sorted by sortOrder descending and
	 * then id descending. Null means not loaded yet or the last load threw; the static getters
	 * then call update() to rebuild it. Single categories are served from the pool only when their
	 * id is in this list.
	 */
	private static int[] activeIdList = null;
	/**
	 * Uses the same ordering, limited to active categories whose parentCategoryId is -1. It is
	 * rebuilt together with activeIdList and is null after a failed query, which makes
	 * getRootIdList and getRootList call update().
	 */
	private static int[] rootIdList = null;

	public static void renewPoolKey () {
		ResourceManager.renewPoolKey(PublicationCategoryBean.class);
	}
	public static boolean isPoolKeyExpired (int poolKey) {
		return ResourceManager.isPoolKeyExpired(PublicationCategoryBean.class, poolKey);
	}
	/**
	 * Instances store the key returned here and later test it with isPoolKeyExpired; renewPoolKey
	 * at the end of initiate is what expires their child-id and root-id caches.
	 */
	public static int getPoolKey () {
		return ResourceManager.getPoolKey(PublicationCategoryBean.class);
	}
	
	/**
	 * Builds a bean carrying only the id and lets DatabaseAccessBean fill in the rest. Any
	 * exception from the load is swallowed and gives null.
	 */
	public static Resource loadResource (int id) {
		PublicationCategoryBean publicationCategoryBean_w = new PublicationCategoryBean();
		publicationCategoryBean_w.setId(id);
		try {
			return DatabaseAccessBean.load(publicationCategoryBean_w);
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Both filters apply together, so ids of inactive categories in idList_i are not returned and
	 * the result can be shorter than the input. A failing search returns an empty array rather
	 * than null.
	 */
	public static Resource[] loadResourceList (int[] idList_i) {
		FieldPerimeterBean[] fp_a = new FieldPerimeterBean[2];
		fp_a[0] = new FieldPerimeterBean("isActive", "1");
		fp_a[1] = new InFieldPerimeterBean("id", idList_i);
		try {
			return DatabaseAccessBean.searchPublicationCategoryList(fp_a);
		} catch (Exception e) {
			return new Resource[0];
		}
	}

	/**
	 * Loads the shared active id list on first use before converting it with
	 * Resource.generateResourceIdList.
	 */
	public int[] getResourcePoolList () {
		if (activeIdList == null) update();
		return generateResourceIdList(activeIdList);
	}

	public void terminate () {
		
	}	
	
	/**
	 * Drops only the parsed spec map, and the next spec accessor parses it again from the
	 * superSpecification string. Labels added with addSuperSpecification but not yet written back
	 * by updateSuperSpecification are therefore lost.
	 */
	public void resetData () {
		specMap = null;
	}
	
	/**
	 * Full start-up: the same as update(), but it also creates the resource pool from the active
	 * ids.
	 */
	public static void initiate () {
		initiate(true);
	}
	
	/**
	 * The two blocks run independently: a failure in the first does not stop the root query, and
	 * each failed query leaves its list null so that a later getter retries. setupResourcePool is
	 * true only from initiate(); the update paths pass false so the existing pool is kept. The
	 * code cache is cleared and the pool key renewed on every call, whether or not the queries
	 * succeeded.
	 */
	public static void initiate (boolean setupResourcePool) {
		{		// Setup Category ID List
			FieldPerimeterBean[] fp_a = new FieldPerimeterBean[1];
			fp_a[0] = new FieldPerimeterBean("isActive", "1");
			OrderByPerimeterBean obp_w = new OrderByPerimeterBean();
			obp_w.add("sortOrder", "desc");
			obp_w.add("id", "desc");
			try {
				// sortOrder descending decides the order and id descending breaks ties;
				// getPublicationCategoryList() returns categories in this order.
				activeIdList = DatabaseAccessBean.searchPublicationCategoryIdList(fp_a, obp_w);
				
				if (setupResourcePool) {
					// Runs only after the id search has succeeded; if the search throws, the pool
					// is not set up on this call and activeIdList becomes null.
					ResourceManager.setupResourcePool(PublicationCategoryBean.class, Resource.generateResourceIdList(activeIdList), POOLTIMEOUT, REAPTIMEOUT);
				}
			} catch (Exception e) {
				activeIdList = null;
			}
		}

		{		// Setup Root Category ID List
			FieldPerimeterBean[] fp_a = new FieldPerimeterBean[2];
			fp_a[0] = new FieldPerimeterBean("isActive", "1");
			// Root categories are those with parent id -1, the same marker that isRootCategory
			// checks.
			fp_a[1] = new FieldPerimeterBean("parentCategoryId", "-1");
			OrderByPerimeterBean obp_w = new OrderByPerimeterBean();
			obp_w.add("sortOrder", "desc");
			obp_w.add("id", "desc");
			try {
				rootIdList = DatabaseAccessBean.searchPublicationCategoryIdList(fp_a, obp_w);
			} catch (Exception e) {
				rootIdList = null;
			}
		}

		// Cached code-to-id pairs may point to categories that changed or went inactive, so the
		// map is rebuilt lazily after every reload.
		codeNameMap = null;	//* Reset CodeName Map
		// Renewed last, after both lists are rebuilt, so instances that see the expired key fetch
		// again against the new lists.
		renewPoolKey();	//* Setup Pool Key
	}
	
	/**
	 * Reloads both id lists and renews the pool key without creating a new pool.
	 */
	public static void update () {
		initiate(false);
	}

	public static void update (Resource resource_i) {
		// Validated data is cleared before the resource is stored, so the validated getters
		// recompute from the new field values.
		resource_i.resetValidateData();
		ResourceManager.updateResource(PublicationCategoryBean.class, resource_i);
		// The lists are rebuilt after the pooled copy is replaced, so a changed isActive,
		// sortOrder or parentCategoryId shows up in activeIdList and rootIdList.
		initiate(false);
	}
	
	/**
	 * Removes the pooled entry by id and then rebuilds the lists; the id drops out of activeIdList
	 * only if the database query no longer returns it.
	 */
	public static void delete (Resource resource_i) {
		ResourceManager.deleteResource(PublicationCategoryBean.class, resource_i.getId());
		initiate(false);
	}
	
	/**
	 * Returns an array of the same length and order as the input, with null slots kept as null. If
	 * any element is not a PublicationCategoryBean, or the input array is null, the exception is
	 * caught and the whole result is null.
	 */
	public static PublicationCategoryBean[] convertResourceList (Resource[] resources_i) {
		try {
			PublicationCategoryBean[] publicationCategoryList_w = new PublicationCategoryBean[resources_i.length];
			for (int i=0; i<publicationCategoryList_w.length; i++) {
				if (resources_i[i] == null) {
					publicationCategoryList_w[i] = null;
				} else {
					publicationCategoryList_w[i] = (PublicationCategoryBean) resources_i[i];
				}
			}
			return publicationCategoryList_w;
		} catch (Exception e) {
			return null;
		}		
	}
	
	/**
	 * Returns the shared static array itself, not a copy. It is null if the reload fails.
	 */
	public static int[] getPublicationCategoryIdList () {
		if (activeIdList == null) update();
		return activeIdList;
	}
	
	public static PublicationCategoryBean[] getPublicationCategoryList () {
		return getPublicationCategoryList(false);
	}
	
	/**
	 * With directAccess_i the pool is bypassed and the query has no isActive filter, so inactive
	 * categories are included, in the same sortOrder and id order; a failing query gives null.
	 * Otherwise the active ids are resolved through the pool.
	 */
	public static PublicationCategoryBean[] getPublicationCategoryList (boolean directAccess_i) {
		if (directAccess_i) {
			//* On-Demand
			OrderByPerimeterBean obp_w = new OrderByPerimeterBean();
			obp_w.add("sortOrder", "desc");
			obp_w.add("id", "desc");
			try {
				return DatabaseAccessBean.searchPublicationCategoryList(obp_w);
			} catch (Exception e) {
				return null;
			}
		}
		if (activeIdList == null) update();
		return convertResourceList(ResourceManager.getResourceList(PublicationCategoryBean.class, activeIdList));
	}

	public static PublicationCategoryBean getPublicationCategory (int id_i) {
		return getPublicationCategory(id_i, false);
	}

	/**
	 * Only ids in activeIdList are served from the pool. Any other id, including an inactive
	 * category, is loaded straight from the database when directAccess_i is true and gives null
	 * otherwise. getParentCategory passes true, so walks up the parent chain also reach inactive
	 * parents.
	 */
	public static PublicationCategoryBean getPublicationCategory (int id_i, boolean directAccess_i) {
		if (activeIdList == null) update();
		if (isInsideList(id_i, activeIdList)) return (PublicationCategoryBean) ResourceManager.getResource(PublicationCategoryBean.class, id_i);
		if (directAccess_i) {
			//* On-Demand
			try {
				PublicationCategoryBean publicationCategoryBean_w = new PublicationCategoryBean();
				publicationCategoryBean_w.setId(id_i);
				return DatabaseAccessBean.load(publicationCategoryBean_w);
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}
	
	public static PublicationCategoryBean[] getPublicationCategoryList (int[] idList_i) {
		return getPublicationCategoryList(idList_i, false);
	}

	/**
	 * The given ids go to the pool as they are, without a check against activeIdList; the update()
	 * call only makes sure the lists are loaded. Result slots line up with idList_i by index. With
	 * directAccess_i, each null slot is retried by a direct load, and a load that throws leaves
	 * that slot null.
	 */
	public static PublicationCategoryBean[] getPublicationCategoryList (int[] idList_i, boolean directAccess_i) {
		if (activeIdList == null) update();
		PublicationCategoryBean[] publicationCategoryList_w = convertResourceList(ResourceManager.getResourceList(PublicationCategoryBean.class, idList_i));
		if (directAccess_i) {
			for (int i=0; i<publicationCategoryList_w.length; i++) {
				if (publicationCategoryList_w[i] == null) {
					//* On-Demand
					PublicationCategoryBean publicationCategoryBean_w = new PublicationCategoryBean();
					publicationCategoryBean_w.setId(idList_i[i]);
					try {
						publicationCategoryList_w[i] = DatabaseAccessBean.load(publicationCategoryBean_w);
					} catch (Exception e) {
					}
				}
			}
		}
		return publicationCategoryList_w;
	}
	
	
	/**
	 * Maps a code name to the Integer id of an active category with that code. It is created on
	 * first use, cleared by every initiate, and holds only lookups that succeeded.
	 */
	private static HashMap codeNameMap = null;
	public static PublicationCategoryBean getPublicationCategory (String code_i) {
		if (codeNameMap == null) {	codeNameMap = new HashMap();	}
		if (code_i == null) return null;
		// The cache is keyed by the code itself and lasts until initiate
		// clears it. If the lookup throws, null is returned and nothing is cached, so the code is
		// queried again on the next call.
		if (!codeNameMap.containsKey(code_i)) {
			int id;
			FieldPerimeterBean[] fp_a = new FieldPerimeterBean[2];
			fp_a[0] = new FieldPerimeterBean("isActive", "1");
			fp_a[1] = new FieldPerimeterBean("codeName", code_i);
			try {
				// When no active category has this code, the empty result makes [0] throw, and the
				// catch turns that into null. When several categories match, the first id in the
				// result is cached.
				id = DatabaseAccessBean.searchPublicationCategoryIdList(fp_a)[0];
				codeNameMap.put(code_i, new Integer(id));
			} catch (Exception e) {
				return null;
			}
		}
		return (PublicationCategoryBean) ResourceManager.getResource(PublicationCategoryBean.class, (Integer) codeNameMap.get(code_i));
	}
	
	/**
	 * A null parent is treated as id -1, so getChildIdList(null) returns the active root ids in
	 * the same order as rootIdList. Nothing is cached here and the query runs on every call; a
	 * failure gives an empty array rather than null.
	 */
	public static int[] getChildIdList (PublicationCategoryBean parentCategoryBean_i) {
		int parentCategoryId_w = -1;
		if (parentCategoryBean_i != null) {	parentCategoryId_w = parentCategoryBean_i.getId();	}
		try {
			FieldPerimeterBean[] fp_a = new FieldPerimeterBean[2];
			fp_a[0] = new FieldPerimeterBean("isActive", "1");
			fp_a[1] = new FieldPerimeterBean("parentCategoryId", parentCategoryId_w +"");
			OrderByPerimeterBean obp_w = new OrderByPerimeterBean();
			obp_w.add("sortOrder", "desc");
			obp_w.add("id", "desc");
			return DatabaseAccessBean.searchPublicationCategoryIdList(fp_a, obp_w);
		} catch (Exception e) {
			return new int[0];
		}
	}
	
	/**
	 * Returns the shared static array, which is null if the reload fails again.
	 */
	public static int[] getRootIdList () {
		if (rootIdList == null) update();
		return rootIdList;
	}
	
	public static PublicationCategoryBean[] getRootList () {
		if (rootIdList == null) update();
		return convertResourceList(ResourceManager.getResourceList(PublicationCategoryBean.class, getRootIdList()));
	}
	
	/**
	 * Climbs one parent per call until it reaches a category whose parent id is -1, and returns
	 * that category's id. Example: 9 has parent 5, 5 has parent 3, and 3 has parent -1, so
	 * getRootId(9) returns 3. Parents are loaded with direct access, and a parent that cannot be
	 * loaded makes the whole result -1.
	 */
	public static int getRootId (PublicationCategoryBean publicationCategoryBean) {
		if (publicationCategoryBean == null) return -1;
		if (activeIdList == null) update();
		if (publicationCategoryBean.isRootCategory()) return publicationCategoryBean.getId();
		return getRootId(publicationCategoryBean.getParentCategory());
	}

	/**
	 * -1 marks an id that has not been set.
	 */
	private int id = -1;
	private int hashCode = -1;
	private String name = "";
	private String link = "";
	private String codeName = "";
	/**
	 * -1 means no parent: isRootCategory, the root query in initiate and getChildIdList(null) all
	 * rely on this value.
	 */
	private int parentCategoryId = -1;
	/**
	 * Serialized form of specMap; updateSpecMap parses it and updateSuperSpecification rebuilds
	 * it.
	 */
	private String superSpecification = "";
	private int sortOrder = -1;
	private boolean isActive = false;
	private String content = "";
	/**
	 * Stored as is; the content parser counts images by the length of the modifier list, not by
	 * this value.
	 */
	private int numOfDcImage = -1;
	/**
	 * Newline-separated integers, one per content image, each expected to be one of the
	 * DC_IMAGEMODIFIER values. It is parsed into dcImageModifierList and rebuilt from that list by
	 * getDcImageModifier().
	 */
	private String dcImageModifier = "";
	
	/**
	 * Values stored per image in dcImageModifier. parseContent turns INLINE, DEDICATED, FLOATLEFT
	 * and FLOATRIGHT into different panel classes; NONE, and any value not listed here, removes
	 * the image tag.
	 */
	public static final int DC_IMAGEMODIFIER_NONE = 0;
	public static final int DC_IMAGEMODIFIER_INLINE = 1;
	public static final int DC_IMAGEMODIFIER_DEDICATED = 2;
	public static final int DC_IMAGEMODIFIER_FLOATLEFT = 3;
	public static final int DC_IMAGEMODIFIER_FLOATRIGHT = 4;	
	
	/**
	 * Together these frame one spec entry as <spec value="label">value</spec>. The parser and the
	 * builder both use them, so changing one changes the stored format on both sides.
	 */
	private final String superSpecOpenHead = "<spec value=\"";
	private final String superSpecOpenTail = "\">";
	private final String superSpecClose = "</spec>";
	/**
	 * Maps parsed spec labels to values, kept in insertion order so the rebuilt string keeps the
	 * original entry order. Null means not parsed; each accessor parses on demand.
	 */
	private LinkedHashMap specMap = null;
	
	public void setId (int id_i) {
		id = id_i;
	}
	
	public int getId () {
		return id;
	}
	
	public void setHashCode (int hashCode_i) {
		hashCode = hashCode_i;
	}
	
	public int getHashCode () {
		return hashCode;
	}
	
	public void setName (String string_i) {
		name = string_i;
	}
	
	public String getName () {
		return name;
	}
	
	/**
	 * The validated value is computed once per type and then served from the validation data.
	 * setName does not clear that entry; resetValidateData, as called by update(Resource), does.
	 */
	public String getName (int type_i) {
		Integer validationKey_w = Resource.generateValidationKey("name", type_i);
		if (!containsValidationKey(validationKey_w)) {
			setValidateData(validationKey_w, Resource.validateData(getName(), type_i));
		}
		return getValidateData(validationKey_w);
	}
	
	public void setLink (String link_i) {
		link = link_i;
	}
	
	public String getLink () {
		return link;
	}
	
	
	/**
	 * Cached per type under the key for "link", in the same way as getName(int).
	 */
	public String getLink (int type_i) {
		Integer validationKey_w = Resource.generateValidationKey("link", type_i);
		if (!containsValidationKey(validationKey_w)) {
			setValidateData(validationKey_w, Resource.validateData(getLink(), type_i));
		}
		return getValidateData(validationKey_w);
	}
	
	public void setCodeName (String string_i) {
		codeName = string_i;
	}
	
	public String getCodeName () {
		return codeName;
	}
	
	
	public void setParentCategoryId (int id_i) {
		parentCategoryId = id_i;
	}
	
	public int getParentCategoryId () {
		return parentCategoryId;
	}

	/**
	 * A null argument leaves the current parent unchanged; use setParentCategoryId(-1) to make the
	 * category a root.
	 */
	public void setParentCategory (PublicationCategoryBean publicationCategoryBean_i) {		
		if (publicationCategoryBean_i != null) {
			parentCategoryId  = publicationCategoryBean_i.getId();
		}
	}
	
	/**
	 * Uses direct access, so an inactive parent is still loaded from the database. contains and
	 * getRootId check for parent id -1 before calling this.
	 */
	public PublicationCategoryBean getParentCategory () {
		return getPublicationCategory(parentCategoryId, true);
	}
	
	/**
	 * Parsing happens at once, so labels added to the previous map with addSuperSpecification are
	 * replaced by what the new string contains.
	 */
	public void setSuperSpecification (String string_i) {
		superSpecification = string_i;
		updateSpecMap();
	}
	
	/**
	 * Returns the string rebuilt from specMap, not the stored text: added labels appear, entries
	 * are escaped and placed one per line, and surrounding whitespace is trimmed.
	 */
	public String getSuperSpecification () {
		return updateSuperSpecification();
	}
				
	public void addSuperSpecification (String specLabel_i) {
		if (specMap == null) updateSpecMap();
		addSuperSpecification(specLabel_i, "");
	}
	
	/**
	 * An existing label keeps its position and takes the new value, because LinkedHashMap keeps
	 * the first insertion order when a key is replaced.
	 */
	public void addSuperSpecification (String specLabel_i, String specValue_i) {
		if (specMap == null) updateSpecMap();
		specMap.put(specLabel_i, specValue_i);
	}
	
	/**
	 * A missing label and a label with an empty value both give "";
	 * isContainSuperSpecificationLabel tells them apart.
	 */
	public String getSuperSpecificationValue (String specLabel_i) {
		if (specMap == null) updateSpecMap();
		if (specMap.containsKey(specLabel_i)) {
			return (String) specMap.get(specLabel_i);
		} else {
			return "";
		}
	}
	
	/**
	 * The cache key is built from "ss-" plus the label, so each pair of label and type is
	 * validated once.
	 */
	public String getSuperSpecificationValue (String specLabel_i, int type_i) {
		Integer validationKey_w = Resource.generateValidationKey("ss-"+specLabel_i, type_i);
		if (!containsValidationKey(validationKey_w)) {
			setValidateData(validationKey_w, Resource.validateData(getSuperSpecificationValue(specLabel_i), type_i));
		}
		return getValidateData(validationKey_w);
	}
	
	/**
	 * Labels come back in map order: parse order first, then labels added later.
	 */
	public String[] getSuperSpecificationLabelList () {
		if (specMap == null) updateSpecMap();
		String[] specLabelList_w = new String[specMap.size()];
		Iterator specLabelIterator_w = specMap.keySet().iterator();
		int i=0;
		while (specLabelIterator_w.hasNext()) {
			specLabelList_w[i] = (String) specLabelIterator_w.next();
			i++;
		}
		return specLabelList_w;
	}

	public boolean isContainSuperSpecificationLabel (String specLabel_i) {
		if (specMap == null) updateSpecMap();
		return specMap.containsKey(specLabel_i);
	}
	
	/**
	 * Writes the rebuilt text back into superSpecification as well as returning it. Example: a map
	 * holding Size mapped to A&B becomes <spec value="Size">A&amp;B</spec>; several entries are
	 * joined by CRLF and the trailing line break is trimmed.
	 */
	public String updateSuperSpecification () {
		if (specMap == null) updateSpecMap();
		
		// Re-Construction
		StringBuilder sb_w = new StringBuilder();
		String[] specLabelList_w = getSuperSpecificationLabelList();
		for (int i=0; i<specLabelList_w.length; i++) {
			sb_w = sb_w.append(superSpecOpenHead+encodeSuperSpecification(specLabelList_w[i])+superSpecOpenTail+encodeSuperSpecification(getSuperSpecificationValue(specLabelList_w[i]))+superSpecClose).append("\r\n");
		}
		superSpecification = sb_w.toString().trim();		
		return superSpecification;
	}
	
	public void updateSpecMap () {
		specMap = new LinkedHashMap ();
		String rawSuperSpec = superSpecification;
		int openPosition = -1;
		int closePosition = -1;
		// Each pass reads one <spec value="label">value</spec> entry, then cuts the text just past
		// its close tag. Labels and values are trimmed, then unescaped: <spec value="A&amp;B"> 1
		// </spec> gives the key "A&B" with the value "1".
		while ((rawSuperSpec.indexOf(superSpecOpenHead) != -1) && (rawSuperSpec.indexOf(superSpecOpenTail) != -1)) {
			// Spec. Label
			openPosition = (rawSuperSpec.indexOf(superSpecOpenHead)+superSpecOpenHead.length());
			closePosition = rawSuperSpec.indexOf(superSpecOpenTail);
			String specLabel_w = rawSuperSpec.substring(openPosition, closePosition).trim();
			rawSuperSpec = rawSuperSpec.substring(closePosition+superSpecOpenTail.length());
			
			// Spec. Value
			openPosition = 0;
			closePosition = rawSuperSpec.indexOf(superSpecClose);
			String specValue_w = rawSuperSpec.substring(openPosition, closePosition).trim();
			// A label that appears twice keeps its first position and takes the later value.
			specMap.put(decodeSuperSpecification(specLabel_w), decodeSuperSpecification(specValue_w));
			
			// Shift Head
			try {
				rawSuperSpec = rawSuperSpec.substring(rawSuperSpec.indexOf(superSpecClose)+superSpecClose.length());
			} catch (Exception e) {
				rawSuperSpec = "";
			}
		}
	}
	
	// XML escape
	private final String encodeSuperSpecification (String string_i) {
		// Ampersands are escaped first so the entities added by the next two replacements are not
		// escaped again: "a<b&c" becomes "a&lt;b&amp;c".
		return string_i.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
	}
	private final String decodeSuperSpecification (String string_i) {
		// This is the reverse order, with "&amp;" undone last, so stored text "&amp;lt;" decodes
		// to "&lt;" rather than "<".
		return string_i.replaceAll("&gt;", ">").replaceAll("&lt;", "<").replaceAll("&amp;", "&");
	}	
	
	
	public void setSortOrder (int sortOrder_i) {
		sortOrder = sortOrder_i;
	}
	
	public int getSortOrder () {
		return sortOrder;
	}
	
	public void setActive (boolean isActive_i) {
		isActive = isActive_i;
	}
	
	public boolean isActive () {
		return isActive;
	}

	/**
	 * Any nonzero value counts as active, so 2 gives true just as 1 does.
	 */
	public void setActiveSQL (int isActiveSQL_i) {
		if (isActiveSQL_i == 0) {
			isActive = false;
		} else {
			isActive = true;
		}
	}
	
	/**
	 * Returns 1 or 0, matching the "1" used by the isActive filters in the static queries.
	 */
	public int isActiveSQL () {
		if (isActive) {
			return 1;
		} else {
			return 0;
		}
	}
	
	
	
	// Calc. Methods
	public boolean isRootCategory () {
		// Decided only from the stored parent id, without loading the parent.
		if (getParentCategoryId() == -1) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isTailCategory () {
		// True when the category has no active children; the second call reuses the instance cache
		// filled by the first.
		if ((getChildIdList() == null) || (getChildIdList().length == 0)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Category pool key at the time childIdList and rootId were filled; 0 means nothing has been
	 * fetched yet. The two caches share this key and are dropped together.
	 */
	private int poolKey_publicationCategory = 0;
	int[] childIdList = null;
	public int[] getChildIdList () {
		// A key of 0 means nothing has been fetched yet. An expired key means the category lists
		// were reloaded since the last fetch; the child list and the root id are both dropped.
		if ((poolKey_publicationCategory == 0) || (isPoolKeyExpired(poolKey_publicationCategory))) {
			poolKey_publicationCategory = getPoolKey();
			childIdList = null;
			rootId = -1;
		}
		if (childIdList == null) childIdList = getChildIdList(this);
		return childIdList;
	}
	
	/**
	 * Resolves the cached child ids through the pool, without direct access.
	 */
	public PublicationCategoryBean[] getChildList () {
		return getPublicationCategoryList(getChildIdList());
	}
	
	int rootId = -1;
	/**
	 * Uses the same expiry test as getChildIdList, so either method can reset both caches.
	 */
	public PublicationCategoryBean getRootCategory () {
		if ((poolKey_publicationCategory == 0) || (isPoolKeyExpired(poolKey_publicationCategory))) {
			poolKey_publicationCategory = getPoolKey();
			childIdList = null;
			rootId = -1;
		}
		// A -1 from getRootId is never treated as a computed value, so the walk is repeated on the
		// next call. The final lookup goes through the pool without direct access, so a root
		// outside activeIdList gives null.
		if (rootId == -1) rootId = getRootId(this);
		return PublicationCategoryBean.getPublicationCategory(rootId);
	}
	
	private int[] publicationIdList = null;
	private int[] recursivePublicationIdList = null;
	/**
	 * These publication caches follow PublicationBean's pool key, not this class's, so they reset
	 * when publications are reloaded.
	 */
	private int poolKey_publication = 0;
	
	/**
	 * Non-recursive mode returns the ids PublicationBean reports for this exact category.
	 * Recursive mode scans every publication from PublicationBean.getPublicationList and keeps
	 * those whose category is this one or a descendant of it, in that list's order.
	 */
	public int[] getPublicationIdList (boolean getRecursively_i) {
		if ((poolKey_publication == 0) || (PublicationBean.isPoolKeyExpired(poolKey_publication))) {
			poolKey_publication = PublicationBean.getPoolKey();
			publicationIdList = null;
			recursivePublicationIdList = null;
		}
		if (getRecursively_i) {
			if (recursivePublicationIdList == null) {
				ArrayList publicationIdList_w = new ArrayList();
				PublicationBean[] publicationList_w = PublicationBean.getPublicationList();
				for (int i=0; i<publicationList_w.length; i++) {
					if (contains(publicationList_w[i])) {
						publicationIdList_w.add(publicationList_w[i]);
					}
				}
				recursivePublicationIdList = new int[publicationIdList_w.size()];
				for (int i=0; i<recursivePublicationIdList.length; i++) {
					recursivePublicationIdList[i] = ((PublicationBean) publicationIdList_w.get(i)).getId();
				}
			}
			return recursivePublicationIdList;
		} else {
			if (publicationIdList == null) {
				publicationIdList = PublicationBean.getPublicationIdList(this);
			}
			return publicationIdList;
		}
	}

	public int[] getPublicationIdList () {
		return getPublicationIdList(false);
	}
	
	public PublicationBean[] getPublicationList (boolean getRecursively_i) {
		return PublicationBean.getPublicationList(getPublicationIdList(getRecursively_i));
	}
	
	public PublicationBean[] getPublicationList () {
		return getPublicationList(false);
	}
	
	
	/**
	 * A publication with category id -1 is never contained; for any other publication the test
	 * passes to its category.
	 */
	public boolean contains (PublicationBean publicationBean_i) {
		if (publicationBean_i == null) return false;
		if (publicationBean_i.getPublicationCategoryId() == -1) return false;
		return this.contains(publicationBean_i.getPublicationCategory());
	}
	
	/**
	 * Walks up from the given category through its parents and returns true as soon as one has
	 * this id, so a category contains itself. Example: with this id 3, category 9 whose parent 5
	 * has parent 3 is checked as 9, then 5, then 3, giving true. Reaching a root, or a parent that
	 * cannot be loaded, gives false.
	 */
	public boolean contains (PublicationCategoryBean publicationCategoryBean_i) {
		if (publicationCategoryBean_i == null) return false;	
		if (publicationCategoryBean_i.getId() == this.getId()) return true;
		if (publicationCategoryBean_i.getParentCategoryId() == -1) return false;
		return this.contains(publicationCategoryBean_i.getParentCategory());
	}
	

	
	
	// Content
	public void setContent (String content_i) {
		content = content_i;
		// the halves are parsed again from the new content
		decodedContentPreLimit = decodedContentPostLimit = plainContentPreLimit = plainContentPostLimit = null;
	}
	
	public String getContent () {
		return content;
	}
	
	public String getContent (int type_i) {
		Integer validationKey_w = Resource.generateValidationKey("content", type_i);
		if (!containsValidationKey(validationKey_w)) {
			setValidateData(validationKey_w, Resource.validateData(getContent(), type_i));
		}
		return getValidateData(validationKey_w);
	}
	
	public void setNumOfDcImage (int value_i) {
		numOfDcImage = value_i;
	}
	
	public int getNumOfDcImage () {
		return numOfDcImage;
	}
	
	public void setDcImageModifier (String string_i) {
		dcImageModifier = string_i;
		dcImageModifierList = null;
	}
	
	public String getDcImageModifier () {
		return updateDcImageModifier();
	}
	
	public void setDcImageModifier (int imageIndex_i, int modifier_i) {
		// Index counts from 0; the content tag [img1] maps to index 0
		if (dcImageModifierList == null) parseDcImageModifier();
		// Growing keeps the existing entries and fills new slots with NONE. Example: a list of
		// length 2 and index 4 give a length-5 array with slots 2 and 3 set to NONE before slot 4
		// is written. A negative index throws at the assignment below.
		if (imageIndex_i >= dcImageModifierList.length) {
			int[] newArray_w = new int[imageIndex_i+1];
			for (int i=0; i<newArray_w.length; i++) {
				if (i < dcImageModifierList.length) {
					newArray_w[i] = dcImageModifierList[i];
				} else {
					newArray_w[i] = DC_IMAGEMODIFIER_NONE;
				}
			}
			dcImageModifierList = newArray_w;
		}
		dcImageModifierList[imageIndex_i] = modifier_i;
	}
	
	/**
	 * Any index outside the list, including a negative one, gives NONE.
	 */
	public int getDcImageModifier (int imageIndex_i) {
		if (dcImageModifierList == null) parseDcImageModifier();
		try {
			return dcImageModifierList[imageIndex_i];
		} catch (Exception e) {
			return DC_IMAGEMODIFIER_NONE;
		}
	}
	
	/**
	 * Returns the internal array; writing into it changes this bean's modifiers.
	 */
	public int[] getDcImageModifierList () {
		if (dcImageModifierList == null) parseDcImageModifier();
		return dcImageModifierList;
	}
	
	public int getDcImageModifierLength () {
		if (dcImageModifierList == null) parseDcImageModifier();
		return dcImageModifierList.length;
	}

	
	int[] dcImageModifierList = null;
	private void parseDcImageModifier () {
		String[] string_a = dcImageModifier.trim().split("\n");
		ArrayList tmp_w = new ArrayList();
		for (int i=0; i<string_a.length; i++) {
			if (!string_a[i].trim().equals("")) {
				tmp_w.add(new Integer(string_a[i].trim()));
			}
		}
		dcImageModifierList = new int[tmp_w.size()];
		for (int i=0; i<dcImageModifierList.length; i++) {
			dcImageModifierList[i] = ((Integer) tmp_w.get(i)).intValue();
		}
	}
	
	/**
	 * Joins the list with newlines and stores the trimmed result back, so [1, 0, 3] becomes 1, 0
	 * and 3 on separate lines.
	 */
	private String updateDcImageModifier () {
		if (dcImageModifierList == null) parseDcImageModifier();
		String tmp_w = "";
		for (int i=0; i<dcImageModifierList.length; i++) {
			tmp_w = tmp_w + dcImageModifierList[i] + "\n";
		}
		dcImageModifier = tmp_w.trim();
		return dcImageModifier;
	}
	
	// Content Processing
	private String mediaPath = "./images/publicationCategory/";
	private String codeLimitSearch = "[limit]";
	/**
	 * The same marker in two forms: the literal one for indexOf, and a regex-escaped one for
	 * split, because brackets are special in regular expressions.
	 */
	private String codeLimit = "\\[limit\\]";
	
	/**
	 * Each row pairs a regex with its HTML replacement. The decoded pass uses the replacement,
	 * while the plain pass replaces the match with an empty string.
	 */
	private String[][] CODE_LIST = new String[][] {{"\\[break\\]","<div class=\"anchor\"></div>"}};
	
	/**
	 * The parsed content halves stay null until parseContent runs; setContent sets all four back
	 * to null so the next getter parses again.
	 */
	String decodedContentPreLimit = null;
	String decodedContentPostLimit = null;
	String plainContentPreLimit = null;
	String plainContentPostLimit = null;
	/**
	 * Runs two passes over the raw content. The decoded pass expands codes, turns each [imgN] tag
	 * into an image panel chosen by its modifier, splits at [limit] and reformats lists. The plain
	 * pass removes codes and image tags instead, then splits and reformats in the same way. Only
	 * tags up to the length of the modifier list are touched; higher-numbered tags stay in the
	 * text.
	 */
	public void parseContent () {
		String decodedContent_w = getContent();	
		
		// Parse Codes
		for (int i=0; i<CODE_LIST.length; i++) {
			try {
				decodedContent_w = decodedContent_w.replaceAll(CODE_LIST[i][0],CODE_LIST[i][1]);
			} catch (Exception e) {}
		}
		
		// Parse DC-Image
		for (int i=0; i<getDcImageModifierLength(); i++) {
			// Tag numbers start at 1 while modifier indexes start at 0. Example: for id 12 with
			// modifiers [1], [img1] becomes an inline panel whose source is
			// ./images/publicationCategory/12-dc-0.jpg.
			final String imageTagSearch = "\\[img"+(i+1)+"\\]";
			String imageTag = "";
			// A value matching no constant also leaves imageTag empty, so the tag is removed.
			if (getDcImageModifier(i) == DC_IMAGEMODIFIER_NONE) {
				imageTag = "";
			}
			if (getDcImageModifier(i) == DC_IMAGEMODIFIER_INLINE) {
				imageTag = "<div class=\"inlineImagePanel\"><img src=\""+ mediaPath + getId() +"-dc-"+i+".jpg\" /></div>";
			}
			if (getDcImageModifier(i) == DC_IMAGEMODIFIER_DEDICATED) {
				imageTag = "<div class=\"dedicatedImagePanel\"><img src=\""+ mediaPath + getId() +"-dc-"+i+".jpg\" /></div>";
			}
			if (getDcImageModifier(i) == DC_IMAGEMODIFIER_FLOATLEFT) {
				imageTag = "<div class=\"leftImagePanel\"><img src=\""+ mediaPath + getId() +"-dc-"+i+".jpg\" /></div>";
			}
			if (getDcImageModifier(i) == DC_IMAGEMODIFIER_FLOATRIGHT) {
				imageTag = "<div class=\"rightImagePanel\"><img src=\""+ mediaPath + getId() +"-dc-"+i+".jpg\" /></div>";
			}
			
			decodedContent_w = decodedContent_w.replaceAll(imageTagSearch, imageTag);
		}
		
		// Parse Content Limit
		if (decodedContent_w.indexOf(codeLimitSearch) != -1) {
			try {
				// Only the first [limit] splits. "abc[limit]" gives "abc" and "", while
				// "x[limit]y" gives "x" and "y". Text after a second [limit] stays after the limit.
				String[] string_a = decodedContent_w.split(codeLimit, 2);
				if (string_a.length > 1) {
					decodedContentPreLimit = string_a[0];
					decodedContentPostLimit = string_a[1];
				} else {
					decodedContentPreLimit = "";
					decodedContentPostLimit = string_a[0];
				}
			} catch (Exception e) {
				decodedContentPreLimit = null;
				decodedContentPostLimit = null;
			}
		} else {
			decodedContentPreLimit = "";
			// With no marker, all the text is post-limit and the pre-limit half is empty, which
			// isContentLimit reads as no limit.
			decodedContentPostLimit = decodedContent_w;
		}		
		// Each half is trimmed on its own before its lists are reformatted.
		decodedContentPreLimit = formalizeContentList(decodedContentPreLimit.trim());
		decodedContentPostLimit = formalizeContentList(decodedContentPostLimit.trim());

		// +-------------------------------------+
		// |       Plain Content Process         |
		// +-------------------------------------+
		String plainContent_w = getContent();
		
		// Parse Codes
		for (int i=0; i<CODE_LIST.length; i++) {
			try {
				plainContent_w = plainContent_w.replaceAll(CODE_LIST[i][0],"");
			} catch (Exception e) {}
		}
		
		// Parse DC-Image
		for (int i=0; i<getDcImageModifierLength(); i++) {
			final String imageTagSearch = "\\[img"+(i+1)+"\\]";
			String imageTag = "";
			plainContent_w = plainContent_w.replaceAll(imageTagSearch, imageTag);
		}
		
		// Parse Content Limit
		if (plainContent_w.indexOf(codeLimitSearch) != -1) {
			try {
				String[] string_a = plainContent_w.split(codeLimit, 2);
				if (string_a.length > 1) {
					plainContentPreLimit = string_a[0];
					plainContentPostLimit = string_a[1];
				} else {
					plainContentPreLimit = "";
					plainContentPostLimit = string_a[0];
				}
			} catch (Exception e) {
				plainContentPreLimit = null;
				plainContentPostLimit = null;
			}
		} else {
			plainContentPreLimit = "";
			plainContentPostLimit = plainContent_w;
		}
		plainContentPreLimit = formalizeContentList(plainContentPreLimit.trim());
		plainContentPostLimit = formalizeContentList(plainContentPostLimit.trim());
	}
	

	public String getDecodedContent () {
		if ((decodedContentPreLimit == null) || (decodedContentPostLimit == null))  parseContent();
		// The halves are joined directly, so the [limit] marker itself is absent from the result.
		return (decodedContentPreLimit+decodedContentPostLimit);
	}
	public String getDecodedContentPreLimit () {
		if (decodedContentPreLimit == null) parseContent();
		return decodedContentPreLimit;
	}
	public String getDecodedContentPostLimit () {
		if (decodedContentPostLimit == null) parseContent();
		return decodedContentPostLimit;
	}
	public String getDecodedContent (int type_i) {
		// Each half is validated and cached on its own, then the two are joined.
		return getDecodedContentPreLimit(type_i)+getDecodedContentPostLimit(type_i);
	}
	public String getDecodedContentPreLimit (int type_i) {
		Integer validationKey_w = Resource.generateValidationKey("c-d-preL", type_i);
		if (!containsValidationKey(validationKey_w)) {
			setValidateData(validationKey_w, Resource.validateData(getDecodedContentPreLimit(), type_i));
		}
		return getValidateData(validationKey_w);
	}
	public String getDecodedContentPostLimit (int type_i) {
		Integer validationKey_w = Resource.generateValidationKey("c-d-postL", type_i);
		if (!containsValidationKey(validationKey_w)) {
			setValidateData(validationKey_w, Resource.validateData(getDecodedContentPostLimit(), type_i));
		}
		return getValidateData(validationKey_w);
	}

	
	public String getPlainContent () {
		if ((plainContentPreLimit == null) || (plainContentPostLimit == null))  parseContent();
		return (plainContentPreLimit+plainContentPostLimit);
	}
	public String getPlainContentPreLimit () {
		if (plainContentPreLimit == null) parseContent();
		return plainContentPreLimit;
	}
	public String getPlainContentPostLimit () {
		if (plainContentPostLimit == null) parseContent();
		return plainContentPostLimit;
	}
	public String getPlainContent (int type_i) {
		return getPlainContentPreLimit(type_i)+getPlainContentPostLimit(type_i);
	}
	public String getPlainContentPreLimit (int type_i) {
		Integer validationKey_w = Resource.generateValidationKey("c-p-preL", type_i);
		if (!containsValidationKey(validationKey_w)) {
			setValidateData(validationKey_w, Resource.validateData(getPlainContentPreLimit(), type_i));
		}
		return getValidateData(validationKey_w);
	}
	public String getPlainContentPostLimit (int type_i) {
		Integer validationKey_w = Resource.generateValidationKey("c-p-postL", type_i);
		if (!containsValidationKey(validationKey_w)) {
			setValidateData(validationKey_w, Resource.validateData(getPlainContentPostLimit(), type_i));
		}
		return getValidateData(validationKey_w);
	}
	
	public boolean isContentLimit () {
		// This is true only when non-blank text comes before [limit]. A marker at the very start,
		// or no marker, gives false.
		if (decodedContentPreLimit == null) parseContent();
		if (decodedContentPreLimit.equals("")) return false;
		return true;
	}

	
	/**
	 * For every <ul> block, and then every <ol> block, the text from the open tag to its close
	 * tag, or to the end when no close tag follows, goes through Utils.replaceText with the
	 * newline pattern and an empty replacement and is put back in place. Null input gives an empty
	 * string.
	 */
	private String formalizeContentList (String htmlString_i) {
		if (htmlString_i == null) return "";
		String htmlString_w = htmlString_i;
		// UL
		{
			final String OPENTAG = "<ul>";
			final String CLOSETAG = "</ul>";
			int sRead = -1;
			// sRead starts at -1, which indexOf treats as 0, so the first search begins at the
			// start of the string.
			while ((sRead = htmlString_w.indexOf(OPENTAG,sRead)) != -1) {
				int sOpen = sRead;
				int sClose = htmlString_w.indexOf(CLOSETAG,sRead);
				String preContent_w = htmlString_w.substring(0,sOpen);
				String trailContent_w = "";
				String targetContent_w = "";
				if (sClose != -1) {
					targetContent_w = htmlString_w.substring(sOpen,sClose+CLOSETAG.length());
					trailContent_w = htmlString_w.substring(sClose+CLOSETAG.length());
				} else {
					targetContent_w = htmlString_w.substring(sOpen);
				}
				
				// Processing
				int oldLength = targetContent_w.length();
				targetContent_w = Utils.replaceText(targetContent_w, "<ul>", "<li>","[\\n\\r]+","");
				targetContent_w = Utils.replaceText(targetContent_w, "</li>", "<li>","[\\n\\r]+","");
				targetContent_w = Utils.replaceText(targetContent_w, "</li>", "</ul>","[\\n\\r]+","");
				int newLength = targetContent_w.length();
				
				// Recompose
				htmlString_w = preContent_w + targetContent_w + trailContent_w;
				// Moves the search past the processed block in the new string by taking the old
				// block end minus the amount the block shrank. Example: a close tag at 50 and a
				// block that went from 60 to 52 characters give 50 + 5 - 8 = 47.
				sRead = sClose+CLOSETAG.length()-(oldLength-newLength);
				// With no close tag the block ran to the end of the string, so there is nothing
				// left to search.
				if (sClose == -1) break;
			}
		}
		
		// OL
		{
			final String OPENTAG = "<ol>";
			final String CLOSETAG = "</ol>";
			int sRead = -1;
			// The same procedure as the <ul> loop, applied to ordered lists.
			while ((sRead = htmlString_w.indexOf(OPENTAG,sRead)) != -1) {
				int sOpen = sRead;
				int sClose = htmlString_w.indexOf(CLOSETAG,sRead);
				String preContent_w = htmlString_w.substring(0,sOpen);
				String trailContent_w = "";
				String targetContent_w = "";
				if (sClose != -1) {
					targetContent_w = htmlString_w.substring(sOpen,sClose+CLOSETAG.length());
					trailContent_w = htmlString_w.substring(sClose+CLOSETAG.length());
				} else {
					targetContent_w = htmlString_w.substring(sOpen);
				}
				
				// Processing
				int oldLength = targetContent_w.length();
				targetContent_w = Utils.replaceText(targetContent_w, "<ol>", "<li>","[\\n\\r]+","");
				targetContent_w = Utils.replaceText(targetContent_w, "</li>", "<li>","[\\n\\r]+","");
				targetContent_w = Utils.replaceText(targetContent_w, "</li>", "</ol>","[\\n\\r]+","");
				int newLength = targetContent_w.length();

				// Recompose
				htmlString_w = preContent_w + targetContent_w + trailContent_w;
				sRead = sClose+CLOSETAG.length()-(oldLength-newLength);
				if (sClose == -1) break;
			}
		}
		return htmlString_w;
	}	
}
