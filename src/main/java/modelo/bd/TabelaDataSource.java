/*
 * Wraps a SQLite table of integer usage counters keyed by _id, reached through the TabelaDicas
 * helper. Every data method uses the dataBase field that open() sets, so open() must run before
 * createElement, update, deleteElement or getElements. close() closes the helper. getElements
 * returns only the counter values, in the order the query yields rows.
 */
package modelo.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class TabelaDataSource {

	private SQLiteDatabase dataBase;

	private TabelaDicas dbHelper;

	public TabelaDataSource(Context ctx) {
		dbHelper = new TabelaDicas(ctx);
	}

	public void open() throws SQLException {
		dataBase = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public void createElement(int utilizacao) {
		ContentValues values = new ContentValues();
		values.put(TabelaDicas.vez_utilizada, utilizacao);
		// insert returns the new row id, or -1 if the insert fails. The query below looks up that
		// id.
		long insertId = dataBase.insert(TabelaDicas.bd_nome, null, values);
		String[] allColumns = { TabelaDicas.id_coluna, TabelaDicas.vez_utilizada };
		Cursor cursor = dataBase.query(TabelaDicas.bd_nome, allColumns,
				TabelaDicas.id_coluna + " = " + insertId, null, null, null, null, null);
		cursor.moveToFirst();
		cursor.close();
	}

	public void update(int linha, int valor) {
		ContentValues values = new ContentValues();
		values.put(TabelaDicas.vez_utilizada, valor);
		// Sets utilizada in the row whose _id equals linha. For example, update(3, 5) sets the
		// counter of row 3 to 5. The column names here are written out by hand and must match
		// TabelaDicas.
		String sqlComand = "update "+TabelaDicas.bd_nome+" set utilizada = "+valor+" where _id = " + linha;
		dataBase.execSQL(sqlComand);
	}

	public void deleteElement(int id) {
		dataBase.delete(TabelaDicas.bd_nome, TabelaDicas.id_coluna + " = " + id, null);
	}

	public List<Integer> getElements() {
		List <Integer> elements = new ArrayList<Integer>();
		String[] allColumns = { TabelaDicas.id_coluna, TabelaDicas.vez_utilizada};
		Cursor cursor = dataBase.query(TabelaDicas.bd_nome, allColumns, null, null,
				null, null, null, null);
		// On an empty table moveToFirst finds no row and isAfterLast is already true, so the loop
		// does not run and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Index 1 is vez_utilizada because of the order in allColumns. The _id at index 0 is
			// read but not returned.
			elements.add(cursor.getInt(1));
			cursor.moveToNext();
		}
		cursor.close();  
		return elements;
	}
}
