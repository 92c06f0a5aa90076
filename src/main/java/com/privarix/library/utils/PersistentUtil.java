/*
 * Stores Java-serialized objects as files in the app's private files directory and reads them back
 * by file name. saveObject writes one object per file and replaces any earlier content. readObject
 * first checks the file with isExistDataCache, and returns null when the file is absent or cannot
 * be read. removeDataCache deletes every plain file in that directory at once. Nothing is kept in
 * memory, so each call goes to the file system.
 */
package com.privarix.library.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PersistentUtil {
    public static final String TAG = "PersistentUtil";
    private final static String ACCOUNT = "ACCOUNT";

    /**
     * 保存Serializable对象到缓存文件中
     *
     * @param context 上下文
     * @param fileName 文件名
     * @param ser 要写入的对象，必须实现Serializable接口
     * @return 是否写入成功
     */
    public static boolean saveObject(Context context, String fileName, Serializable ser) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE truncates an existing file of the same name, so a save replaces the old
            // object rather than appending to it.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(ser);
            // Flushing pushes the serialized bytes into the file stream before true is returned;
            // the finally block still runs after the return and closes both streams.
            oos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Each close has its own empty catch, so a failure closing one stream, or a stream
            // still null because opening failed, does not stop the other from closing or change
            // the returned value.
            try {
                oos.close();
            } catch (Exception e) {}
            try {
                fos.close();
            } catch (Exception e) {}
        }
    }
    /**
     * 从流中读取出Serializable对象
     * @param context 上下文
     * @param fileName 文件名称
     * @return 已序列化的对象
     */
    public static Serializable readObject(Context context, String fileName){
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        // 判断文件是否存在
        if (!isExistDataCache(context, fileName))
            return null;
        Serializable ser = null;
        try {
            fis = context.openFileInput(fileName);
            ois = new ObjectInputStream(fis);
            ser = (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            // 反序列化失败 - 删除缓存文件
            if (e instanceof InvalidClassException) {
                File data = context.getFileStreamPath(fileName);
                data.delete();
            }
        } finally {
            try {
                ois.close();
            } catch (Exception e) {}
            try {
                fis.close();
            } catch (Exception e) {}
        }
        // Null here means the read failed; for failures other than InvalidClassException the file
        // stays in place.
        return ser;
    }

    /**
     * 判断缓存是否存在
     * @param context 上下文
     * @param cachefile 文件名
     * @return 缓存是否存在
     */
    public static boolean isExistDataCache(Context context, String cachefile){
        boolean exist = false;
        File data = context.getFileStreamPath(cachefile);
        if (data.exists())
            exist = true;
        return exist;
    }

    /**
     * 清空/data/data/包名/files/文件下的所有缓存数据
     * @param context 上下文
     */
    public static void removeDataCache(Context context) {
        File f = context.getFilesDir();
        for (String fileName : f.list()) {
            File file = new File(f, fileName);
            // Subdirectories and their contents are left untouched.
            if (file.exists() && !file.isDirectory()) {
                file.delete();
            }
        }
    }

}
