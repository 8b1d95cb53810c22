/*
 * Stores a single OrderCount in the app-private file orderCount by Java serialization and reads it
 * back; each write replaces the file.
 */
package com.mi.elu.session;

import android.content.Context;

import com.mi.elu.entity.OrderCount;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class OrderCountStorage {
    /**
     * Gives null if the file is absent, corrupt or not an OrderCount, after printing the stack
     * trace.
     */
    public static OrderCount readOrderCount(Context context) {
        OrderCount orderCount = null;
        try (FileInputStream inputStream = context.openFileInput("orderCount");
             ObjectInputStream in = new ObjectInputStream(inputStream)) {
            orderCount = (OrderCount) in.readObject();
        } catch (Exception e) {
            // 错误
            e.printStackTrace();
            orderCount = null;
        }

        return orderCount;
    }
    
    /**
     * IOExceptions are printed and dropped, so the caller is not told when a write fails.
     */
    public static void writeOrderCount(Context context, OrderCount orderCount) {
        try {
            FileOutputStream outputStream = context.openFileOutput("orderCount", Context.MODE_PRIVATE);
            ObjectOutputStream out = new ObjectOutputStream(outputStream);
            out.writeObject(orderCount);
            outputStream.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
