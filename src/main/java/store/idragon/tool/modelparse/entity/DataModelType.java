package store.idragon.tool.modelparse.entity;

/**
 * 对象数据类型<br>
 *
 */
public enum DataModelType {
	/**
	 * 数据表
	 */
	TABLE,
	/**
	 * 数据视图
	 */
	VIEW,
	/**
	 * 触发器
	 */
	TRIGGER,
	/**
	 * 序列
	 */
	SEQUENCE,
	/**
	 * 索引
	 */
	INDEX
}
