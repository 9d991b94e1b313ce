/*
 * Models a CREATE INDEX statement. The constructor splits the text into the index name, target
 * table, column list and trailing options, and turns each comma-separated column into an
 * IndexElement. When the same index appears again, the container calls addSource on the incoming
 * index and then appendModelContent on the stored one. That merge combines sources, adds columns
 * not yet present, and logs any column whose sort direction differs.
 */
package store.idragon.tool.modelparse.entity;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import store.idragon.tool.base.StringUtils;
import store.idragon.tool.modelparse.inf.DataModel;
import store.idragon.tool.modelparse.inf.IDataModel;
import store.idragon.tool.modelparse.util.StringHandlers;

public class Index extends DataModel {
	private static final Logger logger = LoggerFactory.getLogger(Index.class);
	private String tableWorkSpace;
	private String tableCode;
	private boolean unique;
	private List<IndexElement> elementList;
	private String extendContent;

	public Index(String content, boolean unique) {
		this.unique = unique;
		// "S.IDX ON S.T (A, B DESC) X" splits into ["S.IDX", "S.T ", "A, B DESC", " X"]. The ON
		// keyword, in any letter case, must stand between whitespace.
		String[] items = content.split("\\s(ON|on|On|oN)\\s|\\(|\\)");
		// The index name goes to setCodeWorkSpace, and the table reference is split by
		// StringHandlers.getSpaceAndCode into workspace and code.
		this.setCodeWorkSpace(items[0]);
		String[] spaceAndCode = StringHandlers.getSpaceAndCode(items[1]);
		this.tableWorkSpace = spaceAndCode[0];
		this.tableCode = spaceAndCode[1];
		// Text after the closing parenthesis is optional; with no fourth part, extendContent is
		// the empty string.
		this.extendContent = items.length > 3 ? items[3] : "";
		this.extendContent = this.extendContent.trim();
		this.elementList = new ArrayList<>();
		this.initElementList(items[2]);
	}

	/**
	 * Gives "S.T" when a table workspace is set, and just "T" otherwise.
	 */
	public String getTableFullName() {
		return StringUtils.isNoneBlank(this.getTableWorkSpace()) ? this.getTableWorkSpace() + "." + this.getTableCode()
				: this.getTableCode();
	}

	private void initElementList(String defContent) {
		// Blank parts, as in "A,,B", are skipped; each remaining part is parsed by IndexElement.
		String[] items = defContent.split(",");
		for (String item : items) {
			if (StringUtils.isNotBlank(item)) {
				this.elementList.add(new IndexElement(item));
			}
		}
	}

	@Override
	public void addSource(String sourceFlag) {
		super.addSource(sourceFlag);
		if (this.getElementList() != null && this.getElementList().size() > 0) {
			for (IndexElement element : this.getElementList()) {
				element.getSourceList().add(sourceFlag);
			}
		}
	}

	@Override
	public void appendModelContent(IDataModel youModel) {
		// Only sources and columns merge. The incoming index's unique flag, table and
		// extendContent are not taken over.
		this.getSource().addAll(youModel.getSource());
		// addModel merges only models of equal type, so on that path the incoming model is an
		// Index.
		Index you = (Index) youModel;
		List<IndexElement> targetList = you.getElementList();
		for (IndexElement target : targetList) {
			boolean findMe = false;
			for (IndexElement my : this.getElementList()) {
				// Columns match by name regardless of case. With the same direction, their sources
				// are combined; otherwise the stored direction is kept and the conflict is only
				// logged.
				if (my.getField().equalsIgnoreCase(target.getField())) {
					if (my.isAsc() == target.isAsc()) {
						my.addSources(target.getSourceList());
					} else {
						logger.info("{}索引定义冲突,FIELD[{}],{} is {} and {} is {}.", this.getFullName(), my.getField(),
								String.join(",", my.getSourceList()), my.isAsc() + "",
								String.join(",", target.getSourceList()), target.isAsc() + "");
					}
					findMe = true;
					break;
				}
			}
			if (!findMe) {
				// An unmatched column is appended with its own source list, e.g. merging (A, B)
				// into (A) gives (A, B).
				this.getElementList().add(target);
			}
		}
	}

	@Override
	public DataModelType getType() {
		return DataModelType.INDEX;
	}

	public List<IndexElement> getElementList() {
		return elementList;
	}

	public void setElementList(List<IndexElement> elementList) {
		this.elementList = elementList;
	}

	public String getExtendContent() {
		return extendContent;
	}

	public void setExtendContent(String extendContent) {
		this.extendContent = extendContent;
	}

	public boolean isUnique() {
		return unique;
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	public String getTableWorkSpace() {
		return tableWorkSpace;
	}

	public void setTableWorkSpace(String tableWorkSpace) {
		this.tableWorkSpace = tableWorkSpace;
	}

	public String getTableCode() {
		return tableCode;
	}

	public void setTableCode(String tableCode) {
		this.tableCode = tableCode;
	}
}
