/*
 * Checks that FileUtilsImpl writes text and bytes into /data/temp under names prefixed with the
 * session uuid from a token.
 */
package net.velroto.core.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import net.velroto.core.model.Token;

import org.junit.jupiter.api.Test;

class FileUtilsImplTest {

	private final FileUtils fileutils = new FileUtilsImpl();

	@Test
	void writesStringAndBytesForTheSessionInsideTheTempFolder() throws Exception {
		// The folder is created first because the expected files sit directly inside it.
		new File("/data/temp").mkdirs();
		Token token = new Token();
		token.setid_token(UUID.randomUUID() + "," + UUID.randomUUID() + "," + UUID.randomUUID() + ",2026");

		// The given name carries parent-directory steps, yet the expected file keeps only its last
		// part, page.html, after the session uuid and an underscore.
		File text = fileutils.convertStringToFile(token, "<p>page</p>", "../../etc/page.html");
		assertEquals(new File("/data/temp/" + token.getSessionuuid() + "_page.html"), text);
		assertEquals("<p>page</p>", Files.readString(text.toPath()));

		File bytes = fileutils.convertByteArrayToFile(token, new byte[] { 1, 2, 3 }, "data.bin");
		assertEquals(new File("/data/temp/" + token.getSessionuuid() + "_data.bin"), bytes);
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(bytes.toPath()));
		// Both files are deleted at the end so later runs start without them.
		text.delete();
		bytes.delete();
	}
}
