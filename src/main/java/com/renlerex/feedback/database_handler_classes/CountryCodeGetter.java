/*
 * Gives read access to a prebuilt SQLite database of country codes shipped in the app's assets.
 * The constructor copies the asset into the databases folder when no file exists there yet, then
 * opens it read-write into myDataBase. If opening fails, it copies the asset again and retries
 * once. getAllData reads the CountryCodes rows into CountryCodeData objects. onCreate and
 * onUpgrade are empty because the schema and rows come from the copied file.
 */
package com.renlerex.feedback.database_handler_classes;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.renlerex.feedback.data.CountryCodeData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CountryCodeGetter extends SQLiteOpenHelper{
	
	private String DB_PATH="/data/data/com.renlerex.feedback/databases/";
	private static String DB_NAME="CountryCodeDatabase.sqlite";
	public SQLiteDatabase myDataBase; 
	private final Context mycontext; 
	  
	// TABLE_NAME
	private static final String TABLE_COUNTRY_CODES = "CountryCodes";
	 
	/** 
	* Constructor
	* Takes and keeps a reference of the passed context in order to access to the application assets and resources. 
	* @param context
	*/
	public CountryCodeGetter(Context context) throws IOException { 
	 
		super(context,DB_NAME,null,1); 
	
		this.mycontext=context;
		// The databases folder of this app as the system reports it (the fixed path above is its usual value).
		DB_PATH=context.getDatabasePath(DB_NAME).getParent()+"/";
			// Only the file's existence is tested, so a file that is present but unreadable is not
			// replaced here; the catch around opendatabase below re-copies in that case.
			if(!checkdatabase()){
			//database doesn't exist yet, copy it from the assets
				this.createDatabase();
			}
			try 
			{ 
			this.opendatabase(); 
			} 
			catch (Exception e)
			{
					this.createDatabase();
					this.opendatabase(); 
			} 
			
	}

	public void createDatabase()
	{
		// Opening through the helper first makes the system create the databases folder and a file
		// at this path, so copydatabase's FileOutputStream has a folder to write into; the copy
		// then overwrites that file.
		this.getReadableDatabase(); 
		try 
		{ 
			this.copydatabase(); 
		}
		catch (IOException e) 
		{ 
			this.opendatabase();
		}
		catch (Exception e) 
		{ 
			this.opendatabase();
		}			 
	}

	private boolean checkdatabase()
	{ 
		boolean checkdb=false; 
		try 
		{     
			String mypath = DB_PATH + DB_NAME; 
			File dbfile = new File(mypath); 
			checkdb = dbfile.exists();
		}
			
		catch (SQLiteException e)
		{ 
	 	}
	return checkdb;
	}
	
	private void copydatabase() throws IOException 
	{ 
		InputStream myinput = mycontext.getAssets().open(DB_NAME); 
		String path=DB_PATH+DB_NAME;
		OutputStream myoutput = new FileOutputStream(path); 
		// Copies in 1024-byte chunks until read returns -1; for example, a 2500-byte asset is
		// written as 1024, 1024 and 452 bytes.
		byte[] buffer = new byte[1024]; 
		int length; 
		while ((length = myinput.read(buffer))>0){ 
			myoutput.write(buffer, 0, length); 
		} 
		myoutput.flush(); 
		myoutput.close(); 
		myinput.close(); 
	}

	public void opendatabase() throws SQLException 
	{ 
		String mypath=DB_PATH+DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(mypath, null, SQLiteDatabase.OPEN_READWRITE); 
	}

	@Override 
	public synchronized void close()
	{ 
		if(myDataBase != null){ myDataBase.close();
		}
	super.close(); 
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	
	public List<CountryCodeData> getAllData()
	{
	    List<CountryCodeData> dataList = new ArrayList<CountryCodeData>();
	    Cursor cursor = myDataBase.rawQuery("SELECT  * FROM " + TABLE_COUNTRY_CODES, null);
	    if (cursor.moveToFirst()) 
	    {
	        do
	        {
	        	// Column 0 is skipped and columns 1 to 3 are passed by position, so this depends
	        	// on the column order of the asset table. An empty table gives an empty list,
	        	// because moveToFirst returns false.
	        	CountryCodeData countryCodeData = new CountryCodeData(cursor.getString(1),cursor.getString(2), cursor.getString(3));
	            // Adding country code to list
	            dataList.add(countryCodeData);
	        } 
	        while (cursor.moveToNext());
	    }	 
	    cursor.close();
	    return dataList;
	}
	

}
