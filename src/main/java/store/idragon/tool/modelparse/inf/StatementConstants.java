/*
 * Statement prefixes that the handlers match case-insensitively and strip before parsing.
 */
package store.idragon.tool.modelparse.inf;

public class StatementConstants {
	
	/**
	 * The trailing space makes a prefix match only the whole keyword, e.g. "CREATE TABLE " does
	 * not match "CREATE TABLESPACE".
	 */
	public static final String CREATE_TABLE_PREFIX = "CREATE TABLE ";
	public static final String CREATE_VIEW_PREFIX = "CREATE VIEW ";
	public static final String CREATE_TRIGGER_PREFIX = "CREATE TRIGGER ";
	public static final String CREATE_SEQUENCE_PREFIX = "CREATE SEQUENCE ";
	public static final String CREATE_INDEX_PREFIX = "CREATE INDEX ";
	
	public static final String CREATE_UNIQUE_INDEX_PREFIX = "CREATE UNIQUE INDEX ";
	
	public static final String COMMENT_COLUMN_PREFIX = "COMMENT ON COLUMN ";
	public static final String COMMENT_TABLE_PREFIX = "COMMENT ON TABLE ";

}
