/*
 * Formats data models as text through a format object, using BriefFormat when none is given. The
 * list form formats each model in turn and joins the non-blank results, putting a terminator after
 * each one.
 */
package store.idragon.tool.modelparse.util;

import java.util.List;

import store.idragon.tool.base.StringUtils;
import store.idragon.tool.modelparse.format.BriefFormat;
import store.idragon.tool.modelparse.inf.IDataModel;
import store.idragon.tool.modelparse.inf.IFormatModel;

public class DataModelFormatUtils {

    /**
     * The null tool is replaced before the model is checked, so a null model still returns null
     * instead of text.
     */
    public static String getModelContent(IDataModel model, IFormatModel tool) {
        if (tool == null) {
            tool = new BriefFormat();
        }
        if (model == null) {
            return null;
        }
        return tool.formatDataModel(model);
    }

    public static String getModelContents(List<IDataModel> models, IFormatModel tool) {
        return getModelContents(models, tool, null);
    }

    /**
     * A blank endFlag becomes ";\n\n", so models A and B give "A;\n\nB;\n\n", with the terminator
     * also after the last entry. Null or blank results are skipped with no terminator. A null or
     * empty list gives "".
     */
    public static String getModelContents(List<IDataModel> models, IFormatModel tool, String endFlag) {
        if (StringUtils.isBlank(endFlag)) {
            endFlag = ";\n\n";
        }
        StringBuilder sb = new StringBuilder();
        if (models != null && models.size() > 0) {
            for (IDataModel dataModel : models) {
                String formatContent = getModelContent(dataModel, tool);
                if (StringUtils.isNotBlank(formatContent)) {
                    sb.append(formatContent).append(endFlag);
                }
            }
        }
        return sb.toString();
    }

}
