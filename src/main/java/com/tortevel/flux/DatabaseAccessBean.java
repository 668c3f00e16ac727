/*
 * Builds SQL statements as plain strings and runs them through JDBC for fifteen tables, on top of
 * a small generic layer. For each table, register, update, delete and load are overloaded on a
 * bean type. They wrap every bean value in single quotes after passing it through
 * Utils.validateSQLInjection. Search methods append a where/order-by tail from
 * generateSearchSQLCode and map each row back into a new bean, or return only ids through
 * searchResourceIdList. Each method that runs SQL gets a connection from
 * DatabaseConnection.getDatabaseConnection and closes the statement and connection itself; on
 * SQLException it closes both quietly and rethrows the original exception. Apart from the constant
 * table names, no state is shared between calls.
 */
package com.tortevel.flux;

import com.tortevel.core.DatabaseConnection;
import com.tortevel.core.FieldPerimeterBean;
import com.tortevel.core.OrderByPerimeterBean;
import com.tortevel.core.Utils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Collection of generic Database auto-generated functions
 */
public class DatabaseAccessBean {
	
	// ======================================================================================================
	// Table Names
	// ======================================================================================================

	private final static String tableAccount = "Account"; 
	/**
	 * These constants, together with tableAccount above, are spliced verbatim into SQL text after
	 * into, update, from and select id from. Each must spell the real table name exactly; a
	 * misspelling only shows up as an SQLException when the statement runs.
	 */
	private final static String tableGeneralData = "GeneralData"; 
	private final static String tableContactMessage = "ContactMessage"; 
	private final static String tableProduct = "Product"; 
	private final static String tableProductCategory = "ProductCategory"; 
	private final static String tablePublication = "Publication"; 
	private final static String tablePublicationCategory = "PublicationCategory"; 
	private final static String tableAlbum = "Album"; 
	private final static String tableAlbumCategory = "AlbumCategory"; 
	/**
	 * The feature and component tables each get their own section below, but both carry a
	 * productCategoryId column. Rows in them are tied to a ProductCategory row only by that stored
	 * number; nothing here enforces the link.
	 */
	private final static String tableProductCategoryFeature = "ProductCategoryFeature";
	private final static String tableProductCategoryComponent = "ProductCategoryComponent";
	private final static String tablePlace = "Place"; 
	private final static String tableResourceDownload = "ResourceDownload"; 
	private final static String tableResourceDownloadCategory = "ResourceDownloadCategory"; 
	private final static String tableBanner = "Banner"; 
	
	// ======================================================================================================
	// Debug Code
	// ======================================================================================================
	
	private static void printQuery(String str) {
	}
	
	/**
	 * Forwards to the flag overload with bDynamicQuery set to false, so on this path the builder
	 * text is not handed on to the String overload.
	 */
	private static void printQuery(StringBuilder stb) {
		printQuery(stb, false);
	}
	
	/**
	 * The builder is turned into a String only when bDynamicQuery is true; with false the call
	 * returns without reading the builder.
	 */
	private static void printQuery(StringBuilder stb , boolean bDynamicQuery) {
		if (bDynamicQuery) {
			printQuery(stb.toString());
		}
	}
	
	// ======================================================================================================
	// Generic SQL access code
	// ======================================================================================================
	
	/**
	 * Process a database update query
	 * @param strQuery The SQL query string
	 * @throws SQLException
	 */
	public static void updateQuery(String strQuery) throws SQLException {
		
		// The string runs exactly as given, so callers own the full SQL text. The row count
		// returned by executeUpdate is discarded, which means an update that matches no rows
		// returns normally, just like one that changes many.
		printQuery(strQuery);
		// Both references start as null so the catch block can tell which resources were opened
		// before the failure. If getDatabaseConnection itself throws, both are still null and
		// nothing is closed.
		Connection con = null;
		Statement stmt = null;
		
		try {
			
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();
			stmt.executeUpdate(strQuery);
			// The statement is closed before the connection, and each reference is nulled right
			// after its close. If con.close then throws, the catch block skips the already closed
			// statement and only retries closing the connection.
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        // Errors from the cleanup closes are swallowed on purpose, so the caller receives the
	        // exception that caused the failure rather than a secondary close error.
	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        // Rethrows the original SQLException unchanged, keeping the driver's message and SQL
	        // state for the caller.
	        throw e;
			
		}		

	}
	
	/**
	 * Load and processes a database query
	 * @param strQuery The SQL query string
	 * @return array of properties with the requested fields
	 * @throws SQLException
	 */
	public static Properties[] loadQuery(String strQuery) throws SQLException {
		
		// Runs an arbitrary select and returns each row as a Properties object keyed by column
		// label, so an alias such as 'select a as b' appears under key b. Every value is read with
		// getString, whatever the column type.
		printQuery(strQuery);
		Connection con = null;
		Statement stmt = null;
		
		try {		
	
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();
			ResultSet rs = stmt.executeQuery(strQuery);
	
			// The row count is unknown until the cursor is exhausted, so rows are gathered in a
			// list first and then copied into an array of exactly that size.
			ArrayList<Properties> p = new ArrayList<Properties>();
			while(rs.next()) {
				Properties tp = new Properties();
				// The metadata is the same for every row of one result. Although it is fetched
				// inside the loop, the column count and labels are identical on each iteration.
				ResultSetMetaData rsmd = rs.getMetaData();
				int columnCount = rsmd.getColumnCount();
		
				// JDBC numbers columns from 1, so the loop runs from 1 to columnCount inclusive;
				// for a three-column select, i takes 1, 2 and 3.
				for(int i = 1; i < columnCount+1 ; i++) {
					// Properties holds no null, so an SQL NULL column is left out and reads as null
					String value = rs.getString(i);
					if (value != null) tp.setProperty(rsmd.getColumnLabel(i), value);
				}
				// One Properties object is added per row, even when every column was NULL and the
				// object stayed empty, so the array length always equals the row count.
				p.add(tp);
			}
			// No rows produce a zero-length array rather than null, so callers can iterate the
			// result without a null check.
			Properties returnProperties[] = new Properties[p.size()];
			for(int i = 0; i < returnProperties.length; i++) {
				returnProperties[i] = p.get(i);
			}
	
			// On success the result set, the statement and the connection are closed in that order
			// before the array is returned.
			rs.close();
			stmt.close();
			stmt = null;
			con.close();
			con = null;
			
			return returnProperties;
		
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}
	
	// ======================================================================================================
	// Where Clauses
	// ======================================================================================================
	
	/**
	 * Generate SQL Code for Where Clauses based on the fieldClauses array and orderByClauses 
	 * @return SQL Code chunk
	 */
	private static StringBuilder generateSearchSQLCode(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) {
		
		// Produces only the tail of a select: an optional where part followed by an optional order
		// by part. With both arguments null or empty it returns an empty builder, and the caller's
		// query then selects every row in database order.
		StringBuilder stb = new StringBuilder();
		
		if (fieldClauses != null) {						
			
			// Trace for two clauses (f1, '=', v1) and (f2, '>', v2): i=0 appends ' where ', then '
			// f1 = v1', then ' AND '; i=1 appends ' f2 > v2' with no separator. The result is '
			// where  f1 = v1 AND  f2 > v2'. An empty array skips the loop, so no where keyword is
			// emitted.
			for (int i = 0; i < fieldClauses.length ; i++) {
			
				if (i == 0 ) {
					stb = stb.append(" where ");
				}

				// Field, comparator and getSQLValue are joined with single spaces and nothing
				// else. Any quoting of the value has to come from FieldPerimeterBean.getSQLValue,
				// because this method adds none.
				stb = stb.append(" ").
							append(fieldClauses[i].getField()).append(" ").
							append(fieldClauses[i].getComparator()).append(" ").
							append(fieldClauses[i].getSQLValue());

				// Clauses are joined only with AND, so the array can express conjunctions only;
				// every clause must hold for a row to match.
				if (i != fieldClauses.length - 1) {
					stb = stb.append(" AND ");
				}
				
			}
			
		}

		// The size check stops an empty OrderByPerimeterBean from emitting a bare ' order by '
		// keyword with nothing after it.
		if (orderByClauses != null && orderByClauses.size() != 0) {
			
			for (int y = 0; y < orderByClauses.size() ; y++) {
			
				if (y == 0 ) {
					stb = stb.append(" order by ");
				}
				
				// Each entry from get(y) is appended in its string form, with ', ' between
				// entries; entries 'name' and 'id desc' give ' order by name, id desc'. Each entry
				// must already be valid order-by SQL for the target table.
				stb = stb.append(orderByClauses.get(y));
								
				if (y != orderByClauses.size() - 1) {
					stb = stb.append(", ");
				}
				
			}			
			
		}
		
		// Each stb = stb.append(...) reassigns the same builder object, so the returned builder
		// holds the whole tail built above.
		return stb;
		
	}

	/**
	 * Delegates with no ordering, so the ids come back in whatever order the database returns
	 * them.
	 */
	public static int [] searchResourceIdList(String tableName , FieldPerimeterBean[] fieldClauses) throws SQLException {
		return searchResourceIdList(tableName, fieldClauses ,null);
	}

	/**
	 * Delegates with no filter, so every id in the table is returned, ordered by the given
	 * entries.
	 */
	public static int [] searchResourceIdList(String tableName , OrderByPerimeterBean orderByClauses) throws SQLException {
		return searchResourceIdList(tableName,null, orderByClauses);
	}
	
	public static int [] searchResourceIdList(String tableName , FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		StringBuilder stb = new StringBuilder();		
		// Selects only the id column, which gives callers primary keys without loading full rows.
		// For table Product with one clause (f, '=', v) the text becomes 'select id from Product
		// where  f = v'.
		stb = stb.append("select id from ").
					append(tableName).append(" ").append(generateSearchSQLCode(fieldClauses ,orderByClauses));

		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {			
	
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
	
			// Ids are boxed into a list while the cursor is read, then unboxed into a primitive
			// array of exact size. A NULL id would read as 0, because getInt maps SQL NULL to
			// zero.
			ArrayList<Integer> value = new ArrayList<Integer>();
			
			while (rs.next()) {
				value.add(new Integer(rs.getInt("id")));
			}
	
			int [] returnIntArray = new int [value.size()];
			for (int i = 0 ; i < returnIntArray.length ; i++) {
				returnIntArray[i] = value.get(i).intValue();
			}
	
		
			rs.close();
			stmt.close();
			stmt = null;
			con.close();
			con = null;
	
			// An empty result gives a zero-length int array, never null.
			return returnIntArray;
	
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
		
		}				
	}

	/**
	 * Runs a caller-written query instead of building one. The query must return a column labelled
	 * id; otherwise getInt("id") throws SQLException, and the cleanup path closes the statement
	 * and connection before rethrowing.
	 */
	public static int [] searchResourceIdList(String strQuery) throws SQLException {		
		
		// Wrapping the text in a StringBuilder only selects the printQuery overload; the query
		// itself runs unchanged.
		StringBuilder stb = new StringBuilder(strQuery);		
		printQuery(stb);
		
		Connection con = null;
		Statement stmt = null;
		
		try {

		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
	
			ArrayList<Integer> value = new ArrayList<Integer>();
			
			while (rs.next()) {
				value.add(new Integer(rs.getInt("id")));
			}
	
			int [] returnIntArray = new int [value.size()];
			for (int i = 0 ; i < returnIntArray.length ; i++) {
				returnIntArray[i] = value.get(i).intValue();
			}
	
			
			rs.close();
			stmt.close();
			stmt = null;
			con.close();
			con = null;
			
			return returnIntArray;
	
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
		
		}						
		
	}			

	// ======================================================================================================
	// SQL Access Code
	// ======================================================================================================

	// ======================================================================================================
	// AccountBean
	// ======================================================================================================

	/**
	* Registers a new item
	* @param bean AccountBean to be registered
	*/
	public static void register(AccountBean bean) throws SQLException { 

		// Inserts user, password, privilege and the active flag. id is not in the column list, so
		// the database fills it from the column's default, and the bean's id is not set to the new
		// key here. Each value, numeric or not, passes through Utils.validateSQLInjection and is
		// sent as a single-quoted literal.
		StringBuilder stb = new StringBuilder("insert into ").
									append(tableAccount).append(" ").
									append("(user, password, privilege, isActive)").append("values ").
									append("(").
									append("'").append(Utils.validateSQLInjection(bean.getUser())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getPassword())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getPrivilege())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("'").
									append(")");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			// The insert's row count is ignored. A rejected insert, such as one that breaks a
			// unique constraint on user, surfaces only as the SQLException rethrown from the catch
			// block.
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	} 

