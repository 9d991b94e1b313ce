/*
 * Handles COMMENT ON TABLE statements. It splits the qualified table name from the comment at the
 * first IS, in any letter case, and sets the comment on a table already in the container.
 */
package store.idragon.tool.modelparse.statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import store.idragon.tool.modelparse.entity.DataModelContainer;
import store.idragon.tool.modelparse.entity.Table;
import store.idragon.tool.modelparse.inf.IFindStatement;
import store.idragon.tool.modelparse.inf.StatementConstants;
import store.idragon.tool.modelparse.util.StringHandlers;

public class CommentTableStatement implements IFindStatement{
	private static final Logger logger = LoggerFactory.getLogger(CommentTableStatement.class);
	
	
	@Override
	public String name() {
		return "CommentTable";
	}

	@Override
	public boolean isMyStatement(String content) {
		return StringHandlers.isStartWithIgnoreCaps(content, StatementConstants.COMMENT_TABLE_PREFIX);
	}

	@Override
	public void parseInfo(DataModelContainer dataModelContainer, String content, String sourceFlag) {
		
		String itemStr = StringHandlers.removePrefixIgnoreCaps(content, StatementConstants.COMMENT_TABLE_PREFIX);
		
		// Expects an IS separator. Without one, items has a single element and items[1] throws
		// ArrayIndexOutOfBoundsException.
		String [] items = itemStr.split("\\s+(IS|is|Is|iS)\\s+", 2);
		
		// Yields the workspace at [0] and the table code at [1], matching the argument order of
		// getTable.
		String [] spaceAndCode = StringHandlers.getSpaceAndCode(items[0]);
		
		Table table = dataModelContainer.getTable(spaceAndCode[1], spaceAndCode[0]);
		
		if (table != null) {
			// Every single quote is removed, e.g. 'Order header' becomes Order header.
			table.setComment(items[1].replaceAll("'", ""));
		} else {
			logger.warn("未找到注释对应的表:{}", content);
		}
	}

}
