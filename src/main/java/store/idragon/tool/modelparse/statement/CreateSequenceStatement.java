/*
 * Handles CREATE SEQUENCE statements by building a sequence from the text after the prefix and
 * registering it with the given source flag.
 */
package store.idragon.tool.modelparse.statement;

import store.idragon.tool.modelparse.entity.DataModelContainer;
import store.idragon.tool.modelparse.entity.Sequence;
import store.idragon.tool.modelparse.inf.IFindStatement;
import store.idragon.tool.modelparse.inf.StatementConstants;
import store.idragon.tool.modelparse.util.StringHandlers;

public class CreateSequenceStatement  implements IFindStatement {

	@Override
	public String name() {
		return "CreateSequence";
	}

	@Override
	public boolean isMyStatement(String content) {
		return StringHandlers.isStartWithIgnoreCaps(content, StatementConstants.CREATE_SEQUENCE_PREFIX);
	}

	@Override
	public void parseInfo(DataModelContainer dataModelContainer, String content, String sourceFlag) {
		
		// Registering the sequence lets a later ALTER COLUMN RESTART WITH find it by full name and
		// set its start value.
		dataModelContainer.addModel(
				new Sequence(StringHandlers.removePrefixIgnoreCaps(content, StatementConstants.CREATE_SEQUENCE_PREFIX)), 
				sourceFlag);
	}

}
