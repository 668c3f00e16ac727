/*
 * Opens a new JDBC connection through DriverManager on every call, using the url, user and
 * password from the classpath resource database.properties, which is loaded once and then shared
 * by all callers.
 */
package com.tortevel.core;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Opens connections with the settings of database.properties, read once; each caller closes its own.
 */
public class DatabaseConnection {

	private static Properties settings = null;

	public static Connection getDatabaseConnection() throws SQLException {
		Properties settings = getSettings();
		return DriverManager.getConnection(settings.getProperty("url"), settings.getProperty("user"),
				settings.getProperty("password"));
	}

	/**
	 * Synchronized, so concurrent first calls load the file only once. A failed load leaves
	 * settings null, so the next call tries again.
	 */
	private static synchronized Properties getSettings() throws SQLException {
		if (settings == null) {
			Properties loaded = new Properties();
			// A missing resource gives a null stream. Properties.load then throws, and that
			// exception is wrapped in the SQLException below along with any read error.
			try (InputStream in = DatabaseConnection.class.getResourceAsStream("/database.properties")) {
				loaded.load(in);
			} catch (Exception e) {
				throw new SQLException("database.properties cannot be read", e);
			}
			// Set only after a load succeeds, so no caller ever receives a half-filled Properties.
			settings = loaded;
		}
		return settings;
	}

}
