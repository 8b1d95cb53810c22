/*
 * Saves one City to, and loads it from, the app-private file named city using Java serialization;
 * each write replaces the previous file.
 */
package com.mi.elu.session;

import android.content.Context;

import com.mi.elu.entity.City;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CityStorage {

    /**
     * Returns null when the file is missing or unreadable, or when it holds something other than a
     * City; the stack trace is printed and nothing is thrown.
     */
    public static City readCity(Context context) {
        City city = null;
        try (FileInputStream inputStream = context.openFileInput("city");
             ObjectInputStream in = new ObjectInputStream(inputStream)) {
            city = (City) in.readObject();
        } catch (Exception e) {
            // 错误
            e.printStackTrace();
            city = null;
        }

        return city;
    }

    /**
     * Errors are printed, not thrown, so the caller cannot tell whether the write succeeded.
     */
    public static void writeCity(Context context, City city) {
        try {
            FileOutputStream outputStream = context.openFileOutput("city",	Context.MODE_PRIVATE);
            ObjectOutputStream out = new ObjectOutputStream(outputStream);
            out.writeObject(city);
            outputStream.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
