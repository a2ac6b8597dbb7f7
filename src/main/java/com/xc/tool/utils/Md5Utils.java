/*
 * Computes MD5 hex digests of files, strings and salted strings, all turned into text by
 * StringUtils.getByteTurnHex. The one-argument getSaltMd5 draws a 16-character salt, hashes
 * cleartext plus salt, and packs hash and salt into one string with StringUtils.encodeConfuse. The
 * two-argument verifySaltMd5 unpacks that string with decodeConfuse and recomputes the hash.
 * Failures are printed and turned into null rather than thrown.
 */
package com.xc.tool.utils;

import com.xc.tool.model.ConfuseModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @des: Md5加密
 */
public class Md5Utils {
    /**
     * 1048576 is 1024 * 1024, so files are read in 1 MB chunks by default.
     */
    private static int FILE_CACHE = 1048576; // 缓存字节

    public static String getFileMd5(File file, int cacheByte) {
        FileInputStream fileInputStream = null;
        try {

            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            fileInputStream = new FileInputStream(file);
            // cacheByte must be positive; it sets the chunk size and the memory the read needs.
            byte[] buffer = new byte[cacheByte];
            int len;
            while ((len = fileInputStream.read(buffer)) != -1) {

                // Only the len bytes filled by this read are hashed, so a short final chunk adds
                // no stale bytes from earlier reads.
                messageDigest.update(buffer, 0, len);
            }

            return StringUtils.getByteTurnHex(messageDigest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null)
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        // Reached only when an exception was caught, such as a missing file, so callers must allow
        // for null.
        return null;
    }

    public static String getFileMd5(File file) {
        return getFileMd5(file, FILE_CACHE);
    }

    public static String getMD5(String string) {
        // getBytes uses the platform default charset, so non-ASCII text can hash differently under
        // different defaults.
        return md5Hex(string.getBytes());
    }

    /**
     * 带盐md5加密: md5(明文+盐) 盐将返回该数据
     * @param cleartext 明文
     * @return 加密串
     */
    public static String getSaltMd5(String cleartext) {
        // A new salt per call means hashing the same cleartext twice gives different packed
        // strings; only verifySaltMd5 can compare them.
        String salt = StringUtils.random(16);
        return StringUtils.encodeConfuse(getSaltMd5(cleartext, salt), salt);
    }

    /**
     * 带盐md5加密: md5(明文+盐)
     * @param cleartext 明文
     * @param salt 盐
     * @return 加密串
     */
    public static String getSaltMd5(String cleartext, String salt) {
        // The salt is appended after the cleartext before hashing.
        return md5Hex((cleartext + salt).getBytes());
    }

    /**
     * 验证：带盐md5加密: md5(明文+盐)
     * @param cleartext 明文
     * @param ciphertext 验证的密文
     * @return 验证结果
     */
    public static boolean verifySaltMd5(String cleartext, String ciphertext) {
        ConfuseModel confuseModel = StringUtils.decodeConfuse(ciphertext);
        return verifySaltMd5(cleartext, confuseModel.getCipherText(), confuseModel.getSalt());
    }

    /**
     * 验证：带盐md5加密: md5(明文+盐)
     * @param cleartext 明文
     * @param ciphertext 密文
     * @param salt 盐
     * @return 验证结果
     */
    public static boolean verifySaltMd5(String cleartext, String ciphertext, String salt) {
        // Both sides go through the same hex conversion, so an exact, case-sensitive string
        // comparison is enough.
        return ciphertext.equals(md5Hex((cleartext + salt).getBytes()));
    }

    /**
     * Returns an MD5 digest.
     *
     * @param bytes the value to digest
     * @return a MD5 digest
     */
    private static String md5Hex(byte[] bytes) {
        try {
            return StringUtils.getByteTurnHex(MessageDigest.getInstance("MD5" ).digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // If MD5 is unavailable the digest is null, and verifySaltMd5 then returns false because
        // equals(null) is false.
        return null;
    }

}
