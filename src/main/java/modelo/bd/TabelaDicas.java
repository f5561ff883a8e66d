/*
 * SQLiteOpenHelper for the database file TabelaDicas.db, which holds one table with an integer _id
 * primary key and an integer usage column. The public constants give the table and column names
 * that TabelaDataSource uses.
 */
package modelo.bd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TabelaDicas extends SQLiteOpenHelper{


	/**
	 * Raising this version makes onUpgrade run on existing installs.
	 */
	private static final int bd_versao = 1;
	
	public TabelaDicas(Context context) {
		super(context, "TabelaDicas.db", null, bd_versao);
	}

	public static final String bd_nome= "TabelaDicas";
	public static final String id_coluna = "_id";
	public static final String vez_utilizada = "utilizada";
	
	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		String bd_create = "create table TabelaDicas (_id integer not null, "+
				vez_utilizada+" integer, primary key ( _id )"+" );";
		db.execSQL(bd_create);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade deletes the table and all its rows, then builds an empty one again.
		db.execSQL("drop table if exists "+bd_nome);
		onCreate(db);
	}

}
