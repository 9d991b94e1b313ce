/*
 * Runs the MainIndex entry point on a temporary directory that holds two SQL files. It then opens
 * the workbook that main writes and compares each row of the model-list sheet, joined into
 * pipe-separated text, against expected lines. Those lines fix the header, the order of the table,
 * column, index and index-field rows, and the comma-joined file names in the last column.
 */
package store.idragon.tool.modelparse;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class MainIndexTest {

	@TempDir
	Path dir;

	@Test
	public void mainWritesMergedModelListToTheGivenDirectory() throws Exception {
		// Only a_table.sql declares NAME and the index, while local.sql adds NOTE, so only the
		// table and ID rows name both files.
		Files.write(dir.resolve("a_table.sql"), ("CREATE TABLE S.T (ID INTEGER NOT NULL, NAME VARCHAR(10));\n"
				+ "CREATE INDEX S.IX ON S.T (ID DESC);\n").getBytes(StandardCharsets.UTF_8));
		Files.write(dir.resolve("local.sql"), "CREATE TABLE S.T (ID INTEGER NOT NULL, NOTE VARCHAR(10));\n"
				.getBytes(StandardCharsets.UTF_8));

		// The directory is passed with a trailing slash, and the workbook is expected inside it as
		// result.xlsx.
		MainIndex.main(new String[] { dir.toString() + "/" });

		try (InputStream in = Files.newInputStream(dir.resolve("result.xlsx"));
				XSSFWorkbook workbook = new XSSFWorkbook(in)) {
			Sheet sheet = workbook.getSheet("数据模型清单");
			String[] expected = { "工作空间|表名编码|类型|简要说明|配置来源",
					"S|T|TABLE|S.T|a_table,a_table,local",
					"S|T|TableField|ID|a_table,a_table,local",
					"S|T|TableField|NAME|a_table,a_table",
					"S|T|TableField|NOTE|local",
					"S|IX|INDEX|S.IX|a_table,a_table",
					"S|IX|IndexField|ID|a_table,a_table" };
			// getLastRowNum is zero-based, so seven expected lines give a last row index of six:
			// the header plus six model rows.
			assertEquals(expected.length - 1, sheet.getLastRowNum());
			for (int i = 0; i < expected.length; i++) {
				StringBuilder line = new StringBuilder();
				for (Cell cell : sheet.getRow(i)) {
					// The separator is added before every cell except the first, matching the
					// expected strings.
					line.append(line.length() > 0 ? "|" : "").append(cell.getStringCellValue());
				}
				assertEquals(expected[i], line.toString());
			}
		}
	}
}
