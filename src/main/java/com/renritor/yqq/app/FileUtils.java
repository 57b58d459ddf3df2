/*
 * Writes one object by Java serialization to a named file under the app's files directory and
 * reads it back; both sides print and swallow every exception.
 */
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

    /**
     * Overwrites any file of that name; a failed write, such as one for an object that is not
     * Serializable, gives the caller no sign.
     */
    public static void saveObjectToFile(Context context, String fileName, Object obj) {
        try (FileOutputStream fos = new FileOutputStream(new File(context.getFilesDir(), fileName));
             ObjectOutputStream out = new ObjectOutputStream(fos)) {
            out.writeObject(obj);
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
        try (FileInputStream fis = new FileInputStream(file);
             ObjectInputStream in = new ObjectInputStream(fis)) {
            // The caller casts the result back to the saved type; a ClassNotFoundException or
            // stream error lands in the catch and yields null.
            Object obj = in.readObject();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
