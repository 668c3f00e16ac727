/*
 * Represents one submitted contact message, and through static members keeps a class-wide cache of
 * unread message ids that ResourceManager uses to pool loaded instances. initiate queries the ids
 * with isRead 0, ordered by id descending, and can also set up the pool. update, update(Resource)
 * and delete rerun that query without rebuilding the pool, and the static getters reload the ids
 * when the cache is null. Messages outside the unread list are loaded from DatabaseAccessBean only
 * when searchDb is true. Each instance keeps its data as tagged text and as a lazily parsed
 * Hashtable of labels to values, converted by updateDataTable and updateData.
 */
package com.tortevel.flux;

import com.tortevel.core.FieldPerimeterBean;
import com.tortevel.core.InFieldPerimeterBean;
import com.tortevel.core.OrderByPerimeterBean;
import com.tortevel.resource.Resource;
import com.tortevel.resource.ResourceManager;

import java.sql.Date;
import java.util.Enumeration;
import java.util.Hashtable;

public class ContactMessageBean extends Resource {
    /**
     * Both timeouts are only handed to ResourceManager.setupResourcePool in initiate(true); they
     * evaluate to 20000 and 10000.
     */
    private static final long POOLTIMEOUT = 1000 * 20;
    private static final long REAPTIMEOUT = 1000 * 10;
    /**
     * Shared by all instances; null until loaded or after a failed query, which makes the next
     * getter call update().
     */
    private static int[] unreadIdList = null;
    private int id = -1;
    private int hashCode = -1;
    private String data = "";
    private String message = "";
    private boolean isRead = false;
    private Date submitDate = null;

    public static void renewPoolKey() {
        ResourceManager.renewPoolKey(ContactMessageBean.class);
    }

    public static boolean isPoolKeyExpired(int key) {
        return ResourceManager.isPoolKeyExpired(ContactMessageBean.class, key);
    }

    public static int getPoolKey() {
        return ResourceManager.getPoolKey(ContactMessageBean.class);
    }

