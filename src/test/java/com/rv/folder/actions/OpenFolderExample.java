// Stand-in for the Eclipse workbench, which can't run here: it answers just what OpenFolder asks,
// then clicks "Open Folder" once. Its arguments are given in the README.
package com.rv.folder.actions;

import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.mockito.MockedStatic;

/**
 * Builds Mockito mocks of the workbench, its active window, page and selection service, and of the
 * static PlatformUI and Platform entry points, then creates OpenFolder, calls init with the mocked
 * window and run once. args[0] becomes the workspace location, args[1] is either a view id or an
 * editor tooltip path, and an optional args[2] names the selected resource.
 */
public class OpenFolderExample {

	public static void main(String[] args) {
		IWorkbench workbench = mock(IWorkbench.class);
		IWorkbenchWindow window = mock(IWorkbenchWindow.class, RETURNS_DEEP_STUBS);
		when(workbench.getActiveWorkbenchWindow()).thenReturn(window);
		// A tooltip is returned only when args[1] contains "/"; for example "proj//src/A.java" is
		// the tooltip, while a view id yields "".
		when(window.getActivePage().getActivePart().getTitleToolTip()).thenReturn(args[1].contains("/") ? args[1] : "");
		when(window.getActivePage().findView(anyString())).thenReturn(null);
		// This stub comes after the anyString one so that it overrides it for args[1]: only that
		// id finds a view, and every other id gets null.
		when(window.getActivePage().findView(args[1])).thenReturn(mock(IViewPart.class));
		TreeSelection selection = TreeSelection.EMPTY;
		if (args.length > 2) {
			// An "L/" prefix mocks an IFile and anything else a plain IResource; args[2] is also
			// the mock's name.
			Class<? extends IResource> type = args[2].startsWith("L/") ? IFile.class : IResource.class;
			IResource resource = mock(type, args[2]);
			IAdaptable javaElement = mock(IAdaptable.class);
			when(javaElement.getAdapter(IResource.class)).thenReturn(resource);
			// For the Package Explorer id, the selection holds an IAdaptable that adapts to the
			// resource; other views get the resource itself.
			Object element = args[1].equals("org.eclipse.jdt.ui.PackageExplorer") ? javaElement : resource;
			selection = new TreeSelection(new TreePath(new Object[] { element }));
		}
		when(window.getSelectionService().getSelection(args[1])).thenReturn(selection);
		// The static mocks last only inside this block, so OpenFolder must be created and run
		// here.
		try (MockedStatic<PlatformUI> platformUI = mockStatic(PlatformUI.class);
				MockedStatic<Platform> platform = mockStatic(Platform.class)) {
			platformUI.when(PlatformUI::getWorkbench).thenReturn(workbench);
			platform.when(Platform::getLocation).thenReturn(IPath.fromOSString(args[0]));
			OpenFolder openFolder = new OpenFolder();
			openFolder.init(window);
			openFolder.run(mock(IAction.class));
		}
	}
}
