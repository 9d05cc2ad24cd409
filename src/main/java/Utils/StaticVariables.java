package Utils;

/**
 * App-wide keys and values: preference keys, intent-extra keys, status tokens sent to the server,
 * and the backend hosts. Preference keys name entries in the IFEEDBACK_APP file that
 * PreferenceManager and Util.getSharedPreference both open.
 */
public class StaticVariables {

    //region Backend hosts

    /**
     * One setting chooses the backend: the Java system property "feedback.host", or else the
     * environment variable FEEDBACK_HOST, for example "http://127.0.0.1:8765/". When it is set,
     * every base URL below and the fixed hosts in ApiClient and ApiManager use it; when it is not
     * set, each keeps its own default.
     */
    private static final String HOST_PROPERTY = "feedback.host";
    private static final String HOST_ENV = "FEEDBACK_HOST";

    /**
     * Returns the configured base URL, always ending in "/" so Retrofit accepts it as a base, or
     * defaultBase when no setting is present.
     */
    public static String host(String defaultBase) {
        String base = System.getProperty(HOST_PROPERTY);
        if (base == null || base.trim().isEmpty()) {
            base = System.getenv(HOST_ENV);
        }
        if (base == null || base.trim().isEmpty()) {
            return defaultBase;
        }
        base = base.trim();
        return base.endsWith("/") ? base : base + "/";
    }

    /**
     * Retrofit base of the login call. Only the two hosts listed in ApiManager.hitLoginApi use the
     * common/login route; any other base receives the login POST itself.
     */
    public static final String URL_LOGIN = host("https://us1.galtatia.com/");
    /**
     * Retrofit base of the email-exists check made before sign-up.
     */
    public static final String URL_SIGNUP = host("https://us1.galtatia.com/");
    /**
     * Retrofit bases of the api2 calls: the default (US) host and the EN (EU) host.
     */
    public static final String APISERVERHOST1 = host("https://us1.galtatia.com/");
    public static final String APISERVERHOST1EN = host("https://e.galtatia.com/");
    /**
     * Full api2 URLs. The pref "app_url" is compared with these to pick the api/v1/api2 route, and
     * login, sign-up and logout write them back into it, so both are reassigned at run time.
     */
    public static String APISERVERHOST = APISERVERHOST1 + "api/v1/api2";
    public static String APISERVERHOSTEN = APISERVERHOST1EN + "api/v1/api2";

    //endregion

    //region Preference keys

    public static final String TOKEN = "Token";
    public static final String API_URL = "API_URL";
    public static final String ISLOG_IN = "is_log_in";
    public static final String IS_ACTIVE = "is_active";
    public static final String IS_SIGNUP = "is_signup";
    public static final String IS_SECURITY_ENABLE = "is_security_enable";
    public static final String IS_OWNER = "is_owner";
    public static final String IS_SURVEY_EXIST = "is_survey_exist";
    public static final String IS_APP_LOCKED = "is_app_locked";
    public static final String IS_TEMPLATE_SCREEN = "is_template_screen";
    public static final String IS_CHANGE_BRAND_BRANCH_VISIBLE = "is_change_brand_branch_visible";
    public static final String ALLOW_EXIT_BUTTON_SETTING_FROM_NATIVE = "allow_exit_button_setting_from_native";
    public static final String LOGIN_APP_VERSION = "login_app_version";
    public static final String ACTIVE_START_TIME = "active_start_time";
    public static final String MODIFIED_DATE = "modified_date";
    public static final String COMPANY_MONGO_ID = "company_mongo_id";
    public static final String USER_LOG_IN_MONGO_ID = "user_log_in_mongo_id";
    public static final String IP_ADDRESS = "ip_address";
    public static final String SURVEY_JSON = "survey_json";
    public static final String WORK_SPACE_JSON = "work_space_json";
    public static final String SELECTED_WORK_SPACE_ID = "selected_work_space_id";
    public static final String SELECTED_WORK_SPACE_NAME = "selected_work_space_name";
    public static final String HELP_DATA = "help_data";
    public static final String SURVEY_LIST_INDEX = "survey_list_index";
    public static final String BRANCH_LIST_INDEX = "branch_list_index";
    public static final String BRAND_LIST_INDEX = "brand_list_index";
    public static final String DEFAULT_BRANCH_ID = "default_branch_id";
    public static final String DEFAULT_BRANCH_NAME = "default_branch_name";
    public static final String DEFAULT_COUNTRY_CODE = "default_country_code";
    public static final String DEFAULT_COUNTRY_SSID_CODE = "default_country_ssid_code";
    public static final String FEEDBACKFORMVIEWMODE = "feedback_form_view_mode";
    public static final String DIM_SCREEN = "dim_screen";
    public static final String EXIT_MODE = "exit_mode";
    public static final String TEST_MODE = "test_mode";
    public static final String SHOW_COACH_MARK = "show_coach_mark";
    public static final String SHOW_COACH_MARK_ON_DASHBOARD = "show_coach_mark_on_dashboard";
    public static final String UPTIME_API_INTERVAL = "uptime_api_interval";
    public static final String INTERNET_STATUS_API_INTERVAL = "internet_status_api_interval";
    public static final String SYNC_API_INTERVAL = "sync_api_interval";
    /**
     * Plan and licence state as last reported by the server.
     */
    public static final String REMAINING_RESPONSES = "remaining_responses";
    public static final String UPGRADEPLANURL = "upgrade_plan_url";
    public static final String PURCHASEEXTRA_SERVEYSURL = "purchase_extra_serveys_url";
    public static final String RENEW_URL = "renew_url";
    public static final String ISEXPIRE = "is_expire";
    public static final String ISTRIAL = "is_trial";
    public static final String NUMBER_OF_DAYSLEFT = "number_of_days_left";
    public static final String NEXTRENEWAL = "next_renewal";
    public static final String SUBSCRIPTION_PLAN = "subscription_plan";
    public static final String SUBSCRIPTION_PERIOD = "subscription_period";

