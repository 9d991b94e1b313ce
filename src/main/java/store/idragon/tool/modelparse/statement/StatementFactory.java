/*
 * Chooses the statement handler for a line of SQL by asking each registered handler in a fixed
 * order. The first handler that claims the line is returned. Blank lines and lines starting with
 * -- get no handler.
 */
package store.idragon.tool.modelparse.statement;

import java.util.ArrayList;
import java.util.List;

import store.idragon.tool.base.StringUtils;
import store.idragon.tool.modelparse.inf.IFindStatement;

public class StatementFactory {
	
	private static List<IFindStatement> statementList;
	
	public static IFindStatement getStatementClient(String content) {
		
		if (StringUtils.isNotBlank(content)) {
			
			// 过滤注释行
			
			if (content.trim().startsWith("--")) {
				// Returning null here and at the end means the caller must treat the line as not
				// starting a statement.
				return null;
			}
			
			List<IFindStatement> statements = getStatementList();
			
			// Order decides ties, and the first match wins. The current prefixes do not overlap,
			// e.g. "CREATE UNIQUE INDEX " does not start with "CREATE INDEX ".
			for (IFindStatement statement : statements) {
				
				if (statement.isMyStatement(content)) {
					return statement;
				}
			}
		}
		return null;
	}
	
	
	
	private static List<IFindStatement> getStatementList() {
		
		// Built on the first call and reused afterwards, so each handler instance is shared by
		// every line.
		if (statementList == null) {
			statementList = new ArrayList<>();
			
			statementList.add(new CreateTableStatement());
			statementList.add(new CommentColumnStatement());
			statementList.add(new AlterTableStatement());
			statementList.add(new CreateIndexStatement());
			statementList.add(new CreateSequenceStatement());
			statementList.add(new CommentTableStatement());
			statementList.add(new CreateUniqueIndexStatement());
			statementList.add(new CrateViewStatement());
			statementList.add(new CreateTriggerStatement());
		}
		
		return statementList;
	}

}
