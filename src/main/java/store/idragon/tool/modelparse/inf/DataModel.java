/*
 * Base for parsed schema objects: holds a workspace and code split from the definition text, plus
 * a list of source flags recording where the object was defined. Models are merged by copying
 * another model's flags in.
 */
package store.idragon.tool.modelparse.inf;

import java.util.ArrayList;
import java.util.List;

import store.idragon.tool.base.StringUtils;
import store.idragon.tool.modelparse.util.StringHandlers;

public abstract class DataModel implements IDataModel {

	private List<String> source;
	private String workSpace;
	private String code;

	@Override
	public String getCode() {
		return code;
	}
	
	@Override
	public String getWorkSpace() {
		return workSpace;
	}
	
	/**
	 * Subclasses pass the definition text here. getSpaceAndCode gives the workspace at [0] and the
	 * code at [1]. Both getters return null until this runs.
	 */
	protected void setCodeWorkSpace(String definedContent) {
		String [] spaceAndCode = StringHandlers.getSpaceAndCode(definedContent);
		workSpace = spaceAndCode[0];
		code = spaceAndCode[1];
	}

	@Override
	public List<String> getSource() {
		// The list is created on first access, and the live list is returned, so callers' changes
		// alter this model.
		if (source == null) {
			source = new ArrayList<>();
		}
		return source;
	}
	
	@Override
	public void addSource(String sourceFlag) {
		
		List<String> sourceList = getSource();
		
		if (StringUtils.isNotBlank(sourceFlag)) {
			sourceList.add(sourceFlag);
		}
	}

	@Override
	public void appendModelContent(IDataModel youModel) {
		// Goes through addSources, so a null or empty list adds nothing and blank flags are
		// skipped.
		this.addSources(youModel.getSource());
	}


}
