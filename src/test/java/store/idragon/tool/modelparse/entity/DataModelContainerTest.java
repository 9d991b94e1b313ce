/*
 * Checks how DataModelContainer orders and merges models. Sorting runs on hand-built views. The
 * merge cases parse scripts through ParseClientTest.parse, where each script becomes file f0, f1
 * and so on, so the expected source lists follow script order. The cases cover a table declared
 * twice with different case and types, an index declared twice with a direction conflict, and a
 * table and view sharing a name.
 */
package store.idragon.tool.modelparse.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import store.idragon.tool.modelparse.ParseClientTest;
import store.idragon.tool.modelparse.inf.IDataModel;

public class DataModelContainerTest {

	@TempDir
	Path dir;

	@Test
	public void sortOrdersByCodeBlankFirstAndLongerBeforeItsPrefix() {
		// The codes come out as B, A (the S. schema is dropped), empty, AB and AA. The expected
		// order puts the empty code first, and AA and AB ahead of their prefix A.
		List<IDataModel> models = new ArrayList<>(Arrays.asList(new View("B AS SELECT 1"),
				new View("S.A AS SELECT 1"), new View(""), new View("AB AS SELECT 1"), new View("AA AS SELECT 1")));
		DataModelContainer container = new DataModelContainer(models);
		container.sort();
		List<String> codes = new ArrayList<>();
		for (IDataModel model : container.getDataModelList()) {
			codes.add(model.getCode());
		}
		assertEquals(Arrays.asList("", "AA", "AB", "A", "B"), codes);
	}

	@Test
	public void tableColumnsMergeAcrossFilesWithEachSourceOnce() throws Exception {
		DataModelContainer container = ParseClientTest.parse(dir,
				"CREATE TABLE S.T (ID NUMBER(10,0) NOT NULL, NAME VARCHAR(10), KEEP INTEGER);",
				"create table s.t (id NUMBER(10) NOT NULL, name VARCHAR(20), EXTRA INTEGER);");
		assertEquals(1, container.getTableSize());
		Table table = container.getTable("T", "S");
		assertEquals(Arrays.asList("f0", "f1"), table.getSource());
		assertEquals(Arrays.asList("f0", "f1"), table.getColumn("ID").getSourceList());
		assertEquals("NUMBER(10,0)", table.getColumn("ID").getType());
		assertEquals(Arrays.asList("f0", "f1"), table.getColumn("NAME").getSourceList());
		assertEquals("VARCHAR(10)", table.getColumn("NAME").getType());
		assertEquals(Arrays.asList("f0"), table.getColumn("KEEP").getSourceList());
		assertEquals(Arrays.asList("f1"), table.getColumn("EXTRA").getSourceList());
		assertEquals(4, table.getColumns().size());
	}

	@Test
	public void indexElementsMergeAndADirectionConflictKeepsTheExistingElement() throws Exception {
		String table = "CREATE TABLE S.T (A INTEGER, B INTEGER, C INTEGER);\n";
		DataModelContainer container = ParseClientTest.parse(dir,
				table + "CREATE INDEX S.IX ON S.T (A, B DESC);",
				"CREATE INDEX S.IX ON S.T (\"a\", B ASC, C);");
		assertEquals(1, container.getIndexSize());
		Index index = (Index) container.getModel("IX", "S", DataModelType.INDEX);
		assertEquals(Arrays.asList("f0", "f1"), index.getSource());
		List<IndexElement> elements = index.getElementList();
		assertEquals(3, elements.size());
		assertEquals(Arrays.asList("f0", "f1"), elements.get(0).getSourceList());
		assertFalse(elements.get(1).isAsc());
		assertEquals(Arrays.asList("f0"), elements.get(1).getSourceList());
		assertEquals("C", elements.get(2).getField());
		assertEquals(Arrays.asList("f1"), elements.get(2).getSourceList());
	}

	@Test
	public void tableAndViewOfOneNameAreRefused() throws Exception {
		DataModelContainer container = ParseClientTest.parse(dir,
				"CREATE TABLE S.T (ID INTEGER);\nCREATE VIEW S.T AS SELECT 1;\n"
						+ "CREATE VIEW S.V AS SELECT 1;\nCREATE TABLE S.V (ID INTEGER);\n");
		assertEquals(1, container.getTableSize());
		assertEquals(1, container.getViewSize());
		assertNull(container.getModel("T", "S", DataModelType.VIEW));
		assertNull(container.getTable("V", "S"));
		assertEquals(2, container.getDataModelList().size());
	}
}
