/*
 * Parses the text of a CREATE SEQUENCE statement into numeric settings. The first token becomes
 * the possibly qualified name. Each known option is then read from the rest of the text and
 * removed from it, so whatever is left ends up in otherConfig.
 */
package store.idragon.tool.modelparse.entity;

import store.idragon.tool.modelparse.inf.DataModel;
import store.idragon.tool.modelparse.util.StringHandlers;

public class Sequence extends DataModel {
	private int minValue;
	private int maxValue;
	private int increment;
	private int startValue;
	private int cacheValue;
	private String otherConfig;

	public Sequence(String content) {
		String firstStatement = StringHandlers.getFirstStatement(content);
		this.setCodeWorkSpace(firstStatement);
		String configStr = StringHandlers.removePrefixIgnoreCaps(content, firstStatement);
		// Missing options fall back to defaults: MINVALUE 1, INCREMENT BY 1, START WITH 1 and
		// CACHE 100. Each option is removed after it is read so it does not reappear in
		// otherConfig.
		this.minValue = Integer.parseInt(StringHandlers.getNextString(configStr, "MINVALUE", "1"));
		configStr = StringHandlers.removeStringConfig(configStr, "MINVALUE");
		// The default MAXVALUE is Integer.MAX_VALUE. A value outside the int range makes parseInt
		// throw.
		this.maxValue = Integer.parseInt(StringHandlers.getNextString(configStr, "MAXVALUE", String.valueOf(Integer.MAX_VALUE)));
		configStr = StringHandlers.removeStringConfig(configStr, "MAXVALUE");
		// As with MAXVALUE, a non-numeric or out-of-range value for any option makes parseInt
		// throw NumberFormatException, and construction fails.
		this.increment = Integer.parseInt(StringHandlers.getNextString(configStr, "INCREMENT BY", "1"));
		configStr = StringHandlers.removeStringConfig(configStr, "INCREMENT BY");
		this.startValue = Integer.parseInt(StringHandlers.getNextString(configStr, "START WITH", "1"));
		configStr = StringHandlers.removeStringConfig(configStr, "START WITH");
		this.cacheValue = Integer.parseInt(StringHandlers.getNextString(configStr, "CACHE", "100"));
		configStr = StringHandlers.removeStringConfig(configStr, "CACHE");
		// Holds the text left after the five known options have been stripped.
		this.otherConfig = configStr;
	}

	@Override
	public DataModelType getType() {
		return DataModelType.SEQUENCE;
	}

	public int getMinValue() {
		return minValue;
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public int getIncrement() {
		return increment;
	}

	public void setIncrement(int increment) {
		this.increment = increment;
	}

	public int getStartValue() {
		return startValue;
	}

	public void setStartValue(int startValue) {
		this.startValue = startValue;
	}

	public String getOtherConfig() {
		return otherConfig;
	}

	public void setOtherConfig(String otherConfig) {
		this.otherConfig = otherConfig;
	}

	public int getCacheValue() {
		return cacheValue;
	}

	public void setCacheValue(int cacheValue) {
		this.cacheValue = cacheValue;
	}

}
