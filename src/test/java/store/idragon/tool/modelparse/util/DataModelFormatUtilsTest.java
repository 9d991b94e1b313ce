/*
 * Checks the brief listing that getModelContents gives when its tool argument is null.
 */
package store.idragon.tool.modelparse.util;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import store.idragon.tool.modelparse.ParseClientTest;
import store.idragon.tool.modelparse.entity.DataModelContainer;

public class DataModelFormatUtilsTest {

	@TempDir
	Path dir;

	@Test
	public void nullToolGivesBriefListing() throws Exception {
		DataModelContainer container = ParseClientTest.parse(dir, "CREATE TABLE S.A (ID INTEGER);\n"
				+ "COMMENT ON TABLE S.A IS '甲表';\nCREATE TABLE B (ID INTEGER);\nCREATE SEQUENCE S.Q;\n");
		// Each model gives its comment if it has one, otherwise its full name (B has no schema),
		// and each entry is followed by ';' and a blank line.
		assertEquals("甲表;\n\nB;\n\nS.Q;\n\n", DataModelFormatUtils.getModelContents(container.getDataModelList(), null));
	}
}
