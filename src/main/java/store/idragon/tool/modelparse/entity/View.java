/*
 * Holds a view: the first statement of the source gives its name, and the rest, with that prefix
 * removed ignoring case, is the query that the DDL formatter wraps in AS( ... ).
 */
package store.idragon.tool.modelparse.entity;

import store.idragon.tool.modelparse.inf.DataModel;
import store.idragon.tool.modelparse.util.StringHandlers;

/**
 * 视图模型
 */
public class View extends DataModel
{
    /**
     * SQL创建语句
     */
    private String viewSql;

    public View(String content)
    {
        String firstStatement = StringHandlers.getFirstStatement(content);
        this.setCodeWorkSpace(firstStatement);
        this.viewSql = StringHandlers.removePrefixIgnoreCaps(content, firstStatement);
    }

    @Override
    public DataModelType getType()
    {
        return DataModelType.VIEW;
    }

    public String getViewSql()
    {
        return viewSql;
    }

    public void setViewSql(String viewSql)
    {
        this.viewSql = viewSql;
    }
}
