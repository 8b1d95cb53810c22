/*
 * Persists one User in the app-private file user by Java serialization, with read, write and
 * delete, plus a save that carries the stored user's id over to the new one.
 */
package com.mi.elu.session;

import android.content.Context;

import com.mi.elu.entity.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class UserStorage {

	public static User readUser(Context context) {
		User user = null;
		try (FileInputStream inputStream = context.openFileInput("user");
		     ObjectInputStream in = new ObjectInputStream(inputStream)) {
			user = (User) in.readObject();
		} catch (Exception e) {
			// 错误
			e.printStackTrace();
			user = null;
		}

		return user;
	}
	
	public static void writeUser(Context context, User user) {
		try {
			FileOutputStream outputStream = context.openFileOutput("user", Context.MODE_PRIVATE);
			ObjectOutputStream out = new ObjectOutputStream(outputStream);
			out.writeObject(user);
			outputStream.close();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void deleteUser(Context context) {
		File file = new File(context.getFilesDir(), "user");
		// The boolean result is ignored, so a missing file is not reported.
		file.delete();
	}
	
	/**
	 * Changes the given user: if a user is already stored, its userId overwrites the given one
	 * before writing, so the saved id survives replacement; with no stored user, the given id is
	 * kept.
	 */
	public static void saveUser(Context context, User user) {
		User olderUser = readUser(context);
		if (null != olderUser) {
			user.setUserId(olderUser.getUserId());
		}
		writeUser(context, user);
	}
}
