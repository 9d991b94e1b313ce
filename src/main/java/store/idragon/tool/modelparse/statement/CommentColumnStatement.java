/*
 * Handles COMMENT ON COLUMN statements. It splits the qualified column name from the comment text
 * at IS, finds the column through the container, and sets its comment. It logs a warning when the
 * column is absent.
 */
package store.idragon.tool.modelparse.statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import store.idragon.tool.modelparse.entity.Column;
import store.idragon.tool.modelparse.entity.DataModelContainer;
import store.idragon.tool.modelparse.entity.Location;
import store.idragon.tool.modelparse.inf.IFindStatement;
import store.idragon.tool.modelparse.inf.StatementConstants;
import store.idragon.tool.modelparse.util.StringHandlers;

public class CommentColumnStatement implements IFindStatement {
	
	 	private static final Logger logger = LoggerFactory.getLogger(CommentColumnStatement.class);

		@Override
		public String name() {
			return "CommentColumn";
		}

		@Override
		public boolean isMyStatement(String content) {
			return StringHandlers.isStartWithIgnoreCaps(content, StatementConstants.COMMENT_COLUMN_PREFIX);
		}

		@Override
		public void parseInfo(DataModelContainer dataModelContainer, String content, String sourceFlag) {
			
			String itemStr = StringHandlers.removePrefixIgnoreCaps(content, StatementConstants.COMMENT_COLUMN_PREFIX);
			
			// Splits at the first IS in any letter case between whitespace; items[1] holds the
			// rest of the text.
			String [] items = itemStr.split("\\s+(IS|is|Is|iS)\\s+", 2);
			
			// With no IS separator, the split yields one element and the statement is skipped
			// without a log.
			if (items != null && items.length > 1) {
				Location location = new Location(StringHandlers.formatCodeName(items[0]));
				String comment = StringHandlers.formatCodeName(items[1]);
				// The location parsed from the qualified name supplies the table, workspace and
				// field code. The table must already be registered by an earlier CREATE TABLE.
				Column column = dataModelContainer.getColumn(location.getTableCode(), location.getWorkSpace(), location.getFieldCode());
				if (column != null) {
					column.setComment(comment);
				} else {
					
					logger.warn("Can't found column for commit : {}", content);
					
				}
			}
		}

}