	/**
	* Updates an existing item 
	* @param bean AccountBean to be updated
	*/
	public static void update(AccountBean bean) throws SQLException { 

		// Rewrites every column of the row whose id matches, including id itself set to its
		// current value. All bean fields must therefore be filled before the call; a half-filled
		// bean would overwrite stored values with its defaults. If no row has that id, nothing
		// changes and no exception is raised.
		StringBuilder stb = new StringBuilder("update ").append(tableAccount).append(" ").
									append("set ").
									append("id='").append(Utils.validateSQLInjection(bean.getId())).append("', ").
									append("user='").append(Utils.validateSQLInjection(bean.getUser())).append("', ").
									append("password='").append(Utils.validateSQLInjection(bean.getPassword())).append("', ").
									append("privilege='").append(Utils.validateSQLInjection(bean.getPrivilege())).append("', ").
									append("isActive='").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("' ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			// Like register, this ignores the count of updated rows, so callers cannot tell an
			// update of one row from an update of none.
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	}
	 
	/**
	* Deletes an existing item based on the bean id field 
	* @param bean AccountBean to be deleted
	*/
	public static void delete(AccountBean bean) throws SQLException { 

		// Only getId is read, so the other fields of the bean may be unset. Deleting an id that
		// does not exist changes no rows and returns normally.
		StringBuilder stb = new StringBuilder("delete from ").append(tableAccount).append(" ").								
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;
			
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}

		/**
	* Loads an existing item based on the bean id field 
	* @param bean AccountBean to be loaded
	* @return loaded bean or null if the primary key does not exist
	*/
	public static AccountBean load(AccountBean bean) throws SQLException { 

		// Selects every column of the row with the bean's id; only the id needs to be set on the
		// argument before the call.
		StringBuilder stb = new StringBuilder("select *").append(" ").									
									append("from ").append(tableAccount).append(" ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			// On a hit, the passed bean is filled in place and returned, so the argument and the
			// return value are the same instance. Only the first row is read, so a duplicated id
			// would fill from whichever row the database returns first.
			if (rs.next()) {
				
				bean.setId(rs.getInt("id"));
				bean.setUser(rs.getString("user"));
				bean.setPassword(rs.getInt("password"));
				bean.setPrivilege(rs.getString("privilege"));
				// isActive is read as an int and handed to setActiveSQL, the counterpart of
				// isActiveSQL used when writing. The stored form of the flag is therefore whatever
				// isActiveSQL produces.
				bean.setActiveSQL(rs.getInt("isActive"));
			}	
			else {
				// With no matching row, only this local reference becomes null and is returned.
				// The caller's bean keeps its previous contents, so callers must test the return
				// value, not their argument.
				bean = null;
			}

		// The closes come after the if/else, so the cursor, statement and connection are released
		// on both the hit and the miss path.
		rs.close();
		stmt.close();
		stmt = null;
		con.close();
		con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		

		return bean;
	}
	
	/**
	* Searches and load values into a AccountBean array
	* @return Returns a loaded AccountBean Array
	*/
	public static AccountBean[] searchAccountList() throws SQLException {
	
		// Passes null for both parts, so generateSearchSQLCode adds nothing and every Account row
		// is loaded.
		return searchAccountList(null ,null);
		
	}

	/**
	 * The filter-only and order-only overloads forward to the two-argument method with null for
	 * the missing part; null is how a part is left out, because generateSearchSQLCode checks for
	 * it.
	 */
	public static AccountBean[] searchAccountList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		return searchAccountList(fieldClauses ,null);
		
	}
	
	public static AccountBean[] searchAccountList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchAccountList(null , orderByClauses);
		
	}
	
	public static AccountBean[] searchAccountList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		// The tail from generateSearchSQLCode follows 'select * from Account ', so clause fields
		// and order entries must name Account columns. One clause on user gives 'select * from
		// Account  where  user = ...'.
		StringBuilder stb = new StringBuilder("select * ").									
									append("from ").append(tableAccount).append(" ").append(generateSearchSQLCode(fieldClauses ,orderByClauses));

		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {
		
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			ArrayList<AccountBean> value = new ArrayList<AccountBean>();
			
			// A new bean is created for each row, so the returned array holds independent objects;
			// an empty result gives a zero-length array.
			while (rs.next()) {
			
				AccountBean bean = new AccountBean();
				bean.setId(rs.getInt("id"));
				bean.setUser(rs.getString("user"));
				bean.setPassword(rs.getInt("password"));
				bean.setPrivilege(rs.getString("privilege"));
				bean.setActiveSQL(rs.getInt("isActive"));
				
				value.add(bean);
			}
		
			// The copy keeps list order, which is cursor order, so an order by tail from the
			// caller is preserved in the array.
			AccountBean [] returnAccountBeanArray = new AccountBean[value.size()];
			for (int i = 0 ; i < returnAccountBeanArray.length ; i++) {
				returnAccountBeanArray[i] = value.get(i);
			}
		
			rs.close();
			stmt.close();
			stmt = null;
			con.close();
			con = null;
		
			return returnAccountBeanArray;
		
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}
	
	// primary keys return only
	public static int [] searchAccountIdList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		// The id-only variants reuse searchResourceIdList with this table's name. They follow the
		// same where and order-by rules but build no beans.
		return searchResourceIdList(tableAccount ,fieldClauses ,null);
		
	}
	
	public static int [] searchAccountIdList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchResourceIdList(tableAccount ,null , orderByClauses);
		
	}
	
	public static int [] searchAccountIdList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		return searchResourceIdList(tableAccount, fieldClauses ,orderByClauses);				
		
	}

// ======================================================================================================
	// GeneralDataBean
	// ======================================================================================================

	/**
	* Registers a new item
	* @param bean GeneralDataBean to be registered
	*/
	public static void register(GeneralDataBean bean) throws SQLException { 

		// The four columns are written in the order listed: hashCode, name, value, sortOrder. The
		// i-th quoted value must line up with the i-th column name, so a column added to the list
		// needs its value added at the same position.
		StringBuilder stb = new StringBuilder("insert into ").
									append(tableGeneralData).append(" ").
									append("(hashCode, name, value, sortOrder)").append("values ").
									append("(").
									append("'").append(Utils.validateSQLInjection(bean.getHashCode())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getName())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getValue())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSortOrder())).append("'").
									append(")");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			// A rejected insert comes back as the SQLException rethrown from the catch block.
			// Success returns nothing, not even the key the database assigned.
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	} 

	/**
	* Updates an existing item 
	* @param bean GeneralDataBean to be updated
	*/
	public static void update(GeneralDataBean bean) throws SQLException { 

		// Each assignment ends with a quote and comma except sortOrder, whose closing quote is
		// followed by a space before where. When adding or reordering columns, exactly one final
		// assignment must drop the comma, or the statement is invalid.
		StringBuilder stb = new StringBuilder("update ").append(tableGeneralData).append(" ").
									append("set ").
									append("id='").append(Utils.validateSQLInjection(bean.getId())).append("', ").
									append("hashCode='").append(Utils.validateSQLInjection(bean.getHashCode())).append("', ").
									append("name='").append(Utils.validateSQLInjection(bean.getName())).append("', ").
									append("value='").append(Utils.validateSQLInjection(bean.getValue())).append("', ").
									append("sortOrder='").append(Utils.validateSQLInjection(bean.getSortOrder())).append("' ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	}
	 
	/**
	* Deletes an existing item based on the bean id field 
	* @param bean GeneralDataBean to be deleted
	*/
	public static void delete(GeneralDataBean bean) throws SQLException { 

		// The where clause compares id with a quoted literal, so the id is sent as text such as
		// '7' and matched by the database against the key column.
		StringBuilder stb = new StringBuilder("delete from ").append(tableGeneralData).append(" ").								
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;
			
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}

		/**
	* Loads an existing item based on the bean id field 
	* @param bean GeneralDataBean to be loaded
	* @return loaded bean or null if the primary key does not exist
	*/
	public static GeneralDataBean load(GeneralDataBean bean) throws SQLException { 

		StringBuilder stb = new StringBuilder("select *").append(" ").									
									append("from ").append(tableGeneralData).append(" ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			// hashCode and sortOrder are read with getInt, which turns an SQL NULL into 0, while
			// name and value are read with getString and stay null when NULL.
			if (rs.next()) {
				
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setName(rs.getString("name"));
				bean.setValue(rs.getString("value"));
				bean.setSortOrder(rs.getInt("sortOrder"));
			}	
			else {
				// Only this local variable becomes null; when the id is absent, the caller's
				// GeneralDataBean is left unmodified.
				bean = null;
			}

		rs.close();
		stmt.close();
		stmt = null;
		con.close();
		con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		

		return bean;
	}
	
	/**
	* Searches and load values into a GeneralDataBean array
	* @return Returns a loaded GeneralDataBean Array
	*/
	public static GeneralDataBean[] searchGeneralDataList() throws SQLException {
	
		// With both parts null, generateSearchSQLCode returns an empty tail, so the statement is
		// 'select * from GeneralData ' and returns every row.
		return searchGeneralDataList(null ,null);
		
	}

	public static GeneralDataBean[] searchGeneralDataList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		return searchGeneralDataList(fieldClauses ,null);
		
	}
	
	public static GeneralDataBean[] searchGeneralDataList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchGeneralDataList(null , orderByClauses);
		
	}
	
	public static GeneralDataBean[] searchGeneralDataList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		// The builder from generateSearchSQLCode is appended as a CharSequence, copying its text.
		// For an order-only call with one entry sortOrder, the full text is 'select * from
		// GeneralData  order by sortOrder'.
		StringBuilder stb = new StringBuilder("select * ").									
									append("from ").append(tableGeneralData).append(" ").append(generateSearchSQLCode(fieldClauses ,orderByClauses));

		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {
		
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			ArrayList<GeneralDataBean> value = new ArrayList<GeneralDataBean>();
			
			// Each row is mapped onto a new bean field by field. The column labels used here must
			// exist in the table, or getInt or getString throws SQLException and the whole search
			// fails with no partial result.
			while (rs.next()) {
			
				GeneralDataBean bean = new GeneralDataBean();
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setName(rs.getString("name"));
				bean.setValue(rs.getString("value"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				
				value.add(bean);
			}
		
			// The result array is exactly as long as the number of rows read; no rows give length
			// 0.
			GeneralDataBean [] returnGeneralDataBeanArray = new GeneralDataBean[value.size()];
			for (int i = 0 ; i < returnGeneralDataBeanArray.length ; i++) {
				returnGeneralDataBeanArray[i] = value.get(i);
			}
		
			rs.close();
			stmt.close();
			stmt = null;
			con.close();
			con = null;
		
			return returnGeneralDataBeanArray;
		
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}
	
	// primary keys return only
	public static int [] searchGeneralDataIdList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		// Id lookups for this table skip bean construction and return primitive ints from
		// searchResourceIdList.
		return searchResourceIdList(tableGeneralData ,fieldClauses ,null);
		
	}
	
	public static int [] searchGeneralDataIdList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchResourceIdList(tableGeneralData ,null , orderByClauses);
		
	}
	
	public static int [] searchGeneralDataIdList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		return searchResourceIdList(tableGeneralData, fieldClauses ,orderByClauses);				
		
	}

// ======================================================================================================
	// ContactMessageBean
	// ======================================================================================================

	/**
	* Registers a new item
	* @param bean ContactMessageBean to be registered
	*/
	public static void register(ContactMessageBean bean) throws SQLException { 

		// Writes five columns: hashCode, submitDate, data, message and the read flag from
		// isReadSQL. The text written for submitDate is whatever Utils.validateSQLInjection makes
		// of getSubmitDate's value, and the database must accept that quoted text as a value for
		// the column.
		StringBuilder stb = new StringBuilder("insert into ").
									append(tableContactMessage).append(" ").
									append("(hashCode, submitDate, data, message, isRead)").append("values ").
									append("(").
									append("'").append(Utils.validateSQLInjection(bean.getHashCode())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSubmitDate())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getData())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getMessage())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.isReadSQL())).append("'").
									append(")");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			// Nothing reports the generated id back to the bean; a caller that needs the new row
			// has to search for it afterwards, for example by hashCode.
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	} 

	/**
	* Updates an existing item 
	* @param bean ContactMessageBean to be updated
	*/
	public static void update(ContactMessageBean bean) throws SQLException { 

		// The update writes all six stored columns plus id. isRead is last and ends with a quote
		// and space rather than a comma, which keeps the SET list valid before the where.
		StringBuilder stb = new StringBuilder("update ").append(tableContactMessage).append(" ").
									append("set ").
									append("id='").append(Utils.validateSQLInjection(bean.getId())).append("', ").
									append("hashCode='").append(Utils.validateSQLInjection(bean.getHashCode())).append("', ").
									append("submitDate='").append(Utils.validateSQLInjection(bean.getSubmitDate())).append("', ").
									append("data='").append(Utils.validateSQLInjection(bean.getData())).append("', ").
									append("message='").append(Utils.validateSQLInjection(bean.getMessage())).append("', ").
									append("isRead='").append(Utils.validateSQLInjection(bean.isReadSQL())).append("' ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	}
	 
	/**
	* Deletes an existing item based on the bean id field 
	* @param bean ContactMessageBean to be deleted
	*/
	public static void delete(ContactMessageBean bean) throws SQLException { 

		// The delete matches on id alone, so two calls with the same bean are harmless: the second
		// finds no row and returns normally.
		StringBuilder stb = new StringBuilder("delete from ").append(tableContactMessage).append(" ").								
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;
			
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}

		/**
	* Loads an existing item based on the bean id field 
	* @param bean ContactMessageBean to be loaded
	* @return loaded bean or null if the primary key does not exist
	*/
	public static ContactMessageBean load(ContactMessageBean bean) throws SQLException { 

		StringBuilder stb = new StringBuilder("select *").append(" ").									
									append("from ").append(tableContactMessage).append(" ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			// The single row, if any, fills the bean in place; reading stops after the first row.
			if (rs.next()) {
				
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				// submitDate is read with getDate, which yields a java.sql.Date, a date value
				// without a meaningful time of day.
				bean.setSubmitDate(rs.getDate("submitDate"));
				bean.setData(rs.getString("data"));
				bean.setMessage(rs.getString("message"));
				// isRead is read as an int and passed to setReadSQL, mirroring isReadSQL on the
				// write side.
				bean.setReadSQL(rs.getInt("isRead"));
			}	
			else {
				// With no row for the id, the caller receives null while its own bean stays as it
				// was before the call.
				bean = null;
			}

		rs.close();
		stmt.close();
		stmt = null;
		con.close();
		con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		

		return bean;
	}
	
	/**
	* Searches and load values into a ContactMessageBean array
	* @return Returns a loaded ContactMessageBean Array
	*/
	public static ContactMessageBean[] searchContactMessageList() throws SQLException {
	
		// With null for both parts, every ContactMessage row is returned in database order.
		return searchContactMessageList(null ,null);
		
	}

	public static ContactMessageBean[] searchContactMessageList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		return searchContactMessageList(fieldClauses ,null);
		
	}
	
	public static ContactMessageBean[] searchContactMessageList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchContactMessageList(null , orderByClauses);
		
	}
	
	public static ContactMessageBean[] searchContactMessageList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		// Filters on message columns are appended after 'select * from ContactMessage '. A clause
		// (isRead, '=', 0) becomes ' where  isRead = 0' when getSQLValue returns 0, and ordering
		// by submitDate adds ' order by submitDate'.
		StringBuilder stb = new StringBuilder("select * ").									
									append("from ").append(tableContactMessage).append(" ").append(generateSearchSQLCode(fieldClauses ,orderByClauses));

		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {
		
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			ArrayList<ContactMessageBean> value = new ArrayList<ContactMessageBean>();
			
			// Each row becomes a new ContactMessageBean with all six fields set, including
			// submitDate from getDate and the read flag via setReadSQL.
			while (rs.next()) {
			
				ContactMessageBean bean = new ContactMessageBean();
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setSubmitDate(rs.getDate("submitDate"));
				bean.setData(rs.getString("data"));
				bean.setMessage(rs.getString("message"));
				bean.setReadSQL(rs.getInt("isRead"));
				
				value.add(bean);
			}
		
			// The array length equals the number of rows read; it is zero, not null, when nothing
			// matches.
			ContactMessageBean [] returnContactMessageBeanArray = new ContactMessageBean[value.size()];
			for (int i = 0 ; i < returnContactMessageBeanArray.length ; i++) {
				returnContactMessageBeanArray[i] = value.get(i);
			}
		
			rs.close();
			stmt.close();
			stmt = null;
			con.close();
			con = null;
		
			return returnContactMessageBeanArray;
		
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}
	
	// primary keys return only
	public static int [] searchContactMessageIdList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		// Id-only searches for messages return primary keys through searchResourceIdList, using
		// the same clause and ordering rules as the bean search.
		return searchResourceIdList(tableContactMessage ,fieldClauses ,null);
		
	}
	
	public static int [] searchContactMessageIdList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchResourceIdList(tableContactMessage ,null , orderByClauses);
		
	}
	
	public static int [] searchContactMessageIdList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		return searchResourceIdList(tableContactMessage, fieldClauses ,orderByClauses);				
		
	}

