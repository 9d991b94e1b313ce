/*
 * Base formatter that picks a per-type hook from the model's type and casts the model to the
 * matching class. The default hooks return only the full name, except formatTable, which builds a
 * CREATE TABLE statement with one line per column taken from formatColumn. Subclasses override
 * individual hooks, so overriding formatColumn alone changes the table output.
 */
package store.idragon.tool.modelparse.format;

import store.idragon.tool.base.StringUtils;
import store.idragon.tool.modelparse.entity.Column;
import store.idragon.tool.modelparse.entity.Index;
import store.idragon.tool.modelparse.entity.Sequence;
import store.idragon.tool.modelparse.entity.Table;
import store.idragon.tool.modelparse.entity.Trigger;
import store.idragon.tool.modelparse.entity.View;
import store.idragon.tool.modelparse.inf.IDataModel;
import store.idragon.tool.modelparse.inf.IFormatModel;

/**
 * 数据模型格式化基类
 */
public abstract  class BaseFormatModel  implements IFormatModel
{
    @Override
    public String formatDataModel(IDataModel model)
    {
        String content = "";
        // The cast relies on getType agreeing with the model's class; a type with no case falls
        // back to the full name.
        switch (model.getType())
        {
            case SEQUENCE:
                content = formatSequence((Sequence) model);
                break;
            case TRIGGER:
                content = formatTrigger((Trigger) model);
                break;
            case VIEW:
                content = formatView((View) model);
                break;

            case INDEX:
                content = formatIndex((Index) model);
                break;

            case TABLE:
                content = formatTable((Table) model);
                break;

            default:
                content = model.getFullName();
                break;
        }
        return content;
    }


    /**
     * 表字段格式化
     *
     * @param column 字段模型
     * @return 字段定义
     */
    protected String formatColumn(Column column)
    {
        return column.getCode();
    }


    /**
     * 索引格式化
     *
     * @param index 索引模型
     * @return 索引定义
     */
    protected String formatIndex(Index index)
    {
        return index.getFullName();
    }


    /**
     * 表格式化
     *
     * @param table 表模型
     * @return 表定义
     */
    protected String formatTable(Table table)
    {
        // A null or empty column list yields null, not an empty string.
        if (table.getColumns() == null || table.getColumns().size() < 1)
        {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(table.getFullName()).append(" (");
        Column item;
        String content;
        for (int i = 0; i < table.getColumns().size(); i++)
        {
            item = table.getColumns().get(i);
            content = formatColumn(item);
            // Columns whose text is blank are left out; each kept entry ends with a comma.
            if (StringUtils.isNotBlank(content))
            {
                sb.append("\n\t").append(content).append(",");
            }
        }
        // Strips the trailing comma, so columns A and B on table T give "CREATE TABLE T
        // (\n\tA,\n\tB\n)".
        if (sb.lastIndexOf(",") == sb.length() - 1)
        {
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        sb.append("\n)");
        return sb.toString();
    }


    /**
     * 序列格式化
     *
     * @param sequence 序列模型
     * @return 序列表示
     */
    protected String formatSequence(Sequence sequence)
    {
        return sequence.getFullName();
    }


    /**
     * 视图格式化
     *
     * @param view 视图模型
     * @return 视图表示
     */
    protected String formatView(View view)
    {
        return view.getFullName();
    }


    /**
     * 触发器格式化
     *
     * @param trigger 触发器
     * @return 触发器表示
     */
    protected String formatTrigger(Trigger trigger)
    {
        return trigger.getFullName();
    }

}
