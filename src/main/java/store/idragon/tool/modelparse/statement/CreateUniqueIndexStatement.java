/*
 * Handles CREATE UNIQUE INDEX statements. It builds an index flagged unique from the text after
 * the prefix and adds it only when its table is already in the container.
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

public class CreateUniqueIndexStatement implements IFindStatement {
	
	private static final Logger logger = LoggerFactory.getLogger(CreateUniqueIndexStatement.class);

	@Override
	public String name() {
		return "CrateUniqueIndex";
	}

	@Override
	public boolean isMyStatement(String content) {
		return StringHandlers.isStartWithIgnoreCaps(content, StatementConstants.CREATE_UNIQUE_INDEX_PREFIX);
	}

	@Override
	public void parseInfo(DataModelContainer dataModelContainer, String content, String sourceFlag) {
		// The true flag is the only difference from the plain CREATE INDEX handler.
		Index index = new Index(
				StringHandlers.removePrefixIgnoreCaps(content, StatementConstants.CREATE_UNIQUE_INDEX_PREFIX), true);

		Table table = dataModelContainer.getTable(index.getTableCode(), index.getTableWorkSpace());

		// The table is resolved from the index's parsed table code and workspace, so the CREATE
		// TABLE must be processed first.
		if (table != null) {
			dataModelContainer.addModel(index, sourceFlag);
		} else {
			logger.info("未找到唯一索引对应表：{}", content);
		}
	}

}
