/*
 * Handles CREATE INDEX statements. It builds a non-unique index from the text after the prefix and
 * registers it only when its table is already in the container.
 */
package store.idragon.tool.modelparse.statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import store.idragon.tool.modelparse.entity.DataModelContainer;
import store.idragon.tool.modelparse.entity.Index;
import store.idragon.tool.modelparse.entity.Table;
import store.idragon.tool.modelparse.inf.IFindStatement;
import store.idragon.tool.modelparse.inf.StatementConstants;
import store.idragon.tool.modelparse.util.StringHandlers;

public class CreateIndexStatement  implements IFindStatement {
	
	private static final Logger logger = LoggerFactory.getLogger(CreateIndexStatement.class);

	@Override
	public String name() {
		return "CreatIndex";
	}

	@Override
	public boolean isMyStatement(String content) {
		return StringHandlers.isStartWithIgnoreCaps(content, StatementConstants.CREATE_INDEX_PREFIX);
	}

	@Override
	public void parseInfo(DataModelContainer dataModelContainer, String content, String sourceFlag) {
		Index index = new Index(
				StringHandlers.removePrefixIgnoreCaps(content, StatementConstants.CREATE_INDEX_PREFIX), false);

		// The table is resolved from the index's own table code and workspace, so the CREATE TABLE
		// must be parsed before this statement.
		Table table = dataModelContainer.getTable(index.getTableCode(), index.getTableWorkSpace());

		if (table != null) {
			dataModelContainer.addModel(index, sourceFlag);
		} else {
			// A missing table is logged at info level and the index is dropped.
			logger.info("未找到索引对应表：{}", content);
		}
	}

}
