/*
 * Exercises ParseClient on DDL written to temporary files: fillModels or fillModel fills a
 * DataModelContainer, and outPutModel writes DDL back out of it. The static parse helper turns any
 * set of scripts into a filled container, and other test classes reuse it. The tests check the
 * parsed values, the regenerated DDL text, charset handling and the container's look-ups.
 */
package store.idragon.tool.modelparse;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import store.idragon.tool.modelparse.entity.DataModelContainer;
import store.idragon.tool.modelparse.entity.DataModelType;
import store.idragon.tool.modelparse.entity.Index;
import store.idragon.tool.modelparse.entity.ModelFileInfo;
import store.idragon.tool.modelparse.entity.Sequence;
import store.idragon.tool.modelparse.entity.Table;
import store.idragon.tool.modelparse.entity.Trigger;
import store.idragon.tool.modelparse.entity.View;

public class ParseClientTest {

	/**
	 * Statements mix multi-line and one-line forms. The leading '--' line, the COMMENT ON, GRANT
	 * and ALTER lines add no models of their own: ten models are expected, which are the four
	 * tables, two indexes, two sequences, the view and the trigger.
	 */
	static final String ALL = "-- 示例\n"
			+ "CREATE TABLE S.CUSTOMER (\n\tID INTEGER NOT NULL PRIMARY KEY,\n\tNAME VARCHAR(50) NOT NULL,\n\tEMAIL VARCHAR(100)\n);\n\n"
			+ "CREATE TABLE S.ORDERS (\n\tORDER_ID INTEGER NOT NULL,\n\tCUSTOMER_ID INTEGER,\n\tAMOUNT INTEGER,\n\tPRIMARY KEY (ORDER_ID)\n);\n"
			+ "CREATE TABLE S.ITEM (ITEM_ID INTEGER NOT NULL, CODE VARCHAR(10));\n"
			+ "CREATE TABLE S.TAG (TAG_ID INTEGER NOT NULL, LABEL VARCHAR(10));\n"
			+ "COMMENT ON TABLE S.CUSTOMER IS '客户';\n"
			+ "COMMENT ON COLUMN S.CUSTOMER.NAME IS '名称';\n"
			+ "GRANT SELECT ON S.CUSTOMER TO PUBLIC;\n"
			+ "ALTER TABLE S.ITEM ADD CONSTRAINT PK_ITEM PRIMARY KEY (ITEM_ID);\n"
			+ "ALTER TABLE S.TAG ADD PRIMARY KEY (TAG_ID);\n"
			+ "ALTER TABLE S.CUSTOMER ADD UNIQUE (EMAIL);\n"
			+ "CREATE INDEX S.IX_ORDERS ON S.ORDERS (CUSTOMER_ID ASC, AMOUNT DESC);\n"
			+ "CREATE UNIQUE INDEX S.UX_ITEM ON S.ITEM (CODE);\n"
			+ "CREATE SEQUENCE S.SEQ_A START WITH 5 INCREMENT BY 2 MAXVALUE 1000 CACHE 20;\n"
			+ "CREATE SEQUENCE S.SEQ_B;\n"
			+ "CREATE VIEW S.V_ORDERS AS SELECT * FROM S.ORDERS;\n"
			+ "CREATE TRIGGER S.TR_ORDERS AFTER INSERT ON S.ORDERS FOR EACH ROW VALUES 1;\n";

	@TempDir
	Path dir;

	/**
	 * Writes each content to its own file, flagged f0, f1, ..., and reads them all into one container.
	 */
	public static DataModelContainer parse(Path dir, String... contents) throws IOException {
		ModelFileInfo[] files = new ModelFileInfo[contents.length];
		for (int i = 0; i < contents.length; i++) {
			// Flags follow argument order, so callers can expect source lists in the order the
			// contents were passed.
			Path file = dir.resolve("f" + i + ".sql");
			Files.write(file, contents[i].getBytes(StandardCharsets.UTF_8));
			files[i] = new ModelFileInfo(file.toString(), "f" + i);
		}
		DataModelContainer container = new DataModelContainer();
		new ParseClient().fillModels(container, files);
		return container;
	}