// ======================================================================================================
	// ProductBean
	// ======================================================================================================

	/**
	* Registers a new item
	* @param bean ProductBean to be registered
	*/
	public static void register(ProductBean bean) throws SQLException { 

		// Seventeen columns are written, from hashCode to isActive, and the value list follows the
		// same seventeen positions in the same order. Adding a product column means editing this
		// list, update, load and the search mapping together, or values land in the wrong columns.
		StringBuilder stb = new StringBuilder("insert into ").
									append(tableProduct).append(" ").
									append("(hashCode, productCategoryId, dataId, manualId, name, superSpecification, specification, content, price, weight, tag, numOfImage, numOfDcImage, dcImageModifier, sortOrder, isHot, isActive)").append("values ").
									append("(").
									append("'").append(Utils.validateSQLInjection(bean.getHashCode())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getProductCategoryId())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getDataId())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getManualId())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getName())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSuperSpecification())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSpecification())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getContent())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getPrice())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getWeight())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getTag())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getNumOfImage())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getNumOfDcImage())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getDcImageModifier())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSortOrder())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.isHotSQL())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("'").
									append(")");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			// The outcome of the insert is only visible through the absence or presence of an
			// SQLException; the new id is not returned.
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	} 

	/**
	* Updates an existing item 
	* @param bean ProductBean to be updated
	*/
	public static void update(ProductBean bean) throws SQLException { 

		// Every product column is reassigned, including price, weight and the image counters.
		// Fields the caller did not load therefore overwrite stored data with whatever the bean
		// holds.
		StringBuilder stb = new StringBuilder("update ").append(tableProduct).append(" ").
									append("set ").
									append("id='").append(Utils.validateSQLInjection(bean.getId())).append("', ").
									append("hashCode='").append(Utils.validateSQLInjection(bean.getHashCode())).append("', ").
									append("productCategoryId='").append(Utils.validateSQLInjection(bean.getProductCategoryId())).append("', ").
									append("dataId='").append(Utils.validateSQLInjection(bean.getDataId())).append("', ").
									append("manualId='").append(Utils.validateSQLInjection(bean.getManualId())).append("', ").
									append("name='").append(Utils.validateSQLInjection(bean.getName())).append("', ").
									append("superSpecification='").append(Utils.validateSQLInjection(bean.getSuperSpecification())).append("', ").
									append("specification='").append(Utils.validateSQLInjection(bean.getSpecification())).append("', ").
									append("content='").append(Utils.validateSQLInjection(bean.getContent())).append("', ").
									append("price='").append(Utils.validateSQLInjection(bean.getPrice())).append("', ").
									append("weight='").append(Utils.validateSQLInjection(bean.getWeight())).append("', ").
									append("tag='").append(Utils.validateSQLInjection(bean.getTag())).append("', ").
									append("numOfImage='").append(Utils.validateSQLInjection(bean.getNumOfImage())).append("', ").
									append("numOfDcImage='").append(Utils.validateSQLInjection(bean.getNumOfDcImage())).append("', ").
									append("dcImageModifier='").append(Utils.validateSQLInjection(bean.getDcImageModifier())).append("', ").
									append("sortOrder='").append(Utils.validateSQLInjection(bean.getSortOrder())).append("', ").
									append("isHot='").append(Utils.validateSQLInjection(bean.isHotSQL())).append("', ").
									append("isActive='").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("' ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	}
	 
	/**
	* Deletes an existing item based on the bean id field 
	* @param bean ProductBean to be deleted
	*/
	public static void delete(ProductBean bean) throws SQLException { 

		// Only the product row itself is deleted; nothing here touches ProductCategoryFeature,
		// ProductCategoryComponent or any other table.
		StringBuilder stb = new StringBuilder("delete from ").append(tableProduct).append(" ").								
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;
			
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}

		/**
	* Loads an existing item based on the bean id field 
	* @param bean ProductBean to be loaded
	* @return loaded bean or null if the primary key does not exist
	*/
	public static ProductBean load(ProductBean bean) throws SQLException { 

		StringBuilder stb = new StringBuilder("select *").append(" ").									
									append("from ").append(tableProduct).append(" ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			// All seventeen stored fields plus id are copied from the first row into the passed
			// bean.
			if (rs.next()) {
				
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setProductCategoryId(rs.getInt("productCategoryId"));
				bean.setDataId(rs.getInt("dataId"));
				bean.setManualId(rs.getInt("manualId"));
				bean.setName(rs.getString("name"));
				bean.setSuperSpecification(rs.getString("superSpecification"));
				bean.setSpecification(rs.getString("specification"));
				bean.setContent(rs.getString("content"));
				// price and weight are read with getInt, so the bean receives whole numbers, and a
				// NULL in either column arrives as 0.
				bean.setPrice(rs.getInt("price"));
				bean.setWeight(rs.getInt("weight"));
				bean.setTag(rs.getString("tag"));
				bean.setNumOfImage(rs.getInt("numOfImage"));
				bean.setNumOfDcImage(rs.getInt("numOfDcImage"));
				bean.setDcImageModifier(rs.getString("dcImageModifier"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				// isHot and isActive both go through int-taking SQL setters, matching isHotSQL and
				// isActiveSQL used on the write side.
				bean.setHotSQL(rs.getInt("isHot"));
				bean.setActiveSQL(rs.getInt("isActive"));
			}	
			else {
				// A missing id yields null from this method; the caller's ProductBean keeps
				// whatever it held.
				bean = null;
			}

		rs.close();
		stmt.close();
		stmt = null;
		con.close();
		con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		

		return bean;
	}
	
	/**
	* Searches and load values into a ProductBean array
	* @return Returns a loaded ProductBean Array
	*/
	public static ProductBean[] searchProductList() throws SQLException {
	
		// With no filter and no ordering, every product row is loaded in database order, each into
		// a fully populated bean.
		return searchProductList(null ,null);
		
	}

	public static ProductBean[] searchProductList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		return searchProductList(fieldClauses ,null);
		
	}
	
	public static ProductBean[] searchProductList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchProductList(null , orderByClauses);
		
	}
	
	public static ProductBean[] searchProductList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		// A typical call filters on productCategoryId and orders by sortOrder, producing 'select *
		// from Product  where  productCategoryId = ... order by sortOrder'. The tail starts with a
		// space, so two spaces follow the table name.
		StringBuilder stb = new StringBuilder("select * ").									
									append("from ").append(tableProduct).append(" ").append(generateSearchSQLCode(fieldClauses ,orderByClauses));

		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {
		
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			ArrayList<ProductBean> value = new ArrayList<ProductBean>();
			
			// Each row is mapped with the same seventeen reads as load. The two mappings must stay
			// in step when columns change, or search and load return differently filled beans.
			while (rs.next()) {
			
				ProductBean bean = new ProductBean();
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setProductCategoryId(rs.getInt("productCategoryId"));
				bean.setDataId(rs.getInt("dataId"));
				bean.setManualId(rs.getInt("manualId"));
				bean.setName(rs.getString("name"));
				bean.setSuperSpecification(rs.getString("superSpecification"));
				bean.setSpecification(rs.getString("specification"));
				bean.setContent(rs.getString("content"));
				bean.setPrice(rs.getInt("price"));
				bean.setWeight(rs.getInt("weight"));
				bean.setTag(rs.getString("tag"));
				bean.setNumOfImage(rs.getInt("numOfImage"));
				bean.setNumOfDcImage(rs.getInt("numOfDcImage"));
				bean.setDcImageModifier(rs.getString("dcImageModifier"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				bean.setHotSQL(rs.getInt("isHot"));
				bean.setActiveSQL(rs.getInt("isActive"));
				
				value.add(bean);
			}
		
			// The cursor order, including any ordering requested by the caller, is kept in the
			// array.
			ProductBean [] returnProductBeanArray = new ProductBean[value.size()];
			for (int i = 0 ; i < returnProductBeanArray.length ; i++) {
				returnProductBeanArray[i] = value.get(i);
			}
		
			rs.close();
			stmt.close();
			stmt = null;
			con.close();
			con = null;
		
			return returnProductBeanArray;
		
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}
	
	// primary keys return only
	public static int [] searchProductIdList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		// Product id lookups share searchResourceIdList's behaviour: a zero-length array when
		// nothing matches and 0 for any NULL id.
		return searchResourceIdList(tableProduct ,fieldClauses ,null);
		
	}
	
	public static int [] searchProductIdList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchResourceIdList(tableProduct ,null , orderByClauses);
		
	}
	
	public static int [] searchProductIdList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		return searchResourceIdList(tableProduct, fieldClauses ,orderByClauses);				
		
	}

// ======================================================================================================
	// ProductCategoryBean
	// ======================================================================================================

	/**
	* Registers a new item
	* @param bean ProductCategoryBean to be registered
	*/
	public static void register(ProductCategoryBean bean) throws SQLException { 

		// Nine columns are written, from hashCode to isActive. parentCategoryId is sent as a
		// quoted literal like every other value, and nothing here checks that it names an existing
		// category.
		StringBuilder stb = new StringBuilder("insert into ").
									append(tableProductCategory).append(" ").
									append("(hashCode, name, codeName, parentCategoryId, superSpecification, description, video, sortOrder, isActive)").append("values ").
									append("(").
									append("'").append(Utils.validateSQLInjection(bean.getHashCode())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getName())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getCodeName())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getParentCategoryId())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSuperSpecification())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getDescription())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getVideo())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSortOrder())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("'").
									append(")");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			// On an insert failure, the statement and connection opened here are closed in the
			// catch block before the exception is rethrown.
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	} 

	/**
	* Updates an existing item 
	* @param bean ProductCategoryBean to be updated
	*/
	public static void update(ProductCategoryBean bean) throws SQLException { 

		// The SET list mirrors the insert columns plus id. isActive is the last assignment and is
		// followed by a space, not a comma, before the where.
		StringBuilder stb = new StringBuilder("update ").append(tableProductCategory).append(" ").
									append("set ").
									append("id='").append(Utils.validateSQLInjection(bean.getId())).append("', ").
									append("hashCode='").append(Utils.validateSQLInjection(bean.getHashCode())).append("', ").
									append("name='").append(Utils.validateSQLInjection(bean.getName())).append("', ").
									append("codeName='").append(Utils.validateSQLInjection(bean.getCodeName())).append("', ").
									append("parentCategoryId='").append(Utils.validateSQLInjection(bean.getParentCategoryId())).append("', ").
									append("superSpecification='").append(Utils.validateSQLInjection(bean.getSuperSpecification())).append("', ").
									append("description='").append(Utils.validateSQLInjection(bean.getDescription())).append("', ").
									append("video='").append(Utils.validateSQLInjection(bean.getVideo())).append("', ").
									append("sortOrder='").append(Utils.validateSQLInjection(bean.getSortOrder())).append("', ").
									append("isActive='").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("' ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	}
	 
	/**
	* Deletes an existing item based on the bean id field 
	* @param bean ProductCategoryBean to be deleted
	*/
	public static void delete(ProductCategoryBean bean) throws SQLException { 

		// Deleting a category here removes only its own row; any child categories that store its
		// id in parentCategoryId remain in the table.
		StringBuilder stb = new StringBuilder("delete from ").append(tableProductCategory).append(" ").								
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;
			
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}

		/**
	* Loads an existing item based on the bean id field 
	* @param bean ProductCategoryBean to be loaded
	* @return loaded bean or null if the primary key does not exist
	*/
	public static ProductCategoryBean load(ProductCategoryBean bean) throws SQLException { 

		StringBuilder stb = new StringBuilder("select *").append(" ").									
									append("from ").append(tableProductCategory).append(" ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			// The first row, if any, fills all nine stored fields and id into the passed bean.
			if (rs.next()) {
				
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setName(rs.getString("name"));
				bean.setCodeName(rs.getString("codeName"));
				// parentCategoryId is read with getInt, so a NULL parent arrives as 0, and the
				// bean cannot tell a stored 0 from a missing value.
				bean.setParentCategoryId(rs.getInt("parentCategoryId"));
				bean.setSuperSpecification(rs.getString("superSpecification"));
				bean.setDescription(rs.getString("description"));
				bean.setVideo(rs.getString("video"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				bean.setActiveSQL(rs.getInt("isActive"));
			}	
			else {
				// No row for the id gives a null return while the argument keeps its old contents.
				bean = null;
			}

		rs.close();
		stmt.close();
		stmt = null;
		con.close();
		con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		

		return bean;
	}
	
	/**
	* Searches and load values into a ProductCategoryBean array
	* @return Returns a loaded ProductCategoryBean Array
	*/
	public static ProductCategoryBean[] searchProductCategoryList() throws SQLException {
	
		// Loads every product category row; callers wanting a tree can rebuild it from
		// parentCategoryId, since the rows come back flat.
		return searchProductCategoryList(null ,null);
		
	}

	public static ProductCategoryBean[] searchProductCategoryList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		return searchProductCategoryList(fieldClauses ,null);
		
	}
	
	public static ProductCategoryBean[] searchProductCategoryList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchProductCategoryList(null , orderByClauses);
		
	}
	
	public static ProductCategoryBean[] searchProductCategoryList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		// Filtering on parentCategoryId selects one level of the hierarchy. A clause
		// (parentCategoryId, '=', 0) becomes ' where  parentCategoryId = 0' when getSQLValue
		// returns 0.
		StringBuilder stb = new StringBuilder("select * ").									
									append("from ").append(tableProductCategory).append(" ").append(generateSearchSQLCode(fieldClauses ,orderByClauses));

		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {
		
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			ArrayList<ProductCategoryBean> value = new ArrayList<ProductCategoryBean>();
			
			// Each row becomes a new ProductCategoryBean with the same field mapping as load,
			// including video and description as strings.
			while (rs.next()) {
			
				ProductCategoryBean bean = new ProductCategoryBean();
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setName(rs.getString("name"));
				bean.setCodeName(rs.getString("codeName"));
				bean.setParentCategoryId(rs.getInt("parentCategoryId"));
				bean.setSuperSpecification(rs.getString("superSpecification"));
				bean.setDescription(rs.getString("description"));
				bean.setVideo(rs.getString("video"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				bean.setActiveSQL(rs.getInt("isActive"));
				
				value.add(bean);
			}
		
			// An exact-size array is filled in cursor order; no matches give length 0.
			ProductCategoryBean [] returnProductCategoryBeanArray = new ProductCategoryBean[value.size()];
			for (int i = 0 ; i < returnProductCategoryBeanArray.length ; i++) {
				returnProductCategoryBeanArray[i] = value.get(i);
			}
		
			rs.close();
			stmt.close();
			stmt = null;
			con.close();
			con = null;
		
			return returnProductCategoryBeanArray;
		
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}
	
	// primary keys return only
	public static int [] searchProductCategoryIdList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		// Returns only category ids, which suits callers that then load each category lazily
		// through load.
		return searchResourceIdList(tableProductCategory ,fieldClauses ,null);
		
	}
	
	public static int [] searchProductCategoryIdList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchResourceIdList(tableProductCategory ,null , orderByClauses);
		
	}
	
	public static int [] searchProductCategoryIdList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		return searchResourceIdList(tableProductCategory, fieldClauses ,orderByClauses);				
		
	}

// ======================================================================================================
	// PublicationCategoryBean
	// ======================================================================================================

	/**
	* Registers a new item
	* @param bean PublicationCategoryBean to be registered
	*/
	public static void register(PublicationCategoryBean bean) throws SQLException { 

		// Ten columns are written for a publication category, with values in the same positions as
		// the column list. dcImageModifier is sent as text, while numOfDcImage is also quoted even
		// though it is read back as an int.
		StringBuilder stb = new StringBuilder("insert into ").
									append(tablePublicationCategory).append(" ").
									append("(hashCode, name, codeName, parentCategoryId, superSpecification, content, numOfDcImage, dcImageModifier, sortOrder, isActive)").append("values ").
									append("(").
									append("'").append(Utils.validateSQLInjection(bean.getHashCode())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getName())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getCodeName())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getParentCategoryId())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSuperSpecification())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getContent())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getNumOfDcImage())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getDcImageModifier())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSortOrder())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("'").
									append(")");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			// No value is returned; after a successful insert the bean's own id still holds
			// whatever it had before.
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	} 

	/**
	* Updates an existing item 
	* @param bean PublicationCategoryBean to be updated
	*/
	public static void update(PublicationCategoryBean bean) throws SQLException { 

		// All ten stored fields and id are reassigned from the bean. The final isActive assignment
		// has no trailing comma before where.
		StringBuilder stb = new StringBuilder("update ").append(tablePublicationCategory).append(" ").
									append("set ").
									append("id='").append(Utils.validateSQLInjection(bean.getId())).append("', ").
									append("hashCode='").append(Utils.validateSQLInjection(bean.getHashCode())).append("', ").
									append("name='").append(Utils.validateSQLInjection(bean.getName())).append("', ").
									append("codeName='").append(Utils.validateSQLInjection(bean.getCodeName())).append("', ").
									append("parentCategoryId='").append(Utils.validateSQLInjection(bean.getParentCategoryId())).append("', ").
									append("superSpecification='").append(Utils.validateSQLInjection(bean.getSuperSpecification())).append("', ").
									append("content='").append(Utils.validateSQLInjection(bean.getContent())).append("', ").
									append("numOfDcImage='").append(Utils.validateSQLInjection(bean.getNumOfDcImage())).append("', ").
									append("dcImageModifier='").append(Utils.validateSQLInjection(bean.getDcImageModifier())).append("', ").
									append("sortOrder='").append(Utils.validateSQLInjection(bean.getSortOrder())).append("', ").
									append("isActive='").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("' ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	}
	 
	/**
	* Deletes an existing item based on the bean id field 
	* @param bean PublicationCategoryBean to be deleted
	*/
	public static void delete(PublicationCategoryBean bean) throws SQLException { 

		// The row is removed by id only; publications that store this category's id in
		// publicationCategoryId are not touched here.
		StringBuilder stb = new StringBuilder("delete from ").append(tablePublicationCategory).append(" ").								
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;
			
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}

		/**
	* Loads an existing item based on the bean id field 
	* @param bean PublicationCategoryBean to be loaded
	* @return loaded bean or null if the primary key does not exist
	*/
	public static PublicationCategoryBean load(PublicationCategoryBean bean) throws SQLException { 

		StringBuilder stb = new StringBuilder("select *").append(" ").									
									append("from ").append(tablePublicationCategory).append(" ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			// A found row fills the bean in place, reading numOfDcImage with getInt and
			// dcImageModifier with getString.
			if (rs.next()) {
				
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setName(rs.getString("name"));
				bean.setCodeName(rs.getString("codeName"));
				bean.setParentCategoryId(rs.getInt("parentCategoryId"));
				bean.setSuperSpecification(rs.getString("superSpecification"));
				bean.setContent(rs.getString("content"));
				bean.setNumOfDcImage(rs.getInt("numOfDcImage"));
				bean.setDcImageModifier(rs.getString("dcImageModifier"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				bean.setActiveSQL(rs.getInt("isActive"));
			}	
			else {
				// When no row exists, the method returns null and the passed bean stays unchanged.
				bean = null;
			}

		rs.close();
		stmt.close();
		stmt = null;
		con.close();
		con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		

		return bean;
	}
	
	/**
	* Searches and load values into a PublicationCategoryBean array
	* @return Returns a loaded PublicationCategoryBean Array
	*/
	public static PublicationCategoryBean[] searchPublicationCategoryList() throws SQLException {
	
		// Loads every publication category in database order.
		return searchPublicationCategoryList(null ,null);
		
	}

	public static PublicationCategoryBean[] searchPublicationCategoryList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		return searchPublicationCategoryList(fieldClauses ,null);
		
	}
	
	public static PublicationCategoryBean[] searchPublicationCategoryList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchPublicationCategoryList(null , orderByClauses);
		
	}
	
	public static PublicationCategoryBean[] searchPublicationCategoryList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		// The caller's clauses are appended after 'select * from PublicationCategory ', so a
		// filter on codeName needs getSQLValue to supply a properly quoted string.
		StringBuilder stb = new StringBuilder("select * ").									
									append("from ").append(tablePublicationCategory).append(" ").append(generateSearchSQLCode(fieldClauses ,orderByClauses));

		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {
		
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			ArrayList<PublicationCategoryBean> value = new ArrayList<PublicationCategoryBean>();
			
			// Each row yields an independent PublicationCategoryBean, and none of the beans share
			// state.
			while (rs.next()) {
			
				PublicationCategoryBean bean = new PublicationCategoryBean();
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setName(rs.getString("name"));
				bean.setCodeName(rs.getString("codeName"));
				bean.setParentCategoryId(rs.getInt("parentCategoryId"));
				bean.setSuperSpecification(rs.getString("superSpecification"));
				bean.setContent(rs.getString("content"));
				bean.setNumOfDcImage(rs.getInt("numOfDcImage"));
				bean.setDcImageModifier(rs.getString("dcImageModifier"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				bean.setActiveSQL(rs.getInt("isActive"));
				
				value.add(bean);
			}
		
			// The returned array is sized to the row count and keeps cursor order.
			PublicationCategoryBean [] returnPublicationCategoryBeanArray = new PublicationCategoryBean[value.size()];
			for (int i = 0 ; i < returnPublicationCategoryBeanArray.length ; i++) {
				returnPublicationCategoryBeanArray[i] = value.get(i);
			}
		
			rs.close();
			stmt.close();
			stmt = null;
			con.close();
			con = null;
		
			return returnPublicationCategoryBeanArray;
		
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}
	
	// primary keys return only
	public static int [] searchPublicationCategoryIdList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		// Publication category ids come from searchResourceIdList with the same empty-array and
		// NULL-as-0 behaviour as the other id lookups.
		return searchResourceIdList(tablePublicationCategory ,fieldClauses ,null);
		
	}
	
	public static int [] searchPublicationCategoryIdList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchResourceIdList(tablePublicationCategory ,null , orderByClauses);
		
	}
	
	public static int [] searchPublicationCategoryIdList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		return searchResourceIdList(tablePublicationCategory, fieldClauses ,orderByClauses);				
		
	}

// ======================================================================================================
	// PublicationBean
	// ======================================================================================================

	/**
	* Registers a new item
	* @param bean PublicationBean to be registered
	*/
	public static void register(PublicationBean bean) throws SQLException { 

		// Fourteen columns are written, including two dates, publicationDate and publishDate.
		// Their text comes from Utils.validateSQLInjection applied to the bean's date getters, and
		// the database must accept that quoted text as a date value.
		StringBuilder stb = new StringBuilder("insert into ").
									append(tablePublication).append(" ").
									append("(hashCode, publicationCategoryId, title, content, superSpecification, numOfDcImage, dcImageModifier, numOfImage, publicationDate, publishDate, tag, sortOrder, isHot, isActive)").append("values ").
									append("(").
									append("'").append(Utils.validateSQLInjection(bean.getHashCode())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getPublicationCategoryId())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getTitle())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getContent())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSuperSpecification())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getNumOfDcImage())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getDcImageModifier())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getNumOfImage())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getPublicationDate())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getPublishDate())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getTag())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSortOrder())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.isHotSQL())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("'").
									append(")");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			// A failed insert, for example a date text the database rejects, comes back as the
			// rethrown SQLException after cleanup.
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	} 

	/**
	* Updates an existing item 
	* @param bean PublicationBean to be updated
	*/
	public static void update(PublicationBean bean) throws SQLException { 

		// The update reassigns all fourteen stored fields and id. Changing the order of
		// assignments is harmless, but the last one must keep its comma-free ending before where.
		StringBuilder stb = new StringBuilder("update ").append(tablePublication).append(" ").
									append("set ").
									append("id='").append(Utils.validateSQLInjection(bean.getId())).append("', ").
									append("hashCode='").append(Utils.validateSQLInjection(bean.getHashCode())).append("', ").
									append("publicationCategoryId='").append(Utils.validateSQLInjection(bean.getPublicationCategoryId())).append("', ").
									append("title='").append(Utils.validateSQLInjection(bean.getTitle())).append("', ").
									append("content='").append(Utils.validateSQLInjection(bean.getContent())).append("', ").
									append("superSpecification='").append(Utils.validateSQLInjection(bean.getSuperSpecification())).append("', ").
									append("numOfDcImage='").append(Utils.validateSQLInjection(bean.getNumOfDcImage())).append("', ").
									append("dcImageModifier='").append(Utils.validateSQLInjection(bean.getDcImageModifier())).append("', ").
									append("numOfImage='").append(Utils.validateSQLInjection(bean.getNumOfImage())).append("', ").
									append("publicationDate='").append(Utils.validateSQLInjection(bean.getPublicationDate())).append("', ").
									append("publishDate='").append(Utils.validateSQLInjection(bean.getPublishDate())).append("', ").
									append("tag='").append(Utils.validateSQLInjection(bean.getTag())).append("', ").
									append("sortOrder='").append(Utils.validateSQLInjection(bean.getSortOrder())).append("', ").
									append("isHot='").append(Utils.validateSQLInjection(bean.isHotSQL())).append("', ").
									append("isActive='").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("' ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	}
	 
	/**
	* Deletes an existing item based on the bean id field 
	* @param bean PublicationBean to be deleted
	*/
	public static void delete(PublicationBean bean) throws SQLException { 

		// Only the publication row with this id is deleted; nothing here removes related records
		// in other tables.
		StringBuilder stb = new StringBuilder("delete from ").append(tablePublication).append(" ").								
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;
			
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}

		/**
	* Loads an existing item based on the bean id field 
	* @param bean PublicationBean to be loaded
	* @return loaded bean or null if the primary key does not exist
	*/
	public static PublicationBean load(PublicationBean bean) throws SQLException { 

		StringBuilder stb = new StringBuilder("select *").append(" ").									
									append("from ").append(tablePublication).append(" ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			// All fourteen stored fields and id are copied from the first row into the bean.
			if (rs.next()) {
				
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setPublicationCategoryId(rs.getInt("publicationCategoryId"));
				bean.setTitle(rs.getString("title"));
				bean.setContent(rs.getString("content"));
				bean.setSuperSpecification(rs.getString("superSpecification"));
				bean.setNumOfDcImage(rs.getInt("numOfDcImage"));
				bean.setDcImageModifier(rs.getString("dcImageModifier"));
				bean.setNumOfImage(rs.getInt("numOfImage"));
				// Both dates are read with getDate, so the bean receives java.sql.Date values, and
				// a NULL date arrives as null rather than a default.
				bean.setPublicationDate(rs.getDate("publicationDate"));
				bean.setPublishDate(rs.getDate("publishDate"));
				bean.setTag(rs.getString("tag"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				bean.setHotSQL(rs.getInt("isHot"));
				bean.setActiveSQL(rs.getInt("isActive"));
			}	
			else {
				// A missing id gives a null return while the caller's PublicationBean is left as
				// it was.
				bean = null;
			}

		rs.close();
		stmt.close();
		stmt = null;
		con.close();
		con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		

		return bean;
	}
	
	/**
	* Searches and load values into a PublicationBean array
	* @return Returns a loaded PublicationBean Array
	*/
	public static PublicationBean[] searchPublicationList() throws SQLException {
	
		// Loads every publication row, hot or not and active or not; flags are not filtered unless
		// the caller passes clauses.
		return searchPublicationList(null ,null);
		
	}

	public static PublicationBean[] searchPublicationList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		return searchPublicationList(fieldClauses ,null);
		
	}
	
	public static PublicationBean[] searchPublicationList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchPublicationList(null , orderByClauses);
		
	}
	
	public static PublicationBean[] searchPublicationList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		// A clause on isActive plus an ordering entry such as 'publishDate desc' gives 'select *
		// from Publication  where  isActive = ... order by publishDate desc'.
		StringBuilder stb = new StringBuilder("select * ").									
									append("from ").append(tablePublication).append(" ").append(generateSearchSQLCode(fieldClauses ,orderByClauses));

		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {
		
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			ArrayList<PublicationBean> value = new ArrayList<PublicationBean>();
			
			// Rows are mapped exactly as in load, so a changed column must be updated in both
			// mappings.
			while (rs.next()) {
			
				PublicationBean bean = new PublicationBean();
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setPublicationCategoryId(rs.getInt("publicationCategoryId"));
				bean.setTitle(rs.getString("title"));
				bean.setContent(rs.getString("content"));
				bean.setSuperSpecification(rs.getString("superSpecification"));
				bean.setNumOfDcImage(rs.getInt("numOfDcImage"));
				bean.setDcImageModifier(rs.getString("dcImageModifier"));
				bean.setNumOfImage(rs.getInt("numOfImage"));
				bean.setPublicationDate(rs.getDate("publicationDate"));
				bean.setPublishDate(rs.getDate("publishDate"));
				bean.setTag(rs.getString("tag"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				bean.setHotSQL(rs.getInt("isHot"));
				bean.setActiveSQL(rs.getInt("isActive"));
				
				value.add(bean);
			}
		
			// Cursor order, and therefore the requested order by, is preserved in the array.
			PublicationBean [] returnPublicationBeanArray = new PublicationBean[value.size()];
			for (int i = 0 ; i < returnPublicationBeanArray.length ; i++) {
				returnPublicationBeanArray[i] = value.get(i);
			}
		
			rs.close();
			stmt.close();
			stmt = null;
			con.close();
			con = null;
		
			return returnPublicationBeanArray;
		
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}
	
	// primary keys return only
	public static int [] searchPublicationIdList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		// Publication id lookups only read the id column, which keeps the result small when the
		// full rows are not needed yet.
		return searchResourceIdList(tablePublication ,fieldClauses ,null);
		
	}
	
	public static int [] searchPublicationIdList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchResourceIdList(tablePublication ,null , orderByClauses);
		
	}
	
	public static int [] searchPublicationIdList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		return searchResourceIdList(tablePublication, fieldClauses ,orderByClauses);				
		
	}

// ======================================================================================================
	// AlbumCategoryBean
	// ======================================================================================================

	/**
	* Registers a new item
	* @param bean AlbumCategoryBean to be registered
	*/
	public static void register(AlbumCategoryBean bean) throws SQLException { 

		// Ten columns are written for an album category, the same column set as a publication
		// category, in matching value order.
		StringBuilder stb = new StringBuilder("insert into ").
									append(tableAlbumCategory).append(" ").
									append("(hashCode, name, codeName, parentCategoryId, superSpecification, content, numOfDcImage, dcImageModifier, sortOrder, isActive)").append("values ").
									append("(").
									append("'").append(Utils.validateSQLInjection(bean.getHashCode())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getName())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getCodeName())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getParentCategoryId())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSuperSpecification())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getContent())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getNumOfDcImage())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getDcImageModifier())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSortOrder())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("'").
									append(")");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			// Success is signalled only by returning normally; the assigned key is not read back.
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	} 

	/**
	* Updates an existing item 
	* @param bean AlbumCategoryBean to be updated
	*/
	public static void update(AlbumCategoryBean bean) throws SQLException { 

		// Every stored field and id is reassigned; isActive closes the SET list with a quote and a
		// space.
		StringBuilder stb = new StringBuilder("update ").append(tableAlbumCategory).append(" ").
									append("set ").
									append("id='").append(Utils.validateSQLInjection(bean.getId())).append("', ").
									append("hashCode='").append(Utils.validateSQLInjection(bean.getHashCode())).append("', ").
									append("name='").append(Utils.validateSQLInjection(bean.getName())).append("', ").
									append("codeName='").append(Utils.validateSQLInjection(bean.getCodeName())).append("', ").
									append("parentCategoryId='").append(Utils.validateSQLInjection(bean.getParentCategoryId())).append("', ").
									append("superSpecification='").append(Utils.validateSQLInjection(bean.getSuperSpecification())).append("', ").
									append("content='").append(Utils.validateSQLInjection(bean.getContent())).append("', ").
									append("numOfDcImage='").append(Utils.validateSQLInjection(bean.getNumOfDcImage())).append("', ").
									append("dcImageModifier='").append(Utils.validateSQLInjection(bean.getDcImageModifier())).append("', ").
									append("sortOrder='").append(Utils.validateSQLInjection(bean.getSortOrder())).append("', ").
									append("isActive='").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("' ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	}
	 
	/**
	* Deletes an existing item based on the bean id field 
	* @param bean AlbumCategoryBean to be deleted
	*/
	public static void delete(AlbumCategoryBean bean) throws SQLException { 

		// The delete affects one AlbumCategory row by id; albums pointing at it through
		// albumCategoryId are left as they are.
		StringBuilder stb = new StringBuilder("delete from ").append(tableAlbumCategory).append(" ").								
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;
			
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}

		/**
	* Loads an existing item based on the bean id field 
	* @param bean AlbumCategoryBean to be loaded
	* @return loaded bean or null if the primary key does not exist
	*/
	public static AlbumCategoryBean load(AlbumCategoryBean bean) throws SQLException { 

		StringBuilder stb = new StringBuilder("select *").append(" ").									
									append("from ").append(tableAlbumCategory).append(" ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			// The first row fills all stored fields, with parentCategoryId and numOfDcImage read
			// through getInt.
			if (rs.next()) {
				
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setName(rs.getString("name"));
				bean.setCodeName(rs.getString("codeName"));
				bean.setParentCategoryId(rs.getInt("parentCategoryId"));
				bean.setSuperSpecification(rs.getString("superSpecification"));
				bean.setContent(rs.getString("content"));
				bean.setNumOfDcImage(rs.getInt("numOfDcImage"));
				bean.setDcImageModifier(rs.getString("dcImageModifier"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				bean.setActiveSQL(rs.getInt("isActive"));
			}	
			else {
				// No row for the id: null is returned while the argument stays unchanged.
				bean = null;
			}

		rs.close();
		stmt.close();
		stmt = null;
		con.close();
		con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		

		return bean;
	}
	
	/**
	* Searches and load values into a AlbumCategoryBean array
	* @return Returns a loaded AlbumCategoryBean Array
	*/
	public static AlbumCategoryBean[] searchAlbumCategoryList() throws SQLException {
	
		// Loads every album category with no filter and no ordering.
		return searchAlbumCategoryList(null ,null);
		
	}

	public static AlbumCategoryBean[] searchAlbumCategoryList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		return searchAlbumCategoryList(fieldClauses ,null);
		
	}
	
	public static AlbumCategoryBean[] searchAlbumCategoryList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchAlbumCategoryList(null , orderByClauses);
		
	}
	
	public static AlbumCategoryBean[] searchAlbumCategoryList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		// Caller clauses follow 'select * from AlbumCategory '. A parentCategoryId filter selects
		// one level of the category tree, because rows store only their direct parent.
		StringBuilder stb = new StringBuilder("select * ").									
									append("from ").append(tableAlbumCategory).append(" ").append(generateSearchSQLCode(fieldClauses ,orderByClauses));

		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {
		
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			ArrayList<AlbumCategoryBean> value = new ArrayList<AlbumCategoryBean>();
			
			// One new AlbumCategoryBean is created per row, so callers may modify array entries
			// independently.
			while (rs.next()) {
			
				AlbumCategoryBean bean = new AlbumCategoryBean();
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setName(rs.getString("name"));
				bean.setCodeName(rs.getString("codeName"));
				bean.setParentCategoryId(rs.getInt("parentCategoryId"));
				bean.setSuperSpecification(rs.getString("superSpecification"));
				bean.setContent(rs.getString("content"));
				bean.setNumOfDcImage(rs.getInt("numOfDcImage"));
				bean.setDcImageModifier(rs.getString("dcImageModifier"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				bean.setActiveSQL(rs.getInt("isActive"));
				
				value.add(bean);
			}
		
			// The array is exactly the row count long, in cursor order.
			AlbumCategoryBean [] returnAlbumCategoryBeanArray = new AlbumCategoryBean[value.size()];
			for (int i = 0 ; i < returnAlbumCategoryBeanArray.length ; i++) {
				returnAlbumCategoryBeanArray[i] = value.get(i);
			}
		
			rs.close();
			stmt.close();
			stmt = null;
			con.close();
			con = null;
		
			return returnAlbumCategoryBeanArray;
		
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}
	
	// primary keys return only
	public static int [] searchAlbumCategoryIdList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		// Album category id lookups reuse searchResourceIdList and return an empty array when
		// nothing matches.
		return searchResourceIdList(tableAlbumCategory ,fieldClauses ,null);
		
	}
	
	public static int [] searchAlbumCategoryIdList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchResourceIdList(tableAlbumCategory ,null , orderByClauses);
		
	}
	
	public static int [] searchAlbumCategoryIdList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		return searchResourceIdList(tableAlbumCategory, fieldClauses ,orderByClauses);				
		
	}

// ======================================================================================================
	// AlbumBean
	// ======================================================================================================

	/**
	* Registers a new item
	* @param bean AlbumBean to be registered
	*/
	public static void register(AlbumBean bean) throws SQLException { 

		// Fourteen columns are written, albumDate and publishDate among them. Positions in the
		// value list must match the column list one for one.
		StringBuilder stb = new StringBuilder("insert into ").
									append(tableAlbum).append(" ").
									append("(hashCode, albumCategoryId, title, content, superSpecification, numOfDcImage, dcImageModifier, numOfImage, albumDate, publishDate, tag, sortOrder, isHot, isActive)").append("values ").
									append("(").
									append("'").append(Utils.validateSQLInjection(bean.getHashCode())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getAlbumCategoryId())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getTitle())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getContent())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSuperSpecification())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getNumOfDcImage())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getDcImageModifier())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getNumOfImage())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getAlbumDate())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getPublishDate())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getTag())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSortOrder())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.isHotSQL())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("'").
									append(")");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			// The insert's row count is not checked; the absence of an exception is the only sign
			// of success.
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	} 

	/**
	* Updates an existing item 
	* @param bean AlbumBean to be updated
	*/
	public static void update(AlbumBean bean) throws SQLException { 

		// The update overwrites all fourteen stored fields and id, so the bean should first be
		// loaded or fully filled by the caller.
		StringBuilder stb = new StringBuilder("update ").append(tableAlbum).append(" ").
									append("set ").
									append("id='").append(Utils.validateSQLInjection(bean.getId())).append("', ").
									append("hashCode='").append(Utils.validateSQLInjection(bean.getHashCode())).append("', ").
									append("albumCategoryId='").append(Utils.validateSQLInjection(bean.getAlbumCategoryId())).append("', ").
									append("title='").append(Utils.validateSQLInjection(bean.getTitle())).append("', ").
									append("content='").append(Utils.validateSQLInjection(bean.getContent())).append("', ").
									append("superSpecification='").append(Utils.validateSQLInjection(bean.getSuperSpecification())).append("', ").
									append("numOfDcImage='").append(Utils.validateSQLInjection(bean.getNumOfDcImage())).append("', ").
									append("dcImageModifier='").append(Utils.validateSQLInjection(bean.getDcImageModifier())).append("', ").
									append("numOfImage='").append(Utils.validateSQLInjection(bean.getNumOfImage())).append("', ").
									append("albumDate='").append(Utils.validateSQLInjection(bean.getAlbumDate())).append("', ").
									append("publishDate='").append(Utils.validateSQLInjection(bean.getPublishDate())).append("', ").
									append("tag='").append(Utils.validateSQLInjection(bean.getTag())).append("', ").
									append("sortOrder='").append(Utils.validateSQLInjection(bean.getSortOrder())).append("', ").
									append("isHot='").append(Utils.validateSQLInjection(bean.isHotSQL())).append("', ").
									append("isActive='").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("' ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	}
	 
	/**
	* Deletes an existing item based on the bean id field 
	* @param bean AlbumBean to be deleted
	*/
	public static void delete(AlbumBean bean) throws SQLException { 

		// Only the album row is deleted; rows in other tables that store its id are not touched
		// here.
		StringBuilder stb = new StringBuilder("delete from ").append(tableAlbum).append(" ").								
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;
			
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}

		/**
	* Loads an existing item based on the bean id field 
	* @param bean AlbumBean to be loaded
	* @return loaded bean or null if the primary key does not exist
	*/
	public static AlbumBean load(AlbumBean bean) throws SQLException { 

		StringBuilder stb = new StringBuilder("select *").append(" ").									
									append("from ").append(tableAlbum).append(" ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			// All fourteen stored fields and id are read from the first row into the bean.
			if (rs.next()) {
				
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setAlbumCategoryId(rs.getInt("albumCategoryId"));
				bean.setTitle(rs.getString("title"));
				bean.setContent(rs.getString("content"));
				bean.setSuperSpecification(rs.getString("superSpecification"));
				bean.setNumOfDcImage(rs.getInt("numOfDcImage"));
				bean.setDcImageModifier(rs.getString("dcImageModifier"));
				bean.setNumOfImage(rs.getInt("numOfImage"));
				// albumDate and publishDate are read with getDate, so a NULL date stays null in
				// the bean, unlike int columns, which become 0.
				bean.setAlbumDate(rs.getDate("albumDate"));
				bean.setPublishDate(rs.getDate("publishDate"));
				bean.setTag(rs.getString("tag"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				bean.setHotSQL(rs.getInt("isHot"));
				bean.setActiveSQL(rs.getInt("isActive"));
			}	
			else {
				// A missing album id makes this return null while the passed bean keeps its prior
				// state.
				bean = null;
			}

		rs.close();
		stmt.close();
		stmt = null;
		con.close();
		con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		

		return bean;
	}
	
	/**
	* Searches and load values into a AlbumBean array
	* @return Returns a loaded AlbumBean Array
	*/
	public static AlbumBean[] searchAlbumList() throws SQLException {
	
		// Returns every album row, each as a full bean.
		return searchAlbumList(null ,null);
		
	}

	public static AlbumBean[] searchAlbumList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		return searchAlbumList(fieldClauses ,null);
		
	}
	
	public static AlbumBean[] searchAlbumList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchAlbumList(null , orderByClauses);
		
	}
	
	public static AlbumBean[] searchAlbumList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		// With an order-only call using entry sortOrder, the text is 'select * from Album  order
		// by sortOrder', and the beans come back in that order.
		StringBuilder stb = new StringBuilder("select * ").									
									append("from ").append(tableAlbum).append(" ").append(generateSearchSQLCode(fieldClauses ,orderByClauses));

		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {
		
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			ArrayList<AlbumBean> value = new ArrayList<AlbumBean>();
			
			// Each row is mapped with the same reads as load, including the isHot and isActive
			// flags through their SQL setters.
			while (rs.next()) {
			
				AlbumBean bean = new AlbumBean();
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setAlbumCategoryId(rs.getInt("albumCategoryId"));
				bean.setTitle(rs.getString("title"));
				bean.setContent(rs.getString("content"));
				bean.setSuperSpecification(rs.getString("superSpecification"));
				bean.setNumOfDcImage(rs.getInt("numOfDcImage"));
				bean.setDcImageModifier(rs.getString("dcImageModifier"));
				bean.setNumOfImage(rs.getInt("numOfImage"));
				bean.setAlbumDate(rs.getDate("albumDate"));
				bean.setPublishDate(rs.getDate("publishDate"));
				bean.setTag(rs.getString("tag"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				bean.setHotSQL(rs.getInt("isHot"));
				bean.setActiveSQL(rs.getInt("isActive"));
				
				value.add(bean);
			}
		
			// The array keeps cursor order and is empty rather than null for no matches.
			AlbumBean [] returnAlbumBeanArray = new AlbumBean[value.size()];
			for (int i = 0 ; i < returnAlbumBeanArray.length ; i++) {
				returnAlbumBeanArray[i] = value.get(i);
			}
		
			rs.close();
			stmt.close();
			stmt = null;
			con.close();
			con = null;
		
			return returnAlbumBeanArray;
		
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}
	
	// primary keys return only
	public static int [] searchAlbumIdList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		// Album id lookups return keys only, with the shared clause and ordering behaviour of
		// searchResourceIdList.
		return searchResourceIdList(tableAlbum ,fieldClauses ,null);
		
	}
	
	public static int [] searchAlbumIdList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchResourceIdList(tableAlbum ,null , orderByClauses);
		
	}
	
	public static int [] searchAlbumIdList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		return searchResourceIdList(tableAlbum, fieldClauses ,orderByClauses);				
		
	}

// ======================================================================================================
	// ProductCategoryFeatureBean
	// ======================================================================================================

	/**
	* Registers a new item
	* @param bean ProductCategoryFeatureBean to be registered
	*/
	public static void register(ProductCategoryFeatureBean bean) throws SQLException { 

		// Eight columns are written for a feature row, including productCategoryId and
		// customBgColor. Every value goes out as a quoted literal after
		// Utils.validateSQLInjection.
		StringBuilder stb = new StringBuilder("insert into ").
									append(tableProductCategoryFeature).append(" ").
									append("(hashCode, productCategoryId, name, subtitle, description, customBgColor, sortOrder, isActive)").append("values ").
									append("(").
									append("'").append(Utils.validateSQLInjection(bean.getHashCode())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getProductCategoryId())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getName())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSubtitle())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getDescription())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getCustomBgColor())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSortOrder())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("'").
									append(")");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			// A rejected insert closes the statement and connection in the catch block before the
			// error reaches the caller.
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	} 

	/**
	* Updates an existing item 
	* @param bean ProductCategoryFeatureBean to be updated
	*/
	public static void update(ProductCategoryFeatureBean bean) throws SQLException { 

		// The SET list reassigns all eight stored fields and id. isActive is last, with a quote
		// and space before where.
		StringBuilder stb = new StringBuilder("update ").append(tableProductCategoryFeature).append(" ").
									append("set ").
									append("id='").append(Utils.validateSQLInjection(bean.getId())).append("', ").
									append("hashCode='").append(Utils.validateSQLInjection(bean.getHashCode())).append("', ").
									append("productCategoryId='").append(Utils.validateSQLInjection(bean.getProductCategoryId())).append("', ").
									append("name='").append(Utils.validateSQLInjection(bean.getName())).append("', ").
									append("subtitle='").append(Utils.validateSQLInjection(bean.getSubtitle())).append("', ").
									append("description='").append(Utils.validateSQLInjection(bean.getDescription())).append("', ").
									append("customBgColor='").append(Utils.validateSQLInjection(bean.getCustomBgColor())).append("', ").
									append("sortOrder='").append(Utils.validateSQLInjection(bean.getSortOrder())).append("', ").
									append("isActive='").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("' ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	}
	 
	/**
	* Deletes an existing item based on the bean id field 
	* @param bean ProductCategoryFeatureBean to be deleted
	*/
	public static void delete(ProductCategoryFeatureBean bean) throws SQLException { 

		// Removes one feature row by id; its product category is not affected.
		StringBuilder stb = new StringBuilder("delete from ").append(tableProductCategoryFeature).append(" ").								
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;
			
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}

		/**
	* Loads an existing item based on the bean id field 
	* @param bean ProductCategoryFeatureBean to be loaded
	* @return loaded bean or null if the primary key does not exist
	*/
	public static ProductCategoryFeatureBean load(ProductCategoryFeatureBean bean) throws SQLException { 

		StringBuilder stb = new StringBuilder("select *").append(" ").									
									append("from ").append(tableProductCategoryFeature).append(" ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			// The first row fills the bean, with customBgColor read as a string exactly as stored.
			if (rs.next()) {
				
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setProductCategoryId(rs.getInt("productCategoryId"));
				bean.setName(rs.getString("name"));
				bean.setSubtitle(rs.getString("subtitle"));
				bean.setDescription(rs.getString("description"));
				bean.setCustomBgColor(rs.getString("customBgColor"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				bean.setActiveSQL(rs.getInt("isActive"));
			}	
			else {
				// When the id is unknown, the return is null and the argument keeps its old
				// values.
				bean = null;
			}

		rs.close();
		stmt.close();
		stmt = null;
		con.close();
		con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		

		return bean;
	}
	
	/**
	* Searches and load values into a ProductCategoryFeatureBean array
	* @return Returns a loaded ProductCategoryFeatureBean Array
	*/
	public static ProductCategoryFeatureBean[] searchProductCategoryFeatureList() throws SQLException {
	
		// Loads every feature row across all product categories.
		return searchProductCategoryFeatureList(null ,null);
		
	}

	public static ProductCategoryFeatureBean[] searchProductCategoryFeatureList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		return searchProductCategoryFeatureList(fieldClauses ,null);
		
	}
	
	public static ProductCategoryFeatureBean[] searchProductCategoryFeatureList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchProductCategoryFeatureList(null , orderByClauses);
		
	}
	
	public static ProductCategoryFeatureBean[] searchProductCategoryFeatureList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		// Filtering on productCategoryId restricts the result to one category's features. A clause
		// (productCategoryId, '=', 5) gives ' where  productCategoryId = 5' when getSQLValue
		// returns 5.
		StringBuilder stb = new StringBuilder("select * ").									
									append("from ").append(tableProductCategoryFeature).append(" ").append(generateSearchSQLCode(fieldClauses ,orderByClauses));

		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {
		
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			ArrayList<ProductCategoryFeatureBean> value = new ArrayList<ProductCategoryFeatureBean>();
			
			// Each row gets its own ProductCategoryFeatureBean, with the same field list as load.
			while (rs.next()) {
			
				ProductCategoryFeatureBean bean = new ProductCategoryFeatureBean();
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setProductCategoryId(rs.getInt("productCategoryId"));
				bean.setName(rs.getString("name"));
				bean.setSubtitle(rs.getString("subtitle"));
				bean.setDescription(rs.getString("description"));
				bean.setCustomBgColor(rs.getString("customBgColor"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				bean.setActiveSQL(rs.getInt("isActive"));
				
				value.add(bean);
			}
		
			// The array length equals the number of rows, in cursor order.
			ProductCategoryFeatureBean [] returnProductCategoryFeatureBeanArray = new ProductCategoryFeatureBean[value.size()];
			for (int i = 0 ; i < returnProductCategoryFeatureBeanArray.length ; i++) {
				returnProductCategoryFeatureBeanArray[i] = value.get(i);
			}
		
			rs.close();
			stmt.close();
			stmt = null;
			con.close();
			con = null;
		
			return returnProductCategoryFeatureBeanArray;
		
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}
	
	// primary keys return only
	public static int [] searchProductCategoryFeatureIdList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		// Feature id lookups share searchResourceIdList's rules, so a NULL id would appear as 0.
		return searchResourceIdList(tableProductCategoryFeature ,fieldClauses ,null);
		
	}
	
	public static int [] searchProductCategoryFeatureIdList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchResourceIdList(tableProductCategoryFeature ,null , orderByClauses);
		
	}
	
	public static int [] searchProductCategoryFeatureIdList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		return searchResourceIdList(tableProductCategoryFeature, fieldClauses ,orderByClauses);				
		
	}

// ======================================================================================================
	// ProductCategoryComponentBean
	// ======================================================================================================

	/**
	* Registers a new item
	* @param bean ProductCategoryComponentBean to be registered
	*/
	public static void register(ProductCategoryComponentBean bean) throws SQLException { 

		// Eight columns are written for a component row: the feature set without customBgColor but
		// with dataId. Each value is sent as a quoted literal.
		StringBuilder stb = new StringBuilder("insert into ").
									append(tableProductCategoryComponent).append(" ").
									append("(hashCode, productCategoryId, dataId, name, subtitle, description, sortOrder, isActive)").append("values ").
									append("(").
									append("'").append(Utils.validateSQLInjection(bean.getHashCode())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getProductCategoryId())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getDataId())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getName())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSubtitle())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getDescription())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSortOrder())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("'").
									append(")");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			// A failed insert is reported only through the rethrown SQLException.
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	} 

	/**
	* Updates an existing item 
	* @param bean ProductCategoryComponentBean to be updated
	*/
	public static void update(ProductCategoryComponentBean bean) throws SQLException { 

		// All eight stored fields and id are reassigned; only the final isActive assignment has no
		// trailing comma.
		StringBuilder stb = new StringBuilder("update ").append(tableProductCategoryComponent).append(" ").
									append("set ").
									append("id='").append(Utils.validateSQLInjection(bean.getId())).append("', ").
									append("hashCode='").append(Utils.validateSQLInjection(bean.getHashCode())).append("', ").
									append("productCategoryId='").append(Utils.validateSQLInjection(bean.getProductCategoryId())).append("', ").
									append("dataId='").append(Utils.validateSQLInjection(bean.getDataId())).append("', ").
									append("name='").append(Utils.validateSQLInjection(bean.getName())).append("', ").
									append("subtitle='").append(Utils.validateSQLInjection(bean.getSubtitle())).append("', ").
									append("description='").append(Utils.validateSQLInjection(bean.getDescription())).append("', ").
									append("sortOrder='").append(Utils.validateSQLInjection(bean.getSortOrder())).append("', ").
									append("isActive='").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("' ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	}
	 
	/**
	* Deletes an existing item based on the bean id field 
	* @param bean ProductCategoryComponentBean to be deleted
	*/
	public static void delete(ProductCategoryComponentBean bean) throws SQLException { 

		// Deletes one component row by id; the category row it points to stays in place.
		StringBuilder stb = new StringBuilder("delete from ").append(tableProductCategoryComponent).append(" ").								
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;
			
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}

		/**
	* Loads an existing item based on the bean id field 
	* @param bean ProductCategoryComponentBean to be loaded
	* @return loaded bean or null if the primary key does not exist
	*/
	public static ProductCategoryComponentBean load(ProductCategoryComponentBean bean) throws SQLException { 

		StringBuilder stb = new StringBuilder("select *").append(" ").									
									append("from ").append(tableProductCategoryComponent).append(" ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			// The first row fills the bean, with productCategoryId and dataId read through getInt,
			// so NULL becomes 0.
			if (rs.next()) {
				
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setProductCategoryId(rs.getInt("productCategoryId"));
				bean.setDataId(rs.getInt("dataId"));
				bean.setName(rs.getString("name"));
				bean.setSubtitle(rs.getString("subtitle"));
				bean.setDescription(rs.getString("description"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				bean.setActiveSQL(rs.getInt("isActive"));
			}	
			else {
				// An unknown id yields null while the passed bean stays unchanged.
				bean = null;
			}

		rs.close();
		stmt.close();
		stmt = null;
		con.close();
		con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		

		return bean;
	}
	
	/**
	* Searches and load values into a ProductCategoryComponentBean array
	* @return Returns a loaded ProductCategoryComponentBean Array
	*/
	public static ProductCategoryComponentBean[] searchProductCategoryComponentList() throws SQLException {
	
		// Loads every component row across all product categories.
		return searchProductCategoryComponentList(null ,null);
		
	}

	public static ProductCategoryComponentBean[] searchProductCategoryComponentList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		return searchProductCategoryComponentList(fieldClauses ,null);
		
	}
	
	public static ProductCategoryComponentBean[] searchProductCategoryComponentList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchProductCategoryComponentList(null , orderByClauses);
		
	}
	
	public static ProductCategoryComponentBean[] searchProductCategoryComponentList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		// A productCategoryId clause restricts the search to one category's components, and
		// ordering by sortOrder gives their display sequence.
		StringBuilder stb = new StringBuilder("select * ").									
									append("from ").append(tableProductCategoryComponent).append(" ").append(generateSearchSQLCode(fieldClauses ,orderByClauses));

		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {
		
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			ArrayList<ProductCategoryComponentBean> value = new ArrayList<ProductCategoryComponentBean>();
			
			// Rows map to new beans with the same reads as load, so the two must be changed
			// together when columns change.
			while (rs.next()) {
			
				ProductCategoryComponentBean bean = new ProductCategoryComponentBean();
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setProductCategoryId(rs.getInt("productCategoryId"));
				bean.setDataId(rs.getInt("dataId"));
				bean.setName(rs.getString("name"));
				bean.setSubtitle(rs.getString("subtitle"));
				bean.setDescription(rs.getString("description"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				bean.setActiveSQL(rs.getInt("isActive"));
				
				value.add(bean);
			}
		
			// The array holds the beans in cursor order, with zero length when nothing matches.
			ProductCategoryComponentBean [] returnProductCategoryComponentBeanArray = new ProductCategoryComponentBean[value.size()];
			for (int i = 0 ; i < returnProductCategoryComponentBeanArray.length ; i++) {
				returnProductCategoryComponentBeanArray[i] = value.get(i);
			}
		
			rs.close();
			stmt.close();
			stmt = null;
			con.close();
			con = null;
		
			return returnProductCategoryComponentBeanArray;
		
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}
	
	// primary keys return only
	public static int [] searchProductCategoryComponentIdList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		// Component id lookups return primary keys only, through searchResourceIdList.
		return searchResourceIdList(tableProductCategoryComponent ,fieldClauses ,null);
		
	}
	
	public static int [] searchProductCategoryComponentIdList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchResourceIdList(tableProductCategoryComponent ,null , orderByClauses);
		
	}
	
	public static int [] searchProductCategoryComponentIdList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		return searchResourceIdList(tableProductCategoryComponent, fieldClauses ,orderByClauses);				
		
	}

// ======================================================================================================
	// PlaceBean
	// ======================================================================================================

	/**
	* Registers a new item
	* @param bean PlaceBean to be registered
	*/
	public static void register(PlaceBean bean) throws SQLException { 

		// Seven columns are written, and in this table isActive comes before sortOrder. The value
		// list follows that same order, isActiveSQL then getSortOrder, so the two lists must be
		// kept aligned.
		StringBuilder stb = new StringBuilder("insert into ").
									append(tablePlace).append(" ").
									append("(hashCode, name, description, superSpecification, tag, isActive, sortOrder)").append("values ").
									append("(").
									append("'").append(Utils.validateSQLInjection(bean.getHashCode())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getName())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getDescription())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSuperSpecification())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getTag())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSortOrder())).append("'").
									append(")");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			// Success returns normally; the key assigned by the database is not read back into the
			// bean.
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	} 

	/**
	* Updates an existing item 
	* @param bean PlaceBean to be updated
	*/
	public static void update(PlaceBean bean) throws SQLException { 

		// Here sortOrder, not isActive, is the last assignment, so it is the one that ends with a
		// quote and space before where.
		StringBuilder stb = new StringBuilder("update ").append(tablePlace).append(" ").
									append("set ").
									append("id='").append(Utils.validateSQLInjection(bean.getId())).append("', ").
									append("hashCode='").append(Utils.validateSQLInjection(bean.getHashCode())).append("', ").
									append("name='").append(Utils.validateSQLInjection(bean.getName())).append("', ").
									append("description='").append(Utils.validateSQLInjection(bean.getDescription())).append("', ").
									append("superSpecification='").append(Utils.validateSQLInjection(bean.getSuperSpecification())).append("', ").
									append("tag='").append(Utils.validateSQLInjection(bean.getTag())).append("', ").
									append("isActive='").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("', ").
									append("sortOrder='").append(Utils.validateSQLInjection(bean.getSortOrder())).append("' ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	}
	 
	/**
	* Deletes an existing item based on the bean id field 
	* @param bean PlaceBean to be deleted
	*/
	public static void delete(PlaceBean bean) throws SQLException { 

		// Deletes one place row by its id.
		StringBuilder stb = new StringBuilder("delete from ").append(tablePlace).append(" ").								
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;
			
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}

		/**
	* Loads an existing item based on the bean id field 
	* @param bean PlaceBean to be loaded
	* @return loaded bean or null if the primary key does not exist
	*/
	public static PlaceBean load(PlaceBean bean) throws SQLException { 

		StringBuilder stb = new StringBuilder("select *").append(" ").									
									append("from ").append(tablePlace).append(" ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			// The first row fills the bean, reading isActive before sortOrder as in the column
			// order above.
			if (rs.next()) {
				
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setName(rs.getString("name"));
				bean.setDescription(rs.getString("description"));
				bean.setSuperSpecification(rs.getString("superSpecification"));
				bean.setTag(rs.getString("tag"));
				bean.setActiveSQL(rs.getInt("isActive"));
				bean.setSortOrder(rs.getInt("sortOrder"));
			}	
			else {
				// A missing id gives a null return while the caller's PlaceBean keeps its
				// contents.
				bean = null;
			}

		rs.close();
		stmt.close();
		stmt = null;
		con.close();
		con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		

		return bean;
	}
	
	/**
	* Searches and load values into a PlaceBean array
	* @return Returns a loaded PlaceBean Array
	*/
	public static PlaceBean[] searchPlaceList() throws SQLException {
	
		// Loads every place row in database order.
		return searchPlaceList(null ,null);
		
	}

	public static PlaceBean[] searchPlaceList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		return searchPlaceList(fieldClauses ,null);
		
	}
	
	public static PlaceBean[] searchPlaceList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchPlaceList(null , orderByClauses);
		
	}
	
	public static PlaceBean[] searchPlaceList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		// A tag filter built by the caller follows 'select * from Place '. The comparator and
		// value text come straight from the FieldPerimeterBean.
		StringBuilder stb = new StringBuilder("select * ").									
									append("from ").append(tablePlace).append(" ").append(generateSearchSQLCode(fieldClauses ,orderByClauses));

		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {
		
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			ArrayList<PlaceBean> value = new ArrayList<PlaceBean>();
			
			// Each row becomes a new PlaceBean with the same eight reads as load.
			while (rs.next()) {
			
				PlaceBean bean = new PlaceBean();
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setName(rs.getString("name"));
				bean.setDescription(rs.getString("description"));
				bean.setSuperSpecification(rs.getString("superSpecification"));
				bean.setTag(rs.getString("tag"));
				bean.setActiveSQL(rs.getInt("isActive"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				
				value.add(bean);
			}
		
			// The array is sized to the row count and keeps cursor order.
			PlaceBean [] returnPlaceBeanArray = new PlaceBean[value.size()];
			for (int i = 0 ; i < returnPlaceBeanArray.length ; i++) {
				returnPlaceBeanArray[i] = value.get(i);
			}
		
			rs.close();
			stmt.close();
			stmt = null;
			con.close();
			con = null;
		
			return returnPlaceBeanArray;
		
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}
	
	// primary keys return only
	public static int [] searchPlaceIdList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		// Place id lookups go through searchResourceIdList and return an empty array for no
		// matches.
		return searchResourceIdList(tablePlace ,fieldClauses ,null);
		
	}
	
	public static int [] searchPlaceIdList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchResourceIdList(tablePlace ,null , orderByClauses);
		
	}
	
	public static int [] searchPlaceIdList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		return searchResourceIdList(tablePlace, fieldClauses ,orderByClauses);				
		
	}

