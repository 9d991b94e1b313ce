/*
 * Command-line entry point that parses SQL model files from one directory into a shared container
 * and writes the merged models to result.xlsx. The directory is the first argument if one is
 * given, otherwise a built-in default.
 */
package store.idragon.tool.modelparse;

import java.io.IOException;

import store.idragon.tool.modelparse.entity.DataModelContainer;
import store.idragon.tool.modelparse.entity.ModelFileInfo;

public class MainIndex {
	public static void main(String[] args) throws IOException {
		// File paths are built by plain concatenation, so the directory must end with a path
		// separator, e.g. "/tmp/m/" gives "/tmp/m/local.sql".
		String dir = args.length > 0 ? args[0] : "/Users/sampleuser/Desktop/modeltest/";
		DataModelContainer container = new DataModelContainer();
		ParseClient client = new ParseClient();
		// Each file carries a source flag that addModel records on every model parsed from it.
		client.fillModels(container, new ModelFileInfo(String.format("%sa_table.sql",dir), "a_table"),
				new ModelFileInfo(String.format("%sa_table.sql",dir), "a_table"),
				new ModelFileInfo(String.format("%slocal.sql",dir), "local"));
		client.outPutModel(container, String.format("%sresult.xlsx",dir));
	}

}
