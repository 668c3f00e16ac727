/*
 * Stores one read and one unread contact message with labelled data. It checks the unread list,
 * lookup by id, data labels and escaping, and that read messages are hidden unless asked for. It
 * then checks that edits and marking as read only show after both the database and the cache are
 * updated.
 */
package com.tortevel.flux;

import static org.junit.jupiter.api.Assertions.*;

import com.tortevel.core.Utils;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ContactMessageTest {

	@BeforeEach
	void clean() throws Exception {
		TestDatabase.clean("ContactMessage");
	}

	private static int store(String message, boolean read) throws Exception {
		ContactMessageBean bean = new ContactMessageBean();
		// The & and angle brackets check that getDataValue returns raw text unless a validation
		// type is given.
		bean.addData("Name", "Kim & <Lee>");
		bean.addData("Mail", "kim@example.com");
		bean.setMessage(message);
		bean.setRead(read);
		bean.setSubmitDate(Utils.newDate());
		DatabaseAccessBean.register(bean);
		return TestDatabase.lastId("ContactMessage");
	}

	@Test
	void messagesAreStoredReadAndMarkedRead() throws Exception {
		int read = store("old", true);
		int unread = store("Hello\nthere", false);
		ContactMessageBean.initiate();

		ContactMessageBean[] unreadList = ContactMessageBean.getUnreadContactMessageList();
		assertEquals(1, unreadList.length);
		ContactMessageBean message = ContactMessageBean.getContactMessage(unread);
		assertSame(unreadList[0], message);
		// Compared as sets, since the test does not rely on the order of the labels.
		assertEquals(new HashSet(Arrays.asList("Name", "Mail")), new HashSet(Arrays.asList(message.getDataLabelList())));
		assertEquals("Kim & <Lee>", message.getDataValue("Name"));
		assertEquals("Kim &amp; &lt;Lee&gt;", message.getDataValue("Name", 3));
		assertEquals(Utils.newDate().toString(), message.getSubmitDate().toString());
		// A read message is hidden from plain getContactMessage. The true flag still finds it.
		assertNull(ContactMessageBean.getContactMessage(read));
		assertEquals("old", ContactMessageBean.getContactMessage(read, true).getMessage());

		ContactMessageBean[] all = ContactMessageBean.getContactMessageList(true);
		assertEquals(2, all.length);
		// The later, unread message is expected first.
		assertEquals(unread, all[0].getId());
		assertEquals(read, all[1].getId());

		// Type 2 turns the line break into <br />.
		assertEquals("Hello<br />there", message.getMessage(2));
		message.setMessage("Edited\nagain");
		DatabaseAccessBean.update(message);
		// Updating the database alone would leave the cached copy unchanged, so update refreshes
		// it.
		ContactMessageBean.update(message);
		assertEquals("Edited<br />again", ContactMessageBean.getContactMessage(unread).getMessage(2));

		message.setRead(true);
		DatabaseAccessBean.update(message);
		ContactMessageBean.update(message);
		// Marking the message read removes it from the unread list and from plain lookup.
		assertEquals(0, ContactMessageBean.getUnreadContactMessageList().length);
		assertNull(ContactMessageBean.getContactMessage(unread));
	}

}
