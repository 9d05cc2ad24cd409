/*
 * Downloads each font listed in a FontTypeData to the root of external storage and reports the
 * saved names back to the context. doInBackground walks the font list, strips whitespace from each
 * name, checks that the resulting path stays under the storage root, and streams the URL to that
 * file. The first error goes to the context as OnExceptionListener and stops the loop; otherwise
 * onPostExecute passes the name list, survey id and mode to the context as OnSuccessListner.
 */
package com.renlerex.feedback.async_tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.renlerex.feedback.data.fonts.FontTypeData;
import com.renlerex.feedback.data.fonts.Fonts;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnSuccessListner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class SaveZipFontFileToSDcardTask extends AsyncTask<String, String,String> {

	private ProgressHUD progressHUD;
	String surveyID;
	String surveyMode;
	Context context;
	private FontTypeData fontTypeData;
	FileOutputStream fo;
	String exception="exception";
	/**
	 * Names in font-list order; a name is added before its download, but the list only reaches the
	 * success callback when all downloads succeeded.
	 */
	private ArrayList<String> zipfilename;
	/**
	 * Read once when the task is constructed.
	 */
	String basepath= Environment.getExternalStorageDirectory().toString();
	public SaveZipFontFileToSDcardTask(Context context,FontTypeData fontTYpeData,ProgressHUD progressHUD, String surveyID, String surveyMode) {
		this.context=context;
		this.fontTypeData=fontTYpeData;
		this.progressHUD=progressHUD;
		this.surveyID=surveyID;
		this.surveyMode=surveyMode;
	}

	@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			zipfilename=new ArrayList<>();
			ArrayList<Fonts> fontlist=fontTypeData.getFontList();
			for (int j = 0; j < fontlist.size(); j++) {
				Fonts fonts=fontlist.get(j);
				String url=fonts.getFontURL();
				// All whitespace is removed, so "Open Sans" is saved as basepath/OpenSans.
				String name =fonts.getFontName().replaceAll("\\s+","");

				zipfilename.add(name);
				String savepath=basepath+File.separator+name;
				try {
					// Runs before any network access, so a rejected name fails the task without
					// creating a file.
					ensureInsideBasePath(savepath);
					downloadFile(url,savepath);
				} catch (Exception e) {
					e.printStackTrace();
					((OnExceptionListener)context).onException(e);
					return exception;
				}
			}

		return "NoException";
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			if (!s.equalsIgnoreCase(exception)) {
				((OnSuccessListner)context).onSaveZipFontFileToSDcardTaskSuccess(zipfilename,surveyID,surveyMode);
			}
		}

	/**
	 * Compares canonical paths, so "." and ".." segments and symlinks are resolved first; a name
	 * such as "../x" resolves outside the root and throws IOException.
	 */
	private void ensureInsideBasePath(String path) throws IOException {
		String base = new File(basepath).getCanonicalPath();
		// The trailing separator stops a sibling such as "/storage0" from matching a root of
		// "/storage".
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		String target = new File(path).getCanonicalPath();
		if (!target.startsWith(prefix)) {
			throw new IOException("Invalid font file name: " + path);
		}
	}

	/**
	 * Despite the parameter name, directory is the full file path; an existing file there is
	 * overwritten.
	 */
	private void downloadFile(String fileUrl, String directory) throws Exception {

		URL url = new URL(fileUrl);

		HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
		urlConnection.setDoInput(true);
		// Limits only the connect phase to 10000 ms.
		urlConnection.setConnectTimeout(10000);
		urlConnection.connect();

		try {
		InputStream inputStream = urlConnection.getInputStream();
		try {
		final FileOutputStream output = new FileOutputStream(directory);
		try {

		byte[] buffer = new byte[4096];
		int bufferLength = 0 ;

		// copy the response body to the file until EOF
		while ((bufferLength = inputStream.read(buffer)) != -1) {
			output.write(buffer, 0, bufferLength);
		}
		output.flush();
		} finally {
			// The nested finally blocks close the file, then the response stream, then the
			// connection, even when a copy step throws.
			output.close();
		}
		} finally {
			inputStream.close();
		}
		} finally {
			urlConnection.disconnect();
		}
	}
}
