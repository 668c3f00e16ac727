/*
 * Represents one album record and keeps shared, ordered id lists of albums that are active, hot,
 * active and published, and hot and published. initiate runs four database queries, each ordered
 * by sortOrder then id, both descending, and can seed the ResourceManager pool from the active
 * list; update, update(Resource) and delete rerun it without re-seeding. Static getters reload
 * every list whenever the one they need is null. Each instance parses three stored strings on
 * demand: a spec string into an ordered label-to-value map, a newline list of image modifier
 * codes, and content that is split at its first [limit] marker into HTML and plain halves. The
 * getters that take a type cache validateData results under keys inherited from Resource.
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

public class AlbumBean extends Resource {

	/**
	 * Both timeouts are passed to ResourceManager.setupResourcePool together with the active id
	 * list.
	 */
	private static final long	POOLTIMEOUT		= 20000L;
	private static final long	REAPTIMEOUT		= 10000L;
	/**
	 * A null list means it is not loaded yet or its last query failed, so the next getter that
	 * needs it calls update and runs all four queries again.
	 */
	private static int[]		activeIdList				= null;
	private static int[]		hotIdList				= null;
	private static int[]		activePublishableIdList	= null;
	private static int[]		hotPublishableIdList	= null;

	/**
	 * -1 marks an id that was never set; loadResource and getAlbum set only the id before the
	 * database load fills in the rest.
	 */
	private int id = -1;
	private int hashCode = -1;
	private int albumCategoryId = -1;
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
	private Date albumDate = null;

	/**
	 * parseContent turns each code into a panel CSS class; any other code replaces its [imgN]
	 * marker with an empty string.
	 */
	public static final int DC_IMAGEMODIFIER_NONE = 0;
	public static final int DC_IMAGEMODIFIER_INLINE = 1;
	public static final int DC_IMAGEMODIFIER_DEDICATED = 2;
	public static final int DC_IMAGEMODIFIER_FLOATLEFT = 3;
	public static final int DC_IMAGEMODIFIER_FLOATRIGHT = 4;
	
	/**
	 * updateSpecMap parses the spec string with these markers and updateSuperSpecification writes
	 * them back.
	 */
	private final String superSpecOpenHead = "<spec value=\"";
	private final String superSpecOpenTail = "\">";
	private final String superSpecClose = "</spec>";

	public static void renewPoolKey() {
		ResourceManager.renewPoolKey(AlbumBean.class);
	}
	
	public static boolean isPoolKeyExpired(int key) {
		return ResourceManager.isPoolKeyExpired(AlbumBean.class, key);
	}
	
	public static int getPoolKey() {
		return ResourceManager.getPoolKey(AlbumBean.class);
	}
	
	/**
	 * The bean holds only its id when it goes to DatabaseAccessBean.load; any exception from the
	 * load becomes null.
	 */
	public static Resource loadResource(int id) {
		AlbumBean albumBean = new AlbumBean();
		albumBean.setId(id);
		try {
			return DatabaseAccessBean.load(albumBean);
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Matches only active albums whose id is in idList, so inactive ids drop out of the result; a
	 * failed search gives an empty array, not null.
	 */
	public static Resource[] loadResourceList(int[] idList) {
		FieldPerimeterBean[] perimeterBean = {
				new FieldPerimeterBean("isActive", "1"), new InFieldPerimeterBean("id", idList)
			};
		try {
			return DatabaseAccessBean.searchAlbumList(perimeterBean);
		} catch (Exception e) {
			return new Resource[0];
		}
	}
	
	/**
	 * Loads the lists when needed, then passes the shared active list through
	 * Resource.generateResourceIdList.
	 */
	public int[] getResourcePoolList() {
		if (activeIdList == null) {
			update();
		}
		return generateResourceIdList(activeIdList);
	}

	public void terminate() {
	}
	
	/**
	 * Only the spec map is dropped, so the next spec access reparses superSpecification; the
	 * content halves and the image modifier list stay as they are.
	 */
	public void resetData() {

		specMap = null;

	}

	public static void initiate() {

		initiate(true);
		
	}

	/**
	 * The four queries are independent: a failure nulls only its own list and the rest still load.
	 */
	public static void initiate(boolean setupResourcePool) {

		FieldPerimeterBean[] perimeterBean = {
			new FieldPerimeterBean("isActive", "1")
		};
		
		OrderByPerimeterBean orderByBean = new OrderByPerimeterBean();
		orderByBean.add("sortOrder", "desc");
		orderByBean.add("id", "desc");

		try {
			activeIdList = DatabaseAccessBean.searchAlbumIdList(perimeterBean, orderByBean);
			// Only the active list feeds the resource pool, and only when setupResourcePool is true.
			// update() skips this step.
			if (setupResourcePool)
				ResourceManager.setupResourcePool(AlbumBean.class, Resource.generateResourceIdList(activeIdList), POOLTIMEOUT, REAPTIMEOUT);
		} catch (Exception e) {
			activeIdList = null;
		}

		// Hot albums are the albums that are both active and flagged isHot.
		perimeterBean = new FieldPerimeterBean[] {
			new FieldPerimeterBean("isActive", "1"),
			new FieldPerimeterBean("isHot", "1")
		};
		orderByBean = new OrderByPerimeterBean();
		orderByBean.add("sortOrder", "desc");
		orderByBean.add("id", "desc");
		try {
			hotIdList = DatabaseAccessBean.searchAlbumIdList(perimeterBean, orderByBean);
		} catch (Exception e) {
			hotIdList = null;
		}

		// Publishable means publishDate is on or before the value of Utils.newDate() taken as a
		// string when the query is built.
		perimeterBean = new FieldPerimeterBean[] {
				new FieldPerimeterBean("isActive", "1"),
				new LessThanOrEqualFieldPerimeterBean("publishDate", Utils.newDate().toString())
			};
		orderByBean = new OrderByPerimeterBean();
		orderByBean.add("sortOrder", "desc");
		orderByBean.add("id", "desc");

		try {
			activePublishableIdList = DatabaseAccessBean.searchAlbumIdList(perimeterBean, orderByBean);
		} catch (Exception e) {
			activePublishableIdList = null;
		}

		perimeterBean = new FieldPerimeterBean[] {
				new FieldPerimeterBean("isActive", "1"),
				new FieldPerimeterBean("isHot", "1"),
				new LessThanOrEqualFieldPerimeterBean("publishDate", Utils.newDate().toString())
			};
		orderByBean = new OrderByPerimeterBean();
		orderByBean.add("sortOrder", "desc");
		orderByBean.add("id", "desc");
		try {
			hotPublishableIdList = DatabaseAccessBean.searchAlbumIdList(perimeterBean, orderByBean);
		} catch (Exception e) {
			hotPublishableIdList = null;
		}

		// The key is renewed on every run, including update and runs where a query failed.
		renewPoolKey();
		
	}
	
	/**
	 * Rebuilds all four lists but leaves the pool contents alone.
	 */
	public static void update() {

		initiate(false);
		
	}

	public static void update(Resource resource) {
		
		// Clearing validated data first makes the getX(type) caches rebuild from the updated
		// fields.
		resource.resetValidateData();
		// The pool is updated before the lists are rebuilt, because a change to isActive, isHot or
		// publishDate can move the album into or out of any of the four lists.
		ResourceManager.updateResource(AlbumBean.class, resource);
		initiate(false);
		
	}

	public static void delete(Resource resource) {
		
		// Removes the album from the pool by id, then rebuilds the lists so the id is no longer
		// listed.
		ResourceManager.deleteResource(AlbumBean.class, resource.getId());
		initiate(false);
		
	}

	/**
	 * Null slots stay null. A null array, or any element that is not an AlbumBean, throws inside
	 * the try, so the whole result becomes null.
	 */
	public static AlbumBean[] convertResourceList(Resource[] resource) {
		
		try {
			AlbumBean[] albumBean = new AlbumBean[resource.length];
			for (int i = 0; i < albumBean.length; i++) {
				if (resource[i] == null) albumBean[i] = null;
				else albumBean[i] = (AlbumBean)resource[i];
			}
			return albumBean;
		} catch (Exception e) {
			return null;
		}
		
	}

	public static int[] getAlbumIdList() {
		if (activeIdList == null) {
			update();
		}
		// Returns the shared static array itself, so a caller that writes to it changes the cached
		// list.
		return activeIdList;
	}
	
	/**
	 * With fromDatabase true, reads every album from the database, inactive ones included.
	 * Otherwise it returns only active albums through the pool. Returns null if the query fails.
	 */
	public static AlbumBean[] getAlbumList(boolean fromDatabase) {

		if (fromDatabase) {
			OrderByPerimeterBean orderByBean = new OrderByPerimeterBean();
			orderByBean.add("sortOrder", "desc");
			orderByBean.add("id", "desc");
			try {
				// This path has no filter, so inactive albums are included; the order matches the
				// cached lists.
				return DatabaseAccessBean.searchAlbumList(orderByBean);
			} catch (Exception e) {
				return null;
			}
		} else {
			if (activeIdList == null) {
				update();
			}
			return convertResourceList(ResourceManager.getResourceList(AlbumBean.class, activeIdList));
		}

	}
	
	public static AlbumBean[] getAlbumList() {
		
		return getAlbumList(false);
		
	}
	
	/**
	 * Ids outside the active list, such as inactive albums, are loaded from the database only when
	 * fromDatabase is true. Otherwise, and on a failed load, null is returned.
	 */
	public static AlbumBean getAlbum(int id, boolean fromDatabase) {
		
		if (activeIdList == null) {
			update();
		}
		// Only ids in the active list are fetched from the pool; every other id needs fromDatabase
		// to be loaded.
		if (isInsideList(id, activeIdList)) {
			return (AlbumBean)ResourceManager.getResource(AlbumBean.class, id);
		} else {
			if (fromDatabase) {
				try {
					AlbumBean albumBean = new AlbumBean();
					albumBean.setId(id);
					return DatabaseAccessBean.load(albumBean);
				} catch (Exception e) {
					return null;
				}
			} else {
				return null;
			}
		}
		
	}
	
	public static AlbumBean getAlbum(int id) {
		
		return getAlbum(id, false);
		
	}
	
	/**
	 * Entries not in the pool stay null unless fromDatabase loads them, and list[i] is paired with
	 * id[i].
	 */
	public static AlbumBean[] getAlbumList(int[] id, boolean fromDatabase) {
			
		// This only makes sure the lists are loaded; the pool lookup below uses the ids passed in,
		// not activeIdList.
		if (activeIdList == null) {
			update();
		}
		
		AlbumBean[] list = convertResourceList(ResourceManager.getResourceList(AlbumBean.class, id));
			
		if (fromDatabase) {
			for (int i = 0; i < list.length; i++) {
				if (list[i] == null) {
					AlbumBean tempAlbumBean = new AlbumBean();
					tempAlbumBean.setId(id[i]);
					try {
						// A failed load is ignored and the slot stays null.
						list[i] = DatabaseAccessBean.load(tempAlbumBean);
					} catch (Exception e) {}
				}
			}
		}
			
		return list;
		
	}
	
	public static AlbumBean[] getAlbumList(int[] id) {
		
		return getAlbumList(id, false);
		
	}
	
	public static int[] getAlbumIdList(AlbumCategoryBean albumCategoryBean) {
		
		// With a null category the query filters on albumCategoryId -1.
		int albumCategoryId = -1;
		if (albumCategoryBean != null)
			albumCategoryId = albumCategoryBean.getId();
		
		// This list is queried from the database on each call and is not cached; a failed query
		// gives an empty array.
		try {
			FieldPerimeterBean[] perimeterBean = {
					new FieldPerimeterBean("isActive", "1"), new FieldPerimeterBean("albumCategoryId", albumCategoryId + "")
				};
			
			OrderByPerimeterBean orderByBean = new OrderByPerimeterBean();
			orderByBean.add("sortOrder", "desc");
			orderByBean.add("id", "desc");

			return DatabaseAccessBean.searchAlbumIdList(perimeterBean, orderByBean);
		} catch (Exception e) {
			return new int[] { };
		}

	}
	
	public static AlbumBean[] getAlbumList(AlbumCategoryBean albumCategoryBean) {
		
		// Ids come fresh from the database but the albums come from the pool only, so an id the
		// pool does not hold gives a null entry.
		return getAlbumList(getAlbumIdList(albumCategoryBean));
		
	}
	
	public static int[] getHotIdList() {
		
		// A null hot list reloads all four lists, not only this one.
		if (hotIdList == null) {
			update();
		}
		return hotIdList;
		
	}
	
	public static AlbumBean[] getHotList() {
		
		return convertResourceList(ResourceManager.getResourceList(AlbumBean.class, getHotIdList()));
		
	}
	
	public static int[] getHotPublishableIdList() {
		
		if (hotPublishableIdList == null) {
			update();
		}
		return hotPublishableIdList;
		
	}
	
	public static AlbumBean[] getHotPublishableList() {
		
		return convertResourceList(ResourceManager.getResourceList(AlbumBean.class, getHotPublishableIdList()));
		
	}
	
	public static int[] getActivePublishableIdList() {
		
		if (activePublishableIdList == null) {
			update();
		}
		return activePublishableIdList;
		
	}
	
	public static AlbumBean[] getActivePublishableList() {
		
		return convertResourceList(ResourceManager.getResourceList(AlbumBean.class, getActivePublishableIdList()));
		
	}
	
	// setter / getter (COLUMN)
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
	
	public void setAlbumCategoryId(int albumCategoryId) {
		this.albumCategoryId = albumCategoryId;
	}

	public int getAlbumCategoryId() {
		return albumCategoryId;
	}

	/**
	 * A null category leaves the stored id unchanged.
	 */
	public void setAlbumCategory(AlbumCategoryBean albumCategoryBean) {
		if (albumCategoryBean != null)
			this.albumCategoryId = albumCategoryBean.getId();
	}

	public AlbumCategoryBean getAlbumCategory() {
		return AlbumCategoryBean.getAlbumCategory(this.albumCategoryId, true);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
	
	/**
	 * The result is computed once for each type and then cached. setTitle does not clear this
	 * cache; update(Resource) clears it through resetValidateData.
	 */
	public String getTitle(int type) {
		Integer key = generateValidationKey("title", type);
		if (!containsValidationKey(key))
			setValidateData(key, validateData(this.getTitle(), type));
		return getValidateData(key);
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLink() {
		return link;
	}
	
	public String getLink(int type) {
		Integer key = generateValidationKey("link", type);
		if (!containsValidationKey(key))
			setValidateData(key, validateData(this.getLink(), type));
		return getValidateData(key);
	}
	
	public void setSuperSpecification(String superSpecification) {
		this.superSpecification = superSpecification;
		// The string is parsed at once, so the map always matches the string that was set last.
		updateSpecMap();
	}

	public String getSuperSpecification() {
		// The string is rebuilt from the map, so the result is in normalized form: labels and
		// values are trimmed and re-escaped, and entries are separated by CRLF.
		return updateSuperSpecification();
	}
	
	public void addSuperSpecification(String label) {
		if (specMap == null) updateSpecMap();
		// An existing label has its value replaced by the empty string.
		this.addSuperSpecification(label, "");
	}
	
	public void addSuperSpecification(String label, String value) {
		if (specMap == null) updateSpecMap();
		// put replaces the value of an existing label, and the LinkedHashMap keeps that label in
		// its first position.
		specMap.put(label, value);
	}
	
	/**
	 * A missing label gives "", the same as a label with an empty value;
	 * isContainSuperSpecificationLabel tells the two apart.
	 */
	public String getSuperSpecificationValue(String label) {
		if (specMap == null) updateSpecMap();
		if (specMap.containsKey(label))
			return (String)specMap.get(label);
		else
			return "";
	}
	
	public String getSuperSpecificationValue(String label, int type) {
		// The "ss-" prefix keeps label caches apart from field caches, so a label named title
		// gives the key text "ss-title", not "title". addSuperSpecification does not clear these
		// entries.
		Integer key = generateValidationKey("ss-" + label, type);
		if (!containsValidationKey(key))
			setValidateData(key, validateData(this.getSuperSpecificationValue(label), type));
		return getValidateData(key);
	}
	
	/**
	 * Labels come out in insertion order because specMap is a LinkedHashMap.
	 */
	public String[] getSuperSpecificationLabelList() {
		if (specMap == null) updateSpecMap();
		String[] specList = new String[specMap.size()];
		Iterator keySet = specMap.keySet().iterator();
		int index = 0;
		while (keySet.hasNext()) {
			specList[index] = (String)keySet.next();
			index++;
		}
		return specList;
	}
	
	public boolean isContainSuperSpecificationLabel(String label) {
		if (specMap == null) updateSpecMap();
		return specMap.containsKey(label);
	}

	public String updateSuperSpecification() {
		if (specMap == null) updateSpecMap();
		StringBuilder stringBuilder = new StringBuilder();
		String[] specList = this.getSuperSpecificationLabelList();
		// Example: {color=red, size=""} gives <spec value="color">red</spec>, CRLF, then <spec
		// value="size"></spec>; trim drops the final CRLF, and an empty map gives "".
		for (int i = 0; i < specList.length; i++) {
			stringBuilder = stringBuilder.append(superSpecOpenHead)
				.append(encodeSuperSpecification(specList[i]))
				.append(superSpecOpenTail)
				.append(encodeSuperSpecification(getSuperSpecificationValue(specList[i])))
				.append(superSpecClose)
				.append("\r\n");
		}
		superSpecification = stringBuilder.toString().trim();
		return superSpecification;
	}

	/**
	 * Holds the decoded labels and values; null means the spec string has not been parsed yet.
	 */
	private LinkedHashMap specMap = null;

	public void updateSpecMap() {
		specMap = new LinkedHashMap();
		
		String temp = superSpecification;
		
		// Each pass takes the first head marker and the first tail marker still left in temp, so
		// text outside spec elements is skipped. Example: <spec value="a">1</spec><spec
		// value="b">2</spec> gives {a=1, b=2}.
		while (temp.indexOf(superSpecOpenHead)!= -1 && temp.indexOf(superSpecOpenTail) != -1) {
			String key = temp.substring(temp.indexOf(superSpecOpenHead) + superSpecOpenHead.length(), temp.indexOf(superSpecOpenTail)).trim();
			temp = temp.substring(temp.indexOf(superSpecOpenTail) + superSpecOpenTail.length());
			String value = temp.substring(0, temp.indexOf(superSpecClose)).trim();
			// For a duplicate label the later value wins, and the label keeps its first position.
			specMap.put(decodeSuperSpecification(key), decodeSuperSpecification(value));
			try {
				temp = temp.substring(temp.indexOf(superSpecClose) + superSpecClose.length());
			} catch (Exception e) {
				temp = "";
			}
		}
	}
	
	private final String encodeSuperSpecification(String in) {
		// & is escaped first so that the entities added by the later replacements are not escaped
		// again. Example: a<b becomes a&lt;b.
		return in.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
	}
	
	/**
	 * Decodes in the reverse order of encoding, with &amp; last, so an escaped entity survives a
	 * round trip: "&lt;" encodes to "&amp;lt;" and decodes back to "&lt;", not "<".
	 */
	private final String decodeSuperSpecification(String in) {
		return in.replaceAll("&gt;", ">").replaceAll("&lt;", "<").replaceAll("&amp;", "&");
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
		Integer key = generateValidationKey("content", type);
		if (!containsValidationKey(key))
			setValidateData(key, validateData(this.getContent(), type));
		return getValidateData(key);
	}
	
	public void setNumOfImage(int numOfImage) {
		this.numOfImage = numOfImage;
	}

	public int getNumOfImage() {
		return numOfImage;
	}

	public void setNumOfDcImage(int numOfDcImage) {
		this.numOfDcImage = numOfDcImage;
	}

	public int getNumOfDcImage() {
		return numOfDcImage;
	}

	public void setDcImageModifier(String dcImageModifier) {
		this.dcImageModifier = dcImageModifier;
		// Dropping the parsed list makes the next access reparse the new string.
		dcImageModifierList = null;
	}
	
	public String getDcImageModifier() {
		// Writes the list back as one code per line, joined with "\n" and trimmed, so blank lines
		// in the stored string disappear.
		return updateDcImageModifier();
	}
	
	public void setDcImageModifier(int index, int value) {
		if (dcImageModifierList == null) parseDcImageModifier();
		// Example: with the list [1], setting index 3 to 2 gives [1, 0, 0, 2], where the new slots
		// are NONE. Content that was already parsed keeps its old image panels until setContent
		// resets the halves.
		if (index >= dcImageModifierList.length) {
			// EXPAND
			int[] temp = new int[index + 1];
			for (int i = 0; i < temp.length; i++) {
				if (i < dcImageModifierList.length) {
					temp[i] = dcImageModifierList[i];
				} else {
					temp[i] = DC_IMAGEMODIFIER_NONE;
				}
			}
			dcImageModifierList = temp;
		}
		dcImageModifierList[index] = value;
	}
	
	public int getDcImageModifier(int index) {
		if (dcImageModifierList == null) parseDcImageModifier();
		// Any index out of range, negative ones included, gives NONE through the caught exception.
		try {
			return dcImageModifierList[index];
		} catch (Exception e) {
			return DC_IMAGEMODIFIER_NONE;
		}
	}
	
	public int[] getDcImageModifierList() {
		if (dcImageModifierList == null) parseDcImageModifier();
		// Returns the internal array, so writes to it change the modifiers directly.
		return dcImageModifierList;
	}
	
	public int getDcImageModifierLength() {
		if (dcImageModifierList == null) parseDcImageModifier();
		return dcImageModifierList.length;
	}
	
	/**
	 * null means the modifier string has not been parsed yet.
	 */
	int[] dcImageModifierList = null;
	
	private void parseDcImageModifier() {
		// Each line is trimmed, which also removes a \r from CRLF endings. Blank lines are
		// skipped, so indexes shift: "1\n\n3" parses to [1, 3], and index 1 holds 3.
		String[] temp = dcImageModifier.trim().split("\n");
		
		ArrayList list = new ArrayList();
		
		for (int i = 0; i < temp.length; i ++) {
			if (!temp[i].trim().equals("")) {
				// A line that is not an integer throws NumberFormatException, and nothing here
				// catches it.
				list.add(new Integer(temp[i].trim()));
			}
		}
		
		dcImageModifierList = new int[list.size()];
		
		for (int i = 0; i < dcImageModifierList.length; i++) {
			dcImageModifierList[i] = ((Integer)list.get(i)).intValue();
		}
	}
	
	private String updateDcImageModifier() {
		if (dcImageModifierList == null) parseDcImageModifier();
		
		String temp = "";
		for (int i = 0; i < dcImageModifierList.length; i++) {
			temp += (dcImageModifierList[i] + "\n");
		}
		dcImageModifier = temp.trim();
		return dcImageModifier;
	}
	
	public void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
	}
	
	public Date getPublishDate() {
		return publishDate;
	}
	
	public void setAlbumDate(Date albumDate) {
		this.albumDate = albumDate;
	}
	
	public Date getAlbumDate() {
		return albumDate;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}
	
	public String getTag(int type) {
		Integer key = generateValidationKey("tag", type);
		if (!containsValidationKey(key))
			setValidateData(key, validateData(this.getTag(), type));
		return getValidateData(key);
	}
	
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setHot(boolean isHot) {
		this.isHot = isHot;
	}

	public boolean isHot() {
		return isHot;
	}

	public void setHotSQL(int isHot) {
		if (isHot == 0) this.isHot = false;
		else this.isHot = true;
	}

	public int isHotSQL() {
		if (this.isHot)
			return 1;
		else
			return 0;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActiveSQL(int isActive) {
		if (isActive == 0) this.isActive = false;
		else this.isActive = true;
	}

	public int isActiveSQL() {
		if (this.isActive)
			return 1;
		else
			return 0;
	}

	/**
	 * Image URLs are built as mediaPath + id + "-dc-" + index + ".jpg".
	 */
	private String mediaPath = "./images/album/";

	/**
	 * The literal form is for indexOf; the regex-escaped form is for split, because [ and ] are
	 * regex metacharacters.
	 */
	private String codeLimitSearch = "[limit]";
	private String codeLimit = "\\[limit\\]";
	/**
	 * Each pair holds a regex and its HTML; the decoded pass uses the HTML, and the plain pass
	 * replaces the match with the empty string.
	 */
	private String[][] codecList = {
			{ "\\[break\\]", "<div class=\"anchor\"></div>" }
	};
	/**
	 * The four halves stay null until parseContent runs; setContent sets them back to null.
	 */
	String decodedContentPreLimit = null;
	String decodedContentPostLimit = null;
	String plainContentPreLimit = null;
	String plainContentPostLimit = null;

	public void parseContent() {
		// First pass: the decoded HTML halves.
		String temp = this.getContent();
		for (int i = 0; i < codecList.length; i++) {
			try {
				temp = temp.replaceAll(codecList[i][0], codecList[i][1]);
			} catch (Exception e) {
			}
		}
		for (int i = 0; i < this.getDcImageModifierLength(); i++) {
			// Markers count from 1 and modifier indexes from 0. With id 7 and modifiers "1\n3",
			// [img1] becomes an inline panel showing ./images/album/7-dc-0.jpg, [img2] becomes a
			// left panel showing 7-dc-1.jpg, and [img3] is left as text.
			String target = "\\[img" + (i + 1) + "\\]";
			String value = "";
			if (this.getDcImageModifier(i) == DC_IMAGEMODIFIER_NONE)
				value = "";
			if (this.getDcImageModifier(i) == DC_IMAGEMODIFIER_INLINE)
				value = "<div class=\"inlineImagePanel\"><img src=\"" + mediaPath + this.getId() + "-dc-" + i + ".jpg\" /></div>";
			if (this.getDcImageModifier(i) == DC_IMAGEMODIFIER_DEDICATED)
				value = "<div class=\"dedicatedImagePanel\"><img src=\"" + mediaPath + this.getId() + "-dc-" + i + ".jpg\" /></div>";
			if (this.getDcImageModifier(i) == DC_IMAGEMODIFIER_FLOATLEFT)
				value = "<div class=\"leftImagePanel\"><img src=\"" + mediaPath + this.getId() + "-dc-" + i + ".jpg\" /></div>";
			if (this.getDcImageModifier(i) == DC_IMAGEMODIFIER_FLOATRIGHT)
				value = "<div class=\"rightImagePanel\"><img src=\"" + mediaPath + this.getId() + "-dc-" + i + ".jpg\" /></div>";
			temp = temp.replaceAll(target, value);
		}
		// EXTEND LIMIT CODEC
		if (temp.indexOf(codeLimitSearch) != -1) {
			try {
				// "a[limit]b" gives pre "a" and post "b", "[limit]b" gives pre "" and post "b",
				// and "a[limit]" gives pre "a" and post "". Only the first marker splits.
				String[] val = temp.split(codeLimit, 2);
				// 2 block 状態: split at the first delimiter, wherever it stands
				if (val.length > 1) {
					decodedContentPreLimit = val[0];
					decodedContentPostLimit = val[1];
				} else {
					decodedContentPreLimit = "";
					decodedContentPostLimit = val[0];
				}
			} catch (Exception e) {
				decodedContentPreLimit = null;
				decodedContentPostLimit = null;
			}
		} else {
			// Without a marker, all the text goes into the post half and the pre half is empty.
			decodedContentPreLimit = "";
			decodedContentPostLimit = temp;
		}
		// The halves are trimmed before the list tags are formatted.
		decodedContentPreLimit = formalizeContentList(decodedContentPreLimit.trim());
		decodedContentPostLimit = formalizeContentList(decodedContentPostLimit.trim());

		// The plain pass starts again from the raw content, so nothing the decoded pass inserted
		// reaches it.
		temp = this.getContent();
		for (int i = 0; i < codecList.length; i++) {
			try {
				temp = temp.replaceAll(codecList[i][0], "");
			} catch (Exception e) {
			}
		}
		for (int i = 0; i < this.getDcImageModifierLength(); i++) {
			String target = "\\[img" + (i + 1) + "\\]";
			String value = "";
			// Only the markers [img1] to [imgN] for the N known modifiers are removed, whatever
			// their code.
			temp = temp.replaceAll(target, value);
		}
		if (temp.indexOf(codeLimitSearch) != -1) {
			try {
				String[] val = temp.split(codeLimit, 2);
				// 2 block 状態: split at the first delimiter, wherever it stands
				if (val.length > 1) {
					plainContentPreLimit = val[0];
					plainContentPostLimit = val[1];
				} else {
					plainContentPreLimit = "";
					plainContentPostLimit = val[0];
				}
			} catch (Exception e) {
				plainContentPreLimit = null;
				plainContentPostLimit = null;
			}
		} else {
			plainContentPreLimit = "";
			plainContentPostLimit = temp;
		}
		plainContentPreLimit = formalizeContentList(plainContentPreLimit.trim());
		plainContentPostLimit = formalizeContentList(plainContentPostLimit.trim());
		
	}

	public String getDecodedContent() {
		if (decodedContentPreLimit == null || decodedContentPostLimit == null) parseContent();
		// The halves are joined without the [limit] marker.
		return decodedContentPreLimit + decodedContentPostLimit;
	}

	public String getDecodedContentPreLimit() {
		if (decodedContentPreLimit == null) parseContent();
		return decodedContentPreLimit;
	}

	public String getDecodedContentPostLimit() {
		if (decodedContentPostLimit == null) parseContent();
		return decodedContentPostLimit;
	}

	public String getDecodedContent(int type) {
		// The two halves are validated and cached separately, then joined.
		return getDecodedContentPreLimit(type) + getDecodedContentPostLimit(type);
	}

	public String getDecodedContentPreLimit(int type) {
		Integer key = generateValidationKey("c-d-preL", type);
		if (!containsValidationKey(key))
			setValidateData(key, validateData(this.getDecodedContentPreLimit(), type));
		return getValidateData(key);
	}

	public String getDecodedContentPostLimit(int type) {
		Integer key = generateValidationKey("c-d-postL", type);
		if (!containsValidationKey(key))
			setValidateData(key, validateData(this.getDecodedContentPostLimit(), type));
		return getValidateData(key);
	}
	
	public String getPlainContent() {
		if (plainContentPreLimit == null || plainContentPostLimit == null) parseContent();
		return plainContentPreLimit + plainContentPostLimit;
	}
	
	public String getPlainContentPreLimit() {
		if (plainContentPreLimit == null) parseContent();
		return plainContentPreLimit;
	}
	
	public String getPlainContentPostLimit() {
		if (plainContentPostLimit == null) parseContent();
		return plainContentPostLimit;
	}
	
	public String getPlainContent(int type) {
		return getPlainContentPreLimit(type) + getPlainContentPostLimit(type);
	}
	
	public String getPlainContentPreLimit(int type) {
		Integer key = generateValidationKey("c-p-preL", type);
		if (!containsValidationKey(key))
			setValidateData(key, validateData(this.getPlainContentPreLimit(), type));
		return getValidateData(key);
	}
	
	public String getPlainContentPostLimit(int type) {
		Integer key = generateValidationKey("c-p-postL", type);
		if (!containsValidationKey(key))
			setValidateData(key, validateData(this.getPlainContentPostLimit(), type));
		return getValidateData(key);
	}
	
	public boolean isContentLimit() {
		if (decodedContentPreLimit == null) parseContent();
		// True only when text comes before the first [limit]: "a[limit]b" gives true, while
		// "[limit]b" and content with no marker give false.
		if (decodedContentPreLimit.equals("")) return false;
		else return true;
	}
	
	private String formalizeContentList(String in) {
		// Each <ul> block, and then each <ol> block, is passed through Utils.replaceText with its
		// tags and a line-break pattern; text outside the blocks is left as it is. Null input
		// gives "".
		if (in == null) return "";
		String open = "<ul>";
		String close = "</ul>";
		int head = -1;
		int next = -1;
		// head starts at -1, which String.indexOf treats as 0.
		while ((next = in.indexOf(open, head)) != -1) {
			int openHead = next;
			int closeHead = in.indexOf(close, openHead);
			String preBlock = in.substring(0, openHead);
			String block = "";
			String postBlock = "";
			if (closeHead != -1) {
				block = in.substring(openHead, closeHead + close.length());
				postBlock = in.substring(closeHead + close.length());
			} else {
				// An unclosed list takes the rest of the string as its block, and the break below
				// ends the scan.
				block = in.substring(openHead);
			}
			int beforeLength = block.length();
			block = Utils.replaceText(block, "<ul>", "<li>", "[\\n\\r]+", "");
			block = Utils.replaceText(block, "</li>", "<li>", "[\\n\\r]+", "");
			block = Utils.replaceText(block, "</li>", "</ul>", "[\\n\\r]+", "");
			int afterLength = block.length();
			in = preBlock + block + postBlock;
			// The search resumes just past the rewritten block: the old end offset minus the
			// number of characters the rewrite removed. Example: if closeHead is 20 and the block
			// shrank by 3, the next search starts at 20 + 5 - 3 = 22.
			head = (closeHead + close.length() - (beforeLength - afterLength));
			if (closeHead == -1) break;
		}
		open = "<ol>";
		close = "</ol>";
		head = -1;
		next = -1;
		while ((next = in.indexOf(open, head)) != -1) {
			int openHead = next;
			int closeHead = in.indexOf(close, openHead);
			String preBlock = in.substring(0, openHead);
			String block = "";
			String postBlock = "";
			if (closeHead != -1) {
				block = in.substring(openHead, closeHead + close.length());
				postBlock = in.substring(closeHead + close.length());
			} else {
				block = in.substring(openHead);
			}
			int beforeLength = block.length();
			block = Utils.replaceText(block, "<ol>", "<li>", "[\\n\\r]+", "");
			block = Utils.replaceText(block, "</li>", "<li>", "[\\n\\r]+", "");
			block = Utils.replaceText(block, "</li>", "</ol>", "[\\n\\r]+", "");
			int afterLength = block.length();
			in = preBlock + block + postBlock;
			head = (closeHead + close.length() - (beforeLength - afterLength));
			if (closeHead == -1) break;
		}
		return in;
	}
	
	public boolean isInCategory(AlbumCategoryBean albumCategoryBean) {
		return isInCategory(albumCategoryBean, this.getAlbumCategory());
	}
	
	/**
	 * Walks up from the album's category through its parents, comparing only ids, until the ids
	 * match or a parent id of -1 ends the search with false.
	 */
	private boolean isInCategory(AlbumCategoryBean albumCategoryBean, AlbumCategoryBean targetAlbumCategoryBean) {
		if (albumCategoryBean.getId() == targetAlbumCategoryBean.getId()) {
			return true;
		} else {
			if (targetAlbumCategoryBean.getParentCategoryId() == -1) {
				return false;
			} else {
				return isInCategory(albumCategoryBean, targetAlbumCategoryBean.getParentCategory());
			}
		}
	}
	
	public boolean isPublishable() {
		// Compares publishDate in milliseconds with Utils.newDateInMillis(), so a publish time
		// equal to now counts as publishable.
		if (publishDate.getTime() <= Utils.newDateInMillis()) {
			return true;
		} else {
			return false;
		}
	}  

}
