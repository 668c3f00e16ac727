/*
 * Represents one banner record, and through static members keeps a class-wide cache of active
 * banner ids that ResourceManager uses to pool loaded instances. initiate queries the active ids
 * ordered by sortOrder, then id, both descending, and can also set up the pool. update,
 * update(Resource) and delete rerun that query without rebuilding the pool, and the static getters
 * reload the ids first when the cache is null. Single banners and lists come from the pool,
 * falling back to DatabaseAccessBean when searchDb is true. Each instance also keeps a label/value
 * "super specification" both as tagged text and as a lazily parsed ordered map, and converts
 * between the two.
 */
package com.tortevel.flux;

import com.tortevel.core.FieldPerimeterBean;
import com.tortevel.core.InFieldPerimeterBean;
import com.tortevel.core.OrderByPerimeterBean;
import com.tortevel.resource.Resource;
import com.tortevel.resource.ResourceManager;

import java.sql.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public class BannerBean extends Resource {
    /**
     * Both timeouts are only handed to ResourceManager.setupResourcePool in initiate(true); 1000 *
     * 20 gives 20000 and 1000 * 10 gives 10000.
     */
    private static final long POOLTIMEOUT = 1000 * 20;
    private static final long REAPTIMEOUT = 1000 * 10;
    /**
     * Shared by every instance and static method; null means not yet loaded or the last query
     * failed, which makes the next getter call update() to query again.
     */
    private static int[] activeIdList = null;
    private int id = -1;
    private int hashCode = -1;
    private String name = "";
    private String codeName = "";
    private String superSpecification = "";
    private Date startDate = null;
    private Date endDate = null;
    private String link = "";
    private boolean isLinkNewTab = false;
    private int sortOrder = -1;
    private boolean isActive = false;

    /**
     * Drops only the parsed map, so the next access reparses it from superSpecification; map edits
     * not yet written back through getSuperSpecification or updateSuperSpecification are lost.
     */
    public void resetData() {
        this.specMap = null;
    }
    
    /**
     * The three markers frame each entry as <spec value="label">value</spec>; the head is 13
     * characters long, which updateSpecMap skips to reach the label.
     */
    private final String superSpecOpenHead = "<spec value=\"";
    private final String superSpecOpenTail = "\">";
    private final String superSpecClose = "</spec>";
    /**
     * Insertion-ordered, so labels are listed and written in the order they were parsed or added;
     * null until first needed.
     */
    private LinkedHashMap specMap = null;

    public static void renewPoolKey() {
        ResourceManager.renewPoolKey(BannerBean.class);
    }

    public static boolean isPoolKeyExpired(int key) {
        return ResourceManager.isPoolKeyExpired(BannerBean.class, key);
    }

    public static int getPoolKey() {
        return ResourceManager.getPoolKey(BannerBean.class);
    }

    /**
     * Loads straight from the database by id; any exception is swallowed and null is returned.
     */
    public static Resource loadResource(int id) {
        BannerBean bean = new BannerBean();
        bean.setId(id);
        try {
            return DatabaseAccessBean.load(bean);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Combines two conditions, isActive equal to 1 and id within idList; on any exception an empty
     * array is returned rather than null.
     */
    public static Resource[] loadResourceList(int[] idList) {
        FieldPerimeterBean[] pList = new FieldPerimeterBean[2];
        pList[0] = new FieldPerimeterBean("isActive", "1");
        pList[1] = new InFieldPerimeterBean("id", idList);
        try {
            return DatabaseAccessBean.searchBannerList(pList);
        } catch (Exception ex) {
            return new Resource[0];
        }
    }

    /**
     * The pooled ids come from the static active list, which is loaded first when null.
     */
    public int[] getResourcePoolList() {
        if (activeIdList == null) {
            update();
        }
        return generateResourceIdList(activeIdList);
    }

    public void terminate() {
    }

    public static void initiate() {
        initiate(true);
    }
    
    /**
     * The query result replaces activeIdList, and with setupResourcePool true the pool is built
     * from those ids and the two timeouts. If the query or the pool setup throws, the list is
     * reset to null so later getters retry. renewPoolKey runs in both cases, so callers comparing
     * keys through isPoolKeyExpired see a change after every refresh.
     */
    public static void initiate(boolean setupResourcePool) {
        FieldPerimeterBean[] pList = new FieldPerimeterBean[1];
        pList[0] = new FieldPerimeterBean("isActive", "1");
        OrderByPerimeterBean order = new OrderByPerimeterBean();
        order.add("sortOrder", "desc");
        order.add("id", "desc");
        try {
            activeIdList = DatabaseAccessBean.searchBannerIdList(pList, order);
            if (setupResourcePool) {
                ResourceManager.setupResourcePool(BannerBean.class, Resource.generateResourceIdList(activeIdList), POOLTIMEOUT, REAPTIMEOUT);
            }
        } catch (Exception ex) {
            activeIdList = null;
        }
        renewPoolKey();
    }

    public static void update() {
        initiate(false);
    }

    /**
     * Clears the cached validated strings first so getName(type), getLink(type) and the like are
     * rebuilt from the new field values. It then hands the resource to the pool and reloads the
     * active ids, since isActive may have changed.
     */
    public static void update(Resource res) {
        res.resetValidateData();
        ResourceManager.updateResource(BannerBean.class, res);
        initiate(false);
    }
    
    /**
     * Removes the entry from the pool by id, then refreshes activeIdList so the deleted id is no
     * longer looked up there.
     */
    public static void delete(Resource res) {
        ResourceManager.deleteResource(BannerBean.class, res.getId());
        initiate(false);
    }

    /**
     * Null entries cast to null. A null resList or a non-BannerBean element raises an exception
     * that is caught, and the whole result becomes null.
     */
    public static BannerBean[] convertResourceList(Resource[] resList) {
        try {
            BannerBean[] beanList = new BannerBean[resList.length];
            for (int i = 0; i < beanList.length; i++) {
                beanList[i] = (BannerBean) resList[i];
            }
            return beanList;
        } catch (Exception ex) {
            return null;
        }
    }

    public static int[] getBannerIdList() {
        if (activeIdList == null) {
            update();
        }
        return activeIdList;
    }

    /**
     * With searchDb true the database is queried with only an ordering, sortOrder then id
     * descending. Otherwise the active ids are fetched through the pool in activeIdList order.
     */
    public static BannerBean[] getBannerList(boolean searchDb) {
        if (searchDb) {
            OrderByPerimeterBean order = new OrderByPerimeterBean();
            order.add("sortOrder", "desc");
            order.add("id", "desc");
            try {
                return DatabaseAccessBean.searchBannerList(order);
            } catch (Exception ex) {
                return null;
            }
        } else {
            if (activeIdList == null) {
                update();
            }
            return convertResourceList(ResourceManager.getResourceList(BannerBean.class, activeIdList));
        }
    }

    public static BannerBean[] getBannerList() {
        return getBannerList(false);
    }

    /**
     * Only ids in the active list are served from the pool. Any other id gives null unless
     * searchDb is true; then it is loaded directly by id, and a failed load also gives null.
     */
    public static BannerBean getBanner(int bannerId, boolean searchDb) {
        if (activeIdList == null) {
            update();
        }
        if (isInsideList(bannerId, activeIdList)) {
            return (BannerBean) ResourceManager.getResource(BannerBean.class, bannerId);
        } else {
            if (!searchDb) {
                return null;
            } else {
                try {
                    BannerBean bean = new BannerBean();
                    bean.setId(bannerId);
                    return DatabaseAccessBean.load(bean);
                } catch (Exception ex) {
                    return null;
                }
            }
        }
    }

    public static BannerBean getBanner(int bannerId) {
        return getBanner(bannerId, false);
    }

    /**
     * The result keeps the positions of bannerIdList. With searchDb true, each null slot, such as
     * an id the pool did not return, is loaded by id from the database. A failed load leaves that
     * slot null and the loop goes on.
     */
    public static BannerBean[] getBannerList(int[] bannerIdList, boolean searchDb) {
        if (activeIdList == null) {
            update();
        }
        BannerBean[] beanList = convertResourceList(ResourceManager.getResourceList(BannerBean.class, bannerIdList));
        if (searchDb) {
            for (int i = 0; i < beanList.length; i++) {
                if (beanList[i] == null) {
                    BannerBean bean = new BannerBean();
                    bean.setId(bannerIdList[i]);
                    try {
                        beanList[i] = DatabaseAccessBean.load(bean);
                    } catch (Exception ex) {
                    }
                }
            }
        }

        return beanList;
    }

    public static BannerBean[] getBannerList(int[] bannerIdList) {
        return getBannerList(bannerIdList, false);
    }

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
    
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Runs validateData once per type and caches the result under a key built from "n" and the
     * type. setName does not clear that cache; resetValidateData, called by update(Resource),
     * does.
     */
    public String getName(int type) {
        Integer key = generateValidationKey("n", type);
        if (!this.containsValidationKey(key)) {
            setValidateData(key, validateData(getName(), type));
        }
        return getValidateData(key);
    }
    
    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getCodeName() {
        return this.codeName;
    }
    
    /**
     * Parses the new text into specMap at once, replacing all previous entries.
     */
    public void setSuperSpecification(String superSpecification) {
        this.superSpecification = superSpecification;
        updateSpecMap();
    }

    /**
     * Returns text rebuilt from specMap rather than the stored string, and stores that rebuilt
     * text, so entries added through addSuperSpecification appear here.
     */
    public String getSuperSpecification() {
        
        return updateSuperSpecification();
    }

    /**
     * Adds the label with an empty value; an existing label keeps its position but its value
     * becomes "".
     */
    public void addSuperSpecification(String label) {
        if (this.specMap == null) {
            updateSpecMap();
        }
        addSuperSpecification(label, "");
    }
    
    /**
     * A new label goes to the end of the map's order; an existing one is updated in place.
     */
    public void addSuperSpecification(String label, String value) {
        if (this.specMap == null) {
            updateSpecMap();
        }
        specMap.put(label, value);
    }

    /**
     * A missing label gives "" rather than null, so use isContainSuperSpecificationLabel to tell a
     * missing label from an empty value.
     */
    public String getSuperSpecificationValue(String label) {
        if (this.specMap == null) {
            updateSpecMap();
        }
        if (specMap.containsKey(label)) {
            return (String) specMap.get(label);
        } else {
            return "";
        }
    }

    /**
     * Cached per label and type under a key from "ss-" plus the label, the same way getName(type)
     * caches.
     */
    public String getSuperSpecificationValue(String label, int type) {
        Integer key = generateValidationKey("ss-" + label, type);
        if (!this.containsValidationKey(key)) {
            setValidateData(key, validateData(getSuperSpecificationValue(label), type));
        }
        return getValidateData(key);
    }
    
    public String[] getSuperSpecificationLabelList() {
        if (this.specMap == null) {
            updateSpecMap();
        }
        String[] labelList = new String[specMap.size()];
        Set set = specMap.keySet();
        Iterator iterator = set.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            labelList[i] = (String) iterator.next();
            i++;
        }
        return labelList;
    }

    public boolean isContainSuperSpecificationLabel(String label) {
        if (this.specMap == null) {
            updateSpecMap();
        }
        return specMap.containsKey(label);
    }
    
    /**
     * Each entry is written as head, encoded label, tail, encoded value, close and CRLF, and the
     * final trim removes the last CRLF. For label "a<b" and value "1" this gives <spec
     * value="a&lt;b">1</spec>. An empty map gives "".
     */
    public String updateSuperSpecification() {
        if (this.specMap == null) {
            updateSpecMap();
        }
        StringBuilder ret = new StringBuilder();
        String[] supspeclist = getSuperSpecificationLabelList();
        for (int i = 0; i < supspeclist.length; i ++) {
            ret = ret.append(superSpecOpenHead)
                     .append(encodeSuperSpecification(supspeclist[i]))
                     .append(superSpecOpenTail)
                     .append(encodeSuperSpecification(getSuperSpecificationValue(supspeclist[i])))
                     .append(superSpecClose)
                     .append("\r\n");
        }
        this.superSpecification = ret.toString().trim();
        return this.superSpecification;
    }
    
    /**
     * Worked example: for <spec value="k">v</spec> the head starts at 0 and is 13 long and the
     * tail is at 14, so the label is "k". The source then becomes v</spec>, so the value is "v".
     * Labels and values are trimmed, then decoded. A repeated label overwrites the earlier value
     * but keeps its first position. Text outside the markers is skipped.
     */
    public void updateSpecMap() {
        specMap = new LinkedHashMap();

        String source = this.superSpecification;

        // Stops once either the head or the tail marker no longer occurs in the remaining text.
        while (source.indexOf(superSpecOpenHead) != -1 && source.indexOf(superSpecOpenTail) != -1) {
            String specLabel = source.substring(
                    source.indexOf(superSpecOpenHead) + superSpecOpenHead.length(),
                    source.indexOf(superSpecOpenTail)).trim();
            // Every search runs on the shrinking remainder, so the first occurrences found belong
            // to the next entry.
            source = source.substring(source.indexOf(superSpecOpenTail) + superSpecOpenTail.length());
            String specValue = source.substring(0, source.indexOf(superSpecClose)).trim();
            specMap.put(decodeSuperSpecification(specLabel), decodeSuperSpecification(specValue));
            try {
                source = source.substring(source.indexOf(superSpecClose) + superSpecClose.length());
            } catch (Exception ex) {
                source = "";
            }
        }
    }

    /**
     * Ampersands are replaced first so the entities made by the later two replacements are not
     * encoded again: "<" becomes "&lt;", not "&amp;lt;". The patterns are regexes, but these three
     * characters carry no special meaning in them.
     */
    private final String encodeSuperSpecification(String source) {
        return source
                .replaceAll("&", "&amp;")
                .replaceAll("<", "&lt;")
                .replaceAll(">", "&gt;");
    }

    /**
     * Reverses the encoding order: "&amp;" is decoded last, so "&amp;lt;" turns back into "&lt;"
     * and not into "<".
     */
    private final String decodeSuperSpecification(String source) {
        return source
                .replaceAll("&gt;", ">")
                .replaceAll("&lt;", "<")
                .replaceAll("&amp;", "&");
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getEndDate() {
        return this.endDate;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return this.link;
    }

    /**
     * Cached per type under a key from "link" until resetValidateData clears it.
     */
    public String getLink(int type) {
        Integer key = generateValidationKey("link", type);
        if (!this.containsValidationKey(key)) {
            setValidateData(key, validateData(getLink(), type));
        }
        return getValidateData(key);
    }
    
    public void setLinkNewTab(boolean isLinkNewTab) {
        this.isLinkNewTab = isLinkNewTab;
    }

    public boolean isLinkNewTab() {
        return this.isLinkNewTab;
    }
    
    /**
     * Any nonzero column value counts as true; isLinkNewTabSQL writes back only 0 or 1.
     */
    public void setLinkNewTabSQL(int value) {
        if (value == 0) {
            this.isLinkNewTab = false;
        } else {
            this.isLinkNewTab = true;
        }
    }

    public int isLinkNewTabSQL() {
        if (this.isLinkNewTab) {
            return 1;
        } else {
            return 0;
        }
    }
    
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isActive() {
        return this.isActive;
    }
    
    /**
     * Same mapping as setLinkNewTabSQL: any nonzero value means active.
     */
    public void setActiveSQL(int value) {
        if (value == 0) {
            this.isActive = false;
        } else {
            this.isActive = true;
        }
    }

    public int isActiveSQL() {
        if (this.isActive) {
            return 1;
        } else {
            return 0;
        }
    }

}
