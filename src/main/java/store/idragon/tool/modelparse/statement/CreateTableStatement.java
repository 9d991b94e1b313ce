/*
 * Handles CREATE TABLE statements. Its line gathering tracks parenthesis depth, so semicolons
 * inside the column list do not end the statement. The gathered text becomes a table that is
 * registered in the container before its own definition details are processed.
 */
package store.idragon.tool.modelparse.statement;

import java.util.List;

import store.idragon.tool.base.StringUtils;
import store.idragon.tool.modelparse.entity.DataModelContainer;
import store.idragon.tool.modelparse.entity.Table;
import store.idragon.tool.modelparse.inf.IFindStatement;
import store.idragon.tool.modelparse.inf.StatementConstants;
import store.idragon.tool.modelparse.util.StringHandlers;

public class CreateTableStatement implements IFindStatement {

	@Override
	public String name() {
		return "CreateTable";
	}

	@Override
	public boolean isMyStatement(String content) {
		return StringHandlers.isStartWithIgnoreCaps(content, StatementConstants.CREATE_TABLE_PREFIX);
	}
	
	@Override
	public int fillMyContent(List<String> contents, int startIndex, StringBuilder cache) {
		
		int index = startIndex;
		// Depth carries across lines, e.g. "CREATE TABLE T (" goes to 1, and ");" returns to 0
		// before the ';' ends the statement.
		int depth = 0;
		boolean isEnd = false;
		
		for (; index < contents.size() && !isEnd; index++) {
			
			String content = contents.get(index);
			
			if (StringUtils.isBlank(content)) {
				continue;
			}
			char[] chars = content.toCharArray();
			
			// 只有括号外的分号才算语句结束
			for (char c: chars) {
				if (c == '(') {
					depth++;
				} else if (c == ')'){
					depth--;
				} else if (c == ';' && depth == 0) {
					isEnd = true;
					// Characters after the terminating ';' on the same line are not scanned, but
					// the whole line is still appended.
					break;
				}
			}
			
			cache.append(content).append('\n');
		}
		
		// This is the index after the terminating line, or contents.size() when no ';' appears at
		// depth 0.
		return index;
	}

	@Override
	public void parseInfo(DataModelContainer dataModelContainer, String content, String sourceFlag) {
		Table table = new Table(StringHandlers.removePrefixIgnoreCaps(content, StatementConstants.CREATE_TABLE_PREFIX));
		
		// The table is registered before handlerTableInfo runs, and that call receives the same
		// container and source flag.
		dataModelContainer.addModel(table, sourceFlag);
		
		table.handlerTableInfo(dataModelContainer, sourceFlag);
	}

}
