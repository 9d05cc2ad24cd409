package com.renlerex.feedback.activities.login;

/**
 * Request-parameter keys, intent-extra keys, fixed values and drawing sizes shared by the login,
 * sign-up, dashboard and form screens. Request keys are the field names the backend reads, so
 * they match the literal keys used for the same requests elsewhere (for example "Keyword",
 * "Token", "CompanyId").
 */
public class Constant {

    //region Request keys

    public static final String KEYWORD = "Keyword";
    public static final String TOKEN = "Token";
    public static final String USER_ID = "UserId";
    public static final String COMPANY_ID = "CompanyId";
    public static final String COMPANY_NAME = "CompanyName";
    public static final String COMPANY_SUBDOMAIN = "CompanySubdomain";
    public static final String EMAIL_ADDRESS = "EmailAddress";
    public static final String PASSWORD = "Password";
    public static final String FULL_NAME = "FullName";
    public static final String COUNTRY_CODE = "CountryCode";
    public static final String THIRD_PARTY_ACCESS = "ThirdPartyAccess";
    public static final String ACTIVATION_CODE = "ActivationCode";
    public static final String SECURITY_CODE = "SecurityCode";
    public static final String TO_BE_ASSIGN_BRANCHES = "ToBeAssignBranches";
    /**
     * Also the key of the branch id inside each BranchList entry.
     */
    public static final String BRANCH_ID = "BranchId";
    public static final String BRANCH_NAME = "BranchName";
    public static final String BRAND_TITLE = "BrandTitle";
    /**
     * Also the intent extra the form screen reads the brand from.
     */
    public static final String BRAND_ID = "BrandID";
    /**
     * Also the key of the survey id inside each SurveyListArray entry.
     */
    public static final String SURVEY_ID = "SurveyId";
    public static final String FEEDBACK_FORM_ID = "FeedbackFormId";
    public static final String TEMPLATE_ID = "TemplateId";
    /**
     * Also the intent extra the form screen reads the template name from.
     */
    public static final String TEMPLATE_NAME = "TemplateName";
    public static final String DEVICE_TBL_ID = "DevicetblId";
    public static final String UNIQUE_DEVICE_ID = "UniqueDeviceId";
    public static final String UNIQUE_ID = "UniqueID";
    public static final String TIME_ZONE = "timeZone";
    public static final String LOGIN_TIME = "LoginTime";
    public static final String RESOLUTION_FOR = "ResolutionFor";
    public static final String RESOLUTION = "Resolution";
    public static final String DEVICE_RESOLUTION = "DeviceResolution";
    public static final String DEVICE_NAME = "DeviceName";
    public static final String DEVICE_SERIAL_NUMBER = "DeviceSerialNumber";
    public static final String DEVICE_IMEI = "DeviceIMEI";
    public static final String DEVICE_OS = "DeviceOS";
    public static final String DEVICE_OS_VERSION = "DeviceOSVersion";
    public static final String DEVICE_MODEL = "DeviceModel";
    public static final String DEVICE_BRAND = "DeviceBrand";
    public static final String DEVICE_TYPE = "DeviceType";
    public static final String DEVICE_CATEGORY = "Devicecategory";
    public static final String IS_ROOTED = "IsRooted";
    public static final String KEY_LATITUDE = "Latitude";
    public static final String KEY_LONGITUDE = "Longitude";
    public static final String LOCATION_OF_DEVICE = "LocationOfDevice";
    public static final String IP_ADDRESS = "IpAddress";
    public static final String APP_VERSION = "AppVersion";
    public static final String APP_VERSION_CODE = "AppVersionCode";
    public static final String BATTERY_LEVEL = "BatteryLevel";
    public static final String IS_CHARGER_PLUGGED_IN = "IsChargerPluggedIn";
    public static final String IS_PREVIEW_MODE = "IsPreviewMode";

    //endregion

    //region Values

    /**
     * Sent as DeviceType, DeviceOS and ResolutionFor, and equal to the screen_type string of a
     * phone build.
     */
    public static final String ANDROID = "Android";
    public static final String MOBILE = "Mobile";
    public static final String TABLET = "Tablet";
    /**
     * Server reply Message of a successful call, compared ignoring case.
     */
    public static final String SUCCESS = "Success";
    /**
     * What Util.checkValidation returns for a valid value; anything else is the error text.
     */
    public static final String RIGHT_INPUT = "RightInput";
    /**
     * Address of the device, sent as LocationOfDevice. Nothing fills it, so it stays empty.
     */
    public static String address = "";

    //endregion

    //region Intent-extra keys read by the form screen

    public static final String DASHBOARD_SURVEY_DATA = "DashboardSurveyData";
    public static final String IS_PREVIEW_TEMPLATE = "IsPreviewTemplate";
    public static final String IS_ADD_SURVEY = "isAddSurvey";
    public static final String FORM_TEMPLATE_ID = "FormTemplateId";
    public static final String TEST_MODE = "TestMode";

    //endregion

    //region Google OAuth (old login screen)

    public static final String PACKAGE = "com.renlerex.feedback";
    public static final String OAUTH_URL = "https://accounts.google.com/o/oauth2/auth";
    public static final String TOKEN_URL = "https://accounts.google.com/o/oauth2/token";
    public static final String USER_INFO_URL = "https://www.googleapis.com/oauth2/v1/userinfo?access_token=";
    public static final String OAUTH_SCOPE = "https://www.googleapis.com/auth/userinfo.email";
    public static final String GRANT_TYPE = "authorization_code";
    public static final String REDIRECT_URI = "http://localhost";
    /**
     * The OAuth client is registered per deployment and its values are not part of the sources,
     * so they are empty until one is configured.
     */
    public static final String CLIENT_ID = "";
    public static final String CLIENT_SECRET = "";

    public static final String LOGIN_ACTIVITY = "LoginActivity";

    //endregion

    //region Drawing sizes of rating and choice buttons

    /**
     * Alpha of unselected rating boxes.
     */
    public static final float ALPHA = 0.5f;
    /**
     * Layout weight of a button in a stacked (one per row) choice layout.
     */
    public static final float BUTTON_STACKED_WEIGHT = 1.0f;
    /**
     * Stroke width in pixels of button borders.
     */
    public static final int BUTTON_BORDER_WIDTH = 2;
    /**
     * Corner radius and star spacing in pixels. The dashboard sets both from the screen density
     * when it starts; these are the values until then.
     */
    public static int BUTTON_RADIUS = 10;
    public static int MARGIN_BETWEEN_STAR = 10;

    /**
     * Rating icon styles; the name is compared with the iconType of a rating field.
     */
    public enum IconType {
        outline
    }

    //endregion
}
