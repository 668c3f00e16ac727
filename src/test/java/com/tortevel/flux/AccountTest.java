/*
 * Registers two accounts and looks one up through a where-clause search and a load by id. It then
 * changes privilege and active state, lists all accounts ordered by user, deletes one, and finally
 * selects ids by the isActive column.
 */
package com.tortevel.flux;

import static org.junit.jupiter.api.Assertions.*;

import com.tortevel.core.FieldPerimeterBean;
import com.tortevel.core.OrderByPerimeterBean;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AccountTest {

	@BeforeEach
	void clean() throws Exception {
		// Each test starts from an empty Account table.
		TestDatabase.clean("Account");
	}

	@Test
	void accountsAreStoredFoundChangedAndRemoved() throws Exception {
		AccountBean admin = new AccountBean();
		admin.setUser("admin");
		// Spaces around the stored password are not required when authenticating: "secret" is
		// expected to pass while "Secret" fails.
		admin.setPassword(" secret ");
		admin.setPrivilege("all");
		admin.setActive(true);
		DatabaseAccessBean.register(admin);
		AccountBean guest = new AccountBean();
		guest.setUser("guest");
		guest.setPassword("guest");
		DatabaseAccessBean.register(guest);

		AccountBean[] found = DatabaseAccessBean.searchAccountList(
				new FieldPerimeterBean[] { new FieldPerimeterBean("user", "admin") });
		assertEquals(1, found.length);
		AccountBean loaded = new AccountBean();
		loaded.setId(found[0].getId());
		loaded = DatabaseAccessBean.load(loaded);
		assertEquals("all", loaded.getPrivilege());
		assertTrue(loaded.isActive());
		assertTrue(loaded.authenticate("secret"));
		assertFalse(loaded.authenticate("Secret"));

		loaded.setPrivilege("none");
		loaded.setActive(false);
		DatabaseAccessBean.update(loaded);
		OrderByPerimeterBean order = new OrderByPerimeterBean();
		order.add("user", "asc");
		// Ordering by user ascending puts admin first, so all[0] shows the values written by the
		// update.
		AccountBean[] all = DatabaseAccessBean.searchAccountList(order);
		assertEquals("admin", all[0].getUser());
		assertEquals("none", all[0].getPrivilege());
		assertFalse(all[0].isActive());
		assertEquals("guest", all[1].getUser());

		DatabaseAccessBean.delete(loaded);
		// Loading a deleted account returns null instead of throwing.
		assertNull(DatabaseAccessBean.load(loaded));
		// guest was never set active, so it is the only row left with isActive 0.
		assertArrayEquals(new int[] { all[1].getId() },
				DatabaseAccessBean.searchAccountIdList(new FieldPerimeterBean[] { new FieldPerimeterBean("isActive", "0") }));
	}

}
