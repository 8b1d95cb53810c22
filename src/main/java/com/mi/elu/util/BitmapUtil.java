/*
 * Loads an image file downsampled toward a 480 by 800 frame, then re-encodes it as JPEG until it
 * fits about 50 KB; it can also write a bitmap to disk as JPEG.
 */
package com.mi.elu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil
{


    // Lowers JPEG quality until the encoded image is at most 50 KB
    private static Bitmap compressToLimit(Bitmap bitmap)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int options = 100;

        // Integer division means anything under 52,224 bytes passes, since 52,223 / 1024 is 50.
        // The first pass repeats quality 100 before stepping down by 10 each time.
        while ((baos.toByteArray().length / 1024) > 50)
        {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

            options -= 10;
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        // Decodes the final bytes, so the returned bitmap carries the JPEG loss.
        bitmap = BitmapFactory.decodeStream(bais, null, null);

        return bitmap;
    }

    public static Bitmap loadScaledBitmap(String originalpath)
    {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Reads only the dimensions into outWidth and outHeight without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(originalpath, opts);

        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;
        float hh = 800f;
        float ww = 480f;
        int be = 1;

        // Example: 3200 by 2400 gives 3200 / 480 = 6.67, truncated to 6; a portrait 2400 by 3200
        // gives 3200 / 800 = 4. Square images fall through both branches and keep 1.
        if (w > h && w > ww)
        {
            be = (int) (opts.outWidth / ww);
        } else if (w < h && h > hh)
        {
            be = (int) (opts.outHeight / hh);
        }

        if (be <= 0)
        {
            be = 1;
        }

        opts.inSampleSize = be;
        Bitmap bitmap = BitmapFactory.decodeFile(originalpath, opts);
        // null when the file is missing, unreadable or not an image
        if (bitmap == null)
        {
            return null;
        }

        return compressToLimit(bitmap);
    }

    public static void saveJpeg(Bitmap bmp, String path)
    {
        File person = new File(path);
        File folder = person.getParentFile();
        // Creates missing parent folders; an IOException below is only printed, so callers get no
        // sign of failure.
        folder.mkdirs();

        try
        {
            FileOutputStream out = new FileOutputStream(person);
            {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            }
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

}
