/*
 * Keeps the feedback app's offline work in one local SQLite database with four tables: queued
 * survey submissions, failed API actions, device session logs and per-survey settings. Callers add
 * rows, read them back filtered by the Company_Id preference, and delete them once handled. After
 * each addSubmitData or deleteRecord the submission queue's row count is pushed to
 * Util.changeOfflineCount. Most write methods close the shared helper connection when done, and
 * SQLiteOpenHelper reopens it on the next getWritableDatabase call. onCreate builds the newest
 * schema in one step, while onUpgrade replays each versioned change from the stored version
 * upward.
 */
package com.renlerex.feedback.database_handler_classes;

import Utils.StaticVariables;
import Utils.Util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.renlerex.feedback.data.AssignedSurveyData;
import com.renlerex.feedback.data.DeviceLogData;
import com.renlerex.feedback.data.UnsuccessFulApiData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.submit_data.SubmitData;

import java.util.ArrayList;
import java.util.List;

public class SubmitCacheDataBaseHandler extends SQLiteOpenHelper {
    /**
     * Fresh installs get the version-11 schema directly from onCreate, while existing installs
     * reach it through the steps in onUpgrade. A schema change therefore needs both the column in
     * onCreate and a new case for the raised version.
     */
    private static final int DATABASE_VERSION = 11;

    /**
     * Name of the database file the helper opens; all four tables live in it.
     */
    private static final String DATABASE_NAME = "IFeedBackDatabase";
    /**
     * KEY_ID, COMPANYID, TOKEN, BRANCH_ID and SURVEY_ID below are column names shared by several
     * of these tables, so one constant can address the same column in more than one table.
     */
    private static final String TABLE_SUBMIT_DATA = "SubmitData";
    private static final String TABLE_DEVICE_LOG = "deviceLog";
    private static final String TABLE_UNSUCCESSFUL_DATA = "UnsuccessFulData";
    private static final String TABLE_SURVEY_DATA = "tableSurveyData";

    /**
     * The INTEGER PRIMARY KEY AUTOINCREMENT column of every table; every update or delete by id
     * matches on it.
     */
    private static final String KEY_ID= "id";
    private static final String SERVER_ID = "ServerId";
    private static final String ACTION_PERFORMED= "ActionPerformed";
    private static final String TOKEN = "Token";
    private static final String BRANCH_ID = "BranchId";
    private static final String UNIQUE_DEVICE_ID = "UniqueDeviceId";
    private static final String MAXWEIGHTVALUE = "MaxWeightValue";
    private static final String BRAND_ID = "BrandId";
    private static final String COMPANYID = "CompanyId";
    private static final String LOGINUSER_ID= "LoginUserId";
    private static final String ON_SUBMIT_DATE_TIME = "OnSubmitDateTime";
    private static final String START_TIME_FEEDBACK = "StartTimeFeedBack";
    private static final String START_TIME_FEEDBACK_FORM_FILL = "StartTimeFeedBackFormFill";
    private static final String DATA = "Data";
    private static final String IS_SAVED = "Is_Saved";
    private static final String TIMEZONE = "timeZone";
    private static final String RETRY_COUNT = "RetryCount";
    private static final String TIMESTAMP = "timestamp";
    private static final String SURVEY_ID = "Survey_Id";
    private static final String REQUEST_RESPONSE="RequestResponse";



    /**
     * Columns used only by the device log table.
     */
    private static final String DEVICE_TBL_ID = "DevicetblId";
    private static final String START_TIME = "StartTime";
    private static final String END_TIME = "EndTime";
    private static final String TOTAL_UP_TIME = "TotalUpTime";
    private static final String SESSION_STATUS = "SessionStatus";

    /**
     * Columns of the per-survey settings table. Each is declared TEXT, so flags such as
     * IsDownloaded hold strings like "true" rather than booleans.
     */
    private static final String SURVEY_NAME = "Survey_name";
    private static final String SURVEY_BRANCH_LIST = "Survey_Branch_List";
    private static final String SURVEY_VIEW_MODE = "SurveyViewMode";
    private static final String IS_UPDATE_AVAILABLE = "IsUpdateAvailable";
    private static final String ISDOWNLOADED = "IsDownloaded";
    private static final String SYNC_TIME = "syncTime";
    private static final String DATE_TIME_SURVEY_UPDATED = "date_time_survey_updated";
    private static final String ERROR_MSG = "error_msg";
    private static final String DEFAULT_LANGUAGE = "defaultLanguage";
    private static final String SHOWINTROPAGE = "showIntroPage";
    private static final String CLICK_THROUGH_SURVEY = "clickThroughSurvey";
    private static final String EXIT_MODE = "exitMode";
    private static final String SURVEY_MODE = "surveyMode";
    private static final String SHOW_STAFF_SCREEN_IN_ASSISTANCE_MODE = "showStaffScreenInAssistantMode";
    private static final String SURVEY_IMAGE = "surveyImage";
    private static final String WORK_SPACE_ID= "workSpaceId";


    /**
     * Kept only to hand to Util.changeOfflineCount after the submission queue changes.
     */
    private Context context;
    /**
     * Holds the same column name as START_TIME_FEEDBACK_FORM_FILL. addUnsuccessFultData and
     * deleteRecord use this constant, and both refer to that one column.
     */
    private static final String START_TIME_FEEDBACK_FORMFILL = "StartTimeFeedBackFormFill";

    /**
     * OTPVALIDATION and OTP_VALIDATION name the same column. The survey readers pass the public
     * one to getColumnIndex, while the private one builds the schema and is used for writes.
     */
    public  static final String OTPVALIDATION ="OtpValidation";
    private static final String OTP_VALIDATION ="OtpValidation";

