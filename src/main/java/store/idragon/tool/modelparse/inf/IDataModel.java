/*
 * Contract for a parsed schema object: code, workspace, type and source flags. Default methods
 * derive the qualified name, give a code-based ordering and add flags in bulk.
 */
package store.idragon.tool.modelparse.inf;

import java.util.List;

import store.idragon.tool.base.StringUtils;
import store.idragon.tool.modelparse.entity.DataModelType;

public interface IDataModel extends Comparable<IDataModel> {
	
	List<String> getSource();
	
	String getCode();
	
	DataModelType getType();
	
	String getWorkSpace();
	
	void appendModelContent(IDataModel youModel);

	/**
	 * A non-blank workspace is joined with a dot, e.g. workspace S and code T give S.T; otherwise
	 * the code alone is returned.
	 */
	default String getFullName() {
		return StringUtils.isNoneBlank(getWorkSpace())?getWorkSpace() + "." + getCode():
			getCode();
	}
	
	@Override
	default int compareTo(IDataModel o) {

		String myCode = this.getCode();
		String youCode = o.getCode();
		
		// Blank or null codes sort before non-blank ones, and two blank codes compare equal.
		if (StringUtils.isBlank(myCode)) {
			return StringUtils.isBlank(youCode) ? 0 : -1;
		} else if (StringUtils.isBlank(youCode)) {
			return 1;
		} else if (myCode.equals(youCode)) {
			return 0;
		} else {
			// Compares UTF-16 char values position by position, so the order is case-sensitive,
			// e.g. 'B' (66) sorts before 'a' (97).
			int minLength = myCode.length() < youCode.length()?myCode.length():youCode.length();
			for (int i = 0; i < minLength; i++) {
				int myIndex = myCode.charAt(i);
				int youIndex = youCode.charAt(i);
				
				if (myIndex > youIndex) {
					return 1;
				} else if (myIndex < youIndex) {
					return -1;
				}
			}
			if (myCode.length() != youCode.length()) {
				return myCode.length() < youCode.length()?1:-1;
			} else {
				return 0;
			}
		}
	}
	
	void addSource(String sourceFlag);
	
	/**
	 * A null or empty list is ignored, and blank items are filtered out before addSource is
	 * called.
	 */
	default void addSources(List<String> sources) {
		if (sources != null && sources.size() > 0) {
			for (String item : sources) {
				if (StringUtils.isNotBlank(item)) {
					addSource(item);
				}
			}
		}
	}
}
