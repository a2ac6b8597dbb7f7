/*
 * Packs a folder tree into a zip archive and unpacks an archive into a target directory. unzip
 * walks the entries in order, checks each path with checkEntryPath, creates any needed folders,
 * and copies a file's bytes only when it creates a new file, so existing files are kept. zip gets
 * directories and files from FileUtils.getFolderAndFile and writes all directory entries before
 * the file entries. Entry names are made relative to the source folder. Both directions copy
 * through a 1 MiB buffer.
 */
package com.xc.tool.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * 功能：zip的解压与压缩
 */
public class ZipUtils {

    //缓存大小
    private static int FILE_CACHE = 1024 * 1024;

    /**
     * Runs zip before unzip, because unzip reads the archive that zip has just written.
     */
    public static void main(String[] args) {
        try {
            String zipPath = "E:\\test\\pro\\3\\v1.0.0.zip";
            String filePath = "E:\\test\\pro\\3\\v1.0.0";
            zip(zipPath, filePath);
            String descFilePath = "E:\\test\\pro\\3";
            ZipUtils.unzip(zipPath, descFilePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解压zip文件，已存在的文件不会被覆盖
     *
     * @param source       zip源文件
     * @param descFilePath 目标文件存放路径
     * @throws IOException IO异常
     */
    public static void unzip(String source, String descFilePath) throws IOException {
        // try-with-resources closes the ZipFile even when an entry throws. A rejected entry stops
        // the whole extraction, and files already extracted stay on disk.
        try (ZipFile zip = new ZipFile(source)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory()) {
                    // The returned File is not used here; the call only makes a directory entry
                    // that escapes the target directory throw.
                    checkEntryPath(descFilePath, entry.getName());
                    FileUtils.createFolder(descFilePath + File.separator + entry.getName());
                } else {
                    File file = checkEntryPath(descFilePath, entry.getName());
                    if (!file.getParentFile().exists()) {
                        //如果上级目录不存在则创建
                        FileUtils.createFolder(file.getParentFile());
                    }
                    // createNewFile returns false when the file already exists. That entry is then
                    // skipped and its bytes are never read.
                    if (file.createNewFile()) {
                        try (InputStream in = zip.getInputStream(entry);
                             FileOutputStream out = new FileOutputStream(file);) {
                            byte[] buf = new byte[FILE_CACHE];
                            int len;
                            // Only len bytes are written because the last read may fill the buffer
                            // only partly. For example, a 2.5 MiB entry is written as 1 MiB, 1 MiB
                            // and 0.5 MiB.
                            while ((len = in.read(buf)) != -1) {
                                out.write(buf, 0, len);
                            }
                        } catch (IOException e) {
                            // 删除写了一半的文件, 以免之后的解压把它当作已存在而跳过
                            file.delete();
                            // The exception is rethrown after the partial file is removed, so the
                            // remaining entries are not extracted.
                            throw e;
                        }
                    }
                }
            }
        }
    }

    /**
     * 校验zip条目解压后的位置位于目标目录之内
     *
     * @param descFilePath 目标文件存放路径
     * @param entryName    zip条目名称
     * @return 条目对应的文件
     * @throws IOException 条目位于目标目录之外
     */
    private static File checkEntryPath(String descFilePath, String entryName) throws IOException {
        // getCanonicalPath resolves "..", "." and symbolic links, so the comparison below is made
        // on real locations.
        String basePath = new File(descFilePath + File.separator).getCanonicalPath();
        File file = new File(descFilePath + File.separator + entryName);
        String filePath = file.getCanonicalPath();
        // The trailing separator stops a sibling folder from matching. With base "/out", entry
        // "../out2/x" resolves to "/out2/x", which does not start with "/out/", so it is rejected.
        // Entry "a/../b" resolves to "/out/b" and is accepted.
        String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!filePath.equals(basePath) && !filePath.startsWith(basePrefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + entryName);
        }
        return file;
    }

    /**
     * Zip文件
     *
     * @param descFilePath 生成目标文件名
     * @param sourceFile   需要压缩的文件夹路径
     * @throws IOException IO异常
     */
    public static void zip(String descFilePath, String sourceFile) throws IOException {
        // Closing the ZipOutputStream writes the archive's central directory before the inner
        // streams close.
        try (OutputStream os = new FileOutputStream(new File(descFilePath));
             CheckedOutputStream cos = new CheckedOutputStream(os, new CRC32());
             ZipOutputStream out = new ZipOutputStream(cos);) {
            List<File> sourceFileList = new ArrayList<>();
            List<String> sourceDirList = new ArrayList<>();
            File file = new File(sourceFile);
            FileUtils.getFolderAndFile(sourceFileList, sourceDirList, file);
            //生成目录
            for (String sourceDir : sourceDirList) {
                // The substring drops the folder's path, which File gives without a trailing
                // separator, plus one separator. For example, "E:\a\b" under "E:\a" or "E:\a\"
                // gives "b/", and the trailing "/" marks a directory entry.
                out.putNextEntry(new ZipEntry(sourceDir.substring(file.getPath().length() + 1) + "/"));
            }
            for (File sourceFilePath : sourceFileList) {
                // The name keeps the platform separator. For example, "E:\a\b\c.txt" under "E:\a"
                // gives "b\c.txt".
                ZipEntry zipEntry = new ZipEntry(sourceFilePath.getPath().substring(file.getPath().length() + 1));
                // putNextEntry closes the previous entry first, so each file's bytes go only to
                // its own entry.
                out.putNextEntry(zipEntry);
                //子文件，转为字节流写入ZipEntry
                try (FileInputStream fis = new FileInputStream(sourceFilePath);
                     BufferedInputStream bis = new BufferedInputStream(fis);) {
                    byte[] buf = new byte[FILE_CACHE];
                    int len;
                    while ((len = bis.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                }
            }
        }
    }
}
