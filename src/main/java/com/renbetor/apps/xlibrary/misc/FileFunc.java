/*
 * Static helpers for reading and writing files, app assets and raw resources, plus storage checks.
 * Methods that need a Context read one shared static reference set by init. Until init runs they
 * return the TIP message instead of a path or content, and writeFile does nothing. getFolder picks
 * the base directory and creates the requested subfolder, and readFile, writeFile and
 * saveRaws2File build their paths from it. Most methods log or swallow errors and return an empty
 * string or null instead of throwing.
 */
package com.renbetor.apps.xlibrary.misc;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class FileFunc {
    private static final String TIP = "You should invoke init function first!";
    /**
     * Set by init and read by every Context-dependent method; it stays null until init is called.
     */
    private static Context mContext = null;

    /**
     * True only when the external storage state is "mounted" and its root directory is writable;
     * getFolder uses this to choose the base directory.
     */
    public static boolean SDCardWrited() {
        if (Environment.getExternalStorageState().equals("mounted") && Environment.getExternalStorageDirectory().canWrite()) {
            return true;
        }
        return false;
    }

    public static void delete(String path) {
        if (path != null && path.length() != 0) {
            File f = new File(path);
            if (f.exists()) {
                // A directory's files are deleted and its subdirectories are recursed into. The
                // directories themselves, including f, are not removed, because the method returns
                // before reaching f.delete().
                if (f.isDirectory()) {
                    for (File file : f.listFiles()) {
                        if (file.isDirectory()) {
                            delete(file.getPath());
                        } else {
                            file.delete();
                        }
                    }
                    return;
                }
                f.delete();
            }
        }
    }

    public static boolean fileExists(String filePathName) {
        return new File(filePathName).exists();
    }

    /**
     * Returns null when the file can't be opened, for example when it doesn't exist. The caller
     * must close any stream returned.
     */
    public static FileInputStream getFileStream(String filePathName) {
        FileInputStream fileStream = null;
        try {
            return new FileInputStream(filePathName);
        } catch (Exception e) {
            return fileStream;
        }
    }

    /**
     * Example: with writable external storage and subDir "images", the result is the storage root,
     * then the package name, then "images/". Otherwise the base is the parent of getFilesDir(). An
     * empty subDir becomes "files", and a missing folder is created with mkdirs, whose result is
     * not checked.
     */
    public static String getFolder(String subDir) {
        if (mContext == null) {
            return TIP;
        }
        String parent = null;
        if (SDCardWrited()) {
            parent = Environment.getExternalStorageDirectory().getPath() + File.separator + mContext.getPackageName() + File.separator;
        } else {
            parent = mContext.getFilesDir().getParent() + File.separator;
        }
        if (subDir.length() == 0) {
            subDir = "files";
        }
        String path = parent + subDir + "/";
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return path;
    }

    /**
     * Measures the data directory, not external storage. The block count is cast to long before
     * multiplying so the product can't overflow int: 1,000,000 blocks of 4096 bytes gives
     * 4,096,000,000, which is above Integer.MAX_VALUE.
     */
    public static long getSDCardSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return (long) stat.getAvailableBlocks() * stat.getBlockSize();
    }

    /**
     * Must be called before the Context-dependent methods; it only stores the reference.
     */
    public static void init(Context context) {
        mContext = context;
    }

    /**
     * Reads from the "file" subfolder of getFolder into a buffer sized by available() and decodes
     * it as UTF-8. An empty file or any error yields "".
     */
    public static String readFile(String filename, Context context) {
        if (mContext == null) {
            return TIP;
        }
        String res = "";
        try {
            FileInputStream fis = new FileInputStream(getFolder("file") + filename);
            int length = fis.available();
            if (length != 0) {
                byte[] buffer = new byte[length];
                fis.read(buffer);
                res = EncodingUtils.getString(buffer, "UTF-8");
                fis.close();
            }
        } catch (Exception e) {
            Log.d(FileFunc.class.getSimpleName(), e.getMessage());
        }
        return res;
    }

    /**
     * Reads a whole asset into a buffer sized by available() and decodes it as UTF-8. Errors are
     * logged and "" is returned.
     */
    public static String readFromResourceAsset(String fileName) {
        if (mContext == null) {
            return TIP;
        }
        String res = "";
        try {
            InputStream in = mContext.getResources().getAssets().open(fileName);
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            res = EncodingUtils.getString(buffer, "UTF-8");
            in.close();
        } catch (Exception e) {
            Log.d(FileFunc.class.getSimpleName(), e.getMessage());
        }
        return res;
    }

    /**
     * Works the same way as readFromResourceAsset, but for a raw resource id.
     */
    public static String readFromResourceRaw(int id) {
        if (mContext == null) {
            return TIP;
        }
        String res = "";
        try {
            InputStream in = mContext.getResources().openRawResource(id);
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            res = EncodingUtils.getString(buffer, "utf8");
            in.close();
        } catch (Exception e) {
            Log.d(FileFunc.class.getSimpleName(), e.getMessage());
        }
        return res;
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1. It closes the input stream
     * itself, so the caller must not reuse it. An IOException from reading propagates to the
     * caller.
     */
    public static byte[] readInputStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (true) {
            int len = inStream.read(buffer, 0, 4096);
            if (len != -1) {
                outStream.write(buffer, 0, len);
            } else {
                inStream.close();
                outStream.close();
                return outStream.toByteArray();
            }
        }
    }

    /**
     * Unlike readFile, this returns null rather than "" for an empty file or any error.
     */
    public static byte[] readRaw(String path) {
        byte[] buffer = null;
        try {
            FileInputStream fis = new FileInputStream(path);
            int length = fis.available();
            if (length != 0) {
                byte[] data = new byte[length];
                fis.read(data);
                fis.close();
                buffer = data;
            }
        } catch (Exception e) {
            Log.d(FileFunc.class.getSimpleName(), e.getMessage());
        }
        return buffer;
    }

    /**
     * Writes into the "images" subfolder and replaces any existing file of that name. Returns the
     * full path on success, "" for null data or a write failure, or TIP before init.
     */
    public static String saveRaws2File(byte[] data, String name, Context context) {
        if (mContext == null) {
            return TIP;
        }
        if (data == null) {
            return "";
        }
        String file = getFolder("images") + name;
        File fileCreator = new File(file);
        if (fileCreator.exists()) {
            fileCreator.delete();
        }
        try {
            fileCreator.createNewFile();
            FileOutputStream out = new FileOutputStream(fileCreator);
            out.write(data);
            out.flush();
            out.close();
            return file;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Writes the string's bytes in the platform default charset into the "file" subfolder,
     * overwriting any existing content. Does nothing before init and logs any error.
     */
    public static void writeFile(String filename, String strWrite, Context context) {
        if (mContext != null) {
            try {
                FileOutputStream fos = new FileOutputStream(getFolder("file") + filename);
                fos.write(strWrite.getBytes());
                fos.close();
            } catch (Exception e) {
                Log.d(FileFunc.class.getSimpleName(), e.getMessage());
            }
        }
    }
}
