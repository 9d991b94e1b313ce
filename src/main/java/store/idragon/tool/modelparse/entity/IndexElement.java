package store.idragon.tool.modelparse.entity;

import java.util.ArrayList;
import java.util.List;

import store.idragon.tool.base.StringUtils;
import store.idragon.tool.modelparse.util.StringHandlers;

/**
 * One element of an index's column list, such as "AMOUNT DESC".
 */
public class IndexElement {
	private String field;
	private boolean asc;
	private List<String> sourceList;

	/**
	 * "AMOUNT DESC" gives field AMOUNT and asc false; "CUSTOMER_ID" or "ID ASC" give asc true.
	 */
	public IndexElement(String content) {
		String source = StringHandlers.formatCodeName(content);
		this.field = StringHandlers.getFirstStatement(source);
		String order = StringHandlers.getFirstStatement(StringHandlers.removePrefixIgnoreCaps(source, this.field));
		this.asc = !"DESC".equalsIgnoreCase(order);
		this.sourceList = new ArrayList<>();
	}

	public String getField() {
		return field;
	}

	public boolean isAsc() {
		return asc;
	}

	public List<String> getSourceList() {
		return sourceList;
	}

	/**
	 * A null or empty list does nothing, and blank entries are skipped.
	 */
	public void addSources(List<String> sources) {
		if (sources != null) {
			for (String item : sources) {
				if (StringUtils.isNotBlank(item)) {
					sourceList.add(item);
				}
			}
		}
	}
}
