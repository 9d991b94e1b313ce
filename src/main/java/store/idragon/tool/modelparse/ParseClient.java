/*
 * Reads SQL script files and builds a shared DataModelContainer from them. For each line,
 * StatementFactory picks an IFindStatement; that statement gathers the full statement text and
 * parses it into the container. fillModels runs fillModel on each file in turn, so models from
 * later files merge into those from earlier ones. outPutModel then writes the container as DDL
 * text or as an Excel workbook, chosen by the output extension, and logs per-type counts.
 */
package store.idragon.tool.modelparse;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import store.idragon.tool.base.StringUtils;
import store.idragon.tool.modelparse.entity.DataModelContainer;
import store.idragon.tool.modelparse.entity.ModelFileInfo;
import store.idragon.tool.modelparse.format.DDLFormatModel;
import store.idragon.tool.modelparse.inf.IFindStatement;
import store.idragon.tool.modelparse.statement.StatementFactory;
import store.idragon.tool.modelparse.util.DataModelFormatUtils;
import store.idragon.tool.modelparse.util.ModelToFileUtils;

public class ParseClient {
	private static final Logger logger = LoggerFactory.getLogger(ParseClient.class);

	/**
	 * Passed to StringUtils.readFileByLines for every input file read after it is set; it stays
	 * null until setCharsetName is called.
	 */
	private String charsetName;

	public void outPutModel(DataModelContainer container, String outputFile) throws IOException {
		// The extension match is case-sensitive, so "out.SQL" falls to the last branch, which only
		// logs. The summary below is logged in every case.
		if (outputFile.endsWith(".sql")) {
			DDLFormatModel tool = new DDLFormatModel();
			String formatContent = DataModelFormatUtils.getModelContents(container.getDataModelList(), tool);
			StringUtils.outPutContentToFile(outputFile, formatContent);
		} else if (outputFile.endsWith(".xlsx")) {
			ModelToFileUtils.saveModelToExcel(container, outputFile);
		} else {
			logger.info("无法处理的输出文件格式:{}", outputFile);
		}
		logger.info("完成模型解析视图{}个,表{}个,序列{}个,索引{}个,触发器{}个。共{}个模型", container.getViewSize(), container.getTableSize(),
				container.getSequenceSize(), container.getIndexSize(), container.getTriggerSize(),
				container.getDataModelList().size());
	}

	public void fillModels(DataModelContainer container, ModelFileInfo... modelFiles) {
		for (ModelFileInfo item : modelFiles) {
			this.fillModel(container, item);
		}
	}

	public void fillModel(DataModelContainer container, ModelFileInfo modelFile) {

		List<String> contents = StringUtils.readFileByLines(new File(modelFile.getModelFile()), charsetName);
		// The statement moves i forward: fillMyContent returns the next index to read, so one
		// statement can consume several lines.
		int i = 0;
		while (i < contents.size()) {
			String item = contents.get(i);
			IFindStatement statement = StatementFactory.getStatementClient(item);
			if (statement != null) {
				StringBuilder cache = new StringBuilder();
				i = statement.fillMyContent(contents, i, cache);
				String content = cache.toString();
				// If a statement collected only whitespace, nothing is parsed and the loop
				// continues at the index it returned.
				if (StringUtils.isNotBlank(content)) {
					String statementStr = content.trim();
					// Exactly one trailing semicolon is removed before parsing, e.g. "CREATE
					// SEQUENCE S;" becomes "CREATE SEQUENCE S".
					if (statementStr.endsWith(";")) {
						statementStr = statementStr.substring(0, statementStr.length() - 1);
					}
					statement.parseInfo(container, statementStr, modelFile.getSourceFlag());
				}
			} else {
				// i is incremented before logging, so the logged index is the 1-based line number.
				// Blank lines and "--" comment lines are skipped without a warning.
				i++;
				if (StringUtils.isNotBlank(item) && !item.trim().startsWith("--")) {
					logger.warn("忽略的内容：index:{},content:\n {}", i, item);
				}
			}

		}
	}

	public String getCharsetName() {
		return charsetName;
	}

	public void setCharsetName(String charsetName) {
		this.charsetName = charsetName;
	}
}
