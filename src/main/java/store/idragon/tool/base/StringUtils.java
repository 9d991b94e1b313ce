package store.idragon.tool.base;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * String and file helpers. isBlank, isNotBlank and isNoneBlank come from commons-lang3.
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {

	/**
	 * A null charsetName reads UTF-8. A file that can't be read ends in an unchecked error naming
	 * the file.
	 */
	public static List<String> readFileByLines(File file, String charsetName) {
		Charset charset = charsetName == null ? StandardCharsets.UTF_8 : Charset.forName(charsetName);
		try {
			return Files.readAllLines(file.toPath(), charset);
		} catch (IOException e) {
			throw new UncheckedIOException("无法读取文件:" + file.getPath(), e);
		}
	}

	public static void outPutContentToFile(String filePath, String content) throws IOException {
		Files.write(Paths.get(filePath), content.getBytes(StandardCharsets.UTF_8));
	}
}
