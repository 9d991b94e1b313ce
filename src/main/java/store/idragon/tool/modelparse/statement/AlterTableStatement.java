/*
 * Applies ALTER TABLE statements to a table that is already in the container. The statement is
 * split on the first matching clause keyword, and that keyword's position then chooses the action:
 * mark a primary-key column, set a sequence start value, record a unique constraint, or ignore the
 * statement. A table that is not found leaves everything unchanged.
 */
package store.idragon.tool.modelparse.statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import store.idragon.tool.base.StringUtils;
import store.idragon.tool.modelparse.entity.Column;
import store.idragon.tool.modelparse.entity.DataModelContainer;
import store.idragon.tool.modelparse.entity.Location;
import store.idragon.tool.modelparse.entity.Sequence;
import store.idragon.tool.modelparse.entity.Table;
import store.idragon.tool.modelparse.entity.Unique;
import store.idragon.tool.modelparse.inf.IFindStatement;
import store.idragon.tool.modelparse.util.StringHandlers;

public class AlterTableStatement implements IFindStatement {
	
	private static final Logger logger = LoggerFactory.getLogger(AlterTableStatement.class);

	@Override
	public String name() {
		return "AlertTable";
	}

	@Override
	public boolean isMyStatement(String content) {
		// Unlike the other handlers, this match is case-sensitive and only requires leading
		// whitespace to be trimmed.
		return content.trim().startsWith("ALTER TABLE ");
	}

	@Override
	public void parseInfo(DataModelContainer dataModelContainer, 
			String content, String sourceFlag) {

		// Removes every occurrence of the prefix, not just the leading one.
		String itemStr = content.replace("ALTER TABLE ", "");

		  String [] kv = null;
		  // Order matters: the first key found wins, and its position in this array, kept in
		  // index, selects the branch below.
		  String [] keys = new String [] {"ADD CONSTRAINT", 
				  "DATA CAPTURE", 
				  "ALTER COLUMN",
				  "ADD PRIMARY KEY",
				  "ADD UNIQUE"
		  };
		  int index;
		  for(index = 0; index < keys.length; index++) {
			  
			  if (itemStr.contains(keys[index])) {
				  kv = itemStr.split(keys[index]);
				  break;
			  } 
		  }
		  
		  // The key was not found, or nothing follows it. String.split drops a trailing empty
		  // part, so a key at the very end also leaves one element.
		  if (kv == null || kv.length <= 1) {
			  logger.warn("未处理的定义内容：{}", content);
			  return;
		  }

		  Location location = new Location(StringHandlers.formatCodeName(kv[0]));

		  String clause = StringHandlers.formatCodeName(kv[1]);

		  Table table = dataModelContainer.getTable(location.getTableCode(), location.getWorkSpace());

		  if (table == null) {
			  return;
		  }

		  // For example, "S.T ADD CONSTRAINT PK_T PRIMARY KEY (ID)" splits into "S.T " and the
		  // clause. The text after PRIMARY KEY, with parentheses removed, gives column ID.
		  if (clause.contains(" PRIMARY KEY") && index == 0 ) {
			  String fieldName = StringHandlers.formatCodeName(clause.split("PRIMARY KEY")[1].replace("(", "").replace(")", ""));
			  Column column = table.getColumn(fieldName);
			  if (column != null) {
				  column.setPrimaryKey(true);
			  }
		  }else if (clause.contains(" RESTART WITH " ) && index == 2) {
			  // 说明是和 序列数相关的。
			  String fieldName = StringHandlers.formatCodeName(clause.split("RESTART WITH ")[0]);
			  // Integer.parseInt throws NumberFormatException if the first token after RESTART
			  // WITH is not an integer.
			  int startValue = Integer.parseInt(StringHandlers.getFirstStatement(clause.split("RESTART WITH")[1]));
			  Column column = table.getColumn(fieldName);
			  if (column != null) {
				  // The sequence is looked up by a derived name, e.g. table full name S.T and
				  // column ID give S.T_ID_SEQ.
				  String sequenceName = table.getFullName() + "_" + column.getCode() + "_SEQ";
				  Sequence sequence = dataModelContainer.getSequenceByFullName(sequenceName);
				  if (sequence != null) {
					  sequence.setStartValue(startValue);
				  } else {
					  logger.warn("未找到索引:{},无法执行操作:{}", sequenceName, clause);
				  }
			  }
		  } else if (index == 3 && StringUtils.isNotBlank(clause)) {
			  String fieldName = StringHandlers.formatCodeName(clause.replace("(", "").replace(")", ""));
			  Column column = table.getColumn(fieldName);
			  if (column != null) {
				  column.setPrimaryKey(true);
			  }
		  } else if (index == 1) {
			  // do nothing;
		  } else if (index == 4) {
			  table.setUnique(new Unique(clause));
		  } else if (index == 0 && clause.contains(" UNIQUE")) {
			  table.setUnique(new Unique(clause));
		  } else {
			  logger.warn("忽略ALTER TABLE  内容: {}", content);
		  }
	}
}
