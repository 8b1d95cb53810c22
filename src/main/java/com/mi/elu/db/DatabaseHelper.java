/*
 * Creates the app's OrmLite SQLite database with Car, Province and City tables, and fills the
 * province and city tables from a bundled JSON asset when the database is first created.
 * loadRegionsFromAssets inserts rows through the lazily cached getProvinceDao and getCityDao, and
 * close drops those cached DAOs so later calls fetch fresh ones.
 */
package com.mi.elu.db;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.mi.elu.entity.Car;
import com.mi.elu.entity.City;
import com.mi.elu.entity.Province;
import com.mi.elu.util.PinyinHelper;
import com.mi.elu.util.StreamUtil;

import java.io.InputStream;
import java.sql.SQLException;

import org.json.JSONArray;
import org.json.JSONObject;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	private Context appContext;
	
	private Dao cachedDao;
	
	private Dao provinceDao;
	
	private Dao cityDao;
	
	public DatabaseHelper(Context context) {
		super(context, "sqlite-test.db", null, 4);
		appContext = context.getApplicationContext();
	}

	/**
	 * province.txt must be a JSON array of objects with id, name and a citys array of id and name
	 * objects. Each province is inserted before its cities so every City can reference a stored
	 * province; any exception stops the load at that point and keeps the rows already created.
	 */
	public void loadRegionsFromAssets() {
		AssetManager am = appContext.getAssets();
		InputStream is = null;

		try {
			is = am.open("province.txt");
			String value = StreamUtil.readStream(is);
			JSONArray array = new JSONArray(value);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				Province province = new Province();
				province.setId(obj.getString("id"));
				province.setName(obj.getString("name"));
				getProvinceDao().create(province);
				JSONArray cityArray = obj.getJSONArray("citys");
				for (int j = 0; j < cityArray.length(); j++) {
					JSONObject tmpObj = cityArray.getJSONObject(j);
					City city = new City();
					city.setId(tmpObj.getString("id"));
					String name = tmpObj.getString("name");
					// Drops one trailing 市, so a three-character name ending in it is stored and
					// converted to pinyin as its first two characters.
					if (name.endsWith("市")) {
						name = name.substring(0, name.length() - 1);
					}
					city.setName(name);
					city.setPinYin(PinyinHelper.toPinyin(name));
					city.setProvince(province);
					city.setId(tmpObj.getString("id"));
					getCityDao().create(city);
				}
			}
			is.close();
		} catch (Exception e) {
		}
	}

	public Dao getProvinceDao() throws SQLException {
		if (null == provinceDao) {
			provinceDao = getDao(Province.class);
		}
		return provinceDao;
	}

	public Dao getCityDao() throws SQLException {
		if (null == cityDao) {
			cityDao = getDao(City.class);
		}
		return cityDao;
	}

	@Override
	public void close() {
		super.close();
		if (null != cachedDao) {
			cachedDao = null;
		}
		if (null != provinceDao) {
			provinceDao = null;
		}
		if (null != cityDao) {
			cityDao = null;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		// The asset load sits in finally, so it still runs when creating a table throws.
		try {
			TableUtils.createTable(connectionSource, Car.class);
			TableUtils.createTable(connectionSource, Province.class);
			TableUtils.createTable(connectionSource, City.class);
		} catch (SQLException e) {
		} finally {
			// 首次读取默认市列表
			loadRegionsFromAssets();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {

	}
}
