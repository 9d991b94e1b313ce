/*
 * Turns the text of a CREATE TABLE statement into a table model. The name comes from the first
 * statement. Each comma-separated entry between the first "(" and the last ")" becomes a Column,
 * except a PRIMARY KEY(...) clause, whose names are matched back to the parsed columns to flag
 * them. Models of the same table read from several sources are merged through addSource and
 * appendModelContent, which combine source flags per column and log any type or primary-key
 * conflicts.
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

/**
 * 表模型
 */
public class Table extends DataModel
{
    private static final Logger logger = LoggerFactory.getLogger(Table.class);

    /**
     * 注释
     */
    private String comment;
    /**
     * 包含字段
     */
    private List<Column> columns;
    /**
     * 唯一键
     */
    private Unique unique;


    public Table(String sourceContent)
    {
        // The source must hold a ")" somewhere after its first "("; taking the text up to the last
        // ")" keeps nested type parentheses such as NUMBER(10,2) inside a column entry.
        setCodeWorkSpace(StringHandlers.getFirstStatement(sourceContent));
        //获取表字段定义的内容
        String midContent = sourceContent.substring(sourceContent.indexOf("(") + 1, sourceContent.lastIndexOf(")"));
        //分割字段定义语句
        List<String> colList = StringHandlers.getColumnContent(midContent);
        columns = new ArrayList<>();
        //主键名(主键所属列)
        String primaryKey = null;
        if (colList != null && colList.size() > 0)
        {
            //获取字段定义
            for (String colSource : colList)
            {
                if (StringUtils.isNotBlank(colSource))
                {
                    // Upper-cases the entry, turns tabs into spaces, drops newlines and collapses
                    // runs of spaces, so "id\tnumber(10)\n  not null" becomes "ID NUMBER(10) NOT
                    // NULL", and later contains and equalsIgnoreCase checks see one form.
                    String itemStr = colSource.toUpperCase().trim().replaceAll("\t", " ")
                            .replaceAll("\n", "").replaceAll(" {2,}", " ");
                    //是字段主键
                    if (itemStr.contains("PRIMARY KEY (") || itemStr.contains("PRIMARY KEY("))
                    {
                        // "KEY (" is rewritten to "KEY(" so getPrimaryKe needs to look for only
                        // one spelling; if several key clauses appear, the last one wins.
                        primaryKey = getPrimaryKe(itemStr.replace("KEY (", "KEY("));
                    }
                    else
                    {
                        columns.add(new Column(itemStr));
                    }
                }
            }
        }
        //获取主键配置
        if (StringUtils.isNotBlank(primaryKey))
        {
            // Runs after every entry is parsed, so a key clause placed before its columns still
            // works; a composite key "ID,CODE" flags both columns, and names with no matching
            // column are ignored.
            String[] keys = primaryKey.split(",");
            for (String key : keys)
            {
                //获取主键对应的列
                Column primaryColumn = getColumn(key.trim());
                if (primaryColumn != null)
                {
                    //主键
                    primaryColumn.setPrimaryKey(true);
                }
            }
        }
    }

    /**
     * 获取主键属性
     *
     * @param colSource
     * @return
     */
    public String getPrimaryKe(String colSource)
    {
        // Takes the text after "PRIMARY KEY(" up to the next ")", so "CONSTRAINT PK PRIMARY
        // KEY(ID,CODE)" yields "ID,CODE" before formatCodeName; the input must contain "PRIMARY
        // KEY(".
        String other = colSource.substring(colSource.indexOf("PRIMARY KEY(") + "PRIMARY KEY(".length());
        String keyName = other.substring(0, other.indexOf(")"));
        return StringHandlers.formatCodeName(keyName);
    }

    /**
     * 通过字段码获取字段
     *
     * @param fieldCode
     * @return
     */
    public Column getColumn(String fieldCode)
    {
        // Returns the first column whose code matches ignoring case, or null for a blank code, an
        // empty column list or no match.
        if (StringUtils.isNotBlank(fieldCode) && columns != null && columns.size() > 0)
        {
            for (Column column : columns)
            {
                //大小写不敏感匹配
                if (fieldCode.equalsIgnoreCase(column.getCode()))
                {
                    return column;
                }
            }
        }
        return null;
    }

    /**
     * 获取表中主键字段
     *
     * @return 主键字段
     */
    public Column getPrimaryCol()
    {
        // For a composite key only the first flagged column in column order is returned.
        if (columns != null && columns.size() > 0)
        {
            for (Column column : columns)
            {
                if (column != null && column.isPrimaryKey())
                {
                    return column;
                }
            }
        }
        return null;
    }

    @Override
    public DataModelType getType()
    {
        return DataModelType.TABLE;
    }


    public String getComment()
    {
        return comment;
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    public List<Column> getColumns()
    {
        return columns;
    }


    public void setUnique(Unique unique)
    {
        this.unique = unique;
    }

    public Unique getUnique()
    {
        return unique;
    }


    @Override
    public void addSource(String sourceFlag)
    {
        // Besides the table itself, every column parsed so far records the flag in its own source
        // list, which appendModelContent later combines.
        super.addSource(sourceFlag);
        for (Column column : getColumns())
        {
            column.getSourceList().add(sourceFlag);
        }
    }

    @Override
    public void appendModelContent(IDataModel youModel)
    {
        // youModel must be a Table. Each of its columns is matched by code: unknown columns are
        // appended as the same object, and known ones get their source flags merged.
        getSource().addAll(youModel.getSource());
        Table you = (Table) youModel;
        Column my;
        for (Column target : you.getColumns())
        {
            my = getColumn(target.getCode());
            if (my != null)
            {
                //类型不一致
                if (!my.getType().equalsIgnoreCase(target.getType()))
                {
                    if (my.getType().startsWith("NUMBER("))
                    {
                        // Treats NUMBER(10,0) and NUMBER(10) as equal: both become "NUMBER(10)",
                        // so only the sources are merged and nothing is logged.
                        String myType = my.getType().replace(",0)", ")");
                        String targetType = target.getType().replace(",0)", ")");
                        if (myType.equalsIgnoreCase(targetType))
                        {
                            my.getSourceList().addAll(target.getSourceList());
                            continue;
                        }
                    }
                    logger.info("{}>{}字段类型定义冲突,{}={},{}={}", getFullName(), my.getCode(),
                            String.join(",", my.getSourceList()), my.getType(),
                            String.join(",", target.getSourceList()), target.getType());
                }
                else if (my.isPrimaryKey() != target.isPrimaryKey())
                {
                    // Only checked when the types agree, because of the else-if; in both conflict
                    // cases the sources are still merged below.
                    logger.info("{}>{}表字段主键定义冲突.", getFullName(), my.getCode());
                }
                my.getSourceList().addAll(target.getSourceList());
            }
            else
            {
                getColumns().add(target);
            }
        }
    }

    public void handlerTableInfo(DataModelContainer container, String sourceFlag)
    {
        for (Column column : columns)
        {
            // Each column receives this table together with the container and the source flag.
            column.handlerTableInfo(container, this, sourceFlag);
        }
    }
}