// ======================================================================================================
	// ResourceDownloadCategoryBean
	// ======================================================================================================

	/**
	* Registers a new item
	* @param bean ResourceDownloadCategoryBean to be registered
	*/
	public static void register(ResourceDownloadCategoryBean bean) throws SQLException { 

		// Six columns are written for a download category, with parentCategoryId placed before
		// codeName, and the values follow that order.
		StringBuilder stb = new StringBuilder("insert into ").
									append(tableResourceDownloadCategory).append(" ").
									append("(hashCode, name, parentCategoryId, codeName, sortOrder, isActive)").append("values ").
									append("(").
									append("'").append(Utils.validateSQLInjection(bean.getHashCode())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getName())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getParentCategoryId())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getCodeName())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSortOrder())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("'").
									append(")");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			// The insert result is not inspected; failure arrives as the rethrown SQLException.
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	} 

	/**
	* Updates an existing item 
	* @param bean ResourceDownloadCategoryBean to be updated
	*/
	public static void update(ResourceDownloadCategoryBean bean) throws SQLException { 

		// All six stored fields and id are reassigned, with isActive last and followed by a space.
		StringBuilder stb = new StringBuilder("update ").append(tableResourceDownloadCategory).append(" ").
									append("set ").
									append("id='").append(Utils.validateSQLInjection(bean.getId())).append("', ").
									append("hashCode='").append(Utils.validateSQLInjection(bean.getHashCode())).append("', ").
									append("name='").append(Utils.validateSQLInjection(bean.getName())).append("', ").
									append("parentCategoryId='").append(Utils.validateSQLInjection(bean.getParentCategoryId())).append("', ").
									append("codeName='").append(Utils.validateSQLInjection(bean.getCodeName())).append("', ").
									append("sortOrder='").append(Utils.validateSQLInjection(bean.getSortOrder())).append("', ").
									append("isActive='").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("' ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	}
	 
	/**
	* Deletes an existing item based on the bean id field 
	* @param bean ResourceDownloadCategoryBean to be deleted
	*/
	public static void delete(ResourceDownloadCategoryBean bean) throws SQLException { 

		// Removes one download category by id; downloads that store this id in
		// resourceDownloadCategoryId are left as they are.
		StringBuilder stb = new StringBuilder("delete from ").append(tableResourceDownloadCategory).append(" ").								
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;
			
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}

		/**
	* Loads an existing item based on the bean id field 
	* @param bean ResourceDownloadCategoryBean to be loaded
	* @return loaded bean or null if the primary key does not exist
	*/
	public static ResourceDownloadCategoryBean load(ResourceDownloadCategoryBean bean) throws SQLException { 

		StringBuilder stb = new StringBuilder("select *").append(" ").									
									append("from ").append(tableResourceDownloadCategory).append(" ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			// The first row fills the bean, and parentCategoryId is read via getInt, so a NULL
			// parent becomes 0.
			if (rs.next()) {
				
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setName(rs.getString("name"));
				bean.setParentCategoryId(rs.getInt("parentCategoryId"));
				bean.setCodeName(rs.getString("codeName"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				bean.setActiveSQL(rs.getInt("isActive"));
			}	
			else {
				// No row for the id: null is returned and the argument is untouched.
				bean = null;
			}

		rs.close();
		stmt.close();
		stmt = null;
		con.close();
		con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		

		return bean;
	}
	
	/**
	* Searches and load values into a ResourceDownloadCategoryBean array
	* @return Returns a loaded ResourceDownloadCategoryBean Array
	*/
	public static ResourceDownloadCategoryBean[] searchResourceDownloadCategoryList() throws SQLException {
	
		// Loads every download category, flat, in database order.
		return searchResourceDownloadCategoryList(null ,null);
		
	}

	public static ResourceDownloadCategoryBean[] searchResourceDownloadCategoryList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		return searchResourceDownloadCategoryList(fieldClauses ,null);
		
	}
	
	public static ResourceDownloadCategoryBean[] searchResourceDownloadCategoryList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchResourceDownloadCategoryList(null , orderByClauses);
		
	}
	
	public static ResourceDownloadCategoryBean[] searchResourceDownloadCategoryList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		// A parentCategoryId clause selects the direct children of one category, because each row
		// stores only its direct parent.
		StringBuilder stb = new StringBuilder("select * ").									
									append("from ").append(tableResourceDownloadCategory).append(" ").append(generateSearchSQLCode(fieldClauses ,orderByClauses));

		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {
		
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			ArrayList<ResourceDownloadCategoryBean> value = new ArrayList<ResourceDownloadCategoryBean>();
			
			// Each row maps to a new ResourceDownloadCategoryBean with the same reads as load.
			while (rs.next()) {
			
				ResourceDownloadCategoryBean bean = new ResourceDownloadCategoryBean();
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setName(rs.getString("name"));
				bean.setParentCategoryId(rs.getInt("parentCategoryId"));
				bean.setCodeName(rs.getString("codeName"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				bean.setActiveSQL(rs.getInt("isActive"));
				
				value.add(bean);
			}
		
			// The array is in cursor order and has zero length when nothing matches.
			ResourceDownloadCategoryBean [] returnResourceDownloadCategoryBeanArray = new ResourceDownloadCategoryBean[value.size()];
			for (int i = 0 ; i < returnResourceDownloadCategoryBeanArray.length ; i++) {
				returnResourceDownloadCategoryBeanArray[i] = value.get(i);
			}
		
			rs.close();
			stmt.close();
			stmt = null;
			con.close();
			con = null;
		
			return returnResourceDownloadCategoryBeanArray;
		
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}
	
	// primary keys return only
	public static int [] searchResourceDownloadCategoryIdList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		// Download category ids come from searchResourceIdList with the shared where and order-by
		// rules.
		return searchResourceIdList(tableResourceDownloadCategory ,fieldClauses ,null);
		
	}
	
	public static int [] searchResourceDownloadCategoryIdList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchResourceIdList(tableResourceDownloadCategory ,null , orderByClauses);
		
	}
	
	public static int [] searchResourceDownloadCategoryIdList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		return searchResourceIdList(tableResourceDownloadCategory, fieldClauses ,orderByClauses);				
		
	}

// ======================================================================================================
	// ResourceDownloadBean
	// ======================================================================================================

	/**
	* Registers a new item
	* @param bean ResourceDownloadBean to be registered
	*/
	public static void register(ResourceDownloadBean bean) throws SQLException { 

		// Thirteen columns are written, four of them flags produced by the SQL-form getters
		// isUploadSQL, isForceDownloadSQL, isPublicAccessibleSQL and isActiveSQL. Values follow
		// the column order exactly.
		StringBuilder stb = new StringBuilder("insert into ").
									append(tableResourceDownload).append(" ").
									append("(hashCode, resourceDownloadCategoryId, name, url, fileName, mimeType, description, tag, sortOrder, isUpload, isForceDownload, isPublicAccessible, isActive)").append("values ").
									append("(").
									append("'").append(Utils.validateSQLInjection(bean.getHashCode())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getResourceDownloadCategoryId())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getName())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getUrl())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getFileName())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getMimeType())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getDescription())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getTag())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSortOrder())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.isUploadSQL())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.isForceDownloadSQL())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.isPublicAccessibleSQL())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("'").
									append(")");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			// A failed insert closes the statement and connection in the catch block before the
			// exception reaches the caller.
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	} 

	/**
	* Updates an existing item 
	* @param bean ResourceDownloadBean to be updated
	*/
	public static void update(ResourceDownloadBean bean) throws SQLException { 

		// All thirteen stored fields and id are reassigned, including url and fileName. isActive
		// is the last assignment and has no trailing comma.
		StringBuilder stb = new StringBuilder("update ").append(tableResourceDownload).append(" ").
									append("set ").
									append("id='").append(Utils.validateSQLInjection(bean.getId())).append("', ").
									append("hashCode='").append(Utils.validateSQLInjection(bean.getHashCode())).append("', ").
									append("resourceDownloadCategoryId='").append(Utils.validateSQLInjection(bean.getResourceDownloadCategoryId())).append("', ").
									append("name='").append(Utils.validateSQLInjection(bean.getName())).append("', ").
									append("url='").append(Utils.validateSQLInjection(bean.getUrl())).append("', ").
									append("fileName='").append(Utils.validateSQLInjection(bean.getFileName())).append("', ").
									append("mimeType='").append(Utils.validateSQLInjection(bean.getMimeType())).append("', ").
									append("description='").append(Utils.validateSQLInjection(bean.getDescription())).append("', ").
									append("tag='").append(Utils.validateSQLInjection(bean.getTag())).append("', ").
									append("sortOrder='").append(Utils.validateSQLInjection(bean.getSortOrder())).append("', ").
									append("isUpload='").append(Utils.validateSQLInjection(bean.isUploadSQL())).append("', ").
									append("isForceDownload='").append(Utils.validateSQLInjection(bean.isForceDownloadSQL())).append("', ").
									append("isPublicAccessible='").append(Utils.validateSQLInjection(bean.isPublicAccessibleSQL())).append("', ").
									append("isActive='").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("' ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	}
	 
	/**
	* Deletes an existing item based on the bean id field 
	* @param bean ResourceDownloadBean to be deleted
	*/
	public static void delete(ResourceDownloadBean bean) throws SQLException { 

		// Deletes the download row by id only; this method does not touch anything named by url or
		// fileName.
		StringBuilder stb = new StringBuilder("delete from ").append(tableResourceDownload).append(" ").								
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;
			
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}

		/**
	* Loads an existing item based on the bean id field 
	* @param bean ResourceDownloadBean to be loaded
	* @return loaded bean or null if the primary key does not exist
	*/
	public static ResourceDownloadBean load(ResourceDownloadBean bean) throws SQLException { 

		StringBuilder stb = new StringBuilder("select *").append(" ").									
									append("from ").append(tableResourceDownload).append(" ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			// The first row fills the bean, with url, fileName and mimeType read as strings
			// exactly as stored.
			if (rs.next()) {
				
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setResourceDownloadCategoryId(rs.getInt("resourceDownloadCategoryId"));
				bean.setName(rs.getString("name"));
				bean.setUrl(rs.getString("url"));
				bean.setFileName(rs.getString("fileName"));
				bean.setMimeType(rs.getString("mimeType"));
				bean.setDescription(rs.getString("description"));
				bean.setTag(rs.getString("tag"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				// The four flags are read as ints and passed to their SQL setters, mirroring the
				// SQL-form getters used on the write side.
				bean.setUploadSQL(rs.getInt("isUpload"));
				bean.setForceDownloadSQL(rs.getInt("isForceDownload"));
				bean.setPublicAccessibleSQL(rs.getInt("isPublicAccessible"));
				bean.setActiveSQL(rs.getInt("isActive"));
			}	
			else {
				// An unknown id yields null while the passed bean keeps its earlier values.
				bean = null;
			}

		rs.close();
		stmt.close();
		stmt = null;
		con.close();
		con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		

		return bean;
	}
	
	/**
	* Searches and load values into a ResourceDownloadBean array
	* @return Returns a loaded ResourceDownloadBean Array
	*/
	public static ResourceDownloadBean[] searchResourceDownloadList() throws SQLException {
	
		// Loads every download row, whatever its flag values.
		return searchResourceDownloadList(null ,null);
		
	}

	public static ResourceDownloadBean[] searchResourceDownloadList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		return searchResourceDownloadList(fieldClauses ,null);
		
	}
	
	public static ResourceDownloadBean[] searchResourceDownloadList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchResourceDownloadList(null , orderByClauses);
		
	}
	
	public static ResourceDownloadBean[] searchResourceDownloadList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		// A caller wanting only publicly accessible rows passes a clause on isPublicAccessible.
		// Its value text comes from getSQLValue and must match how isPublicAccessibleSQL stores
		// the flag.
		StringBuilder stb = new StringBuilder("select * ").									
									append("from ").append(tableResourceDownload).append(" ").append(generateSearchSQLCode(fieldClauses ,orderByClauses));

		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {
		
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			ArrayList<ResourceDownloadBean> value = new ArrayList<ResourceDownloadBean>();
			
			// Rows map onto new beans with the same fourteen reads as load, flags included.
			while (rs.next()) {
			
				ResourceDownloadBean bean = new ResourceDownloadBean();
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setResourceDownloadCategoryId(rs.getInt("resourceDownloadCategoryId"));
				bean.setName(rs.getString("name"));
				bean.setUrl(rs.getString("url"));
				bean.setFileName(rs.getString("fileName"));
				bean.setMimeType(rs.getString("mimeType"));
				bean.setDescription(rs.getString("description"));
				bean.setTag(rs.getString("tag"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				bean.setUploadSQL(rs.getInt("isUpload"));
				bean.setForceDownloadSQL(rs.getInt("isForceDownload"));
				bean.setPublicAccessibleSQL(rs.getInt("isPublicAccessible"));
				bean.setActiveSQL(rs.getInt("isActive"));
				
				value.add(bean);
			}
		
			// The array keeps cursor order and is empty, not null, for no matches.
			ResourceDownloadBean [] returnResourceDownloadBeanArray = new ResourceDownloadBean[value.size()];
			for (int i = 0 ; i < returnResourceDownloadBeanArray.length ; i++) {
				returnResourceDownloadBeanArray[i] = value.get(i);
			}
		
			rs.close();
			stmt.close();
			stmt = null;
			con.close();
			con = null;
		
			return returnResourceDownloadBeanArray;
		
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}
	
	// primary keys return only
	public static int [] searchResourceDownloadIdList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		// Download id lookups return keys only, through searchResourceIdList.
		return searchResourceIdList(tableResourceDownload ,fieldClauses ,null);
		
	}
	
	public static int [] searchResourceDownloadIdList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchResourceIdList(tableResourceDownload ,null , orderByClauses);
		
	}
	
	public static int [] searchResourceDownloadIdList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		return searchResourceIdList(tableResourceDownload, fieldClauses ,orderByClauses);				
		
	}

// ======================================================================================================
	// BannerBean
	// ======================================================================================================

	/**
	* Registers a new item
	* @param bean BannerBean to be registered
	*/
	public static void register(BannerBean bean) throws SQLException { 

		// Ten columns are written, including startDate and endDate and the link flag from
		// isLinkNewTabSQL. Value positions match the column list.
		StringBuilder stb = new StringBuilder("insert into ").
									append(tableBanner).append(" ").
									append("(hashCode, name, codeName, superSpecification, startDate, endDate, link, isLinkNewTab, sortOrder, isActive)").append("values ").
									append("(").
									append("'").append(Utils.validateSQLInjection(bean.getHashCode())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getName())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getCodeName())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSuperSpecification())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getStartDate())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getEndDate())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getLink())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.isLinkNewTabSQL())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.getSortOrder())).append("'").append(", ").
									append("'").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("'").
									append(")");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			// Success is only the absence of an exception; the new banner's id is not reported
			// back.
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	} 

	/**
	* Updates an existing item 
	* @param bean BannerBean to be updated
	*/
	public static void update(BannerBean bean) throws SQLException { 

		// All ten stored fields and id are reassigned, with isActive last and followed by a space
		// before where.
		StringBuilder stb = new StringBuilder("update ").append(tableBanner).append(" ").
									append("set ").
									append("id='").append(Utils.validateSQLInjection(bean.getId())).append("', ").
									append("hashCode='").append(Utils.validateSQLInjection(bean.getHashCode())).append("', ").
									append("name='").append(Utils.validateSQLInjection(bean.getName())).append("', ").
									append("codeName='").append(Utils.validateSQLInjection(bean.getCodeName())).append("', ").
									append("superSpecification='").append(Utils.validateSQLInjection(bean.getSuperSpecification())).append("', ").
									append("startDate='").append(Utils.validateSQLInjection(bean.getStartDate())).append("', ").
									append("endDate='").append(Utils.validateSQLInjection(bean.getEndDate())).append("', ").
									append("link='").append(Utils.validateSQLInjection(bean.getLink())).append("', ").
									append("isLinkNewTab='").append(Utils.validateSQLInjection(bean.isLinkNewTabSQL())).append("', ").
									append("sortOrder='").append(Utils.validateSQLInjection(bean.getSortOrder())).append("', ").
									append("isActive='").append(Utils.validateSQLInjection(bean.isActiveSQL())).append("' ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
		
	}
	 
	/**
	* Deletes an existing item based on the bean id field 
	* @param bean BannerBean to be deleted
	*/
	public static void delete(BannerBean bean) throws SQLException { 

		// Deletes one banner row by id.
		StringBuilder stb = new StringBuilder("delete from ").append(tableBanner).append(" ").								
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			stmt.executeUpdate(stb.toString());
			stmt.close();
			stmt = null;
			con.close();
			con = null;
			
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}

		/**
	* Loads an existing item based on the bean id field 
	* @param bean BannerBean to be loaded
	* @return loaded bean or null if the primary key does not exist
	*/
	public static BannerBean load(BannerBean bean) throws SQLException { 

		StringBuilder stb = new StringBuilder("select *").append(" ").									
									append("from ").append(tableBanner).append(" ").
									append("where id='").append(Utils.validateSQLInjection(bean.getId())).append("'");
		
		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {					
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			// The first row fills the bean, reading both dates with getDate and the link flag as
			// an int.
			if (rs.next()) {
				
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setName(rs.getString("name"));
				bean.setCodeName(rs.getString("codeName"));
				bean.setSuperSpecification(rs.getString("superSpecification"));
				// startDate and endDate arrive as java.sql.Date values, or null when NULL. Nothing
				// here compares them, so a start later than the end is stored and returned as is.
				bean.setStartDate(rs.getDate("startDate"));
				bean.setEndDate(rs.getDate("endDate"));
				bean.setLink(rs.getString("link"));
				bean.setLinkNewTabSQL(rs.getInt("isLinkNewTab"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				bean.setActiveSQL(rs.getInt("isActive"));
			}	
			else {
				// A missing banner id gives a null return while the caller's bean stays unchanged.
				bean = null;
			}

		rs.close();
		stmt.close();
		stmt = null;
		con.close();
		con = null;

		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		

		return bean;
	}
	
	/**
	* Searches and load values into a BannerBean array
	* @return Returns a loaded BannerBean Array
	*/
	public static BannerBean[] searchBannerList() throws SQLException {
	
		// Loads every banner row, whatever its dates or active flag.
		return searchBannerList(null ,null);
		
	}

	public static BannerBean[] searchBannerList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		return searchBannerList(fieldClauses ,null);
		
	}
	
	public static BannerBean[] searchBannerList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchBannerList(null , orderByClauses);
		
	}
	
	public static BannerBean[] searchBannerList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		// Filtering current banners needs clauses on startDate and endDate, joined by AND in
		// generateSearchSQLCode, with the comparator and date text supplied by each
		// FieldPerimeterBean.
		StringBuilder stb = new StringBuilder("select * ").									
									append("from ").append(tableBanner).append(" ").append(generateSearchSQLCode(fieldClauses ,orderByClauses));

		printQuery(stb);
		Connection con = null;
		Statement stmt = null;
		
		try {
		
		
			con = DatabaseConnection.getDatabaseConnection();
			stmt = con.createStatement();				
			ResultSet rs = stmt.executeQuery(stb.toString());
		
			ArrayList<BannerBean> value = new ArrayList<BannerBean>();
			
			// Each row becomes a new BannerBean with the same eleven reads as load.
			while (rs.next()) {
			
				BannerBean bean = new BannerBean();
				bean.setId(rs.getInt("id"));
				bean.setHashCode(rs.getInt("hashCode"));
				bean.setName(rs.getString("name"));
				bean.setCodeName(rs.getString("codeName"));
				bean.setSuperSpecification(rs.getString("superSpecification"));
				bean.setStartDate(rs.getDate("startDate"));
				bean.setEndDate(rs.getDate("endDate"));
				bean.setLink(rs.getString("link"));
				bean.setLinkNewTabSQL(rs.getInt("isLinkNewTab"));
				bean.setSortOrder(rs.getInt("sortOrder"));
				bean.setActiveSQL(rs.getInt("isActive"));
				
				value.add(bean);
			}
		
			// The array is in cursor order, so an ordering on sortOrder passed by the caller
			// carries through.
			BannerBean [] returnBannerBeanArray = new BannerBean[value.size()];
			for (int i = 0 ; i < returnBannerBeanArray.length ; i++) {
				returnBannerBeanArray[i] = value.get(i);
			}
		
			rs.close();
			stmt.close();
			stmt = null;
			con.close();
			con = null;
		
			return returnBannerBeanArray;
		
		} catch (SQLException e) {

	        if (stmt != null) {
	        try {
	        	stmt.close();
	        	} catch (SQLException se2) {
	        }
	        stmt = null;
	        }
	        
	        if (con != null) {
	        try {
				con.close();
				} catch (SQLException e2) {
			}
	        con = null;
	        }

	        throw e;
			
		}		
	}
	
	// primary keys return only
	public static int [] searchBannerIdList(FieldPerimeterBean[] fieldClauses) throws SQLException {
	
		// Banner id lookups return keys only; like every searchResourceIdList call, they yield an
		// empty array when nothing matches.
		return searchResourceIdList(tableBanner ,fieldClauses ,null);
		
	}
	
	public static int [] searchBannerIdList(OrderByPerimeterBean orderByClauses) throws SQLException {
	
		return searchResourceIdList(tableBanner ,null , orderByClauses);
		
	}
	
	public static int [] searchBannerIdList(FieldPerimeterBean[] fieldClauses , OrderByPerimeterBean orderByClauses) throws SQLException {
		
		return searchResourceIdList(tableBanner, fieldClauses ,orderByClauses);				
		
	}


// ======================================================================================================
	// End of SQL Access Code
	// ======================================================================================================

}
