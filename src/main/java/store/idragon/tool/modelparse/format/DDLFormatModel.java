/*
 * Produces DDL text. It supplies column lines for the base CREATE TABLE statement, plus CREATE
 * INDEX, CREATE SEQUENCE, CREATE VIEW and CREATE TRIGGER statements built from each model's stored
 * parts.
 */
package store.idragon.tool.modelparse.format;

import store.idragon.tool.base.StringUtils;
import store.idragon.tool.modelparse.entity.Column;
import store.idragon.tool.modelparse.entity.Index;
import store.idragon.tool.modelparse.entity.IndexElement;
import store.idragon.tool.modelparse.entity.Sequence;
import store.idragon.tool.modelparse.entity.Trigger;
import store.idragon.tool.modelparse.entity.View;

/**
 * DDL格式化模型
 */
public class DDLFormatModel extends BaseFormatModel
{

    /**
     * 表字段格式化
     *
     * @param column 字段模型
     * @return 字段定义
     */
    @Override
    protected String formatColumn(Column column)
    {
        // Builds "CODE TYPE [PRIMARY KEY ]RESTRICT", for example "ID NUMBER(10) PRIMARY KEY NOT
        // NULL" when the restriction text is "NOT NULL".
        StringBuilder sb = new StringBuilder();
        //字段关键字+“ ”
        sb.append(column.getCode()).append(" ");
        //字段类型
        sb.append(column.getType()).append(" ");
        //主键
        if (column.isPrimaryKey())
        {
            sb.append("PRIMARY KEY ");
        }
        sb.append(column.getRestrict());
        return sb.toString();
    }


    /**
     * 索引格式化
     *
     * @param index 索引模型
     * @return 索引定义
     */
    @Override
    protected String formatIndex(Index index)
    {
        StringBuilder sb = new StringBuilder();
        // Elements are listed as field plus ASC or DESC, joined by commas, and the trailing comma
        // is removed, so (A ascending, B descending) on table T gives "CREATE INDEX I ON T (\nA
        // ASC,B DESC\n)", followed on a new line by any extra index text.
        sb.append("CREATE INDEX ").append(index.getFullName()).append(" ");
        sb.append("ON ").append(index.getTableFullName()).append(" (\n");
        IndexElement item;
        String content;
        for (int i = 0; i < index.getElementList().size(); i++)
        {
            item = index.getElementList().get(i);
            content = item.isAsc() ? item.getField() + " ASC" : item.getField() + " DESC";
            if (StringUtils.isNotBlank(content))
            {
                sb.append(content).append(",");
            }
        }
        if (sb.lastIndexOf(",") == sb.length() - 1)
        {
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        sb.append("\n)");
        if (StringUtils.isNotBlank(index.getExtendContent()))
        {
            sb.append("\n").append(index.getExtendContent());
        }
        return sb.toString();
    }


    /**
     * 序列格式化
     *
     * @param sequence 序列模型
     * @return 序列表示
     */
    @Override
    protected String formatSequence(Sequence sequence)
    {
        // The sequence is always declared AS INTEGER; min, max, start, increment and cache values
        // each go on their own line, and any other configuration is appended as is.
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE SEQUENCE ").append(sequence.getFullName()).append(" ");
        sb.append("AS INTEGER ");
        sb.append("MINVALUE ").append(sequence.getMinValue()).append(" \n");
        sb.append("MAXVALUE ").append(sequence.getMaxValue()).append(" \n");
        sb.append("START WITH ").append(sequence.getStartValue()).append(" \n");
        sb.append("INCREMENT BY ").append(sequence.getIncrement()).append(" \n");
        sb.append("CACHE ").append(sequence.getCacheValue()).append(" \n");
        sb.append(sequence.getOtherConfig());
        return sb.toString();
    }


    /**
     * 视图格式化
     *
     * @param view 视图模型
     * @return 视图表示
     */
    @Override
    protected String formatView(View view)
    {
        StringBuilder sb = new StringBuilder();
        // The stored query is placed between "AS(" and ")" on separate lines.
        sb.append("CREATE VIEW ").append(view.getFullName()).append(" ");
        sb.append("AS(\n").append(view.getViewSql()).append("\n)");
        return sb.toString();
    }


    /**
     * 触发器格式化
     *
     * @param trigger 触发器
     * @return 触发器表示
     */
    @Override
    protected String formatTrigger(Trigger trigger)
    {
        StringBuilder sb = new StringBuilder();
        // The trigger body is appended as is after the name and a space.
        sb.append("CREATE TRIGGER ").append(trigger.getFullName()).append(" ");
        sb.append(trigger.getTriggerSql());
        return sb.toString();
    }
}
