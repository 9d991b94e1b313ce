/*
 * Holds a trigger definition: the first statement of the source gives its name, and the remaining
 * text, with that prefix removed ignoring case, is kept as the trigger body that the DDL formatter
 * appends after the name.
 */
package store.idragon.tool.modelparse.entity;

import store.idragon.tool.modelparse.inf.DataModel;
import store.idragon.tool.modelparse.util.StringHandlers;

/**
 * 触发器
 */
public class Trigger extends DataModel
{
    /**
     * sql语句
     */
    private String triggerSql;

    public Trigger(String content)
    {
        String firstStatement = StringHandlers.getFirstStatement(content);
        this.setCodeWorkSpace(firstStatement);
        this.triggerSql = StringHandlers.removePrefixIgnoreCaps(content, firstStatement);
    }

    @Override
    public DataModelType getType()
    {
        return DataModelType.TRIGGER;
    }

    public String getTriggerSql()
    {
        return triggerSql;
    }

    public void setTriggerSql(String triggerSql)
    {
        this.triggerSql = triggerSql;
    }
}
