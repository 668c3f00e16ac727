/*
 * Holds one publication record and keeps four static id lists: active, hot, active-and-published,
 * and hot-and-published. The lists are filled by database queries in initiate() and read through
 * ResourceManager's pool. The static accessors rebuild a list through update() whenever it is
 * null, then turn ids into beans from the pool, or from DatabaseAccessBean when asked. Each
 * instance parses its superSpecification string into an ordered label map and writes it back, and
 * keeps its image modifiers as a newline-separated list. It also renders content into decoded HTML
 * and plain text, each split into halves at a [limit] marker. Per-type results are cached through
 * Resource validation data, which update(Resource) clears.
 */
package com.tortevel.flux;

import com.tortevel.core.FieldPerimeterBean;
import com.tortevel.core.InFieldPerimeterBean;
import com.tortevel.core.LessThanOrEqualFieldPerimeterBean;
import com.tortevel.core.OrderByPerimeterBean;
import com.tortevel.core.Utils;
import com.tortevel.resource.Resource;
import com.tortevel.resource.ResourceManager;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Instance fields hold one database row. The four static id lists are shared by every instance and
 * are replaced as a whole each time initiate runs.
 */
public class PublicationBean extends Resource {
	private static final long POOLTIMEOUT = 20000L;
	private static final long REAPTIMEOUT = 10000L;
	
	/**
	 * Each list is ordered by sortOrder and then by id, both descending. Null means the list has
	 * not been loaded yet or its last query threw, which makes the accessors call update() again.
	 */
	private static int[] activeIdList = null;
	private static int[] hotIdList = null;
	private static int[] activePublishableIdList = null;
	private static int[] hotPublishableIdList = null;
	
	private int id = -1;
	private int hashCode = -1;
	
	private int publicationCategoryId = -1;
	private String title = "";
	private String link = "";
	private String content = "";
	private String superSpecification = "";
	private int numOfDcImage = -1;
	private String dcImageModifier = "";
	private int numOfImage = -1;
	private String tag = "";
	private int sortOrder = -1;
	private boolean isHot = false;
	private boolean isActive = false;
	private Date publishDate = null;
	private Date publicationDate = null;
	
	public static final int DC_IMAGEMODIFIER_NONE = 0;
	public static final int DC_IMAGEMODIFIER_INLINE = 1;
	public static final int DC_IMAGEMODIFIER_DEDICATED = 2;
	public static final int DC_IMAGEMODIFIER_FLOATLEFT = 3;
	public static final int DC_IMAGEMODIFIER_FLOATRIGHT = 4;
	
	/**
	 * Each spec entry is written as the head, the encoded label, the tail, the encoded value and
	 * the close marker, in that order.
	 */
	private final String superSpecOpenHead = "<spec value=\"";
	private final String superSpecOpenTail = "\">";
	private final String superSpecClose = "</spec>";
	
	/**
	 * Built on demand from superSpecification. The LinkedHashMap keeps labels in insertion order,
	 * and updateSuperSpecification follows that order when it writes the string back.
	 */
	private LinkedHashMap specMap = null;
	
	public static void renewPoolKey() {
		ResourceManager.renewPoolKey(PublicationBean.class);
	}
	
	public static boolean isPoolKeyExpired(int poolKey) {
		return ResourceManager.isPoolKeyExpired(PublicationBean.class, poolKey);
	}
	
	public static int getPoolKey() {
		return ResourceManager.getPoolKey(PublicationBean.class);
	}
	
	/**
	 * Sets the id on a fresh bean and lets DatabaseAccessBean.load fill it. Any exception turns
	 * into null instead of reaching the pool.
	 */
	public static Resource loadResource(int resId) {
		PublicationBean res = new PublicationBean();
		res.setId(resId);
		try {
			return (DatabaseAccessBean.load(res));
		} catch (Exception ex) {
			return null;
		}
	}
	
	/**
	 * The isActive filter means inactive ids in resId are left out of the result. A query failure
	 * gives an empty array, not null.
	 */
	public static Resource[] loadResourceList(int[] resId) {
		FieldPerimeterBean[] fpb = {
				new FieldPerimeterBean("isActive", "1"),
				new InFieldPerimeterBean("id", resId)
		};
		try {
			return (DatabaseAccessBean.searchPublicationList(fpb));
		} catch (Exception ex) {
			return new Resource[0];
		}
	}
	
	public int[] getResourcePoolList() {
		// Reloads the lists without rebuilding the pool, because update() passes false.
		if (activeIdList == null) update();
		return (Resource.generateResourceIdList(activeIdList));
	}
	
	public void terminate() {
	}
	
	/**
	 * Clears only the spec map, so the next spec access reparses superSpecification. The content
	 * halves and dcImageModifierList are kept.
	 */
	public void resetData() {
		this.specMap = null;
	}
	
	public static void initiate() {
		initiate(true);
	}

