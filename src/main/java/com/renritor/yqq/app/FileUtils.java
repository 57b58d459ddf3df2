package com.renritor.yqq.app;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps serializable objects in files of the app's private storage.
 */
public class FileUtils {

    public static void saveObjectToFile(Context context, String fileName, Object obj) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), fileName)));
            out.writeObject(obj);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Returns null when the file is missing or unreadable. */
    public static Object readObjectFromFile(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            Object obj = in.readObject();
            in.close();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
