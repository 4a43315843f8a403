/*
 * Opens Windows Explorer on the file or folder behind the active workbench part. If the active
 * part's tooltip contains a slash, it is taken as a workspace-relative path and Explorer opens
 * with that file selected. Otherwise the first element selected in the Resource Navigator, or else
 * the Package Explorer, is adapted to a resource and opened. init must run before run, since run
 * reads the stored window.
 */
package com.rv.folder.actions;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;

public class OpenFolder implements IActionDelegate, IWorkbenchWindowActionDelegate {

	private IWorkbenchWindow window;

	public void run(IAction action) {
		// The tooltip text picks the branch below; a slash anywhere in it counts as a relative
		// path.
		String fName = window.getActivePage().getActivePart().getTitleToolTip();
		String locn = Platform.getLocation().toOSString();

		String filePath = null;
		try {
			boolean isTextEditor = false;
			if (fName.lastIndexOf("/") != -1) {
				isTextEditor = true;
			}

			if (isTextEditor) {
				filePath = locn + "/" + fName;
				// Collapses each run of slashes or backslashes into one separator, e.g.
				// "C:\ws/proj//A.java" becomes "C:\ws\proj\A.java" on Windows.
				filePath = filePath.replaceAll("[/\\\\]+", "\\" + File.separator);
				// Open Windows Explorer with the file selected
				Runtime.getRuntime().exec("rundll32 SHELL32.DLL,ShellExec_RunDLL explorer /select," + filePath);
				return;
			}

			IWorkbench wb = PlatformUI.getWorkbench();
			IWorkbenchWindow win = wb.getActiveWorkbenchWindow();
			if (win != null) {
				IWorkbenchPage activePage = win.getActivePage();
				if (activePage != null) {
					// The Package Explorer is consulted only when the Navigator view is not open;
					// fName here has no slash.
					IViewPart findView = activePage.findView("org.eclipse.ui.views.ResourceNavigator");
					if (findView != null) {

						ISelectionService selectionService = win.getSelectionService();
						// The cast assumes the view's selection is a TreeSelection.
						TreeSelection structuredSelection = (TreeSelection) selectionService
								.getSelection("org.eclipse.ui.views.ResourceNavigator");
						open(structuredSelection, fName);

					} else {
						findView = activePage.findView("org.eclipse.jdt.ui.PackageExplorer");
						if (findView != null) {
							ISelectionService selectionService = win.getSelectionService();
							TreeSelection structuredSelection = (TreeSelection) selectionService
									.getSelection("org.eclipse.jdt.ui.PackageExplorer");
							open(structuredSelection, fName);
						}
					}

				}
			}

		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	private void open(TreeSelection structuredSelection, String fName) throws IOException {
		if (!structuredSelection.isEmpty()) {
			// Only the first selected path is used; others are ignored.
			TreePath treePath = structuredSelection.getPaths()[0];
			Object resource = Adapters.adapt(treePath.getLastSegment(), IResource.class);

			String locn = Platform.getLocation().toOSString();
			// A missing name is derived from the resource's string form, dropping everything up to
			// the first slash, e.g. "X/proj/dir" becomes "proj/dir".
			if (fName == null || fName.equals("")) {
				fName = resource.toString();
				if (fName.indexOf("/") != -1) {
					fName = fName.substring(fName.indexOf("/") + 1);

				}
			}
			String filePath = locn + "/" + fName;
			if (filePath != null) {
				// Files open their parent folder with the file highlighted; any other resource is
				// opened itself, quoted so spaces survive.
				if (resource instanceof IFile) {
					filePath = filePath.replaceAll("[/\\\\]+", "\\" + File.separator);
					Runtime.getRuntime().exec(
							"rundll32 SHELL32.DLL,ShellExec_RunDLL explorer /select," + filePath);

				} else {
					Runtime.getRuntime().exec("rundll32 SHELL32.DLL,ShellExec_RunDLL \"" + filePath + "\"");
				}
			}
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

	public void dispose() {
	}

	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

}