	/**
	 * Runs four independent queries, each in its own try, so a failure nulls only its own list and
	 * the others still load. The pool is set up only when setupResourcePool is true and the active
	 * query succeeded. The pool key is renewed at the end whatever the outcome, so callers holding
	 * an older key see it as expired through isPoolKeyExpired.
	 */
	public static void initiate(boolean setupResourcePool) {
		//list
		{
			FieldPerimeterBean[] fpb = {
					new FieldPerimeterBean("isActive", "1")
			};
			OrderByPerimeterBean obpb = new OrderByPerimeterBean();
				obpb.add("sortOrder", "desc");
				obpb.add("id", "desc");
			try {
				// If this query throws, the pool setup inside the same try is skipped as well.
				activeIdList = DatabaseAccessBean.searchPublicationIdList(fpb, obpb);
				
				if (setupResourcePool) {
					ResourceManager.setupResourcePool(PublicationBean.class, Resource.generateResourceIdList(activeIdList), POOLTIMEOUT, REAPTIMEOUT);
				}
			} catch (Exception ex) {
				activeIdList = null;
			}
		}
		
		//hot
		{
			FieldPerimeterBean[] fpb = {
				new FieldPerimeterBean("isActive", "1"),
				new FieldPerimeterBean("isHot", "1")
		};
		OrderByPerimeterBean obpb = new OrderByPerimeterBean();
			obpb.add("sortOrder", "desc");
			obpb.add("id", "desc");
			try {
				hotIdList = DatabaseAccessBean.searchPublicationIdList(fpb, obpb);
			} catch (Exception ex) {
				hotIdList = null;
			}	
		}
		
		//activePublishableIdList
		{
			FieldPerimeterBean[] fpb = {
					new FieldPerimeterBean("isActive", "1"),
					new LessThanOrEqualFieldPerimeterBean("publishDate", Utils.newDate().toString())		
			};
			OrderByPerimeterBean obpb = new OrderByPerimeterBean();
				obpb.add("sortOrder", "desc");
				obpb.add("id", "desc");
			try {
				activePublishableIdList = DatabaseAccessBean.searchPublicationIdList(fpb, obpb);
			} catch (Exception ex) {
				activePublishableIdList = null;
			}	
		}
		
		//hotPublishableIdList
		{
			FieldPerimeterBean[] fpb = {
					new FieldPerimeterBean("isActive", "1"),
					new FieldPerimeterBean("isHot", "1"),
					new LessThanOrEqualFieldPerimeterBean("publishDate", Utils.newDate().toString())		
			};
			OrderByPerimeterBean obpb = new OrderByPerimeterBean();
				obpb.add("sortOrder", "desc");
				obpb.add("id", "desc");
			try {
				hotPublishableIdList = DatabaseAccessBean.searchPublicationIdList(fpb, obpb);
			} catch (Exception ex) {
				hotPublishableIdList = null;
			}	
		}
		
		//poolkey reset
		renewPoolKey();
	}
	
	/**
	 * Reloads all four lists but leaves the existing pool alone.
	 */
	public static void update() {
		initiate(false);
	}
	
	/**
	 * 리소스의 변경을 반영한다.
	 */
	public static void update(Resource upRes) {
		//캐쉬된 연산을 버린다.
		upRes.resetValidateData();
		//pool도 버린다.
		ResourceManager.updateResource(PublicationBean.class, upRes);
		//페지를 업데이트 한다.
		initiate(false);
	}
	
	/**
	 * Removes the entry from the pool first, then reloads the lists so the id also drops out of
	 * activeIdList.
	 */
	public static void delete(Resource delRes) {
		//pool도 지운다.
		ResourceManager.deleteResource(PublicationBean.class, delRes.getId());
		//페지를 업데이트 한다.
		initiate(false);
	}
	
	/**
	 * Null entries stay null at the same index. If res is null, or any element is not a
	 * PublicationBean, the exception is caught and the whole result is null.
	 */
	public static PublicationBean[] convertResourceList(Resource[] res) {
		try {
			PublicationBean[] resl = new PublicationBean[res.length];
			for (int i = 0; i < resl.length; i++) {
				if (res[i] == null) {
					resl[i] = null;
					continue;
				}
				resl[i] = (PublicationBean)res[i];
			}
			return (resl);
		} catch (Exception ex) {		
			return (null);
		}
	}
	
	//fully static field access
	//activeIdList
	public static int[] getPublicationIdList() {
		// Can still return null if the reload's query throws again.
		if (activeIdList == null) update();
		
		return (activeIdList);
	}
	/**
	 * 발행리스트를 리턴한다. (internet에서 실제 조사)
	 */
	public static PublicationBean[] getPublicationList(boolean fromDatabase){
		// With fromDatabase true, every call queries DatabaseAccessBean with only the ordering and
		// no field filter, and a failure gives null. Otherwise the beans come from the pool for
		// the ids in activeIdList.
		if (fromDatabase) {
			OrderByPerimeterBean obpb = new OrderByPerimeterBean();
			obpb.add("sortOrder", "desc");
			obpb.add("id", "desc");
			
			try {
				return (DatabaseAccessBean.searchPublicationList(obpb));
			} catch (Exception ex) {
				return (null);
			}
		} else {
		
	        if (activeIdList == null) update();
			
			return (convertResourceList(ResourceManager.getResourceList(PublicationBean.class, activeIdList)));
		}
	}
	public static PublicationBean[] getPublicationList() {
		return (getPublicationList(false));
	}
	
