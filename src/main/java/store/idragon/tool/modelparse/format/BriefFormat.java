/*
 * Brief formatter that shows a table by its comment when the comment is not blank, otherwise by
 * its full name; other models keep the base behaviour.
 */
package store.idragon.tool.modelparse.format;

import store.idragon.tool.base.StringUtils;
import store.idragon.tool.modelparse.entity.Table;

public class BriefFormat extends BaseFormatModel
{

    /**
     * 表格式化
     *
     * @param table 表模型
     * @return 表定义
     */
    @Override
    protected String formatTable(Table table)
    {
        return StringUtils.isNotBlank(table.getComment()) ?  table.getComment():table.getFullName();
    }
}