    //endregion

    //region Intent-extra and bundle keys

    public static final String START_SERVICE_ID = "start_service_id";
    public static final String IS_MANUAL_SYNC = "is_manual_sync";
    public static final String SHOW_LOADER_ON_SERVICE = "show_loader_on_service";
    public static final String SERVICE_STOP_ERROR_MSG = "service_stop_error_msg";
    public static final String SERVICE_STOP_Mig_ERROR_MSG = "service_stop_mig_error_msg";
    public static final String IS_SERVICE_STOP_DUE_TO_ACCOUNT_EXPIRE = "is_service_stop_due_to_account_expire";
    public static final String IS_SERVICE_STOP_DUE_TO_DEVICE_DEACTIVATION = "is_service_stop_due_to_device_deactivation";
    public static final String COUNTRY_CODE_LIST = "country_code_list";

    //endregion

    //region Status values sent as SurveyStatus and SessionStatus

    public static final String SURVEY_ACTIVE = "SurveyActive";
    public static final String SURVEY_INACTIVE = "SurveyInactive";
    public static final String APP_INACTIVE = "AppInactive";
    public static final String LOG_OUT = "LogOut";
    /**
     * Also written into a raw SQL literal by SubmitCacheDataBaseHandler, so it holds no quote.
     */
    public static final String SESSION_ACTIVE = "Active";
    public static final String SESSION_END = "End";

    //endregion

    //region Tokens naming where an account check or dialog came from

    public static final String TAKE_FEEDBACK = "take_feedback";
    public static final String SYNC_TO_SERVER = "sync_to_server";
    public static final String BOTTOM_STRIP = "bottom_strip";
    public static final String SIGN_OUT_DIALOG = "sign_out_dialog";

    //endregion

    //region Templates and languages

    public static final String FEATURED_TEMPLATES = "Featured Templates";
    /**
     * Prefix put in front of a template_id to make the template's survey id.
     */
    public static final String SURVEY_ID_TEMPLATE = "template_";
    /**
     * Languages the app's own screens support: column 0 is the locale code compared with
     * Locale.getDefault().toString(), column 1 the language name.
     */
    public static final String[][] SupportedLangArr = {
            {"en_US", "English"}
    };

    //endregion

    //region Mutable state shared between screens

    /**
     * Pin of the server chosen on the staff form, checked against the entered pin.
     */
    public static String staffLoginPin = "";
    /**
     * ServerId reported as the staff answer when the pin screen is skipped.
     */
    public static String SNPCaseFieldId = "";
    /**
     * Set while the app is in the background, cleared when a form screen comes back.
     */
    public static boolean wasAppIsInbackground = false;

    //endregion
}
