/*
 * Runs OpenFolderExample with several argument sets and compares the command that was written to
 * the file named by EXPLORER_LOG against the expected Explorer call. Each click clears that file,
 * runs the example once, waits for the output, and returns it trimmed.
 */
package com.rv.folder.actions;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class OpenFolderTest {

	private static final Path LOG = Path.of(System.getenv("EXPLORER_LOG"));
	private static final String NAVIGATOR = "org.eclipse.ui.views.ResourceNavigator";

	private static String click(String... args) throws Exception {
		Files.deleteIfExists(LOG);
		OpenFolderExample.main(args);
		// Polls up to 100 times at 50 ms, about 5 seconds, until the file exists and is non-empty;
		// if it never appears, readString throws.
		for (int i = 0; i < 100 && (!Files.exists(LOG) || Files.size(LOG) == 0); i++) {
			Thread.sleep(50);
		}
		return Files.readString(LOG).trim();
	}

	@Test
	public void editorFileIsShownSelected() throws Exception {
		// "/ws" joined with the tooltip "proj//src/A.java" gives the file path passed to /select.
		assertEquals("SHELL32.DLL,ShellExec_RunDLL explorer /select,/ws/proj/src/A.java",
				click("/ws", "proj//src/A.java"));
	}

	@Test
	public void navigatorShowsFileSelectedAndOpensFolder() throws Exception {
		assertEquals("SHELL32.DLL,ShellExec_RunDLL explorer /select,/ws/proj/a.txt",
				click("/ws", NAVIGATOR, "L/proj/a.txt"));
		// An "F/" folder is opened quoted, without /select.
		assertEquals("SHELL32.DLL,ShellExec_RunDLL \"/ws/proj/src\"", click("/ws", NAVIGATOR, "F/proj/src"));
	}

	@Test
	public void packageExplorerShowsJavaFileSelected() throws Exception {
		assertEquals("SHELL32.DLL,ShellExec_RunDLL explorer /select,/ws/proj/src/A.java",
				click("/ws", "org.eclipse.jdt.ui.PackageExplorer", "L/proj/src/A.java"));
	}
}
