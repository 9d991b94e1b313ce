/*
 * Splits a dotted reference such as "S.T.C" into workspace, table and field code, each normalized
 * by StringHandlers.formatCodeName. locationType then reports which kind of object the reference
 * names.
 */
package store.idragon.tool.modelparse.entity;

import store.idragon.tool.base.StringUtils;
import store.idragon.tool.modelparse.util.StringHandlers;

public class Location {
	private String workSpace;
	private String tableCode;
	private String fieldCode;
	private String sourceContent;

	public Location(String sourceContent) {
		this.sourceContent = sourceContent;
		// Parts beyond the third are ignored. A single name such as "S" fills only workSpace, so
		// it is read as a workspace rather than a table.
		String[] locations = this.sourceContent.split("\\.");
		if (locations != null) {
			if (locations.length > 0)
				this.workSpace = StringHandlers.formatCodeName(locations[0]);
			if (locations.length > 1)
				this.tableCode = StringHandlers.formatCodeName(locations[1]);
			if (locations.length > 2)
				this.fieldCode = StringHandlers.formatCodeName(locations[2]);
		}
	}

	/**
	 * Judged on the formatted codes: three parts give "column", two give "table", one gives
	 * "workspace", and null is returned when both workspace and table are blank.
	 */
	public String locationType() {
		if (StringUtils.isNotBlank(this.tableCode))
			return StringUtils.isBlank(this.fieldCode) ? "table" : "column";
		else if (StringUtils.isNotBlank(this.workSpace))
			return "workspace";
		return null;
	}

	public String getSourceContent() {
		return sourceContent;
	}

	public void setSourceContent(String sourceContent) {
		this.sourceContent = sourceContent;
	}

	public String getWorkSpace() {
		return workSpace;
	}

	public void setWorkSpace(String workSpace) {
		this.workSpace = workSpace;
	}

	public String getTableCode() {
		return tableCode;
	}

	public void setTableCode(String tableCode) {
		this.tableCode = tableCode;
	}

	public String getFieldCode() {
		return fieldCode;
	}

	public void setFieldCode(String fieldCode) {
		this.fieldCode = fieldCode;
	}
}
