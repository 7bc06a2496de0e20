/*
 * Checks three helpers from the shared library under Robolectric. SystemUtil.execCommand should
 * return a command's exit code, or -1 when the command cannot run. SystemUtil.copyAsset should
 * write an asset into a folder tree that does not exist yet. PackageUtil.isPackageInstalled should
 * follow what the shadow package manager knows. The TemporaryFolder rule gives each test a fresh
 * directory.
 */
package com.qualezo.Filtre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.calderel.commonlib.util.PackageUtil;
import com.calderel.commonlib.util.SystemUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The library's calls. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * head writes a million bytes, more than a pipe usually buffers, so a run that never read the
     * output would block; the timeout turns such a hang into a failure.
     */
    @Test(timeout = 20000)
    public void execCommandGivesTheExitCodeOrMinusOne() {
        assertEquals(0, SystemUtil.execCommand("true"));
        assertEquals(0, SystemUtil.execCommand("head -c 1000000 /dev/zero"));
        assertEquals(1, SystemUtil.execCommand("false"));
        // The unknown command must give -1, which tells it apart from a command that ran and
        // exited with 1, as false does.
        assertEquals(-1, SystemUtil.execCommand("no-such-command-here"));
    }

    @Test
    public void copyAssetMakesTheFoldersAndCopiesTheBytes() throws Exception {
        // Neither a nor b exists under the temporary root, so the copy only succeeds if copyAsset
        // creates the parent folders.
        File dest = new File(folder.getRoot(), "a/b/sample.txt");
        SystemUtil.copyAsset(context, "sample.txt", dest.getPath());
        assertEquals("Filtre asset\n", new String(Files.readAllBytes(dest.toPath()), "UTF-8"));
    }

    @Test
    public void isPackageInstalledAsksThePackageManager() {
        // The same name is checked before and after it is registered with the shadow package
        // manager, so the answer must change with that state.
        assertFalse(PackageUtil.isPackageInstalled(context, "com.cabour.TicTac"));
        PackageInfo info = new PackageInfo();
        info.packageName = "com.cabour.TicTac";
        shadowOf(context.getPackageManager()).installPackage(info);
        assertTrue(PackageUtil.isPackageInstalled(context, "com.cabour.TicTac"));
    }
}
