package com.tortevel.core;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Opens connections with the settings of database.properties; each caller closes its own.
 */
public class DatabaseConnection {

	public static Connection getDatabaseConnection() throws SQLException {
		Properties settings = new Properties();
		try (InputStream in = DatabaseConnection.class.getResourceAsStream("/database.properties")) {
			settings.load(in);
		} catch (Exception e) {
			throw new SQLException("database.properties cannot be read", e);
		}
		return DriverManager.getConnection(settings.getProperty("url"), settings.getProperty("user"),
				settings.getProperty("password"));
	}

}
