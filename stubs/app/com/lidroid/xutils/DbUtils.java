// Stand-in for xUtils 2's DbUtils (xUtils is not served by any reachable registry): keeps entities in
// the app's SQLite database, one table per entity class, one TEXT column per field, the first field
// being the key. Values always go in as parameters.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {
	private static final Map<String, DbUtils> opened = new HashMap<String, DbUtils>();
	private final SQLiteDatabase db;
	private boolean allowTransaction;
	private boolean debug;

	private DbUtils(SQLiteDatabase db) {
		this.db = db;
	}

	/** One DbUtils per database file, as xUtils keeps it. */
	public static synchronized DbUtils create(Context context) {
		String path = context.getDatabasePath("xUtils.db").getPath();
		DbUtils utils = opened.get(path);
		if (utils == null) {
			utils = new DbUtils(context.getApplicationContext().openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null));
			opened.put(path, utils);
		}
		return utils;
	}

	public DbUtils configAllowTransaction(boolean allowTransaction) {
		this.allowTransaction = allowTransaction;
		return this;
	}

	public DbUtils configDebug(boolean debug) {
		this.debug = debug;
		return this;
	}

	/** Inserts the entity; fails when a row with its key exists. */
	public void save(Object entity) throws DbException {
		write(entity, false);
	}

	/** Inserts the entity or replaces the row with its key. */
	public void saveOrUpdate(Object entity) throws DbException {
		write(entity, true);
	}

	/** Deletes the rows that match every field the entity has set (not null, not 0 or false); an empty entity matches all. */
	public void delete(Object entity) throws DbException {
		String table = table(entity.getClass());
		ContentValues values = values(entity);
		List<String> where = new ArrayList<String>();
		List<String> args = new ArrayList<String>();
		for (String key : values.keySet()) {
			String value = values.getAsString(key);
			if (!"0".equals(value) && !"false".equals(value)) {
				where.add(key + "=?");
				args.add(value);
			}
		}
		begin();
		try {
			int n = db.delete(table, where.isEmpty() ? null : android.text.TextUtils.join(" AND ", where), args.toArray(new String[0]));
			log("delete " + n + " from " + table);
			end(true);
		} catch (RuntimeException e) {
			end(false);
			throw new DbException(e);
		}
	}

	private void write(Object entity, boolean replace) throws DbException {
		String table = table(entity.getClass());
		ContentValues values = values(entity);
		begin();
		try {
			if (replace) {
				db.replaceOrThrow(table, null, values);
			} else {
				db.insertOrThrow(table, null, values);
			}
			log((replace ? "replace " : "insert ") + table + " " + values);
			end(true);
		} catch (RuntimeException e) {
			end(false);
			throw new DbException(e);
		}
	}

	private void begin() {
		if (allowTransaction) {
			db.beginTransaction();
		}
	}

	private void end(boolean ok) {
		if (allowTransaction) {
			if (ok) {
				db.setTransactionSuccessful();
			}
			db.endTransaction();
		}
	}

	private void log(String what) {
		if (debug) {
			Log.d("DbUtils", what);
		}
	}

	private static List<Field> fields(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : type.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private String table(Class<?> type) {
		String name = type.getSimpleName();
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
		List<Field> fields = fields(type);
		for (int i = 0; i < fields.size(); i++) {
			sql.append(i == 0 ? "" : ", ").append(fields.get(i).getName()).append(i == 0 ? " TEXT PRIMARY KEY" : " TEXT");
		}
		db.execSQL(sql.append(")").toString());
		return name;
	}

	private static ContentValues values(Object entity) {
		ContentValues values = new ContentValues();
		for (Field field : fields(entity.getClass())) {
			try {
				Object value = field.get(entity);
				if (value != null) {
					values.put(field.getName(), String.valueOf(value));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return values;
	}
}