	@Test
	public void fillModelsReadsEveryStatementKind() throws IOException {
		DataModelContainer container = parse(dir, ALL);
		assertEquals(4, container.getTableSize());
		assertEquals(10, container.getDataModelList().size());

		Table customer = container.getTable("CUSTOMER", "S");
		assertEquals("客户", customer.getComment());
		assertEquals("名称", customer.getColumn("NAME").getComment());
		// The unique constraint comes from ALTER TABLE ADD UNIQUE. The four primary keys come from
		// an inline PRIMARY KEY, a table-level PRIMARY KEY clause, and ALTER TABLE with and
		// without a named constraint.
		assertEquals(Arrays.asList("EMAIL"), customer.getUnique().getFieldList());
		assertEquals("ID", customer.getPrimaryCol().getCode());
		assertEquals("ORDER_ID", container.getTable("ORDERS", "S").getPrimaryCol().getCode());
		assertEquals("ITEM_ID", container.getTable("ITEM", "S").getPrimaryCol().getCode());
		assertEquals("TAG_ID", container.getTable("TAG", "S").getPrimaryCol().getCode());
		// Columns keep their declaration order.
		assertEquals(Arrays.asList("ID", "NAME", "EMAIL"), Arrays.asList(customer.getColumns().stream()
				.map(c -> c.getCode()).toArray()));

		Index orders = (Index) container.getModel("IX_ORDERS", "S", DataModelType.INDEX);
		assertFalse(orders.isUnique());
		assertEquals("S.ORDERS", orders.getTableFullName());
		// Index elements keep their listed order, and ASC and DESC map to isAsc true and false.
		assertEquals("CUSTOMER_ID", orders.getElementList().get(0).getField());
		assertTrue(orders.getElementList().get(0).isAsc());
		assertEquals("AMOUNT", orders.getElementList().get(1).getField());
		assertFalse(orders.getElementList().get(1).isAsc());
		assertTrue(((Index) container.getModel("UX_ITEM", "S", DataModelType.INDEX)).isUnique());

		Sequence a = container.getSequenceByFullName("S.SEQ_A");
		// SEQ_A gives no MINVALUE, so minValue is 1 while the given values are kept. SEQ_B shows
		// the defaults: start 1, increment 1, min 1, max Integer.MAX_VALUE and cache 100.
		assertEquals(Arrays.asList(5, 2, 1, 1000, 20), Arrays.asList(a.getStartValue(), a.getIncrement(),
				a.getMinValue(), a.getMaxValue(), a.getCacheValue()));
		Sequence b = container.getSequenceByFullName("S.SEQ_B");
		assertEquals(Arrays.asList(1, 1, 1, Integer.MAX_VALUE, 100), Arrays.asList(b.getStartValue(),
				b.getIncrement(), b.getMinValue(), b.getMaxValue(), b.getCacheValue()));

		View view = (View) container.getModelByFullName("S.V_ORDERS", DataModelType.VIEW);
		// View and trigger text keep everything after the name, so the view SQL starts with AS.
		assertEquals("AS SELECT * FROM S.ORDERS", view.getViewSql());
		Trigger trigger = (Trigger) container.getModelByFullName("S.TR_ORDERS", DataModelType.TRIGGER);
		assertEquals("AFTER INSERT ON S.ORDERS FOR EACH ROW VALUES 1", trigger.getTriggerSql());
	}

	@Test
	public void outPutModelWritesDdlOfEveryModel() throws IOException {
		String target = dir.resolve("out.sql").toString();
		new ParseClient().outPutModel(parse(dir, ALL), target);
		String ddl = new String(Files.readAllBytes(dir.resolve("out.sql")), StandardCharsets.UTF_8);
		// On output NOT NULL follows PRIMARY KEY, and a column with no constraint keeps a trailing
		// space before the comma or newline.
		assertTrue(ddl.contains("CREATE TABLE S.ORDERS (\n\tORDER_ID INTEGER PRIMARY KEY NOT NULL,\n"
				+ "\tCUSTOMER_ID INTEGER ,\n\tAMOUNT INTEGER \n);"), ddl);
		assertTrue(ddl.contains("CREATE INDEX S.IX_ORDERS ON S.ORDERS (\nCUSTOMER_ID ASC,AMOUNT DESC\n);"), ddl);
		// The regenerated sequence puts MINVALUE 1 first, with each clause ending in a space and a
		// newline.
		assertTrue(ddl.contains("CREATE SEQUENCE S.SEQ_A AS INTEGER MINVALUE 1 \nMAXVALUE 1000 \nSTART WITH 5 "), ddl);
		// The stored view text, AS included, is wrapped again in AS( ... ), so the output reads AS
		// followed by the original AS SELECT.
		assertTrue(ddl.contains("CREATE VIEW S.V_ORDERS AS(\nAS SELECT * FROM S.ORDERS\n);"), ddl);
		assertTrue(ddl.contains("CREATE TRIGGER S.TR_ORDERS AFTER INSERT ON S.ORDERS FOR EACH ROW VALUES 1;"), ddl);
		// Splitting on ';' plus a blank line gives ten pieces, one per parsed model.
		assertEquals(10, ddl.split(";\n\n").length);
	}

	@Test
	public void outPutModelToOtherSuffixWritesNoFile() throws IOException {
		// A .txt target writes nothing, unlike the .sql target above.
		new ParseClient().outPutModel(parse(dir, ALL), dir.resolve("out.txt").toString());
		assertFalse(Files.exists(dir.resolve("out.txt")));
	}

	@Test
	public void setCharsetNameReadsThatCharset() throws IOException {
		Path file = dir.resolve("gbk.sql");
		// The file holds GBK bytes that do not decode as UTF-8, so the client is set to GBK before
		// fillModel reads it.
		Files.write(file, "CREATE TABLE S.T (ID INTEGER);\nCOMMENT ON TABLE S.T IS '客户表';\n"
				.getBytes(Charset.forName("GBK")));
		DataModelContainer container = new DataModelContainer();
		ParseClient client = new ParseClient();
		client.setCharsetName("GBK");
		client.fillModel(container, new ModelFileInfo(file.toString(), "gbk"));
		assertEquals("客户表", container.getTable("T", "S").getComment());
	}

	@Test
	public void lookUpsAfterParsing() throws IOException {
		DataModelContainer container = parse(dir, ALL);
		assertSame(container.getTable("CUSTOMER", "S"), container.getModelByFullName("S.CUSTOMER", DataModelType.TABLE));
		// A full-name look-up also accepts a bare lowercase name. A wrong schema or the wrong
		// model type gives null.
		assertSame(container.getTable("CUSTOMER", "S"), container.getModelByFullName("customer", DataModelType.TABLE));
		assertNull(container.getModelByFullName("X.CUSTOMER", DataModelType.TABLE));
		assertNull(container.getModelByFullName("S.CUSTOMER", DataModelType.VIEW));
		// Sequence look-up likewise accepts a name without a schema and returns null for an
		// unknown one. getColumn matches table, schema and column names regardless of case.
		assertEquals("SEQ_A", container.getSequenceByFullName("SEQ_A").getCode());
		assertNull(container.getSequenceByFullName("S.SEQ_C"));
		assertEquals("EMAIL", container.getColumn("customer", "s", "email").getCode());
		assertNull(container.getColumn("CUSTOMER", "S", "PHONE"));
	}
}
