/*
 * Helpers for local file-system work and for taking apart '/'-separated path strings. The walk and
 * delete methods go depth-first over File.listFiles. The path-string helpers look only at '/' and
 * '.', not File.separator, so a path using backslashes is treated as a single name. rename builds
 * a unique-looking name from a timestamp and StringUtils.random.
 */
package com.xc.tool.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @des: 文件操作
 */
public class FileUtils {


    /**
     * 获取指定路径的文件夹和文件
     *
     * @param fileNameList   返回的所有文件
     * @param folderNameList 返回的所以文件夹
     * @param dirFile        指定的文件夹
     */
    public static void getFolderAndFile(List<File> fileNameList, List<String> folderNameList, File dirFile) {
        // 子文件数组
        File[] files = dirFile.listFiles();

        // listFiles returns null for a non-directory or an I/O error, and then nothing is added.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Recursing before adding the folder means subfolders appear in folderNameList
                    // before their parent. Files are collected as File objects and folders as path
                    // strings.
                    getFolderAndFile(fileNameList, folderNameList, file);
                    // 如果子文件数组中的file还是文件夹话获取文件夹名称
                    folderNameList.add(file.getPath());

                }
                // 如果file不是文件夹获取文件名称
                else {
                    fileNameList.add(file);
                }

            }

        }
    }

    public static boolean deleteFolder(String dir) {
        //如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            // Adding the separator makes the directory form explicit; new File drops the trailing
            // separator again.
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        //如果dir对应的文件不存在，则退出
        if (!dirFile.exists()) {
            // A path that does not exist counts as already deleted.
            return true;
        }
        //如果dir对应的文件不是一个目录，则删除失败
        if (!dirFile.isDirectory()) {
            // A regular file is refused rather than deleted; deleteFile handles that case.
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        if (files != null) {

            for (int i = 0; i < files.length; i++) {
                //删除子文件
                if (files[i].isFile()) {
                    flag = files[i].delete();
                    // The loop stops at the first failed deletion, leaving the remaining entries
                    // and the directory in place.
                    if (!flag) break;
                }
                //删除子目录
                else if (files[i].isDirectory()) {
                    // Subdirectories are emptied recursively before this directory is deleted,
                    // since File.delete only removes empty directories.
                    flag = deleteFolder(files[i].getAbsolutePath());
                    if (!flag) break;
                }
            }

        }

        if (!flag) return false;
        //删除当前目录
        return dirFile.delete();
    }

    // 删除文件或文件夹
    public static boolean deleteFile(String filePath) {

        File file = new File(filePath);
        // Unlike deleteFolder, a missing path returns false here.
        if (!file.exists()) return false;

        if (file.isFile()) {
            return file.delete();
        }

        return deleteFolder(filePath);
    }

    public static Boolean createFolder(String path) {
        return createFolder(new File(path));
    }

    public static Boolean createFolder(File file) {
        if (!file.exists()) {
            // mkdirs also creates missing parents. An existing path of any kind, even a regular
            // file, returns true.
            if (!file.mkdirs()) {
                return false;
            }
        }

        return true;
    }

    /**
     * 获取文件后缀名
     *
     * @param path 路径
     * @return 文件扩展名
     */
    public static String getFileSuffix(String path) {
        // 点须在最后一个"/"之后, 即在文件名中
        if (path.lastIndexOf(".") > path.lastIndexOf("/"))
            return path.substring(path.lastIndexOf("."));
        else
            return "";
    }

    /**
     * 获取文件所在路径 例如传入 /test/test2/test/aaa.txt 返回：/test/test2/test
     *
     * @param path 路径
     * @return 文件所在路径
     */
    public static String getFilePath(String path) {
        // Without a '/' the input comes back unchanged; "/aaa.txt" gives an empty string.
        if (path.contains("/"))
            return path.substring(0, path.lastIndexOf("/"));
        else
            return path;
    }

    /**
     * 获取文件名称 例如传入 /test/test2/test/aaa.txt 返回：aaa.txt
     *
     * @param path 路径
     * @return 文件名称
     */
    public static String getFileName(String path) {
        // null passes straight through instead of throwing.
        if (path == null) return path;

        if (path.contains("/"))
            return path.substring(path.lastIndexOf("/") + 1);
        else
            return path;
    }

    /**
     * 获取文件名称 例如传入 /test/test2/test/aaa.txt 返回：aaa
     *
     * @param path 路径
     * @return 不带后缀的文件名称
     */
    public static String getNotSuffixFileName(String path) {
        if (path == null) return path;

        // Only the last dot after the last '/' is cut: "/x/archive.tar.gz" gives "archive.tar",
        // and ".bashrc" gives "".
        if (path.contains("/")) path = path.substring(path.lastIndexOf("/") + 1);

        if (path.contains(".")) {
            path = path.substring(0, path.lastIndexOf("."));
        }

        return path;
    }

    /**
     * 文件路径分割
     *
     * @param path 路径
     */
    public static String[] getFolderPaths(String path) {
        String[] strings = new String[0];
        if (path == null || "".equals(path)) return strings;

        // Dropping one leading '/' keeps split from producing an empty first element: "/a/b" gives
        // ["a", "b"]. A trailing '/' is already dropped by split.
        if ("/".equals(path.substring(0, 1))) path = path.substring(1);

        return path.split("/");
    }

    public static String rename(String fileName) {
        String suffix = "";

        // The suffix keeps its dot and only the last extension is split off: "report.v2.xls" gives
        // base "report.v2" and suffix ".xls".
        if (fileName.contains(".")) {
            suffix = fileName.substring(fileName.lastIndexOf("."));
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
        }

        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

        // For "a.txt" the result is "a_" plus a 14-digit timestamp to the second, two characters
        // from StringUtils.random, and ".txt".
        return fileName + "_" + simpleDateFormat.format(date) + StringUtils.random(2) + suffix;
    }

}