    /**
     * Any exception during the load is swallowed and null is returned.
     */
    public static Resource loadResource(int id) {
        ContactMessageBean bean = new ContactMessageBean();
        bean.setId(id);
        try {
            return DatabaseAccessBean.load(bean);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Matches on both conditions, isActive 1 and an id within idList; any failure gives an empty
     * array.
     */
    public static Resource[] loadResourceList(int[] idList) {
        FieldPerimeterBean[] pList = new FieldPerimeterBean[2];
        pList[0] = new FieldPerimeterBean("isActive", "1");
        pList[1] = new InFieldPerimeterBean("id", idList);
        try {
            return DatabaseAccessBean.searchContactMessageList(pList);
        } catch (Exception ex) {
            return new Resource[0];
        }
    }

    /**
     * The pooled ids are the unread ids, which are loaded first when null.
     */
    public int[] getResourcePoolList() {
        if (unreadIdList == null) {
            update();
        }
        return generateResourceIdList(unreadIdList);
    }

    public void terminate() {
    }

    /**
     * Drops only the parsed table; the next access reparses it from data.
     */
    public void resetData() {
        this.dataTable = null;
    }

    public static void initiate() {
        initiate(true);
    }
    
    /**
     * On success the query result replaces unreadIdList; on any exception it becomes null so later
     * getters retry. The pool key is renewed in both cases.
     */
    public static void initiate(boolean setupResourcePool) {
        FieldPerimeterBean[] pList = new FieldPerimeterBean[1];
        pList[0] = new FieldPerimeterBean("isRead", "0");
        OrderByPerimeterBean order = new OrderByPerimeterBean();
        order.add("id", "desc");
        try {
            unreadIdList = DatabaseAccessBean.searchContactMessageIdList(pList, order);
            if (setupResourcePool) {
                ResourceManager.setupResourcePool(ContactMessageBean.class, Resource.generateResourceIdList(unreadIdList), POOLTIMEOUT, REAPTIMEOUT);
            }
        } catch (Exception ex) {
            unreadIdList = null;
        }
        renewPoolKey();
    }

    public static void update() {
        initiate(false);
    }

    /**
     * Clears the cached validated strings, updates the pool, then reloads the unread ids so a
     * message marked read drops out of the list.
     */
    public static void update(Resource res) {
        res.resetValidateData();
        ResourceManager.updateResource(ContactMessageBean.class, res);
        initiate(false);
    }
    
    /**
     * Removes the entry from the pool by id, then refreshes unreadIdList.
     */
    public static void delete(Resource res) {
        ResourceManager.deleteResource(ContactMessageBean.class, res.getId());
        initiate(false);
    }

    /**
     * Null entries are kept as null. A null array or an element of another type raises an
     * exception that is caught, and the whole result becomes null.
     */
    public static ContactMessageBean[] convertResourceList(Resource[] resList) {
        try {
            ContactMessageBean[] beanList = new ContactMessageBean[resList.length];
            for (int i = 0; i < beanList.length; i++) {
                if (resList[i] == null) {
                    beanList[i] = null;
                } else {
                    beanList[i] = (ContactMessageBean) resList[i];
                }
            }
            return beanList;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns the shared cache array itself, so changing its elements changes what other callers
     * see.
     */
    public static int[] getUnreadContactMessageIdList() {
        if (unreadIdList == null) {
            update();
        }
        return ContactMessageBean.unreadIdList;
    }
    
    public static ContactMessageBean[] getUnreadContactMessageList() {
        if (unreadIdList == null) {
            update();
        }
        return convertResourceList(ResourceManager.getResourceList(ContactMessageBean.class, unreadIdList));
    }

    /**
     * With searchDb true the database is queried ordered by sortOrder then id descending;
     * otherwise the result matches getUnreadContactMessageList.
     */
    public static ContactMessageBean[] getContactMessageList(boolean searchDb) {
        if (searchDb) {
            OrderByPerimeterBean order = new OrderByPerimeterBean();
            order.add("sortOrder", "desc");
            order.add("id", "desc");
            try {
                return DatabaseAccessBean.searchContactMessageList(order);
            } catch (Exception ex) {
                return null;
            }
        } else {
            if (unreadIdList == null) {
                update();
            }
            return convertResourceList(ResourceManager.getResourceList(ContactMessageBean.class, unreadIdList));
        }
    }

    public static ContactMessageBean[] getContactMessageList() {
        return getContactMessageList(false);
    }

    /**
     * Only unread ids are served from the pool. Any other id gives null unless searchDb is true,
     * and then a failed direct load also gives null.
     */
    public static ContactMessageBean getContactMessage(int contactMessageId, boolean searchDb) {
        if (unreadIdList == null) {
            update();
        }
        if (isInsideList(contactMessageId, unreadIdList)) {
            return (ContactMessageBean) ResourceManager.getResource(ContactMessageBean.class, contactMessageId);
        } else {
            if (!searchDb) {
                return null;
            } else {
                try {
                    ContactMessageBean bean = new ContactMessageBean();
                    bean.setId(contactMessageId);
                    return DatabaseAccessBean.load(bean);
                } catch (Exception ex) {
                    return null;
                }
            }
        }
    }

    public static ContactMessageBean getContactMessage(int contactMessageId) {
        return getContactMessage(contactMessageId, false);
    }

    public static ContactMessageBean[] getContactMessageList(int[] contactMessageIdList) {
        return getContactMessageList(contactMessageIdList, false);
    }

    /**
     * The result keeps the positions of contactMessageIdList. With searchDb true each null slot is
     * loaded by id, and a failed load leaves that slot null without stopping the loop.
     */
    public static ContactMessageBean[] getContactMessageList(int[] contactMessageIdList, boolean searchDb) {
        if (unreadIdList == null) {
            update();
        }
        ContactMessageBean[] beanList = convertResourceList(ResourceManager.getResourceList(ContactMessageBean.class, contactMessageIdList));
        if (searchDb) {
            for (int i = 0; i < beanList.length; i++) {
                if (beanList[i] == null) {
                    ContactMessageBean bean = new ContactMessageBean();
                    bean.setId(contactMessageIdList[i]);
                    try {
                        beanList[i] = DatabaseAccessBean.load(bean);
                    } catch (Exception ex) {
                    }
                }
            }
        }

        return beanList;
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

    public void setSubmitDate(Date submitDate) {
        this.submitDate = submitDate;
    }

    public Date getSubmitDate() {
        return this.submitDate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Validated once per type and cached under a key from "message" until resetValidateData clears
     * it.
     */
    public String getMessage(int type) {
        Integer key = generateValidationKey("message", type);
        if (!this.containsValidationKey(key)) {
            setValidateData(key, validateData(getMessage(), type));
        }
        return getValidateData(key);
    }
    
    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean isRead() {
        return this.isRead;
    }

    /**
     * Any nonzero column value counts as read; isReadSQL writes back only 0 or 1.
     */
    public void setReadSQL(int value) {
        if (value == 0) {
            this.isRead = false;
        } else {
            this.isRead = true;
        }
    }

    public int isReadSQL() {
        if (this.isRead) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Hashtable rejects null keys and values, so addData with a null label or value throws
     * NullPointerException; its key order does not follow insertion order.
     */
    private Hashtable dataTable = null;
    /**
     * Each entry is framed as <spec value="label">value</spec>.
     */
    private final String dataFormatOpenHead = "<spec value=\"";
    private final String dataFormatOpenTail = "\">";
    private final String dataFormatClose = "</spec>";

    /**
     * Parses the new text into dataTable at once, replacing all earlier entries.
     */
    public void setData(String data) {
        this.data = data;
        updateDataTable();
    }

    /**
     * Returns text rebuilt from dataTable, which also overwrites the stored data, so entries added
     * through addData appear here.
     */
    public String getData() {
        return updateData();
    }

    public void addData(String label) {
        if (dataTable == null) {
            updateDataTable();
        }
        addData(label, "");
    }

    /**
     * An existing label has its value replaced; a new one is added.
     */
    public void addData(String label, String value) {
        if (dataTable == null) {
            updateDataTable();
        }
        dataTable.put(label, value);
    }

    /**
     * A missing label gives "" rather than null.
     */
    public String getDataValue(String label) {
        if (dataTable == null) {
            updateDataTable();
        }
        if (dataTable.containsKey(label)) {
            return (String) dataTable.get(label);
        } else {
            return "";
        }
    }

    /**
     * Cached per label and type under a key from "ss-" plus the label.
     */
    public String getDataValue(String label, int type) {
        Integer key = generateValidationKey("ss-" + label, type);
        if (!this.containsValidationKey(key)) {
            setValidateData(key, validateData(getDataValue(label), type));
        }
        return getValidateData(key);
    }

    /**
     * Labels come in the Hashtable's enumeration order, so they, and updateData's output, can
     * differ from the order in which they were parsed or added.
     */
    public String[] getDataLabelList() {
        if (dataTable == null) {
            updateDataTable();
        }
        String[] labelList = new String[dataTable.size()];
        Enumeration iterator = dataTable.keys();
        int i = 0;
        while (iterator.hasMoreElements()) {
            labelList[i] = (String) iterator.nextElement();
            i++;
        }
        return labelList;
    }

    /**
     * Entries are joined by CRLF only between them, with none after the last. For one label "n"
     * with value "A&B" the result is <spec value="n">A&amp;B</spec>; an empty table gives "".
     */
    public String updateData() {
        if (dataTable == null) {
            updateDataTable();
        }
        StringBuilder ret = new StringBuilder("");
        String[] supspeclist = getDataLabelList();
        for (int i = 0; i < supspeclist.length; i++) {
            ret = ret.append(dataFormatOpenHead)
                    .append(encodeData(supspeclist[i]))
                    .append(dataFormatOpenTail)
                    .append(encodeData(getDataValue(supspeclist[i])))
                    .append(dataFormatClose);
            if (i < supspeclist.length - 1) {
                ret = ret.append("\r\n");
            }
        }
        this.data = ret.toString().trim();
        return this.data;
    }

    /**
     * Worked example: for <spec value="a">1</spec> CRLF <spec value="b">2</spec> the first pass
     * reads "a" as "1" and cuts past the first close, and the second pass reads "b" as "2". Labels
     * and values are trimmed, then decoded. A repeated label keeps the last value.
     */
    public void updateDataTable() {
        dataTable = new Hashtable();

        String source = this.data;

        // Stops once either the head or the tail marker is missing from the remaining text.
        while (source.indexOf(dataFormatOpenHead) != -1 && source.indexOf(dataFormatOpenTail) != -1) {
            String specLabel = source.substring(
                    source.indexOf(dataFormatOpenHead) + dataFormatOpenHead.length(),
                    source.indexOf(dataFormatOpenTail)).trim();
            source = source.substring(source.indexOf(dataFormatOpenTail) + dataFormatOpenTail.length());
            String specValue = source.substring(0, source.indexOf(dataFormatClose)).trim();
            dataTable.put(decodeData(specLabel), decodeData(specValue));
            try {
                source = source.substring(source.indexOf(dataFormatClose) + dataFormatClose.length());
            } catch (Exception ex) {
                source = "";
            }
        }
    }

    /**
     * Ampersands are replaced first so "&lt;" and "&gt;" made by the later replacements are not
     * turned into "&amp;lt;" or "&amp;gt;".
     */
    private final String encodeData(String source) {
        return source
                .replaceAll("&", "&amp;")
                .replaceAll("<", "&lt;")
                .replaceAll(">", "&gt;");
    }

    /**
     * "&amp;" is decoded last, so "&amp;gt;" becomes "&gt;" and not ">".
     */
    private final String decodeData(String source) {
        return source
                .replaceAll("&gt;", ">")
                .replaceAll("&lt;", "<")
                .replaceAll("&amp;", "&");
    }

}
