/*
 * Splits a unique-constraint definition into a constraint name and a list of field names.
 */
package store.idragon.tool.modelparse.entity;

import java.util.ArrayList;
import java.util.List;

import store.idragon.tool.base.StringUtils;
import store.idragon.tool.modelparse.util.StringHandlers;

/**
 * 唯一键信息
 */
public class Unique
{
    /**
     * 约束名称
     */
    private String name;
    /**
     * 字段列表
     */
    private List<String> fieldList;

    /**
     * 构造函数
     *
     * @param content 定义内容
     */
    public Unique(String content)
    {
        String values = "";
        // The check is case-sensitive, so upper-case text is expected; the part before "UNIQUE"
        // becomes the name and the part after it the field list, while text without the word has
        // an empty name and is read whole as the list.
        if (content.contains("UNIQUE"))
        {
            name = StringHandlers.formatCodeName(content.split("UNIQUE")[0]);
            values = StringHandlers.formatCodeName(content.split("UNIQUE")[1]);
        }
        else
        {
            name = "";
            values = content;
        }
        // Parentheses are dropped, the rest is split on commas and blank pieces are skipped, so
        // "(A, B)" gives the pieces "A" and " B", each passed through formatCodeName.
        String[] fields = values.replace("(", "").replace(")", "").split(",");
        fieldList = new ArrayList<>();
        if (fields != null && fields.length > 0)
        {
            for (String field : fields)
            {
                if (StringUtils.isNotBlank(field))
                {
                    fieldList.add(StringHandlers.formatCodeName(field));
                }
            }
        }

    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public List<String> getFieldList()
    {
        return fieldList;
    }

    public void setFieldList(List<String> fieldList)
    {
        this.fieldList = fieldList;
    }
}
