/*
 * Writes the models of a container into a one-sheet .xlsx workbook. saveModelToExcel creates the
 * workbook and the output file. fillDataToSheet writes a header row and one row per model. Each
 * index model is followed by one extra row per element, and each table by one extra row per
 * column, under the same workspace and code. A single running counter numbers both kinds of rows.
 */
package store.idragon.tool.modelparse.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import store.idragon.tool.modelparse.entity.Column;
import store.idragon.tool.modelparse.entity.DataModelContainer;
import store.idragon.tool.modelparse.entity.Index;
import store.idragon.tool.modelparse.entity.IndexElement;
import store.idragon.tool.modelparse.entity.Table;
import store.idragon.tool.modelparse.format.BriefFormat;
import store.idragon.tool.modelparse.inf.IDataModel;

public class ModelToFileUtils {

    /**
     * FileOutputStream replaces any file already at filePath. The finally block closes the stream
     * even when the write throws.
     */
    public static void saveModelToExcel(DataModelContainer dataModelContainer, String filePath)
            throws IOException {
        // 创建了一个工作簿
        Workbook wb = new XSSFWorkbook();
        //创建一个sheet,起名为"数据模型清单"
        Sheet sheet = wb.createSheet("数据模型清单");
        // 填充数据
        fillDataToSheet(sheet, dataModelContainer.getDataModelList());
        //输出excel文件
        OutputStream fileOut = null;
        try {
            fileOut = new FileOutputStream(new File(filePath));
            wb.write(fileOut);
        } finally {
            if (fileOut != null) {
                fileOut.close();
            }
        }
    }

    /**
     * Row 0 is the header. The five columns are workspace, code, type, a brief description and the
     * comma-joined sources. Data starts at row 1.
     */
    public static void fillDataToSheet(Sheet sheet, List<IDataModel> dataModels) {
        // One BriefFormat instance is shared by every model's description cell.
        BriefFormat format = new BriefFormat();
        String[] title = {"工作空间", "表名编码", "类型", "简要说明", "配置来源"};
        //创建表头
        Row titleRow = sheet.createRow(0);
        //为表头创建cell，从第0个单元格开始
        Cell cell = null;
        for (int i = 0; i < title.length; i++){
            cell = titleRow.createCell(i);
            cell.setCellValue(title[i]);
        }
        //填充数据
        Row row = null;
        // 数据行
        int index = 0;
        // index holds the last row written and is incremented before each new row. A table with
        // two columns followed by a model of another type takes rows 1 to 3 for the table and row
        // 4 for the next model.
        for (int i = 0; i < dataModels.size(); i++) {
            index ++;
            row = sheet.createRow(index);
            IDataModel dataModel = dataModels.get(i);
            row.createCell(0).setCellValue(dataModel.getWorkSpace());
            row.createCell(1).setCellValue(dataModel.getCode());
            row.createCell(2).setCellValue(dataModel.getType().toString());
            row.createCell(3).setCellValue(DataModelFormatUtils.getModelContent(dataModel, format));
            // getSource() must not be null, because String.join rejects a null collection.
            row.createCell(4).setCellValue(String.join(",", dataModel.getSource()));
            // 索引和表额外输出其字段行
            switch (dataModel.getType()) {
                case INDEX: {
                    // The cast assumes models typed INDEX are Index instances. Each element row
                    // repeats the parent's workspace and code, with "IndexField" as type and the
                    // element's field in the description column.
                    Index indexModel = (Index) dataModel;
                    for (IndexElement element : indexModel.getElementList()) {
                        index ++;
                        row = sheet.createRow(index);
                        row.createCell(0).setCellValue(dataModel.getWorkSpace());
                        row.createCell(1).setCellValue(dataModel.getCode());
                        row.createCell(2).setCellValue("IndexField");
                        row.createCell(3).setCellValue(element.getField());
                        row.createCell(4).setCellValue(String.join(",", element.getSourceList()));
                    }
                    break;
                }
                case TABLE: {
                    // The cast assumes models typed TABLE are Table instances. Each column row is
                    // marked "TableField" and carries the column code and its sources.
                    Table tab = (Table) dataModel;
                    for (Column column : tab.getColumns()) {
                        index ++;
                        row = sheet.createRow(index);
                        row.createCell(0).setCellValue(dataModel.getWorkSpace());
                        row.createCell(1).setCellValue(dataModel.getCode());
                        row.createCell(2).setCellValue("TableField");
                        row.createCell(3).setCellValue(column.getCode());
                        row.createCell(4).setCellValue(String.join(",", column.getSourceList()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
        //设置列的宽度
        for(int i=0;i<title.length;i++){
            // Sizing runs after all rows are written, because autoSizeColumn measures existing
            // cell content. The true flag also takes merged cells into account.
            sheet.autoSizeColumn(i,true);
        }
    }

}
