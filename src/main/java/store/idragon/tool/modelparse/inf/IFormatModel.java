/*
 * Turns one data model into formatted text.
 */
package store.idragon.tool.modelparse.inf;

public interface IFormatModel {
	
	String formatDataModel(IDataModel model);

}