	/**
	 * Ids in the active list come from the pool. Any other id, including an inactive one, is
	 * loaded from the database only when fromDatabase is true; otherwise the result is null.
	 */
	public static PublicationBean getPublication(int id, boolean fromDatabase) {
		
		if (activeIdList == null) update();
		
		if (isInsideList(id, activeIdList)) {
			return ((PublicationBean)ResourceManager.getResource(PublicationBean.class, id));
		} else {
			if (fromDatabase) {
				try {
					PublicationBean cb = new PublicationBean();
					cb.setId(id);
					return (DatabaseAccessBean.load(cb));
				} catch (Exception ex) {
					return (null);
				}
			} else {
				return (null);
			}
		}
	}
	public static PublicationBean getPublication(int id) {
		return (getPublication(id, false));
	}
	

	/**
	 * The result lines up with idList index by index. Ids the pool does not return stay null
	 * unless fromDatabase is true. In that case each one is loaded on its own, and a load that
	 * throws leaves its slot null. Direct loads apply no isActive check.
	 */
	public static PublicationBean[] getPublicationList(int[] idList, boolean fromDatabase) {
		if (activeIdList == null) update();
		
		//load with pool
		PublicationBean[] pbl = convertResourceList(ResourceManager.getResourceList(PublicationBean.class, idList));
		
		//between pool and internet
		if (fromDatabase) {
			for (int i = 0; i < pbl.length; i++) {
				if (pbl[i] == null) {
					//res load
					PublicationBean cb = new PublicationBean();
					cb.setId(idList[i]);
					try {
						pbl[i] = DatabaseAccessBean.load(cb);
					} catch (Exception ex) {
					}
				}
			}
		}
		return (pbl);
	}
	public static PublicationBean[] getPublicationList(int[] idList) {
		return (getPublicationList(idList, false));
	}
	
	/**
	 * A null category gives objid -1, so the query asks for publicationCategoryId "-1". Nothing is
	 * cached: each call hits the database, and a failure gives an empty array.
	 */
	public static int[] getPublicationIdList(PublicationCategoryBean categoryBean) {
		int objid = -1;
		if (categoryBean != null) {
			objid = categoryBean.getId(); 
		}
		try {
			FieldPerimeterBean[] fpb = {
				new FieldPerimeterBean("isActive", "1"),
				new FieldPerimeterBean("publicationCategoryId", objid + "")
			};
			OrderByPerimeterBean obpb = new OrderByPerimeterBean();
				obpb.add("sortOrder", "desc");
				obpb.add("id", "desc");
			
			return (DatabaseAccessBean.searchPublicationIdList(fpb, obpb));
		} catch (Exception ex) {
			return (new int[0]);
		}
	}
	
	public static PublicationBean[] getPublicationList(PublicationCategoryBean categoryBean) {
		// The ids come fresh from the database, but the beans are read from the pool only. Any id
		// the pool does not return ends up as a null entry.
		return (getPublicationList(getPublicationIdList(categoryBean)));
	}
	
	//hotIdList
	public static int[] getHotIdList() {
		if (hotIdList == null) update();
		
		return (hotIdList);
	}	
	public static PublicationBean[] getHotList() {
		// getHotIdList may reload first. The beans then come from the pool in the list's order.
		return (convertResourceList(ResourceManager.getResourceList(PublicationBean.class, getHotIdList())));
	}
	//hotPublishableIdList
	public static int[] getHotPublishableIdList() {
		// Same lazy reload as the other lists. The list reflects the publish cutoff taken at the
		// last initiate.
		if (hotPublishableIdList == null) update();
		
		return (hotPublishableIdList);
	}	
	public static PublicationBean[] getHotPublishableList() {
		return (convertResourceList(ResourceManager.getResourceList(PublicationBean.class, getHotPublishableIdList())));
	}
	//activePublishableIdList
	public static int[] getActivePublishableIdList() {
		if (activePublishableIdList == null) update();
		
		return (activePublishableIdList);
	}	
	public static PublicationBean[] getActivePublishableList() {
		return (convertResourceList(ResourceManager.getResourceList(PublicationBean.class, getActivePublishableIdList())));
	}

	
	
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

	public void setPublicationCategoryId(int publicationCategoryId) {
		this.publicationCategoryId = publicationCategoryId;
	}

	public int getPublicationCategoryId() {
		return(publicationCategoryId);
	}
	
