/*
 * Exercises ZipUtils and FileUtils on real files inside a JUnit TemporaryFolder, which gives each
 * test a fresh root and deletes it afterwards. Zip inputs are built either with the write helper
 * or directly with ZipOutputStream, so the archive can hold entries ZipUtils would never produce
 * itself. Results are then checked through ZipFile, by reading the extracted files back, or by
 * checking that a file is absent. The last test walks a small tree, checks the path-string
 * helpers, and then checks what each delete call returns.
 */
package com.xc.tool;

import com.xc.tool.utils.FileUtils;
import com.xc.tool.utils.ZipUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class FilesTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Creates any missing parent folders through FileUtils.createFolder first, so callers can pass
     * nested paths such as sub/b.txt; Files.write with no options creates the file or truncates
     * existing content.
     */
    private static void write(File file, String text) throws IOException {
        FileUtils.createFolder(file.getParentFile());
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Decodes with the same UTF-8 charset that write encodes with, so written and read text
     * compare equal.
     */
    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void zipsAFolderGivenWithTrailingSeparatorAndUnzipsKeepingExistingFiles() throws Exception {
        File dir = new File(temp.getRoot(), "dir");
        write(new File(dir, "a.txt"), "a");
        write(new File(dir, "sub/b.txt"), "b");
        String zip = new File(temp.getRoot(), "dir.zip").getPath();
        // The trailing separator checks that entry names still come out relative to dir, with no
        // leading slash and no dir prefix, as the expected names below show.
        ZipUtils.zip(zip, dir.getPath() + File.separator);

        List<String> names = new ArrayList<>();
        try (ZipFile zipFile = new ZipFile(zip)) {
            zipFile.stream().forEach(entry -> names.add(entry.getName()));
        }
        // Sorted because ZipFile yields entries in archive order, and the test does not pin that
        // order down.
        Collections.sort(names);
        assertEquals(List.of("a.txt", "sub/", "sub/b.txt"), names);

        File out = new File(temp.getRoot(), "out");
        // A pre-existing a.txt with other content: the asserts below require unzip to leave it
        // untouched while still extracting sub/b.txt beside it.
        write(new File(out, "a.txt"), "old");
        ZipUtils.unzip(zip, out.getPath());
        assertEquals("old", read(new File(out, "a.txt")));
        assertEquals("b", read(new File(out, "sub/b.txt")));
    }

    @Test
    public void unzipRefusesEntriesOutsideTheTarget() throws Exception {
        File zip = new File(temp.getRoot(), "evil.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // A hand-built entry whose name climbs out of the target with ../, which ZipUtils.zip
            // itself would never write.
            out.putNextEntry(new ZipEntry("../outx/evil.txt"));
            out.write('x');
        }
        File target = new File(temp.getRoot(), "out");
        assertThrows(IOException.class, () -> ZipUtils.unzip(zip.getPath(), target.getPath()));
        // Besides throwing, unzip must not have written the entry into the sibling folder outx.
        assertFalse(new File(temp.getRoot(), "outx/evil.txt").exists());
    }

    @Test
    public void unzipThatFailsPartwayThrowsAndLeavesNoFileBehind() throws Exception {
        File zip = new File(temp.getRoot(), "bad.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write("aaaaaaaaaa".getBytes(StandardCharsets.UTF_8));
        }
        // the entry's deflated data starts after the 30-byte local header and its name; 0xFF is no valid block
        byte[] bytes = Files.readAllBytes(zip.toPath());
        // With the five-character name this is index 30 + 5 = 35, the first byte after the header
        // and the name.
        bytes[30 + "a.txt".length()] = (byte) 0xFF;
        Files.write(zip.toPath(), bytes);

        File target = new File(temp.getRoot(), "out");
        assertThrows(IOException.class, () -> ZipUtils.unzip(zip.getPath(), target.getPath()));
        // Extraction must not leave a partly written a.txt behind when decompression fails midway.
        assertFalse(new File(target, "a.txt").exists());
    }

    @Test
    public void zipThrowsWhenASourceFileCannotBeRead() throws Exception {
        File dir = new File(temp.getRoot(), "dir");
        write(new File(dir, "a.txt"), "a");
        // A dangling symbolic link is listed in the folder but cannot be opened, so zip has to
        // report IOException instead of skipping it; creating the link itself can fail on file
        // systems without symbolic links.
        Files.createSymbolicLink(new File(dir, "gone.txt").toPath(), new File(dir, "missing.txt").toPath());
        assertThrows(IOException.class, () -> ZipUtils.zip(new File(temp.getRoot(), "dir.zip").getPath(), dir.getPath()));
    }

    @Test
    public void listsCreatesRenamesAndDeletes() throws Exception {
        File dir = new File(temp.getRoot(), "x/y");
        // Both x and y are missing here, and the call must still report true.
        assertTrue(FileUtils.createFolder(dir.getPath()));
        write(new File(dir, "f.txt"), "f");
        List<File> files = new ArrayList<>();
        List<String> folders = new ArrayList<>();
        // Collects every regular file into files and every subfolder path into folders; x itself,
        // the starting folder, is not among the folders.
        FileUtils.getFolderAndFile(files, folders, new File(temp.getRoot(), "x"));
        assertEquals(List.of(new File(dir, "f.txt")), files);
        assertEquals(List.of(dir.getPath()), folders);

        // The suffix keeps its dot and is taken from the name only, so the dot in folder b.c is
        // not mistaken for one; getFilePath drops the final separator.
        assertEquals(".txt", FileUtils.getFileSuffix("/a/b.c/f.txt"));
        assertEquals("/a/b.c", FileUtils.getFilePath("/a/b.c/f.txt"));
        assertEquals("f.txt", FileUtils.getFileName("/a/b.c/f.txt"));
        assertEquals("f", FileUtils.getNotSuffixFileName("/a/b.c/f.txt"));
        // The leading slash yields no empty first element.
        assertArrayEquals(new String[]{"a", "b"}, FileUtils.getFolderPaths("/a/b"));
        // An underscore and 16 digits go between the base name and the suffix.
        assertTrue(FileUtils.rename("f.txt").matches("f_\\d{16}\\.txt"));

        // deleteFolder refuses a regular file; deleteFile removes it, then removes folder x
        // together with the now empty y, and returns false once nothing is left.
        assertFalse(FileUtils.deleteFolder(new File(dir, "f.txt").getPath()));
        assertTrue(FileUtils.deleteFile(new File(dir, "f.txt").getPath()));
        assertTrue(FileUtils.deleteFile(new File(temp.getRoot(), "x").getPath()));
        assertFalse(new File(temp.getRoot(), "x").exists());
        assertFalse(FileUtils.deleteFile(new File(temp.getRoot(), "x").getPath()));
    }
}
