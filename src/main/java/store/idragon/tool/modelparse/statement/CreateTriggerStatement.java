/*
 * Handles CREATE TRIGGER statements by building a trigger from the text after the prefix and
 * registering it in the container with its source flag.
 */
package store.idragon.tool.modelparse.statement;

import store.idragon.tool.modelparse.entity.DataModelContainer;
import store.idragon.tool.modelparse.entity.Trigger;
import store.idragon.tool.modelparse.inf.IFindStatement;
import store.idragon.tool.modelparse.inf.StatementConstants;
import store.idragon.tool.modelparse.util.StringHandlers;

public class CreateTriggerStatement  implements IFindStatement {
	
	@Override
	public String name() {
		return "CreateTrigger";
	}

	@Override
	public boolean isMyStatement(String content) {
		return StringHandlers.isStartWithIgnoreCaps(content, StatementConstants.CREATE_TRIGGER_PREFIX);
	}

	@Override
	public void parseInfo(DataModelContainer dataModelContainer, String content, String sourceFlag) {
		
		// No table lookup is made here, so the trigger is added whether or not its table has been
		// parsed.
		dataModelContainer.addModel(
				new Trigger(StringHandlers.removePrefixIgnoreCaps(content, StatementConstants.CREATE_TRIGGER_PREFIX)),
				sourceFlag);
	}

}
