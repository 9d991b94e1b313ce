/*
 * Pairs an input SQL file path with the source flag that tags every model parsed from that file.
 */
package store.idragon.tool.modelparse.entity;

import store.idragon.tool.base.StringUtils;

public class ModelFileInfo {
	String modelFile;
	String sourceFlag;

	public ModelFileInfo(String modelFile, String sourceFlag) {
		this.modelFile = modelFile;
		this.sourceFlag = sourceFlag;
	}

	public String getModelFile() {
		return modelFile;
	}

	public void setModelFile(String modelFile) {
		this.modelFile = modelFile;
	}

	public String getSourceFlag() {
		// A null or blank flag is returned as "defaultSourceFlag", so the getter never yields a
		// blank tag.
		return StringUtils.isBlank(this.sourceFlag) ? "defaultSourceFlag" : this.sourceFlag;
	}

	public void setSourceFlag(String sourceFlag) {
		this.sourceFlag = sourceFlag;
	}
}
