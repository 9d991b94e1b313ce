/*
 * Holds every parsed model in one list and counts how many of each type were added. addModel
 * merges a model into an existing one with the same code, workspace and type instead of storing it
 * twice. It also refuses a table that shares a name with a view, and a view that shares a name
 * with a table. Lookups by code, full name, table or column scan the list linearly and compare
 * codes and workspaces without regard to letter case.
 */
package store.idragon.tool.modelparse.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import store.idragon.tool.base.StringUtils;
import store.idragon.tool.modelparse.inf.IDataModel;

public class DataModelContainer {
	private static final Logger logger = LoggerFactory.getLogger(DataModelContainer.class);
	/**
	 * Never null after construction. A list passed to the constructor is used as given, and
	 * getDataModelList returns this same list.
	 */
	private List<IDataModel> dataModelList;
	/**
	 * These counters grow only when addModel appends a new model, so merged duplicates are not
	 * counted again.
	 */
	private int tableSize;
	private int viewSize;
	private int sequenceSize;
	private int indexSize;
	private int triggerSize;

	public DataModelContainer() {
		this(null);
	}

	public DataModelContainer(List<IDataModel> dataModelList) {
		this.dataModelList = dataModelList;
		if (this.dataModelList == null) {
			this.dataModelList = new ArrayList<IDataModel>();
		}
	}

	/**
	 * Returns the first match in list order. A blank code always gives null.
	 */
	public IDataModel getModel(String code, String workSpace, DataModelType type) {
		if (StringUtils.isNotBlank(code)) {
			for (int i = 0; i < this.dataModelList.size(); i++) {
				IDataModel model = this.dataModelList.get(i);
				if (model.getType() == type) {
					if (code.equalsIgnoreCase(model.getCode())) {
						// A blank workSpace acts as a wildcard: the first model with a matching
						// type and code is returned, whatever its workspace.
						if (!StringUtils.isNotBlank(workSpace)) {
							return model;
						} else if (workSpace.equalsIgnoreCase(model.getWorkSpace()))
							return model;
					}
				}
			}
		}
		return null;
	}

	public Sequence getSequenceByFullName(String fullName) {
		IDataModel dataModel = getModelByFullName(fullName, DataModelType.SEQUENCE);
		if (dataModel != null)
			return (Sequence) dataModel;
		return null;
	}

	public IDataModel getModelByFullName(String fullName, DataModelType type) {
		if (StringUtils.isNotBlank(fullName)) {
			if (fullName.contains(".")) {
				// Only the first two dot parts are used, e.g. "S.SEQ" looks up code SEQ in
				// workspace S.
				String[] items = fullName.split("\\.");
				return this.getModel(items[1], items[0], type);
			}
			// With no dot, the empty workspace matches a model in any workspace.
			return this.getModel(fullName, "", type);
		}
		return null;
	}

	public Table getTable(String code, String workSpace) {
		IDataModel model = this.getModel(code, workSpace, DataModelType.TABLE);
		if (model != null) {
			if (model instanceof Table) {
				return (Table) model;
			}
		}
		return null;
	}

	/**
	 * 如果字段处理不到，放到前面处理，降低复杂度，这里不考虑缺省报错内容
	 */
	public Column getColumn(String tableCode, String schema, String fieldCode) {
		// Gives null when no table matches. Finding the field inside the table is left to
		// Table.getColumn.
		Table table = this.getTable(tableCode, schema);
		if (table != null) {
			return table.getColumn(fieldCode);
		}
		return null;
	}

	/**
	 * 增加模型，重复时自动合并.<br>
	 * 如果表名和视图名称都重复。不做处理。
	 */
	public void addModel(IDataModel model, String sourceFlag) {
		// A null model or a blank code is logged and dropped; no counter changes.
		if (model == null || StringUtils.isBlank(model.getCode())) {
			logger.warn("在模型中添加无效表对象");
			return;
		}
		// Tables and views share one name space per workspace: whichever of the two arrives second
		// is rejected.
		if ((model.getType() == DataModelType.TABLE)
				&& this.getModel(model.getCode(), model.getWorkSpace(), DataModelType.VIEW) != null) {
			logger.warn("添加重复对象{},表名称不能与视图名称重复，添加失败！！", model.getCode());
			return;
		}
		if ((model.getType() == DataModelType.VIEW)
				&& this.getModel(model.getCode(), model.getWorkSpace(), DataModelType.TABLE) != null) {
			logger.warn("添加重复对象{},视图名称不能与表名称重复，添加失败！！", model.getCode());
			return;
		}
		// The lookup uses the incoming model's own type, so a table and an index with the same
		// code remain separate entries.
		IDataModel oldModel = this.getModel(model.getCode(), model.getWorkSpace(), model.getType());
		// The flag is added before merging, so appendModelContent already finds it among the
		// incoming model's sources.
		model.addSource(sourceFlag);
		if (oldModel != null) {
			oldModel.appendModelContent(model);
		} else {
			// Every DataModelType value has a case, so each newly appended model increments
			// exactly one counter.
			switch (model.getType()) {
			case VIEW:
				this.viewSize++;
				break;
			case INDEX:
				this.indexSize++;
				break;
			case TABLE:
				this.tableSize++;
				break;
			case TRIGGER:
				this.triggerSize++;
				break;
			case SEQUENCE:
				this.sequenceSize++;
				break;
			}
			this.dataModelList.add(model);
		}
	}

	/**
	 * Uses the natural ordering of IDataModel and reorders the same list that getDataModelList
	 * returns.
	 */
	public void sort() {
		Collections.sort(this.dataModelList);
	}

	public List<IDataModel> getDataModelList() {
		return this.dataModelList;
	}

	public int getTableSize() {
		return tableSize;
	}

	public int getViewSize() {
		return viewSize;
	}

	public int getSequenceSize() {
		return sequenceSize;
	}

	public int getIndexSize() {
		return indexSize;
	}

	public int getTriggerSize() {
		return triggerSize;
	}

}
