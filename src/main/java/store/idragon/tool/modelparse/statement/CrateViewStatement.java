/*
 * Handles CREATE VIEW statements by building a view from the text after the prefix and registering
 * it in the container.
 */
package store.idragon.tool.modelparse.statement;

import store.idragon.tool.modelparse.entity.DataModelContainer;
import store.idragon.tool.modelparse.entity.View;
import store.idragon.tool.modelparse.inf.IFindStatement;
import store.idragon.tool.modelparse.inf.StatementConstants;
import store.idragon.tool.modelparse.util.StringHandlers;

public class CrateViewStatement implements IFindStatement {

	@Override
	public String name() {
		return "CreateView";
	}

	@Override
	public boolean isMyStatement(String content) {
		return StringHandlers.isStartWithIgnoreCaps(content, StatementConstants.CREATE_VIEW_PREFIX);
	}

	@Override
	public void parseInfo(DataModelContainer dataModelContainer, String content, String sourceFlag) {
		View view = new View(
				StringHandlers.removePrefixIgnoreCaps(content, StatementConstants.CREATE_VIEW_PREFIX));
		
		// Unlike indexes, a view is added without checking that any referenced table exists.
		dataModelContainer.addModel(view, sourceFlag);
		
	}

}