	/**
	 * A null category leaves the current publicationCategoryId as it is.
	 */
	public void setPublicationCategory(PublicationCategoryBean category) {
		if (category != null) {
			publicationCategoryId = category.getId();
		};
	}
	
	public PublicationCategoryBean getPublicationCategory()  {
		return (PublicationCategoryBean.getPublicationCategory(publicationCategoryId, true));
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return (title);
	}
	
	/**
	 * The result is cached under a key built from the field name and type, so repeated calls with
	 * the same type reuse it until the cached data is reset.
	 */
	public String getTitle(int type) {
		Integer valKey = Resource.generateValidationKey("title", type);
		if (!containsValidationKey(valKey)) {
			setValidateData(valKey, Resource.validateData(getTitle(), type));
		}
		return (getValidateData(valKey));
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLink() {
		return (link);
	}
	
	/**
	 * Same caching as getTitle(int). The "link" prefix keeps its cache entries apart from the
	 * other fields for the same type.
	 */
	public String getLink(int type) {
		Integer valKey = Resource.generateValidationKey("link", type);
		if (!containsValidationKey(valKey)) {
			setValidateData(valKey, Resource.validateData(getLink(), type));
		}
		return (getValidateData(valKey));
	}
	
	/**
	 * Rebuilding the map right away discards any labels added through addSuperSpecification that
	 * were not yet written back to the string.
	 */
	public void setSuperSpecification(String superSpecification) {
		this.superSpecification = superSpecification;
		updateSpecMap();
	}
	
	/**
	 * Rewrites the string from the map, so the result is normalized. For example, the map {a&b=x,
	 * c=""} gives <spec value="a&amp;b">x</spec>, then \r\n, then <spec value="c"></spec>.
	 */
	public String getSuperSpecification() {
		return(updateSuperSpecification());
	}
	
	/**
	 * Puts the label with an empty value. An existing label keeps its position, but its value is
	 * overwritten with "".
	 */
	public void addSuperSpecification(String label) {
		if (specMap == null) updateSpecMap();
		addSuperSpecification(label, "");
	}
	/**
	 * A change to the map reaches superSpecification only on the next getSuperSpecification or
	 * updateSuperSpecification call.
	 */
	public void addSuperSpecification(String label, String value) {
		if (specMap == null) updateSpecMap();
		specMap.put(label, value);
	}

	/**
	 * A missing label and a label with an empty value both give "". Use
	 * isContainSuperSpecificationLabel to tell them apart.
	 */
	public String getSuperSpecificationValue(String label) {
		if (specMap == null) updateSpecMap();
		if (specMap.containsKey(label)) {
			return((String)specMap.get(label));
		} else {
			return("");
		}
	}
	
	public String getSuperSpecificationValue(String label, int type) {
		// The label is part of the cache key, so each label and type pair is cached separately.
		Integer valKey = Resource.generateValidationKey("ss-" + label, type);
		if (!containsValidationKey(valKey)) {
			setValidateData(valKey, Resource.validateData(getSuperSpecificationValue(label), type));
		}
		return (getValidateData(valKey));
	}
	
	/**
	 * Labels come back in the map's insertion order. A label first seen while parsing keeps its
	 * slot even if its value is replaced later.
	 */
	public String[] getSuperSpecificationLabelList() {
		if (specMap == null) updateSpecMap();
		String[] ss = new String[specMap.size()];
		Iterator it = specMap.keySet().iterator();
		int ix = 0;
		while (it.hasNext()) {
			ss[ix++] = (String)it.next();
		}
		return(ss);
	}
	
	public boolean isContainSuperSpecificationLabel(String label) {
		if (specMap == null) updateSpecMap();
		return(specMap.containsKey(label));
	}
	
	public String updateSuperSpecification() {
		if (specMap == null) updateSpecMap();
		StringBuilder sb = new StringBuilder();
		String[] sl = getSuperSpecificationLabelList();
		for (int i = 0; i < sl.length; i++) {
			sb.append(superSpecOpenHead).append(encodeSuperSpecification(sl[i])).append(superSpecOpenTail)
				.append(encodeSuperSpecification(getSuperSpecificationValue(sl[i]))).append(superSpecClose).append("\r\n");
		}
		// The trim drops the \r\n after the last entry. An empty map gives "".
		superSpecification = sb.toString().trim();
		return (superSpecification);
	}
	
	/**
	 * Rebuilds the map from the string, which holds repeated entries of the form <spec
	 * value="label">value</spec>. The label runs to the first closing quote and bracket, the value
	 * to the first </spec>, and both are trimmed and decoded. For example, <spec value="a&amp;b">
	 * x </spec> gives the key a&b with the value x. A repeated label keeps its first position but
	 * takes the later value.
	 */
	public void updateSpecMap() {
		specMap = new LinkedHashMap();
		String ssStr = this.superSpecification;
		// Both markers must still occur. The tail is searched from the start of the remaining
		// text, not from just after the head.
		while (ssStr.indexOf(superSpecOpenHead) != -1 && ssStr.indexOf(superSpecOpenTail) != -1) {
			String label = ssStr.substring(ssStr.indexOf(superSpecOpenHead) + superSpecOpenHead.length(),
					ssStr.indexOf(superSpecOpenTail)).trim();
			String rest = ssStr.substring(ssStr.indexOf(superSpecOpenTail) + superSpecOpenTail.length());
			String value = rest.substring(0, rest.indexOf(superSpecClose)).trim();
			specMap.put(decodeSuperSpecification(label), decodeSuperSpecification(value));
			try {
				// Moves past this entry's close marker so the next pass reads the following entry.
				ssStr = rest.substring(rest.indexOf(superSpecClose) + superSpecClose.length());
			} catch (Exception ex) {
				ssStr = "";
			}
		}
	}
	
  	/**
  	 * Escapes & first, so the & added by &lt; and &gt; is not escaped a second time. For example,
  	 * <a& becomes &lt;a&amp;. None of these patterns are regex metacharacters, so replaceAll acts
  	 * literally here.
  	 */
  	private final String encodeSuperSpecification(String raw) {
  		return (raw.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;"));
  	}
  	private final String decodeSuperSpecification(String raw) {
  		// Decodes &amp; last, so that text encoded as &amp;lt; comes back as &lt; and not as <.
  		return (raw.replaceAll("&gt;",">").replaceAll("&lt;","<").replaceAll("&amp;","&"));
  	}

	/**
	 * Per-type cached values are not cleared by this setter. update(Resource) clears them through
	 * resetValidateData.
	 */
	public void setContent(String content) {
		this.content = content;
		// the halves are parsed again from the new content
		decodedContentPreLimit = decodedContentPostLimit = plainContentPreLimit = plainContentPostLimit = null;
	}

	public String getContent() {
		return content;
	}
	
	public String getContent(int type) {
		Integer valKey = Resource.generateValidationKey("content", type);
		if (!containsValidationKey(valKey)) {
			setValidateData(valKey, Resource.validateData(getContent(), type));
		}
		return (getValidateData(valKey));
	}


	public void setNumOfImage(int numOfImage) {
		this.numOfImage = numOfImage;
	}

	public int getNumOfImage() {
		return(numOfImage);
	}
	
	public void setNumOfDcImage(int numOfDcImage) {
		this.numOfDcImage = numOfDcImage;
	}

	public int getNumOfDcImage() {
		return(numOfDcImage);
	}
	
	public void setDcImageModifier(String dcImageModifier) {
		this.dcImageModifier = dcImageModifier;
		// Dropping the parsed list makes the next index-based read parse the new string.
		dcImageModifierList = null;
	}
	
	public String getDcImageModifier() {
		return(updateDcImageModifier());
	}
	
	/**
	 * Grows the list to index + 1 and pads new slots with NONE. For example, [1] with index 3 and
	 * modifier 2 becomes [1, 0, 0, 2]. The string form changes only when getDcImageModifier() is
	 * next called.
	 */
	public void setDcImageModifier(int index, int modifier) {
		if (dcImageModifierList == null) parseDcImageModifier();
		if (index >= dcImageModifierList.length) {
			int[] newList = new int[index + 1];
			for (int i = 0; i < newList.length; i++) {
				if (i < dcImageModifierList.length) {
					newList[i] = dcImageModifierList[i];
				} else {
					newList[i] = DC_IMAGEMODIFIER_NONE;
				}
			}
			dcImageModifierList = newList;
		}
		dcImageModifierList[index] = modifier;
	}

	/**
	 * An index past the end, caught as an exception, reads as DC_IMAGEMODIFIER_NONE.
	 */
	public int getDcImageModifier(int index) {
		if (dcImageModifierList == null) parseDcImageModifier();
		try {
			return(dcImageModifierList[index]);
		} catch (Exception ex) {
			return(DC_IMAGEMODIFIER_NONE);
		}
	}
	
	public int[] getDcImageModifierList() {
		if (dcImageModifierList == null) parseDcImageModifier();
		return(dcImageModifierList);
	}
	//색인으로 잡힌 갯수가 아닌 실제 동록된 modifier갯수.
	public int getDcImageModifierLength() {
		if (dcImageModifierList == null) parseDcImageModifier();
		return(dcImageModifierList.length);
	}
	
	/**
	 * Null means it must be parsed from dcImageModifier before use. The setters keep the two forms
	 * in step.
	 */
	int[] dcImageModifierList = null;
	
	/**
	 * Splits on \n and trims each line, which also removes a trailing \r, and skips blank lines.
	 * For example, "1\n\n3" gives [1, 3]. A line that is not an integer makes new Integer throw
	 * NumberFormatException, which reaches the caller.
	 */
	private void parseDcImageModifier() {
		String[] ss = dcImageModifier.trim().split("\n");
		ArrayList al = new ArrayList();
		for (int i = 0; i < ss.length; i++) {
			if (!ss[i].trim().equals("")) {
				al.add(new Integer(ss[i].trim()));
			}
		}
		dcImageModifierList = new int [al.size()];
		for (int i = 0; i < dcImageModifierList.length; i++) {
			dcImageModifierList[i] = ((Integer)al.get(i)).intValue();
		}
	}

	/**
	 * Writes one value per line and trims off the last newline, so [1, 0, 3] gives "1\n0\n3" and
	 * an empty list gives "".
	 */
	private String updateDcImageModifier() {
		if (dcImageModifierList == null) parseDcImageModifier();
		String s = "";
		for (int i = 0; i < dcImageModifierList.length; i++) {
			s = s + dcImageModifierList[i] + "\n";
		}
		dcImageModifier = s.trim();
		return (dcImageModifier);
	}
	
	public void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
	}
	
	public Date getPublishDate() {
		return publishDate;
	}
	
	public void setPublicationDate(Date publicationDate) {
		this.publicationDate = publicationDate;
	}
	
	public Date getPublicationDate() {
		return publicationDate;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public String getTag() {
		return tag;
	}
	public String getTag(int type) {
		Integer valKey = Resource.generateValidationKey("tag", type);
		if (!containsValidationKey(valKey)) {
			setValidateData(valKey, Resource.validateData(getTag(), type));
		}
		return (getValidateData(valKey));
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	
	public int getSortOrder() {
		return(sortOrder);
	}

	public void setHot(boolean isHot) {
		this.isHot = isHot;
	}
	
	public boolean isHot() {
		return (isHot);
	}
	
	/**
	 * Any nonzero value counts as hot. isHotSQL maps back to 1 or 0 only.
	 */
	public void setHotSQL(int isHot) {
		if (isHot == 0) {
			this.isHot = false;
		} else {
			this.isHot = true;
		}
	}
	
	public int isHotSQL() {
		if (isHot) {
			return (1);
		} else {
			return (0);
		}
	}
	
	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}
	
	public boolean isActive() {
		return (isActive);
	}
	
	public void setActiveSQL(int isActive) {
		if (isActive == 0) {
			this.isActive = false;
		} else {
			this.isActive = true;
		}
	}
	
	public int isActiveSQL() { 
		if (isActive) {
			return (1);
		} else {
			return (0);
		}
	}
	
	//main contents
	private String mediaPath = "./images/publication/";
	/**
	 * The literal form is used with indexOf. codeLimit is the regex-escaped form that split needs.
	 */
	private String codeLimitSearch = "[limit]";
	private String codeLimit = "\\[limit\\]";
	
	/**
	 * Each pair is a regex and its replacement. The decoded rendering applies the replacement, and
	 * the plain rendering replaces the match with "" instead.
	 */
	private String[][] codecList = {
	    	{"\\[break\\]", "<div class=\"anchor\"></div>"}
		};
	
	/**
	 * All four halves are filled together by parseContent. Null in any of them signals that
	 * parsing is still needed.
	 */
	String decodedContentPreLimit = null;
	String decodedContentPostLimit = null;
	String plainContentPreLimit = null;
	String plainContentPostLimit = null;
	
	/**
	 * Builds two renderings from the same content. Codecs are applied first, then image
	 * placeholders, then the split at the first [limit], then list formatting. Without a [limit]
	 * marker, the whole text becomes the post half and the pre half is "".
	 */
	public void parseContent() {
		//post 와 prelimit 구분
		
		//decoded
		String content = getContent();
		
		//codecList codec
		for (int i = 0; i < codecList.length; i++) {
			try {
				content = content.replaceAll(codecList[i][0], codecList[i][1]);
			} catch (Exception ex) {
			}
		}
		
		//dcInline codec
		for (int i = 0; i < getDcImageModifierLength(); i++) {
			String search = "\\[img" + (i + 1) + "\\]"; 
			String replace = "";
			if (getDcImageModifier(i) == DC_IMAGEMODIFIER_NONE) {
				replace = "";
			}
			if (getDcImageModifier(i) == DC_IMAGEMODIFIER_INLINE) {
				replace = "<div class=\"inlineImagePanel\"><img src=\"" + mediaPath + getId() + "-dc-" + i + ".jpg\" /></div>";
			}
			if (getDcImageModifier(i) == DC_IMAGEMODIFIER_DEDICATED) {
				replace = "<div class=\"dedicatedImagePanel\"><img src=\"" + mediaPath + getId() + "-dc-" + i + ".jpg\" /></div>";
			}
			if (getDcImageModifier(i) == DC_IMAGEMODIFIER_FLOATLEFT) {
				replace = "<div class=\"leftImagePanel\"><img src=\"" + mediaPath + getId() + "-dc-" + i + ".jpg\" /></div>";
			}
			if (getDcImageModifier(i) == DC_IMAGEMODIFIER_FLOATRIGHT) {
				replace = "<div class=\"rightImagePanel\"><img src=\"" + mediaPath + getId() + "-dc-" + i + ".jpg\" /></div>";
			}
			content = content.replaceAll(search, replace);
		}
		
		//divided decoded
		if (content.indexOf(codeLimitSearch) != -1) {
			try {
				// The limit of 2 splits only at the first marker. Any later [limit] markers stay
				// inside the post half.
				String[] decl = content.split(codeLimit, 2);
				if (decl.length > 1) {
					decodedContentPreLimit = decl[0];
					decodedContentPostLimit = decl[1];
				} else {
					decodedContentPreLimit = "";
					decodedContentPostLimit = decl[0];
				}
			} catch (Exception ex) {
				decodedContentPreLimit = null;
				decodedContentPostLimit = null;
			}
		} else {
			decodedContentPreLimit = "";
			decodedContentPostLimit = content;
		}
		//formatting
		decodedContentPreLimit = formalizeContentList(decodedContentPreLimit.trim());
		decodedContentPostLimit = formalizeContentList(decodedContentPostLimit.trim());

		//plain text
		content = getContent();
		
		//codecList plain
		for (int i = 0; i < codecList.length; i++) {
			try {
				content = content.replaceAll(codecList[i][0], "");
			} catch (Exception ex) {
			}
		}
		//dcInline plain
		for (int i = 0; i < getDcImageModifierLength(); i++) {
			String search = "\\[img" + (i + 1) + "\\]";
			String replace = "";
			content = content.replaceAll(search, replace);
		}
		
		//divided plain
		if (content.indexOf(codeLimitSearch) != -1) {
			try {
				String[] decl = content.split(codeLimit, 2);
				if (decl.length > 1) {
					plainContentPreLimit = decl[0];
					plainContentPostLimit = decl[1];
				} else {
					plainContentPreLimit = "";
					plainContentPostLimit = decl[0];
				}
			} catch (Exception ex) {
				plainContentPreLimit = null;
				plainContentPostLimit = null;
			}
		} else {
			plainContentPreLimit = "";
			plainContentPostLimit = content;
		}
		//format
		plainContentPreLimit = formalizeContentList(plainContentPreLimit.trim());
		plainContentPostLimit = formalizeContentList(plainContentPostLimit.trim());
	}
	
	public String getDecodedContent() {
		// Reparses if either half is missing, because the concatenation needs both.
		if ((decodedContentPreLimit == null) || (decodedContentPostLimit == null)) {
			parseContent();
		}
		return (decodedContentPreLimit + decodedContentPostLimit);
	}
	public String getDecodedContentPreLimit() {
		if (decodedContentPreLimit == null) {
			parseContent();
		}
		return (decodedContentPreLimit);
	}
	public String getDecodedContentPostLimit() {
		if (decodedContentPostLimit == null) {
			parseContent();
		}
		return (decodedContentPostLimit);
	}
	
	public String getDecodedContent(int type) {
		// Each half is validated and cached separately under its own key, then joined, instead of
		// validating the whole text at once.
		return (getDecodedContentPreLimit(type) + getDecodedContentPostLimit(type));
	}
	public String getDecodedContentPreLimit(int type) {
		Integer valKey = Resource.generateValidationKey("c-d-preL", type);
		if (!containsValidationKey(valKey)) {
			setValidateData(valKey, Resource.validateData(getDecodedContentPreLimit(), type));
		}
		return (getValidateData(valKey));
	}
	public String getDecodedContentPostLimit(int type) {
		Integer valKey = Resource.generateValidationKey("c-d-postL", type);
		if (!containsValidationKey(valKey)) {
			setValidateData(valKey, Resource.validateData(getDecodedContentPostLimit(), type));
		}
		return (getValidateData(valKey));
	}

	public String getPlainContent() {
		if ((plainContentPreLimit == null) || (plainContentPostLimit == null)) {
			parseContent();
		}
		return (plainContentPreLimit + plainContentPostLimit);
	}
	public String getPlainContentPreLimit() {
		if (plainContentPreLimit == null) {
			parseContent();
		}
		return (plainContentPreLimit);
	}
	public String getPlainContentPostLimit() {
		if (plainContentPostLimit == null) {
			parseContent();
		}
		return (plainContentPostLimit);
	}
	
	public String getPlainContent(int type) {
		return (getPlainContentPreLimit(type) + getPlainContentPostLimit(type));
	}
	public String getPlainContentPreLimit(int type) {
		Integer valKey = Resource.generateValidationKey("c-p-preL", type);
		if (!containsValidationKey(valKey)) {
			setValidateData(valKey, Resource.validateData(getPlainContentPreLimit(), type));
		}
		return (getValidateData(valKey));
	}
	public String getPlainContentPostLimit(int type) {
		Integer valKey = Resource.generateValidationKey("c-p-postL", type);
		if (!containsValidationKey(valKey)) {
			setValidateData(valKey, Resource.validateData(getPlainContentPostLimit(), type));
		}
		return (getValidateData(valKey));
	}
	
	/**
	 * True only when text remains before the first [limit] after trimming. A marker at the very
	 * start, or no marker at all, gives false.
	 */
	public boolean isContentLimit() {
		if (decodedContentPreLimit == null) parseContent();
		if (decodedContentPreLimit.equals("")) {
			return false;
		} else {
			return true;
		}
	}
	
	//목록 태그 안의 줄바꿈을 정리한다.
	private String formalizeContentList(String content) {
		if (content == null) return "";
		
		//ul error 바로잡기.
		{
			String searchStart = "<ul>";
			String searchEnd = "</ul>";
			
			int curPoint = -1;
			// The starting -1 works because String.indexOf treats a negative fromIndex as 0.
			while ((curPoint = content.indexOf(searchStart, curPoint)) != -1)  {
				int foundStart = curPoint;
				int foundEnd = content.indexOf(searchEnd, foundStart);
				String preSearch = "";
				String postSearch = "";
				String textSearch = "";
				if (foundEnd != -1) {
					preSearch = content.substring(0, foundStart);
					textSearch = content.substring(foundStart, foundEnd + searchEnd.length());
					postSearch = content.substring(foundEnd + searchEnd.length());
				} else {
					preSearch = content.substring(0, foundStart);
					textSearch = content.substring(foundStart);
					postSearch = "";
				}
				
				int preLength = textSearch.length();
				
				textSearch = Utils.replaceText(textSearch, "<ul>", "<li>", "[\\n\\r]+", "");
				textSearch = Utils.replaceText(textSearch, "</li>", "<li>", "[\\n\\r]+", "");
				textSearch = Utils.replaceText(textSearch, "</li>", "</ul>", "[\\n\\r]+", "");
				
				int postLength = textSearch.length();
				
				content = preSearch + textSearch + postSearch;
				
				// Moves the next search past the edited block, allowing for how much it shrank. A
				// block ending at 40 that lost 4 characters resumes at 36.
				curPoint = (foundEnd + searchEnd.length()) - (preLength - postLength); 
				
				if (foundEnd == -1) break;
			}
		}
		//올바를 태그를 서식을 교정.
		{
			String searchStart = "<ol>";
			String searchEnd = "</ol>";
			
			int curPoint = -1;
			while ((curPoint = content.indexOf(searchStart, curPoint)) != -1)  {
				int foundStart = curPoint;
				int foundEnd = content.indexOf(searchEnd, foundStart);
				String preSearch = "";
				String postSearch = "";
				String textSearch = "";
				if (foundEnd != -1) {
					preSearch = content.substring(0, foundStart);
					textSearch = content.substring(foundStart, foundEnd + searchEnd.length());
					postSearch = content.substring(foundEnd + searchEnd.length());
				} else {
					preSearch = content.substring(0, foundStart);
					textSearch = content.substring(foundStart);
					postSearch = "";
				}
								
				int preLength = textSearch.length();
			
				textSearch = Utils.replaceText(textSearch, "<ol>", "<li>", "[\\n\\r]+", "");
				textSearch = Utils.replaceText(textSearch, "</li>", "<li>", "[\\n\\r]+", "");
				textSearch = Utils.replaceText(textSearch, "</li>", "</ol>", "[\\n\\r]+", "");
				
				int postLength = textSearch.length();
				
				content = preSearch + textSearch + postSearch;
				
				curPoint = (foundEnd + searchEnd.length()) - (preLength - postLength); 
				
				if (foundEnd == -1) break;
			}
			
		}
		
		return content;
	}
	
	/**
	 * 카테고리에 속하는지에 대하여 검사한다. 서브카테고리에 속할수 있음을 고려하여야한다.
	 * @param inputCategory
	 */
	public boolean isInCategory(PublicationCategoryBean inputCategory) {
		// Starts from this publication's own category and walks up through its parents.
		return (isInCategory(inputCategory, getPublicationCategory()));
	}
	
	//private verification
	private boolean isInCategory(PublicationCategoryBean inputCategory, PublicationCategoryBean targetCategory) {
		//매개 카테고리가 겉다면 true
		if (inputCategory.getId() == targetCategory.getId()) return (true);
		
		//겉지 않을후 대상 카테고리가 최상위 카테고리라면 false
		if (targetCategory.getParentCategoryId() == -1) return (false);
		
		//그렇지 않을경우
		//대상 카테고리의 부모 카테고리가 대상 카테고리에 속하는지 검사. 인수 전환.
		return (isInCategory(inputCategory, targetCategory.getParentCategory()));
		
	}
	
	public boolean isPublishable() {
		// Checked at call time against Utils.newDateInMillis, unlike the static publishable lists.
		// A publishDate equal to the current time counts as publishable.
		if (publishDate.getTime() <= Utils.newDateInMillis()) {
			return (true);
		} else {
			return (false);
		}
	}
}
