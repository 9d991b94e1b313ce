/*
 * Contract for one kind of SQL statement handler. isMyStatement picks the handler for a line,
 * fillMyContent gathers that statement's lines into a buffer, and parseInfo applies the gathered
 * text to the shared container.
 */
package store.idragon.tool.modelparse.inf;

import java.util.List;

import store.idragon.tool.base.StringUtils;
import store.idragon.tool.modelparse.entity.DataModelContainer;

public interface IFindStatement {
	
	String name();
	
	boolean isMyStatement(String content);
	
	default int fillMyContent(List<String> contents, int startIndex, StringBuilder cache) {
		
		int index = startIndex;
		boolean isEnd = false;
		
		// The statement ends at the first non-blank line containing ';' anywhere in it. Blank
		// lines are consumed but not copied, and each copied line gets a '\n'.
		for (; index < contents.size() && !isEnd; index++) {
			
			String content = contents.get(index);
			
			if (StringUtils.isBlank(content)) {
				continue;
			}
			// 遇到分号即认为语句结束
			if (content.contains(";")) {
				isEnd = true;
			}
			
			cache.append(content).append('\n');
		}
		
		// Because the loop increments before the end test, this is the index just after the
		// terminating line, or contents.size() if no ';' is found.
		return index;
	}
	
	void parseInfo(DataModelContainer dataModelContainer, 
			String content, String sourceFlag);

}