    /**
     * The constructor opens nothing; SQLiteOpenHelper creates or upgrades the file on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    public SubmitCacheDataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

    }



    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Submission queue table. TIMEZONE, REQUEST_RESPONSE and SURVEY_ID default to a short
        // quoted-space literal rather than NULL, while RETRY_COUNT and TIMESTAMP have no default
        // and stay NULL when not written.
        String CREATE_SUBMITDATA_TABLE = "CREATE TABLE " + TABLE_SUBMIT_DATA + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"+ TOKEN + " TEXT," + BRANCH_ID + " TEXT,"
                + UNIQUE_DEVICE_ID + " TEXT," + MAXWEIGHTVALUE + " TEXT,"+ BRAND_ID + " TEXT,"+ COMPANYID + " TEXT,"+ LOGINUSER_ID + " TEXT,"+ ON_SUBMIT_DATE_TIME + " TEXT,"+ START_TIME_FEEDBACK + " TEXT,"+ START_TIME_FEEDBACK_FORM_FILL + " TEXT,"+ DATA + " TEXT,"+ IS_SAVED + " TEXT,"+ TIMEZONE + " TEXT DEFAULT '\" \"',"+ RETRY_COUNT + " TEXT,"+ TIMESTAMP + " TEXT,"+ REQUEST_RESPONSE +" TEXT DEFAULT '\" \"'"+", " +SURVEY_ID+" TEXT DEFAULT '\" \"'"+")";

        // Failed API actions table. It has SERVER_ID and ACTION_PERFORMED but no DATA,
        // MAXWEIGHTVALUE or LOGINUSER_ID column, so it stores only what addUnsuccessFultData
        // writes.
        String CREATE_UNSUCCESSFUL_API_TABLE = "CREATE TABLE " + TABLE_UNSUCCESSFUL_DATA + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"+ TOKEN + " TEXT," + BRANCH_ID + " TEXT,"
               + UNIQUE_DEVICE_ID + " TEXT," + BRAND_ID + " TEXT,"+ COMPANYID + " TEXT,"+ SERVER_ID + " TEXT,"+ ACTION_PERFORMED+ " TEXT,"+ START_TIME_FEEDBACK + " TEXT,"+ START_TIME_FEEDBACK_FORM_FILL + " TEXT,"+ IS_SAVED + " TEXT,"+ TIMEZONE + " TEXT DEFAULT '\" \"',"+ SURVEY_ID+" TEXT DEFAULT '\" \"'"+")";

        // Device session log. SESSION_STATUS holds the same quoted-space default until a status is
        // written.
        String CREATE_DEVICELOG_TABLE = "CREATE TABLE " + TABLE_DEVICE_LOG + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + TOKEN + " TEXT," + BRANCH_ID + " TEXT,"
                + LOGINUSER_ID + " TEXT,"+DEVICE_TBL_ID+" TEXT,"+ COMPANYID + " TEXT,"+ START_TIME+ " TEXT,"+ END_TIME+ " TEXT,"+ TOTAL_UP_TIME+" TEXT,"+ SURVEY_ID+" TEXT,"+ SESSION_STATUS+" TEXT DEFAULT '\" \"'"+")";

        // Per-survey settings table. No UNIQUE constraint exists on SURVEY_ID; one row per survey
        // is kept only by the exists-then-update-or-insert logic in updateTableSurveyData and
        // InsertDataInTableSurveyData.
        String CREATE_SURVEY_DATA = "CREATE TABLE " + TABLE_SURVEY_DATA + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"+ SURVEY_ID + " TEXT,"+ ISDOWNLOADED + " TEXT,"+ SURVEY_NAME + " TEXT,"+ SURVEY_BRANCH_LIST + " TEXT,"+ COMPANYID + " TEXT,"+ SURVEY_VIEW_MODE + " TEXT,"+ SYNC_TIME + " TEXT,"+ IS_UPDATE_AVAILABLE + " TEXT,"+ DEFAULT_LANGUAGE + " TEXT,"+ SHOWINTROPAGE + " TEXT,"+ CLICK_THROUGH_SURVEY + " TEXT,"+EXIT_MODE+ " TEXT,"+SURVEY_MODE+" TEXT,"+SHOW_STAFF_SCREEN_IN_ASSISTANCE_MODE+ " TEXT,"+ ERROR_MSG + " TEXT,"+ DATE_TIME_SURVEY_UPDATED + " TEXT,"+ SURVEY_IMAGE + " TEXT,"+OTP_VALIDATION +" TEXT,"+ WORK_SPACE_ID + " TEXT)";

        // No foreign keys link the tables, so the creation order carries no dependency.
        db.execSQL(CREATE_SUBMITDATA_TABLE);
        db.execSQL(CREATE_UNSUCCESSFUL_API_TABLE);
        db.execSQL(CREATE_DEVICELOG_TABLE);
        db.execSQL(CREATE_SURVEY_DATA);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Applies each version step once, in order, from the one after oldVersion up to
        // newVersion. For example, going from 4 to 11 runs cases 5, 6, 9, 10 and 11, while 7 and 8
        // match no case and change nothing. SQLiteOpenHelper runs onUpgrade inside one
        // transaction, so an exception in any step rolls back every step and the stored version
        // stays at oldVersion.
        for (int i = oldVersion + 1; i <= newVersion; ++i) {
            switch (i) {
                case 2:
                    // Existing submission rows get the quoted-space default in the new timezone
                    // column.
                    String ALTER_TIMEZONE_QUERY="ALTER TABLE "+TABLE_SUBMIT_DATA+" ADD COLUMN "+TIMEZONE+" TEXT DEFAULT '\" \"'";
                    db.execSQL(ALTER_TIMEZONE_QUERY);
                    break;
                case 3:
                    String ADD_SURVEYID_QUERY="ALTER TABLE "+TABLE_UNSUCCESSFUL_DATA+" ADD COLUMN "+SURVEY_ID+" TEXT DEFAULT '\" \"'";
                    // Built with the same columns onCreate uses, SESSION_STATUS included; the
                    // guard in step 4 depends on that.
                    String CREATE_DEVICELOG_TABLE = "CREATE TABLE " + TABLE_DEVICE_LOG + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + TOKEN + " TEXT," + BRANCH_ID + " TEXT,"
                            + LOGINUSER_ID + " TEXT,"+DEVICE_TBL_ID+" TEXT,"+ COMPANYID + " TEXT,"+ START_TIME+ " TEXT,"+ END_TIME+ " TEXT,"+ TOTAL_UP_TIME+" TEXT,"+ SURVEY_ID+" TEXT,"+ SESSION_STATUS+" TEXT DEFAULT '\" \"'"+")";
                    db.execSQL(ADD_SURVEYID_QUERY);
                    db.execSQL(CREATE_DEVICELOG_TABLE);
                    break;
                case 4:
                    String ADD_SESSION_STATUS="ALTER TABLE "+TABLE_DEVICE_LOG+" ADD COLUMN "+SESSION_STATUS+" TEXT DEFAULT '\" \"'";
                    // When step 3 ran in this same upgrade, its table already has this column.
                    if (oldVersion >= 3)
                        db.execSQL(ADD_SESSION_STATUS);
                    break;
                case 5:
                    // Created without SURVEY_IMAGE, OTP_VALIDATION and WORK_SPACE_ID. Steps 6, 9
                    // and 10 add those columns, so a device starting below 5 reaches the full
                    // column set only after those later steps run.
                    String CREATE_SURVEY_DATA = "CREATE TABLE " + TABLE_SURVEY_DATA + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"+ SURVEY_ID + " TEXT,"+ ISDOWNLOADED + " TEXT,"+ SURVEY_NAME + " TEXT,"+ SURVEY_BRANCH_LIST + " TEXT,"+ COMPANYID + " TEXT,"+ SURVEY_VIEW_MODE + " TEXT,"+ SYNC_TIME + " TEXT,"+ IS_UPDATE_AVAILABLE + " TEXT,"+ DEFAULT_LANGUAGE + " TEXT,"+ SHOWINTROPAGE + " TEXT,"+ CLICK_THROUGH_SURVEY + " TEXT,"+EXIT_MODE+ " TEXT,"+SURVEY_MODE+" TEXT,"+SHOW_STAFF_SCREEN_IN_ASSISTANCE_MODE+ " TEXT,"+ ERROR_MSG + " TEXT,"+ DATE_TIME_SURVEY_UPDATED + " TEXT)";
                    db.execSQL(CREATE_SURVEY_DATA);
                    // This column lets the queue be counted and cleared per survey by
                    // getCountofoffineformforsurvey and deleteSurveyResponse.
                    String ADD_SURVEY_ID = "ALTER TABLE " + TABLE_SUBMIT_DATA + " ADD COLUMN " + SURVEY_ID + " TEXT DEFAULT '\" \"'";
                    db.execSQL(ADD_SURVEY_ID);
                    break;
                case 6:
                    // SQLite throws when ADD COLUMN names a column that already exists, so each
                    // ALTER step assumes the schema it upgrades lacks that column.
                    String ADD_OTP_VALIDATION="ALTER TABLE "+TABLE_SURVEY_DATA+" ADD COLUMN "+OTP_VALIDATION+" TEXT DEFAULT '\" \"'";
                    db.execSQL(ADD_OTP_VALIDATION);
                    break;
                case 9:
                    String SURVEY_IMAGE_COLUMN = "ALTER TABLE " + TABLE_SURVEY_DATA + " ADD COLUMN " + SURVEY_IMAGE + " TEXT DEFAULT '\" \"'";
                    db.execSQL(SURVEY_IMAGE_COLUMN);
                    break;
                case 10:
                    // These three columns have no default, so rows that existed before this step
                    // read back NULL. getAllData turns a NULL retry count or timestamp into 0.
                    String ADD_WORKSPACE_ID_SURVEY_DATA="ALTER TABLE "+TABLE_SURVEY_DATA+" ADD COLUMN "+WORK_SPACE_ID+" TEXT ";
                    db.execSQL(ADD_WORKSPACE_ID_SURVEY_DATA);

                    String ADD_RETRY_COUNT="ALTER TABLE "+TABLE_SUBMIT_DATA+" ADD COLUMN "+RETRY_COUNT+" TEXT ";
                    db.execSQL(ADD_RETRY_COUNT);
                    String ADD_TIMESTAMP="ALTER TABLE "+TABLE_SUBMIT_DATA+" ADD COLUMN "+TIMESTAMP+" TEXT ";
                    db.execSQL(ADD_TIMESTAMP);

                    break;
                case 11:
                    // Existing submissions get the quoted-space default as their stored
                    // request/response.
                    String ADD_REQUEST_RESPONSE="ALTER TABLE "+TABLE_SUBMIT_DATA+" ADD COLUMN "+REQUEST_RESPONSE+" TEXT DEFAULT '\" \"' ";
                    db.execSQL(ADD_REQUEST_RESPONSE);
                    break;
            }
        }

    }

    /**
     * Writes one queued submission. It inserts a new row when is_update is false, and otherwise
     * overwrites the listed columns of the row whose KEY_ID equals submitData.getId(). Retry count
     * and timestamp arrive as strings and are stored as text. After closing the connection it
     * recounts the company's queued rows and passes that number to Util.changeOfflineCount; any
     * exception from that refresh is printed and dropped.
     */
    public void addSubmitData(SubmitData submitData,boolean is_update,String retyCount,String timestamp,String requestResponse) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TOKEN,submitData.getToken());
        values.put(BRANCH_ID,submitData.getBranchId());
        values.put(UNIQUE_DEVICE_ID,submitData.getUniqueDeviceId());
        values.put(MAXWEIGHTVALUE,submitData.getMaxWeightValue());
        values.put(BRAND_ID,submitData.getBrandId());
        values.put(COMPANYID,submitData.getCompanyId());
        Log.d("start_endss","start time "+submitData.getStartTimeFeedBack()+" end time  "+submitData.getOnSubmitDateTime());
        values.put(LOGINUSER_ID,submitData.getLoginUserId());
        values.put(ON_SUBMIT_DATE_TIME,submitData.getOnSubmitDateTime());
        values.put(START_TIME_FEEDBACK,submitData.getStartTimeFeedBack());
        values.put(START_TIME_FEEDBACK_FORM_FILL,submitData.getStartTimeFeedBackFormFill());
        values.put(DATA,submitData.getData());
        values.put(IS_SAVED,submitData.isSaved());
        values.put(TIMEZONE,submitData.getTimeZone());
        values.put(SURVEY_ID,submitData.getSurveyID());
        values.put(REQUEST_RESPONSE,requestResponse);
        values.put(RETRY_COUNT,retyCount);
        values.put(TIMESTAMP,timestamp);

        // Holds the new row id, or -1, for an insert, and the number of changed rows for an
        // update; it is only printed.
        long result;
        if (is_update)
            result = db.update(TABLE_SUBMIT_DATA, values,KEY_ID+"="+submitData.getId(),null);
        else
            result = db.insert(TABLE_SUBMIT_DATA, null, values);

        System.out.println("long"+result);
        db.close();
        try {
            // getCountofoffineform calls getWritableDatabase again, which reopens the connection
            // closed just above.
            Util.changeOfflineCount(context, getCountofoffineform());
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Returns true when at least one queued submission has all three times equal to the arguments.
     * String.valueOf turns a null argument into the text "null", which must then match literally.
     */
    private boolean checkIsDataAlreadyInDBorNot(String startTime,String onSubmitTime,String formFillStartTime) {
        String sqlQuery = "SELECT  * FROM " + TABLE_SUBMIT_DATA + " WHERE " + ON_SUBMIT_DATE_TIME + "=? AND " + START_TIME_FEEDBACK + "=?" + " AND " + START_TIME_FEEDBACK_FORM_FILL + "=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sqlQuery, new String[]{String.valueOf(onSubmitTime), String.valueOf(startTime), String.valueOf(formFillStartTime)});
        if (cursor.getCount()<=0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * Inserts one session log row and returns its new row id, or -1 if SQLite rejects the insert.
     * updateDeviceLogData later finds a row by this same KEY_ID value.
     */
    public long addDeviceLogData(DeviceLogData deviceLogData) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TOKEN,deviceLogData.getToken());
        values.put(BRANCH_ID,deviceLogData.getBranchId());
        values.put(LOGINUSER_ID,deviceLogData.getLoginUserId());
        values.put(DEVICE_TBL_ID,deviceLogData.getDevicetblId());
        values.put(COMPANYID,deviceLogData.getCompanyId());
        values.put(START_TIME,deviceLogData.getStartTime());
        values.put(END_TIME,deviceLogData.getEndTime());
        values.put(TOTAL_UP_TIME,deviceLogData.getTotalUpTime());
        values.put(SURVEY_ID,deviceLogData.getSurvey_Id());
        values.put(SESSION_STATUS,deviceLogData.getSessionStatus());

        long rowId = db.insert(TABLE_DEVICE_LOG, null, values);
        System.out.println("long"+rowId);
        db.close();
        return rowId;
    }

    /**
     * Sets SESSION_STATUS to StaticVariables.SESSION_END on every device log row of every company,
     * since the update has no WHERE clause. deleteEndSessionValueDeviceLogData can then remove
     * exactly those rows.
     */
    public void endAllUserActiveSessions(){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SESSION_STATUS,StaticVariables.SESSION_END);
        long updatedRows = db.update(TABLE_DEVICE_LOG, values,null,null);
        System.out.println("session ended : "+updatedRows);
    }

    /**
     * Writes one survey's ten summary columns keyed by survey id: an existing row is updated in
     * place, otherwise a new row is inserted. The return value is the changed-row count on the
     * update path and the new row id, or -1, on the insert path. Settings such as default language
     * or exit mode are not written, so they stay untouched on update and at their column defaults
     * on insert.
     */
    public long updateTableSurveyData(AssignedSurveyData assignedSurveyData) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SURVEY_ID,assignedSurveyData.getSurveyID());
        values.put(ISDOWNLOADED,assignedSurveyData.getSurveyDownloaded());
        values.put(SURVEY_NAME,assignedSurveyData.getSurveyName());
        values.put(SURVEY_BRANCH_LIST,assignedSurveyData.getSurveyBranchList());
        values.put(COMPANYID,assignedSurveyData.getCompanyID());
        values.put(SURVEY_VIEW_MODE,assignedSurveyData.getSurveyViewMode());
        values.put(SYNC_TIME,assignedSurveyData.getSyncTime());
        values.put(IS_UPDATE_AVAILABLE,assignedSurveyData.getIsUpdateAvailable());
        values.put(ERROR_MSG,assignedSurveyData.getError_msg());
        values.put(DATE_TIME_SURVEY_UPDATED,assignedSurveyData.getDateTimeSurveyUpdated());
        long result;
        // IsRowExistInSurveyDataTable gets the same open connection from the helper and does not
        // close it, so db stays usable for the write below.
        if(IsRowExistInSurveyDataTable(assignedSurveyData.getSurveyID()))
            result = db.update(TABLE_SURVEY_DATA, values,SURVEY_ID+"=?",new String[]{String.valueOf(assignedSurveyData.getSurveyID())});
        else
            result = db.insert(TABLE_SURVEY_DATA, null, values);

        System.out.println("long"+result);
        db.close();
        return result;
    }

    /**
     * Writes the nine survey settings on every row with the given survey id and returns how many
     * rows changed. It never inserts, so for an id not yet stored it returns 0 and saves nothing.
     */
    public long updateFullTableSurveyData(String surveyId,String dateTimeSurveyUpdated,String defaultLanguage,String showIntroPage,String clickThroughSurvey,String exitMode,String surveyMode,String showStaffScreenInAssistantMode,String surveyViewMode,String otpValidation) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(DATE_TIME_SURVEY_UPDATED,dateTimeSurveyUpdated);
        values.put(DEFAULT_LANGUAGE,defaultLanguage);
        values.put(SHOWINTROPAGE,showIntroPage);
        values.put(OTP_VALIDATION,otpValidation);
        values.put(CLICK_THROUGH_SURVEY,clickThroughSurvey);
        values.put(EXIT_MODE,exitMode);
        values.put(SURVEY_MODE,surveyMode);
        values.put(SHOW_STAFF_SCREEN_IN_ASSISTANCE_MODE,showStaffScreenInAssistantMode);
        values.put(SURVEY_VIEW_MODE,surveyViewMode);

        long updatedRows = db.update(TABLE_SURVEY_DATA, values, SURVEY_ID + "=?", new String[]{String.valueOf(surveyId)});

        db.close();
        return updatedRows;
    }

    /**
     * Marks the survey as downloaded by storing the string "true". Like the single-column setters
     * below, it updates by survey id, returns the changed-row count, and returns 0 without
     * inserting when the id is absent.
     */
    public long setDownloadedTrueInTableSurveyData(String surveyId) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ISDOWNLOADED,"true");
        long updatedRows = db.update(TABLE_SURVEY_DATA, values,SURVEY_ID+"=?",new String[]{String.valueOf(surveyId)});

        db.close();
        return updatedRows;
    }

    /**
     * Stores the sync time string exactly as given; no format is checked.
     */
    public long setLastSyncDateInTableSurveyData(String surveyId,String lastSyncDate) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SYNC_TIME,lastSyncDate);
        long updatedRows = db.update(TABLE_SURVEY_DATA, values,SURVEY_ID+"=?",new String[]{String.valueOf(surveyId)});

        db.close();
        return updatedRows;
    }

    /**
     * The flag is stored as whatever string the caller passes.
     */
    public long setUpdateAvailableInTableSurveyData(String surveyId,String isUpdateAvailable) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(IS_UPDATE_AVAILABLE,isUpdateAvailable);
        long updatedRows = db.update(TABLE_SURVEY_DATA, values,SURVEY_ID+"=?",new String[]{String.valueOf(surveyId)});

        db.close();
        return updatedRows;
    }

    public long updateSurveyNameInTableSurveyData(String surveyId,String surveyName) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SURVEY_NAME,surveyName);
        long updatedRows = db.update(TABLE_SURVEY_DATA, values,SURVEY_ID+"=?",new String[]{String.valueOf(surveyId)});

        db.close();
        return updatedRows;
    }

    /**
     * A null errorMsg writes NULL to the column.
     */
    public long setErrorMsgInTableSurveyData(String surveyId,String errorMsg) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ERROR_MSG,errorMsg);
        long updatedRows = db.update(TABLE_SURVEY_DATA, values,SURVEY_ID+"=?",new String[]{String.valueOf(surveyId)});

        db.close();
        return updatedRows;
    }

    /**
     * Syncs a list of surveys into the settings table through one connection, closed after the
     * loop. Each survey's identity columns (id, name, branch list, company, image and workspace)
     * are written every time. An existing row keeps its download flag, sync time and other
     * settings, while a new row starts with empty strings in those columns. No transaction wraps
     * the loop, so each update or insert commits on its own.
     */
    public void InsertDataInTableSurveyData(ArrayList<AssignedSurveyData> surveyData) {
        SQLiteDatabase db = this.getWritableDatabase();

        for(int i =0;i<surveyData.size();i++){
            ContentValues values = new ContentValues();
            values.put(SURVEY_ID,surveyData.get(i).getSurveyID());
            values.put(SURVEY_NAME,surveyData.get(i).getSurveyName());
            values.put(SURVEY_BRANCH_LIST,surveyData.get(i).getSurveyBranchList());
            values.put(COMPANYID,surveyData.get(i).getCompanyID());

            values.put(SURVEY_IMAGE,surveyData.get(i).getCustomerDashSurveyImage());
            values.put(WORK_SPACE_ID,surveyData.get(i).getWorkspaceId());



            // A survey id repeated in the list is inserted on its first occurrence and updated on
            // the later ones, because the row then exists.
            if(IsRowExistInSurveyDataTable(surveyData.get(i).getSurveyID())){
                db.update(TABLE_SURVEY_DATA, values,SURVEY_ID+"=?",new String[]{String.valueOf(surveyData.get(i).getSurveyID())});
            }else{
                // getSurveyData later reads these empty strings, not NULL, for a survey whose
                // settings have not been filled in yet.
                values.put(SURVEY_VIEW_MODE,"");
                values.put(ISDOWNLOADED,"");
                values.put(SYNC_TIME,"");
                values.put(IS_UPDATE_AVAILABLE,"");
                values.put(DEFAULT_LANGUAGE,"");
                values.put(SHOWINTROPAGE,"");
                values.put(OTP_VALIDATION,"");
                values.put(CLICK_THROUGH_SURVEY,"");
                values.put(EXIT_MODE,"");
                values.put(SURVEY_MODE,"");
                values.put(SHOW_STAFF_SCREEN_IN_ASSISTANCE_MODE,"");
                values.put(ERROR_MSG,"");
                values.put(DATE_TIME_SURVEY_UPDATED,"");
                db.insert(TABLE_SURVEY_DATA, null, values);
            }

            System.out.println("long"+i);
        }

        db.close();
    }

    /**
     * COUNT(*) always yields exactly one row, so moveToFirst succeeds and column 0 holds the match
     * count even when nothing matches. Any count above 0, duplicates included, returns true. The
     * connection stays open, and callers such as updateTableSurveyData use it after this returns.
     */
    private boolean IsRowExistInSurveyDataTable(String surveyId){
        String sqlQuery = "SELECT COUNT (*) FROM " + TABLE_SURVEY_DATA + " WHERE " + SURVEY_ID + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sqlQuery, new String[]{String.valueOf(surveyId)});
        cursor.moveToFirst();
        int Count = cursor.getInt(0);
        cursor.close();
        if (Count> 0)
            return true;
        else
            return false;
    }

    /**
     * Returns the stored surveys of the company in the Company_Id preference whose ids appear in
     * assignedIds, in cursor row order. If that preference is unset, String.valueOf turns null
     * into the text "null", and only rows holding that company text match. An exception while
     * reading stops the loop and returns the surveys gathered so far.
     */
    public ArrayList<AssignedSurveyData> getSurveyData(ArrayList<String> assignedIds) {
        String selectQuery = "SELECT  * FROM " + TABLE_SURVEY_DATA+" WHERE "+COMPANYID+"=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(PreferenceManager.getInstance().getString("Company_Id",null))});

        ArrayList<AssignedSurveyData> surveyfullData = new ArrayList<>();
        try{
            if (cursor.moveToFirst()) {

                do {

                    String surveyId_temp = cursor.getString(cursor.getColumnIndex(SURVEY_ID));

                    // The id filter runs in Java after the query, so every row of the company is
                    // read but only listed ids are built. A stored id appears once per matching
                    // row, however many times it occurs in assignedIds.
                    if (assignedIds.contains(surveyId_temp)) {

                        AssignedSurveyData surveyData = new AssignedSurveyData();
                        surveyData.setSurveyID(cursor.getString(cursor.getColumnIndex(SURVEY_ID)));
                        surveyData.setSurveyDownloaded(cursor.getString(cursor.getColumnIndex(ISDOWNLOADED)));
                        surveyData.setSurveyName(cursor.getString(cursor.getColumnIndex(SURVEY_NAME)));
                        // A NULL or empty workspace becomes "", so this list never carries a null
                        // workspace id.
                        if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex(WORK_SPACE_ID)))) {
                            try {
                                surveyData.setWorkspaceId(cursor.getString(cursor.getColumnIndex(WORK_SPACE_ID)));
                            } catch (Exception e) {
                                e.printStackTrace();
                                surveyData.setWorkspaceId("");
                            }
                        } else {
                            surveyData.setWorkspaceId("");
                        }
                        surveyData.setSurveyBranchList(cursor.getString(cursor.getColumnIndex(SURVEY_BRANCH_LIST)));
                        surveyData.setCompanyID(cursor.getString(cursor.getColumnIndex(COMPANYID)));
                        surveyData.setSurveyViewMode(cursor.getString(cursor.getColumnIndex(SURVEY_VIEW_MODE)));
                        surveyData.setSyncTime(cursor.getString(cursor.getColumnIndex(SYNC_TIME)));
                        surveyData.setIsUpdateAvailable(cursor.getString(cursor.getColumnIndex(IS_UPDATE_AVAILABLE)));
                        surveyData.setDefaultLanguage(cursor.getString(cursor.getColumnIndex(DEFAULT_LANGUAGE)));
                        surveyData.setShowIntroPage(cursor.getString(cursor.getColumnIndex(SHOWINTROPAGE)));
                        surveyData.setClickThroughSurvey(cursor.getString(cursor.getColumnIndex(CLICK_THROUGH_SURVEY)));
                        surveyData.setExitMode(cursor.getString(cursor.getColumnIndex(EXIT_MODE)));
                        surveyData.setSurveyMode(cursor.getString(cursor.getColumnIndex(SURVEY_MODE)));
                        surveyData.setShowStaffScreenInAssistantMode(cursor.getString(cursor.getColumnIndex(SHOW_STAFF_SCREEN_IN_ASSISTANCE_MODE)));
                        surveyData.setError_msg(cursor.getString(cursor.getColumnIndex(ERROR_MSG)));
                        surveyData.setDateTimeSurveyUpdated(cursor.getString(cursor.getColumnIndex(DATE_TIME_SURVEY_UPDATED)));
                        surveyData.setOtpValidation(cursor.getString(cursor.getColumnIndex(OTPVALIDATION)));

                        surveyData.setCustomerDashSurveyImage(cursor.getString(cursor.getColumnIndex(SURVEY_IMAGE)));


                        surveyfullData.add(surveyData);
                    }

                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        cursor.close();
        return surveyfullData;
    }

    /**
     * Looks up one survey by id and returns a new AssignedSurveyData even when no row matches; in
     * that case none of its setters run. If several rows share the id, each pass overwrites the
     * same object, so the last row read wins.
     */
    public AssignedSurveyData getSurveyData(String serverId) {
        String selectQuery = "SELECT  * FROM " + TABLE_SURVEY_DATA+" WHERE "+SURVEY_ID+"=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(serverId)});

        AssignedSurveyData surveyData = new AssignedSurveyData();
        if (cursor.moveToFirst()) {
            do{
                surveyData.setSurveyID(cursor.getString(cursor.getColumnIndex(SURVEY_ID)));
                surveyData.setSurveyDownloaded(cursor.getString(cursor.getColumnIndex(ISDOWNLOADED)));
                surveyData.setSurveyName(cursor.getString(cursor.getColumnIndex(SURVEY_NAME)));
                // Unlike the list version, an empty or NULL workspace is left unset here rather
                // than set to "".
                if(!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex(WORK_SPACE_ID)))) {
                    surveyData.setWorkspaceId(cursor.getString(cursor.getColumnIndex(WORK_SPACE_ID)));
                }
                surveyData.setSurveyBranchList(cursor.getString(cursor.getColumnIndex(SURVEY_BRANCH_LIST)));
                surveyData.setCompanyID(cursor.getString(cursor.getColumnIndex(COMPANYID)));
                surveyData.setSurveyViewMode(cursor.getString(cursor.getColumnIndex(SURVEY_VIEW_MODE)));
                surveyData.setSyncTime(cursor.getString(cursor.getColumnIndex(SYNC_TIME)));
                surveyData.setIsUpdateAvailable(cursor.getString(cursor.getColumnIndex(IS_UPDATE_AVAILABLE)));
                surveyData.setDefaultLanguage(cursor.getString(cursor.getColumnIndex(DEFAULT_LANGUAGE)));
                surveyData.setShowIntroPage(cursor.getString(cursor.getColumnIndex(SHOWINTROPAGE)));
                surveyData.setClickThroughSurvey(cursor.getString(cursor.getColumnIndex(CLICK_THROUGH_SURVEY)));
                surveyData.setExitMode(cursor.getString(cursor.getColumnIndex(EXIT_MODE)));
                surveyData.setSurveyMode(cursor.getString(cursor.getColumnIndex(SURVEY_MODE)));
                surveyData.setShowStaffScreenInAssistantMode(cursor.getString(cursor.getColumnIndex(SHOW_STAFF_SCREEN_IN_ASSISTANCE_MODE)));
                surveyData.setError_msg(cursor.getString(cursor.getColumnIndex(ERROR_MSG)));
                surveyData.setDateTimeSurveyUpdated(cursor.getString(cursor.getColumnIndex(DATE_TIME_SURVEY_UPDATED)));
                surveyData.setOtpValidation(cursor.getString(cursor.getColumnIndex(OTPVALIDATION)));
            }while (cursor.moveToNext());
        }
        cursor.close();

        return surveyData;
    }

    /**
     * Overwrites all ten columns of the log row whose KEY_ID equals deviceLogData.getId(). It
     * returns the changed-row count, which is 0 when that id is not stored.
     */
    public long updateDeviceLogData(DeviceLogData deviceLogData) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TOKEN,deviceLogData.getToken());
        values.put(BRANCH_ID,deviceLogData.getBranchId());
        values.put(LOGINUSER_ID,deviceLogData.getLoginUserId());
        values.put(DEVICE_TBL_ID,deviceLogData.getDevicetblId());
        values.put(COMPANYID,deviceLogData.getCompanyId());
        values.put(START_TIME,deviceLogData.getStartTime());
        values.put(END_TIME,deviceLogData.getEndTime());
        values.put(TOTAL_UP_TIME,deviceLogData.getTotalUpTime());
        values.put(SURVEY_ID,deviceLogData.getSurvey_Id());
        values.put(SESSION_STATUS,deviceLogData.getSessionStatus());

        long updatedRows = db.update(TABLE_DEVICE_LOG, values,KEY_ID+"="+deviceLogData.getId(),null);
        System.out.println("long"+updatedRows);
        db.close();
        return updatedRows;
    }

    /**
     * Number of queued submissions for the company stored under Company_Id. It is 0 without
     * running a query when that preference is not set.
     */
    public int getCountofoffineform() {
        int count=0;
       String companyId= PreferenceManager.getInstance().getString("Company_Id",null);
       if(companyId!=null){

           // COUNT(*) returns one row even with no matches, so moveToFirst and getInt(0) always
           // have a value to read.
           String countQuery = "SELECT COUNT (*) FROM " + TABLE_SUBMIT_DATA +" WHERE "+COMPANYID+"=?";
           SQLiteDatabase db = this.getWritableDatabase();
           Cursor cursor = db.rawQuery(countQuery, new String[]{companyId});
           cursor.moveToFirst();
           count = cursor.getInt(0);
           cursor.close();
       }
        return count;
    }

    /**
     * Counts queued submissions for one survey id across all companies, since there is no
     * Company_Id filter. A null id returns 0 without a query.
     */
    public int getCountofoffineformforsurvey(String surveyId) {
        int count=0;

        if(surveyId!=null){

            String countQuery = "SELECT COUNT (*) FROM " + TABLE_SUBMIT_DATA +" WHERE "+SURVEY_ID+"=?";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(countQuery, new String[]{surveyId});
            cursor.moveToFirst();
            count = cursor.getInt(0);
            cursor.close();
        }
        return count;
    }

    /**
     * Appends one failed API action and discards the insert result. TIMEZONE is not written, so it
     * keeps its column default.
     */
    public void addUnsuccessFultData(UnsuccessFulApiData unsuccessFulApiData) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TOKEN,unsuccessFulApiData.getToken());
        values.put(BRANCH_ID,unsuccessFulApiData.getBranchId());
        values.put(UNIQUE_DEVICE_ID,unsuccessFulApiData.getUniqueDeviceId());
        values.put(BRAND_ID,unsuccessFulApiData.getBrandId());
        values.put(COMPANYID,unsuccessFulApiData.getCompanyId());
        values.put(SERVER_ID,unsuccessFulApiData.getServerId());
        values.put(ACTION_PERFORMED,unsuccessFulApiData.getActionPerformed());
        values.put(START_TIME_FEEDBACK,unsuccessFulApiData.getStartTimeFeedBack());
        values.put(START_TIME_FEEDBACK_FORMFILL,unsuccessFulApiData.getStartTimeFeedBackFormFill());
        values.put(IS_SAVED,unsuccessFulApiData.isSaved());
        values.put(SURVEY_ID,unsuccessFulApiData.getSurvey_id());

        db.insert(TABLE_UNSUCCESSFUL_DATA, null, values);
        db.close();
    }

    /**
     * Reads the first 13 columns of one queued submission by id and builds a SubmitData from them
     * by position, so the projection order must match the constructor's argument order. The id
     * must exist: with no match the cursor has no current row, and reading column 0 throws.
     */
    SubmitData getContact(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_SUBMIT_DATA, new String[] {KEY_ID,TOKEN,BRANCH_ID,UNIQUE_DEVICE_ID,MAXWEIGHTVALUE,BRAND_ID,COMPANYID,LOGINUSER_ID,ON_SUBMIT_DATE_TIME,START_TIME_FEEDBACK
                ,START_TIME_FEEDBACK_FORM_FILL,DATA, IS_SAVED
        }, KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // KEY_ID comes back as text and is parsed to int. IS_SAVED at index 12 becomes true only
        // for the text "true", ignoring case, per Boolean.parseBoolean.
        SubmitData contact = new SubmitData(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),cursor.getString(10),cursor.getString(11),Boolean.parseBoolean(cursor.getString(12)));
        cursor.close();
        return contact;
    }

    public void updateContacts() {
    }

    /**
     * Returns every queued submission of the company in the Company_Id preference, in cursor
     * order. When that preference is unset, it returns an empty list without running a query.
     */
    public List<SubmitData> getAllData() {
        String companyId=PreferenceManager.getInstance().getString("Company_Id",null);
        List<SubmitData> contactList = new ArrayList<SubmitData>();
        if(companyId!=null){

            String selectQuery = "SELECT  * FROM " + TABLE_SUBMIT_DATA +" WHERE "+COMPANYID+"=?";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{companyId});
            if (cursor.moveToFirst()) {

                do {
                    SubmitData contact = new SubmitData();
                    contact.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_ID))));
                    contact.setToken(cursor.getString(cursor.getColumnIndex(TOKEN)));
                    contact.setBranchId(cursor.getString(cursor.getColumnIndex(BRANCH_ID)));
                    contact.setUniqueDeviceId(cursor.getString(cursor.getColumnIndex(UNIQUE_DEVICE_ID)));
                    contact.setMaxWeightValue(cursor.getString(cursor.getColumnIndex(MAXWEIGHTVALUE)));
                    contact.setBrandId(cursor.getString(cursor.getColumnIndex(BRAND_ID)));
                    contact.setCompanyId(cursor.getString(cursor.getColumnIndex(COMPANYID)));
                    contact.setLoginUserId(cursor.getString(cursor.getColumnIndex(LOGINUSER_ID)));
                    contact.setOnSubmitDateTime(cursor.getString(cursor.getColumnIndex(ON_SUBMIT_DATE_TIME)));
                    contact.setStartTimeFeedBack(cursor.getString(cursor.getColumnIndex(START_TIME_FEEDBACK)));
                    contact.setStartTimeFeedBackFormFill(cursor.getString(cursor.getColumnIndex(START_TIME_FEEDBACK_FORM_FILL)));
                    contact.setData(cursor.getString(cursor.getColumnIndex(DATA)));
                    // Boolean.parseBoolean yields true only for the text "true", ignoring case;
                    // anything else, NULL included, gives false.
                    contact.setIs_Saved(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(IS_SAVED))));
                    contact.setTimeZone(cursor.getString(cursor.getColumnIndex(TIMEZONE)));
                    contact.setSurveyID(cursor.getString(cursor.getColumnIndex(SURVEY_ID)));
                    contact.setRequestResponse(cursor.getString(cursor.getColumnIndex(REQUEST_RESPONSE)));
                    Log.d("RequestR","data added");

                    // A NULL, empty or non-numeric retry count becomes 0. For example, "3" gives
                    // 3, while "x" reaches the catch and gives 0.
                    if(!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex(RETRY_COUNT)))){

                        try{
                            contact.setRetryCount(Integer.parseInt(cursor.getString(cursor.getColumnIndex(RETRY_COUNT))));

                        }catch (Exception e){
                            contact.setRetryCount(0);
                        }
                    }else{
                        contact.setRetryCount(0);
                    }

                    // The same rule applies to the timestamp, parsed as a long. A row written
                    // before this column existed reads NULL and gets 0L.
                    if(!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex(TIMESTAMP)))){
                        try{
                            contact.setTimestamp(Long.parseLong(cursor.getString(cursor.getColumnIndex(TIMESTAMP))));
                        }catch (Exception e){
                            contact.setTimestamp(0L);
                        }
                    }else{
                        contact.setTimestamp(0L);
                    }

                    contactList.add(contact);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return contactList;
    }

    /**
     * Returns the company's device log rows, with the same Company_Id gate as getAllData.
     */
    public List<DeviceLogData> getAllDeviceLogData() {
      String  companyId=PreferenceManager.getInstance().getString("Company_Id",null);

        List<DeviceLogData> deviceLogDataList = new ArrayList<>();
        if(companyId!=null){

            String selectQuery = "SELECT  * FROM " + TABLE_DEVICE_LOG +" WHERE "+COMPANYID+"=?";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{companyId});
            if (cursor.moveToFirst()) {

                do {
                    DeviceLogData contact = new DeviceLogData();
                    contact.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_ID))));
                    contact.setToken(cursor.getString(cursor.getColumnIndex(TOKEN)));
                    contact.setBranchId(cursor.getString(cursor.getColumnIndex(BRANCH_ID)));
                    contact.setLoginUserId(cursor.getString(cursor.getColumnIndex(LOGINUSER_ID)));
                    contact.setDevicetblId(cursor.getString(cursor.getColumnIndex(DEVICE_TBL_ID)));
                    contact.setCompanyId(cursor.getString(cursor.getColumnIndex(COMPANYID)));
                    contact.setStartTime(cursor.getString(cursor.getColumnIndex(START_TIME)));
                    contact.setEndTime(cursor.getString(cursor.getColumnIndex(END_TIME)));
                    contact.setTotalUpTime(cursor.getString(cursor.getColumnIndex(TOTAL_UP_TIME)));
                    contact.setSurvey_Id(cursor.getString(cursor.getColumnIndex(SURVEY_ID)));
                    contact.setSessionStatus(cursor.getString(cursor.getColumnIndex(SESSION_STATUS)));

                    deviceLogDataList.add(contact);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return deviceLogDataList;
    }

    /**
     * Returns the company's failed API actions, with the same Company_Id gate; IS_SAVED is parsed
     * as in getAllData.
     */
    public List<UnsuccessFulApiData> getAllUnSuccessFullData() {
        String companyId=PreferenceManager.getInstance().getString("Company_Id",null);
        List<UnsuccessFulApiData> unsuccessFulApiDataList = new ArrayList<>();

        if(companyId!=null){

            String selectQuery = "SELECT  * FROM " + TABLE_UNSUCCESSFUL_DATA +" WHERE "+COMPANYID+"=?";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{companyId});

            if (cursor.moveToFirst()) {

                do {
                    UnsuccessFulApiData contact = new UnsuccessFulApiData();
                    contact.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_ID))));
                    contact.setToken(cursor.getString(cursor.getColumnIndex(TOKEN)));
                    contact.setBranchId(cursor.getString(cursor.getColumnIndex(BRANCH_ID)));
                    contact.setUniqueDeviceId(cursor.getString(cursor.getColumnIndex(UNIQUE_DEVICE_ID)));
                    contact.setBrandId(cursor.getString(cursor.getColumnIndex(BRAND_ID)));
                    contact.setCompanyId(cursor.getString(cursor.getColumnIndex(COMPANYID)));
                    contact.setServerId(cursor.getString(cursor.getColumnIndex(SERVER_ID)));
                    contact.setActionPerformed(cursor.getString(cursor.getColumnIndex(ACTION_PERFORMED)));
                    contact.setStartTimeFeedBack(cursor.getString(cursor.getColumnIndex(START_TIME_FEEDBACK)));
                    contact.setStartTimeFeedBackFormFill(cursor.getString(cursor.getColumnIndex(START_TIME_FEEDBACK_FORM_FILL)));
                    contact.setIsSaved(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(IS_SAVED))));
                    contact.setSurvey_id(cursor.getString(cursor.getColumnIndex(SURVEY_ID)));

                    unsuccessFulApiDataList.add(contact);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return unsuccessFulApiDataList;
    }

    /**
     * Deletes every queued submission whose submit time, feedback start time and form-fill start
     * time all equal the arguments, so two rows sharing those three times are removed together. It
     * then refreshes the offline count the same way addSubmitData does.
     */
    public void deleteRecord(String submittedDateForFeedBack,String startTimeForFeedBack,String startTimeForFeedBackFormFill) {
        String DELETE_QUERY = "DELETE FROM " + TABLE_SUBMIT_DATA + " WHERE " + ON_SUBMIT_DATE_TIME + "=? AND " + START_TIME_FEEDBACK + "=?"+" AND " + START_TIME_FEEDBACK_FORMFILL + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(DELETE_QUERY, new Object[]{String.valueOf(submittedDateForFeedBack), String.valueOf(startTimeForFeedBack), String.valueOf(startTimeForFeedBackFormFill)});
        db.close();
        try {
            Util.changeOfflineCount(context, getCountofoffineform());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes every settings row with this survey name, whatever its id or company.
     */
    public void deletePreviewSurvey(String surveyName) {
        String DELETE_QUERY = "DELETE FROM " + TABLE_SURVEY_DATA + " WHERE " + SURVEY_NAME + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(DELETE_QUERY, new Object[]{String.valueOf(surveyName)});
        db.close();
    }

    /**
     * Removes all queued submissions for the survey id, across every company.
     */
    public void deleteSurveyResponse(String surveyId) {
        String DELETE_QUERY = "DELETE FROM " + TABLE_SUBMIT_DATA + " WHERE " + SURVEY_ID + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(DELETE_QUERY, new Object[]{String.valueOf(surveyId)});
        Log.d("SurveyResponseDeleted","SurveyId"+surveyId);
        db.close();
    }

    /**
     * Deletes the single device log row whose KEY_ID equals the given SubmitData's id.
     */
    public void deleteAllDeviceLogData(SubmitData deviceLogData) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_DEVICE_LOG, KEY_ID + " = ?", new String[] { String.valueOf(deviceLogData.getId()) });
        db.close();
    }

    /**
     * Deletes one queued submission by KEY_ID; the log line first prints its full data payload.
     */
    public void deleteContacts(SubmitData submitData) {
        Log.d("syncingcalls","delete data"+submitData.getSurveyID()+" timestamp "+submitData.getTimestamp()+" start time "+submitData.getStartTimeFeedBack()+" submit time "+submitData.getOnSubmitDateTime()+" data "+submitData.getData());
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SUBMIT_DATA, KEY_ID + " = ?", new String[] { String.valueOf(submitData.getId()) });
        db.close();
    }

    /**
     * Deletes one failed action by KEY_ID.
     */
    public void deleteUnsuccessFulApiData(UnsuccessFulApiData unsuccessFulApiData) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_UNSUCCESSFUL_DATA, KEY_ID + " = ?", new String[] { String.valueOf(unsuccessFulApiData.getId()) });
        db.close();
    }

    /**
     * Deletes the failed actions whose IS_SAVED column holds the text "true", matched by plain
     * string comparison.
     */
    public void deleteUnsuccessFulApiData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_UNSUCCESSFUL_DATA, IS_SAVED + " = ?", new String[] { String.valueOf(true) });
        db.close();
    }

    /**
     * Empties the device log of every company. AUTOINCREMENT keeps its counter, so later rows do
     * not reuse old ids.
     */
    public void deleteAllValueDeviceLogData(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_DEVICE_LOG);
        db.close();
    }

    /**
     * SESSION_END is spliced into the SQL between single quotes, so its value must not contain a
     * quote. This pairs with endAllUserActiveSessions, which sets that status on every row.
     */
    public void deleteEndSessionValueDeviceLogData(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_DEVICE_LOG + " WHERE " + SESSION_STATUS + "='" + StaticVariables.SESSION_END+"'");
        db.close();
    }

    /**
     * Matches only rows whose status is exactly one space character.
     */
    public void deleteRecordsWithNoSessionIdInDeviceLogData(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_DEVICE_LOG + " WHERE " + SESSION_STATUS + "=' '");
        db.close();
    }

    /**
     * Clears the submission queue of every company; later AUTOINCREMENT ids keep counting up from
     * the old maximum.
     */
    public void deleteAllValueSubmitdata(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_SUBMIT_DATA);

        db.close();
    }

    /**
     * Clears the failed-action table for every company.
     */
    public void deleteAllValueUnsuccessFuldata(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_UNSUCCESSFUL_DATA);
        db.close();
    }
}
