package Utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.load.engine.GlideException;
import com.galtatia.zfsdk.utils.AppUtils;
import com.renlerex.feedback.MyApplication;
import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.custom_exception.TokenException;
import com.renlerex.feedback.data.BackgroundImages;
import com.renlerex.feedback.data.images.FieldImages;
import com.renlerex.feedback.data.images.FormImages;
import com.renlerex.feedback.data.images.Images;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.data.FailureResponse;
import com.renlerex.feedback.enums.FontFamilies;
import com.renlerex.feedback.enums.InputTypesForFields;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnImageCallback;
import com.renlerex.feedback.retrofit_api.DataManager;
import com.renlerex.feedback.retrofit_api.NetworkCallback;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers shared by the screens, views and tasks: fonts, preferences, piping, validation,
 * display logic, HTTP calls to the backend, parsing and device facts.
 */
public class Util {

    private static final String TAG = "Util";

    /**
     * Set while the thank-you page shows its optional text, read when the page is rebuilt.
     */
    public static boolean isoptionalThankuText = false;

    //region Fonts

    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * Resolves a font family name from the form style. A font file downloaded for the form and
     * unpacked into the files directory under that exact name wins. Otherwise the name is matched
     * against FontFamilies (spaces read as underscores, so "Times New Roman" is Times_New_Roman):
     * families shipped in assets/fonts load from there, the rest map to the closest system family.
     * Unknown or empty names give Typeface.DEFAULT. Results are cached per name.
     */
    public static Typeface getFontTypeFace(Context context, String fontFamily) {
        if (TextUtils.isEmpty(fontFamily)) {
            return Typeface.DEFAULT;
        }
        synchronized (typefaceCache) {
            Typeface cached = typefaceCache.get(fontFamily);
            if (cached != null) {
                return cached;
            }
        }
        Typeface typeface = null;
        try {
            File downloaded = new File(context.getFilesDir(), fontFamily.trim());
            if (downloaded.isFile()) {
                typeface = Typeface.createFromFile(downloaded);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (typeface == null) {
            FontFamilies family = null;
            try {
                family = FontFamilies.valueOf(fontFamily.trim().replace(' ', '_'));
            } catch (IllegalArgumentException e) {
                Log.d(TAG, "Unknown font family " + fontFamily);
            }
            typeface = family == null ? Typeface.DEFAULT : typefaceFor(context, family);
        }
        synchronized (typefaceCache) {
            typefaceCache.put(fontFamily, typeface);
        }
        return typeface;
    }

    private static Typeface typefaceFor(Context context, FontFamilies family) {
        switch (family) {
            case Lato:
                return fromAsset(context, "fonts/lato_regular.ttf", Typeface.NORMAL);
            case Lato_Bold:
                return fromAsset(context, "fonts/lato_regular.ttf", Typeface.BOLD);
            case Lato_italic:
                return fromAsset(context, "fonts/lato_regular.ttf", Typeface.ITALIC);
            case Lato_BoldItalic:
                return fromAsset(context, "fonts/lato_regular.ttf", Typeface.BOLD_ITALIC);
            case Lato_bla:
                return fromAsset(context, "fonts/Lato-Bla.otf", Typeface.NORMAL);
            case Indie_Flower:
            case IndieFlower:
                return fromAsset(context, "fonts/IndieFlower.ttf", Typeface.NORMAL);
            case websymbolsligaregular:
                return fromAsset(context, "fonts/websymbolsligaregular.ttf", Typeface.NORMAL);
            case Avenir:
                return fromAsset(context, "fonts/AvenirNextLTPro-Regular.ttf", Typeface.NORMAL);
            case Times_New_Roman:
            case Timesnewroman:
            case Georgia:
            case Geogia:
            case Garamond:
            case Cambria:
            case Century:
            case Rockwell:
            case MuseoSlab:
            case AbrilFatface:
                return Typeface.SERIF;
            case Courier:
            case Lucida:
            case Lucida_Console:
            case lucida_console:
                return Typeface.MONOSPACE;
            case Comic_Sans_MS:
            case Gabriola:
            case Gloria_Hallelujah:
            case GloriaHallelujah:
            case Pacifico:
            case Shadows_Into_Light:
            case ShadowsIntoLight:
            case Lobster:
            case DancingScript:
            case GrandHotel:
            case Milkshake:
            case GreatVibes:
            case AlexBrush:
            case Amati:
            case Sofia:
            case BlackJack:
            case SeasideResort:
                return Typeface.create("cursive", Typeface.NORMAL);
            case JosefinSans_Bold:
            case Opensans_bold:
            case Opensans_boldregular:
                return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            case JosefinSans_Italic:
            case Opensans_italic:
                return Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC);
            case JosefinSans_BoldItalic:
            case Opensans_bolditalic:
                return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
            case Impact:
                return Typeface.create("sans-serif-condensed", Typeface.BOLD);
            case Wingdings:
            case wingding:
            case CustomFont:
                return Typeface.DEFAULT;
            default:
                return Typeface.SANS_SERIF;
        }
    }

    private static Typeface fromAsset(Context context, String path, int style) {
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), path);
            return style == Typeface.NORMAL ? typeface : Typeface.create(typeface, style);
        } catch (RuntimeException e) {
            // createFromAsset throws when the asset is missing; the system face is used instead.
            e.printStackTrace();
            return Typeface.create(Typeface.DEFAULT, style);
        }
    }

    //endregion

    //region Preferences

    /**
     * The same IFEEDBACK_APP file PreferenceManager opens, so values written through either are
     * seen by both.
     */
    public static SharedPreferences getSharedPreference(Context context) {
        return context.getSharedPreferences(PreferenceManager.PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A new editor on every call; its changes take effect only when that editor is committed or
     * applied.
     */
    public static SharedPreferences.Editor getSharedEditor(Context context) {
        return getSharedPreference(context).edit();
    }

    /**
     * A failed customer-dashboard image download: a failed logo marks the logo unavailable, and a
     * failed background image still notifies the listeners of customer_dashboard_image_event.
     */
    public static void onDashboardImageDownloadFailed(Context context, String fileName) {
        if (fileName.equalsIgnoreCase("customerDashboardLogo.png")) {
            getSharedEditor(context).putBoolean("is_image_available", false).commit();
        }
        if (fileName.equalsIgnoreCase("customDashBgImage.png")) {
            Intent intent = new Intent("customer_dashboard_image_event");
            intent.putExtra("message", "This is my message User!");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * The unknown-host error behind a failed Glide download, or null. Glide wraps the real cause
     * in a GlideException's root causes.
     */
    public static UnknownHostException unknownHostCause(ExecutionException e) {
        if (e.getCause() instanceof GlideException) {
            for (Throwable root : ((GlideException) e.getCause()).getRootCauses()) {
                for (Throwable t = root; t != null; t = t.getCause()) {
                    if (t instanceof UnknownHostException) {
                        return (UnknownHostException) t;
                    }
                }
            }
        }
        return null;
    }

    public static boolean isKioskModeActive() {
        return PreferenceManager.getInstance().getBoolean("pref_kiosk_mode", false);
    }

    /**
     * Stores the mode under "app_mode" and tells the open screens through the APP_MODE broadcast.
     */
    public static void changeAppMode(Context context, String appMode) {
        PreferenceManager.getInstance().putString("app_mode", appMode);
        Intent intent = new Intent("com.renlerex.feedback.APP_MODE");
        intent.setPackage(context.getPackageName());
        intent.putExtra("app_mode", appMode);
        context.sendBroadcast(intent);
    }

    /**
     * Broadcasts the number of responses still waiting to be synced; the dashboard shows it.
     */
    public static void changeOfflineCount(Context context, int count) {
        Intent intent = new Intent("com.renlerex.feedback.OFFLINE_FORM_COUNT");
        intent.setPackage(context.getPackageName());
        intent.putExtra("offline_form_count", count);
        context.sendBroadcast(intent);
    }

    //endregion

    //region Piping

    /**
     * Map registered by piplining for splitString(String).
     */
    private static HashMap<String, String> pipingMap;

    /**
     * Registers the answers map of the current form, so splitString(String) can fill placeholders
     * without being handed it. The map itself is kept, not a copy, so later answers are seen.
     */
    public static void piplining(HashMap<String, String> fieldOutputMap) {
        pipingMap = fieldOutputMap;
    }

    /**
     * Fills each "{{id}}" placeholder with the answer stored under that key. Placeholders with no
     * entry stay as written, because the question they point to may still come later in the form.
     * For example "Why {{Q2}}?" with {"{{Q2}}": "late"} gives "Why late?".
     */
    public static String splitString(String text, HashMap<String, String> fieldOutputMap) {
        return fillPlaceholders(text, fieldOutputMap, false);
    }

    public static String splitString(String text) {
        return fillPlaceholders(text, pipingMap, false);
    }

    /**
     * Used on the thank-you page, where every answer is known: placeholders with no answer are
     * dropped instead of being shown as "{{id}}".
     */
    public static String splitStringDroppingUnknown(String text, HashMap<String, String> fieldOutputMap) {
        return fillPlaceholders(text, fieldOutputMap, true);
    }

    private static String fillPlaceholders(String text, Map<String, String> answers, boolean dropUnknown) {
        if (text == null || answers == null) {
            return text;
        }
        StringBuilder result = new StringBuilder();
        int from = 0;
        while (true) {
            int open = text.indexOf("{{", from);
            if (open < 0) {
                break;
            }
            int close = text.indexOf("}}", open + 2);
            if (close < 0) {
                break;
            }
            String key = text.substring(open, close + 2);
            result.append(text, from, open);
            String answer = answers.get(key);
            if (answer != null) {
                result.append(answer);
            } else if (!dropUnknown) {
                result.append(key);
            }
            from = close + 2;
        }
        result.append(text.substring(from));
        return result.toString();
    }

    //endregion

    //region Validation

    /**
     * Returns Constant.RIGHT_INPUT for a valid value, otherwise the message to show. An empty
     * value is valid unless required is "1". min and max, when not empty, bound the number for
     * numeric types and the length for text types.
     */
    public static String checkValidation(String value, InputTypesForFields inputType, String required, Context context, String min, String max) {
        return validate(value, inputType, required, context, min, max);
    }

    /**
     * Same as above, but a value equal to the hint (a placeholder still on screen) counts as empty.
     */
    public static String checkValidation(String value, InputTypesForFields inputType, String required, String hint, Context context, String min, String max) {
        if (value != null && hint != null && value.equalsIgnoreCase(hint)) {
            value = "";
        }
        return validate(value, inputType, required, context, min, max);
    }

    /**
     * For callers without a Context; messages come from the application resources.
     */
    public static String checkValidation(String value, InputTypesForFields inputType, String required, String min, String max) {
        return validate(value, inputType, required, MyApplication.getInstance().getApplicationContext(), min, max);
    }

    /**
     * Checks value against a regular expression from the form; message is shown when it does not
     * match. An empty value follows the required rule.
     */
    public static String checkRegularExpression(String value, String required, Context context, String regex, String message) {
        String text = value == null ? "" : value;
        if (text.isEmpty()) {
            return "1".equals(required) ? requiredMessage(context) : Constant.RIGHT_INPUT;
        }
        try {
            if (text.matches(regex)) {
                return Constant.RIGHT_INPUT;
            }
        } catch (Exception e) {
            // A regex that does not compile cannot reject anything.
            e.printStackTrace();
            return Constant.RIGHT_INPUT;
        }
        return TextUtils.isEmpty(message) ? "Invalid value" : message;
    }

    public static boolean checkEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean checkPassword(String password) {
        return !TextUtils.isEmpty(password);
    }

    /**
     * The value kept under the "Password" preference for the offline checks: "salt:hash", a PBKDF2
     * hash of the password with a random salt (both Base64), so the password itself is not stored.
     */
    public static String passwordHash(String password) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(pbkdf2(password, salt), Base64.NO_WRAP);
    }

    /** Whether a typed password is the one a passwordHash value was made from (false for any other stored value). */
    public static boolean passwordMatches(String password, String stored) {
        String[] parts = stored == null ? new String[0] : stored.split(":");
        if (parts.length != 2) {
            return false;
        }
        try {
            return MessageDigest.isEqual(pbkdf2(password, Base64.decode(parts[0], Base64.NO_WRAP)), Base64.decode(parts[1], Base64.NO_WRAP));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static byte[] pbkdf2(String password, byte[] salt) {
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final int MIN_SIGN_UP_PASSWORD_LENGTH = 6;

    private static String validate(String value, InputTypesForFields inputType, String required, Context context, String min, String max) {
        String text = value == null ? "" : value.trim();
        if (text.isEmpty()) {
            return "1".equals(required) ? requiredMessage(context) : Constant.RIGHT_INPUT;
        }
        Double minValue = parseNumber(min);
        Double maxValue = parseNumber(max);
        switch (inputType) {
            case Numeric:
            case Age:
                if (!text.matches(inputType == InputTypesForFields.Age ? "\\d+" : "-?\\d+(\\.\\d+)?")) {
                    return "Please enter numbers only";
                }
                double number = Double.parseDouble(text);
                if (minValue != null && number < minValue) {
                    return "Value must be at least " + min.trim();
                }
                if (maxValue != null && number > maxValue) {
                    return "Value must not be more than " + max.trim();
                }
                return Constant.RIGHT_INPUT;
            case Email_Address:
                return checkEmail(text) ? Constant.RIGHT_INPUT : "Please enter a valid email address";
            case Mobile_Number:
                if (!text.matches("\\+?\\d+")) {
                    return "Please enter a valid mobile number";
                }
                return checkLength(text.replace("+", ""), minValue, maxValue, min, max);
            case Pincode:
                return text.matches("\\d+") ? checkLength(text, minValue, maxValue, min, max) : "Please enter digits only";
            case Activation_code:
                return text.matches("[A-Za-z0-9]+") ? Constant.RIGHT_INPUT : "Please enter a valid code";
            case Password:
            case Pin: // UserActionAuthenticationDialog compares it with the PIN or the account password itself
                return Constant.RIGHT_INPUT;
            case Password_Sign_up:
                return value.length() >= MIN_SIGN_UP_PASSWORD_LENGTH ? Constant.RIGHT_INPUT
                        : "Password must be at least " + MIN_SIGN_UP_PASSWORD_LENGTH + " characters";
            case Full_Name:
            case Full_Name_Sign_up:
                return text.matches("[\\p{L} .'-]+") ? checkLength(text, minValue, maxValue, min, max) : "Please enter a valid name";
            case Alphabets:
                return text.matches("[\\p{L} ]+") ? checkLength(text, minValue, maxValue, min, max) : "Please enter letters only";
            case AlphabetsWithoutSpace:
                return text.matches("\\p{L}+") ? checkLength(text, minValue, maxValue, min, max) : "Please enter letters only, without spaces";
            case Alphanumeric:
                return text.matches("[\\p{L}\\p{N} ]+") ? checkLength(text, minValue, maxValue, min, max) : "Please enter letters and numbers only";
            case AlphanumericWithoutSpace:
                return text.matches("[\\p{L}\\p{N}]+") ? checkLength(text, minValue, maxValue, min, max) : "Please enter letters and numbers only, without spaces";
            case TextWithoutSpace:
                return text.matches("\\S+") ? checkLength(text, minValue, maxValue, min, max) : "Spaces are not allowed";
            case url:
                return Patterns.WEB_URL.matcher(text).matches() ? Constant.RIGHT_INPUT : "Please enter a valid URL";
            case Date:
            case Birthday:
            case Anniversary:
                return Constant.RIGHT_INPUT;
            default:
                return checkLength(text, minValue, maxValue, min, max);
        }
    }

    private static String checkLength(String text, Double minValue, Double maxValue, String min, String max) {
        if (minValue != null && text.length() < minValue) {
            return "Please enter at least " + min.trim() + " characters";
        }
        if (maxValue != null && text.length() > maxValue) {
            return "Please enter no more than " + max.trim() + " characters";
        }
        return Constant.RIGHT_INPUT;
    }

    private static Double parseNumber(String value) {
        if (TextUtils.isEmpty(value) || value.trim().isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String requiredMessage(Context context) {
        return context.getResources().getString(R.string.Value_is_required_in_this_field);
    }

    //endregion

    //region Display logic

    /**
     * Turns a display-logic expression over 1-based rule numbers into OR-groups of AND-ed rules.
     * "1 AND 2" gives [[1, 2]], "1 OR 2" gives [[1], [2]], "(1 AND 2) OR 3" gives [[1, 2], [3]]
     * and "1 AND (2 OR 3)" gives [[1, 2], [1, 3]]. AND/OR are read in any case and also as "&"/"&&"
     * and "|"/"||"; AND binds tighter than OR, and two rules with no operator between them are
     * AND-ed. An empty expression gives an empty list.
     */
    public static List<List<Integer>> convertExpression(String displayLogicExpression) {
        List<String> tokens = new ArrayList<>();
        if (displayLogicExpression != null) {
            String s = displayLogicExpression;
            int i = 0;
            while (i < s.length()) {
                char c = s.charAt(i);
                if (Character.isDigit(c)) {
                    int start = i;
                    while (i < s.length() && Character.isDigit(s.charAt(i))) i++;
                    tokens.add(s.substring(start, i));
                } else if (Character.isLetter(c)) {
                    int start = i;
                    while (i < s.length() && Character.isLetter(s.charAt(i))) i++;
                    String word = s.substring(start, i).toUpperCase();
                    if (word.equals("AND") || word.equals("OR")) {
                        tokens.add(word);
                    }
                } else if (c == '&') {
                    tokens.add("AND");
                    while (i < s.length() && s.charAt(i) == '&') i++;
                } else if (c == '|') {
                    tokens.add("OR");
                    while (i < s.length() && s.charAt(i) == '|') i++;
                } else if (c == '(' || c == ')') {
                    tokens.add(String.valueOf(c));
                    i++;
                } else {
                    i++;
                }
            }
        }
        int[] position = {0};
        List<List<Integer>> result = parseOr(tokens, position);
        return result == null ? new ArrayList<>() : result;
    }

    private static List<List<Integer>> parseOr(List<String> tokens, int[] position) {
        List<List<Integer>> result = parseAnd(tokens, position);
        while (position[0] < tokens.size() && tokens.get(position[0]).equals("OR")) {
            position[0]++;
            List<List<Integer>> right = parseAnd(tokens, position);
            if (result == null) {
                result = right;
            } else if (right != null) {
                result.addAll(right);
            }
        }
        return result;
    }

    private static List<List<Integer>> parseAnd(List<String> tokens, int[] position) {
        List<List<Integer>> result = parseOperand(tokens, position);
        while (position[0] < tokens.size()) {
            String token = tokens.get(position[0]);
            if (token.equals("AND")) {
                position[0]++;
            } else if (token.equals("OR") || token.equals(")")) {
                break;
            }
            List<List<Integer>> right = parseOperand(tokens, position);
            if (result == null) {
                result = right;
            } else if (right != null) {
                // (a OR b) AND (c OR d) = ac OR ad OR bc OR bd
                List<List<Integer>> product = new ArrayList<>();
                for (List<Integer> left : result) {
                    for (List<Integer> group : right) {
                        List<Integer> combined = new ArrayList<>(left);
                        combined.addAll(group);
                        product.add(combined);
                    }
                }
                result = product;
            }
        }
        return result;
    }

    private static List<List<Integer>> parseOperand(List<String> tokens, int[] position) {
        if (position[0] >= tokens.size()) {
            return null;
        }
        String token = tokens.get(position[0]);
        if (token.equals("(")) {
            position[0]++;
            List<List<Integer>> inner = parseOr(tokens, position);
            if (position[0] < tokens.size() && tokens.get(position[0]).equals(")")) {
                position[0]++;
            }
            return inner;
        }
        if (token.equals("AND") || token.equals("OR") || token.equals(")")) {
            // A stray operator or bracket is skipped.
            position[0]++;
            return null;
        }
        position[0]++;
        List<Integer> group = new ArrayList<>();
        group.add(Integer.parseInt(token));
        List<List<Integer>> result = new ArrayList<>();
        result.add(group);
        return result;
    }

    //endregion

    //region Dates

    public static Date dateToTimeStamp(String date, String pattern) {
        return DateUtils.getInstance().dateToTimeStamp(date, pattern);
    }

    /**
     * Time left until the trial end given in milliseconds, as "3 days", "5 hours" or
     * "10 minutes"; "-1" once that time has passed.
     */
    public static String calculateDifferenceOfTrialDates(long time, Context context) {
        long difference = time - System.currentTimeMillis();
        if (difference <= 0) {
            return "-1";
        }
        long minutes = difference / (60 * 1000);
        long hours = minutes / 60;
        long days = hours / 24;
        if (days > 0) {
            return days + (days == 1 ? " day" : " days");
        } else if (hours > 0) {
            return hours + (hours == 1 ? " hour" : " hours");
        }
        minutes = Math.max(minutes, 1);
        return minutes + (minutes == 1 ? " minute" : " minutes");
    }

    /**
     * Whole days elapsed since timestamp (milliseconds), as text.
     */
    public static String calculateDifferenceOfTwoDates(long timestamp, Context context) {
        long seconds = DateUtils.getInstance().calculateDifferenceOfHours(timestamp, context);
        return String.valueOf(seconds / (24 * 60 * 60));
    }

    //endregion

    //region Display, colours and animation

    public static boolean isTablet(Context context) {
        return AppUtils.getInstance().isTablet((Application) context.getApplicationContext());
    }

    public static int convertDpToPixel(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The drawable tinted with hexColor; the resource's shared state is not changed.
     */
    public static Drawable getBackgroundColor(Context context, @DrawableRes int drawableRes, String hexColor) {
        return tint(context, drawableRes, Color.parseColor(hexColor));
    }

    /**
     * The drawable tinted with the app's blue, as used for the selected menu row.
     */
    public static Drawable getBackgroundColor(Context context, @DrawableRes int drawableRes) {
        return tint(context, drawableRes, ContextCompat.getColor(context, R.color.appblue));
    }

    private static Drawable tint(Context context, int drawableRes, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    /**
     * Black or white, whichever reads better on the given background colour.
     */
    public static int getContrastColor(String hexColor) {
        int color = Color.parseColor(hexColor);
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance >= 0.5 ? Color.BLACK : Color.WHITE;
    }

    /**
     * The colour with its alpha scaled by factor, for example 0.5f halves it.
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static ObjectAnimator createRotateAnimator(View target, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    /**
     * Toggles the field between hidden and plain text, keeping the cursor at the end. The icon is
     * selected while the password shows.
     */
    public static void showPassword(Activity activity, EditText editText, ImageView imageView) {
        boolean hidden = editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        if (hidden) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.setSelection(editText.getText().length());
        imageView.setSelected(hidden);
        imageView.setAlpha(hidden ? 1.0f : 0.5f);
    }

    /**
     * Sizes the list to show all rows at once, for lists placed inside a scrolling form. In a
     * "double" display layout the list gets half the screen width to measure its rows in.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, String fontType, Context context, String fieldDisplayLayout) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        if ("double".equalsIgnoreCase(fieldDisplayLayout)) {
            width = width / 2;
        }
        fitListHeight(listView, width);
    }

    public static void setListViewHeightBasedOnChildrenWithAdapter(ListView listView, String fontType, Context context) {
        fitListHeight(listView, context.getResources().getDisplayMetrics().widthPixels);
    }

    private static void fitListHeight(ListView listView, int availableWidth) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int width = listView.getWidth() > 0 ? listView.getWidth() : availableWidth;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    //endregion

    //region Files and images

    /**
     * A folder of that name in the app's external files directory, created when missing.
     */
    public static File createDirectory(String dirName, Context context) {
        File directory = new File(context.getExternalFilesDir(null), dirName);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    /**
     * Writes data to file and opens the share sheet for it; the result comes back to activity's
     * onActivityResult under requestCode.
     */
    public static void writeTextData(File file, String data, Activity activity, int requestCode) {
        try {
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                outputStream.write(data.getBytes("UTF-8"));
                outputStream.flush();
            }

            Uri uri = FileProvider.getUriForFile(activity, "com.renlerex.feedback" + ".fileprovider", file);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(Intent.createChooser(share, file.getName()), requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final int MAX_IMAGE_SIZE = 1024;

    /**
     * Loads a camera photo scaled down so neither side exceeds 1024 px, and turned upright from
     * its EXIF orientation.
     */
    public static Bitmap handleSamplingAndRotationBitmap(Context context, Uri selectedImage) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream boundsStream = context.getContentResolver().openInputStream(selectedImage);
        BitmapFactory.decodeStream(boundsStream, null, options);
        if (boundsStream != null) boundsStream.close();

        int sampleSize = 1;
        while (options.outWidth > MAX_IMAGE_SIZE * sampleSize || options.outHeight > MAX_IMAGE_SIZE * sampleSize) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        InputStream imageStream = context.getContentResolver().openInputStream(selectedImage);
        Bitmap bitmap = BitmapFactory.decodeStream(imageStream, null, options);
        if (imageStream != null) imageStream.close();
        if (bitmap == null) {
            throw new IOException("Image could not be decoded: " + selectedImage);
        }

        InputStream exifStream = context.getContentResolver().openInputStream(selectedImage);
        int rotation = 0;
        if (exifStream != null) {
            try {
                ExifInterface exif = new ExifInterface(exifStream);
                rotation = exif.getRotationDegrees();
            } finally {
                exifStream.close();
            }
        }
        if (rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    //endregion

    //region HTTP

    private static final int CONNECT_TIMEOUT = 20000;
    private static final int READ_TIMEOUT = 20000;
    private static final int SUBMIT_READ_TIMEOUT = 60000;

    /**
     * Posts params form-encoded to url and returns the reply body. Network failures are thrown to
     * the caller; a reply with an error status goes to listener and gives null.
     */
    public static String postMethodWay(String url, HashMap<String, String> params, OnExceptionListener listener) throws IOException {
        return postForm(url, params, listener, READ_TIMEOUT);
    }

    /**
     * As postMethodWay, with each value sent as its toString().
     */
    public static String postMethodWay2(String url, HashMap<String, Object> params, OnExceptionListener listener) throws IOException {
        return postForm(url, params, listener, READ_TIMEOUT);
    }

    /**
     * The feedback submission; the server may take longer over it, so the read wait is longer.
     */
    public static String postMethodWay2ForSubmit(String url, HashMap<String, Object> params, OnExceptionListener listener) throws IOException {
        return postForm(url, params, listener, SUBMIT_READ_TIMEOUT);
    }

    private static String postForm(String url, Map<String, ?> params, OnExceptionListener listener, int readTimeout) throws IOException {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (body.length() > 0) body.append('&');
                Object value = entry.getValue();
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
            }
        }
        byte[] bytes = body.toString().getBytes("UTF-8");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(readTimeout);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(bytes);
            outputStream.close();
            return readReply(connection, listener);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Uploads a camera image as multipart/form-data with Token, Keyword and CompanyId fields and
     * the file under "image", and returns the reply body (null after an error status, which goes
     * to listener).
     */
    public static String uploadImage(String url, String token, String keyword, String companyId, File file, OnExceptionListener listener) throws IOException {
        String boundary = "----feedback" + System.currentTimeMillis();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(SUBMIT_READ_TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            writeFormField(out, boundary, "Token", token);
            writeFormField(out, boundary, "Keyword", keyword);
            writeFormField(out, boundary, "CompanyId", companyId);
            out.writeBytes("--" + boundary + "\r\n");
            out.writeBytes("Content-Disposition: form-data; name=\"image\"; filename=\"" + file.getName() + "\"\r\n");
            out.writeBytes("Content-Type: image/jpeg\r\n\r\n");
            try (FileInputStream in = new FileInputStream(file)) {
                copy(in, out);
            }
            out.writeBytes("\r\n--" + boundary + "--\r\n");
            out.flush();
            out.close();
            return readReply(connection, listener);
        } finally {
            connection.disconnect();
        }
    }

    private static void writeFormField(DataOutputStream out, String boundary, String name, String value) throws IOException {
        out.writeBytes("--" + boundary + "\r\n");
        out.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n");
        out.write((value == null ? "" : value).getBytes("UTF-8"));
        out.writeBytes("\r\n");
    }

    private static String readReply(HttpURLConnection connection, OnExceptionListener listener) throws IOException {
        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
            if (listener != null) {
                listener.onException(new Exception("Server error " + code + ": " + connection.getResponseMessage()));
            }
            return null;
        }
        return readStream(connection.getInputStream());
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private static String readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        copy(inputStream, result);
        inputStream.close();
        return result.toString("UTF-8");
    }

    /**
     * Uploads a camera image to the api2 host as the multipart SaveCameraCaptureImage call. The
     * reply text goes to callback on success; a failed upload gives no callback, so the response
     * waits for the next sync.
     */
    public static void uploadAWSImage(String token, String keyword, String companyId, File file, OnImageCallback callback) {
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(file, MediaType.parse("image/jpeg")));
        Map<String, RequestBody> partMap = new HashMap<>();
        MediaType text = MediaType.parse("text/plain");
        partMap.put("Token", RequestBody.create(token == null ? "" : token, text));
        partMap.put("Keyword", RequestBody.create(keyword, text));
        partMap.put("CompanyId", RequestBody.create(companyId == null ? "" : companyId, text));
        DataManager.getInstance().hitImageUploadApi(image, partMap).enqueue(new NetworkCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                if (response == null) {
                    return;
                }
                try {
                    callback.getImageData(response.string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(FailureResponse failureResponse) {
                Log.d(TAG, "Image upload failed");
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
            }
        });
    }

    /**
     * Saves the file at fileUrl to path, replacing what is there.
     */
    public static void downloadFile(String fileUrl, String path) throws Exception {
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(fileUrl).openConnection();
        try {
            urlConnection.setDoInput(true);
            urlConnection.setConnectTimeout(10000);
            urlConnection.connect();
            try (InputStream inputStream = urlConnection.getInputStream();
                 FileOutputStream output = new FileOutputStream(path)) {
                copy(inputStream, output);
                output.flush();
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    //endregion

    //region Parsing

    /**
     * Reads a GetImages reply. Missing optional form-image keys become "". A Fail reply throws:
     * TokenException for an expired token or a code starting "No form Activated", otherwise an
     * Exception carrying MessageCode.
     */
    public static Images parseResponseImages(JSONObject responseBody) throws Exception {
        Images images = new Images();
        String message = responseBody.getString("Message");
        if (message.equalsIgnoreCase("success")) {
            images.setFeedbackFormId(responseBody.getString("FeedbackFormId"));
            ArrayList<FieldImages> imagesList = new ArrayList<>();
            ArrayList<BackgroundImages> backgroundImagesList = new ArrayList<>();
            FormImages formImages = new FormImages();
            JSONObject formImagesObj = responseBody.getJSONObject("FormImages");

            formImages.setLanguagePage(formImagesObj.optString("LanguagePage", ""));
            formImages.setLanguagePageLogo(formImagesObj.optString("LanguagePageLogo", ""));
            formImages.setIntroPageLogo(formImagesObj.optString("IntroPageLogo", ""));
            formImages.setThankPageLogo(formImagesObj.optString("ThankPageLogo", ""));
            formImages.setBackgroundImageUrl(formImagesObj.optString("BackgroundImageUrl", ""));
            formImages.setBgImgUrl(formImagesObj.optString("BgImgUrl", ""));
            formImages.setFeedbackFormLogo(formImagesObj.optString("FeedbackFormLogo", ""));
            formImages.setIntroPage(formImagesObj.optString("IntroPage", ""));
            formImages.setStaffFormLogo(formImagesObj.optString("StaffFormLogo", ""));
            formImages.setThankYouPage(formImagesObj.optString("ThankYouPage", ""));
            formImages.setScreenSaver(formImagesObj.optString("ScreenSaver", ""));

            if (formImagesObj.has("FieldOptionImages")) {
                JSONArray optionImages = formImagesObj.getJSONArray("FieldOptionImages");
                for (int k = 0; k < optionImages.length(); k++) {
                    JSONObject optionImage = optionImages.getJSONObject(k);
                    FieldImages fieldImages = new FieldImages();
                    // Field id and choice option id joined with no separator: "12" and "3" give "123".
                    fieldImages.setFieldId(optionImage.getString("FieldId") + optionImage.getString("ChoiceOptionId"));
                    fieldImages.setFieldImageName(optionImage.getString("ChoiceOptionId"));
                    fieldImages.setFieldImageUrl(optionImage.getString("Image"));
                    imagesList.add(fieldImages);
                }
            }
            if (formImagesObj.has("FieldImages")) {
                JSONArray fieldImagesArray = formImagesObj.getJSONArray("FieldImages");
                for (int i = 0; i < fieldImagesArray.length(); i++) {
                    JSONObject fieldImage = fieldImagesArray.getJSONObject(i);
                    JSONArray urls = fieldImage.getJSONArray("Images");
                    String fieldId = fieldImage.getString("FieldId");
                    for (int j = 0; j < urls.length(); j++) {
                        FieldImages fieldImages = new FieldImages();
                        fieldImages.setFieldImageUrl(urls.getString(j));
                        fieldImages.setFieldImageName(fieldId + "_" + j);
                        fieldImages.setFieldNameForQuestion(fieldId + "_field_question");
                        fieldImages.setFieldId(fieldId);
                        imagesList.add(fieldImages);
                    }
                }
            }
            formImages.setFieldimageslist(imagesList);

            if (formImagesObj.has("ScreenImages")) {
                JSONArray screenImages = formImagesObj.getJSONArray("ScreenImages");
                for (int m = 0; m < screenImages.length(); m++) {
                    JSONObject screenImage = screenImages.getJSONObject(m);
                    BackgroundImages backgroundImages = new BackgroundImages();
                    backgroundImages.setImage(screenImage.getString("Image"));
                    backgroundImages.setFeedbackScreenNum(screenImage.getString("FeedbackScreenNum"));
                    backgroundImages.setBackGroundImageId(screenImage.getString("BackGroundImageId"));
                    backgroundImagesList.add(backgroundImages);
                }
            }
            formImages.setBackgroundImagesList(backgroundImagesList);
            images.setFormimages(formImages);
        } else if (message.equalsIgnoreCase("Fail")) {
            String code = responseBody.getString("MessageCode");
            if (code.equalsIgnoreCase("Token expired or not valid") || code.startsWith("No form Activated")) {
                throw new TokenException("Token Expired.Please login again.");
            }
            throw new Exception(code);
        }
        return images;
    }

    //endregion

    //region Device facts

    public static boolean isInternetAvailable(Context context) {
        return NetworkUtil.getInstance(context).isConnectedToNetwork();
    }

    public static String batteryLevel() {
        return UtilityFunctions.batteryLevel(MyApplication.getInstance().getApplicationContext());
    }

    public static String IsChargerPluggedIn() {
        return UtilityFunctions.IsChargerPluggedIn(MyApplication.getInstance().getApplicationContext());
    }

    public static String getAppVersionCode() {
        return UtilityFunctions.getAppVersionCode(MyApplication.getInstance().getApplicationContext());
    }

    public static String getAppVersionName() {
        return UtilityFunctions.getAppVersionName(MyApplication.getInstance().getApplicationContext());
    }

    public static String getDeviceId() {
        return AppUtils.getInstance().getDeviceId(MyApplication.getInstance().getApplicationContext());
    }

    public static String getLocalIpAddress() {
        return AppUtils.getInstance().getLocalIpAddress();
    }

    public static String get_network() {
        return AppUtils.getInstance().get_network((Application) MyApplication.getInstance().getApplicationContext());
    }

    /**
     * Signal strength in dBm of the first cell the phone is registered on, or "" when none can be
     * read (no SIM, or the location permission is missing).
     */
    public static String getSignalStrengthPhone(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            @SuppressWarnings("MissingPermission")
            List<CellInfo> cells = telephonyManager.getAllCellInfo();
            if (cells != null) {
                for (CellInfo cell : cells) {
                    if (!cell.isRegistered()) continue;
                    if (cell instanceof CellInfoLte) {
                        return String.valueOf(((CellInfoLte) cell).getCellSignalStrength().getDbm());
                    } else if (cell instanceof CellInfoWcdma) {
                        return String.valueOf(((CellInfoWcdma) cell).getCellSignalStrength().getDbm());
                    } else if (cell instanceof CellInfoGsm) {
                        return String.valueOf(((CellInfoGsm) cell).getCellSignalStrength().getDbm());
                    } else if (cell instanceof CellInfoCdma) {
                        return String.valueOf(((CellInfoCdma) cell).getCellSignalStrength().getDbm());
                    }
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return "";
    }

    //endregion
}
