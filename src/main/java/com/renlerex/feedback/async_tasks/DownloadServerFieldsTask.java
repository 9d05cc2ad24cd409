/*
 * Fetches one survey's staff form and server list from a remote API in the background, turns the
 * JSON reply into a ServerDetailsForm, saves it to internal storage under a per-survey key and
 * reports the outcome through the Context. The Context must implement both OnExceptionListener and
 * OnSuccessListner, because the task casts it to each. AsyncTask fixes the call order:
 * onPreExecute may update the progress dialog text, doInBackground runs initParam, the POST,
 * parseResponse and the storage write, and onPostExecute raises the success callback. Failures are
 * reported from the worker thread inside doInBackground, not from onPostExecute. The instance
 * fields carry the survey id, mode and download flag between these steps.
 */
package com.renlerex.feedback.async_tasks;

import Utils.InternalStorage;
import Utils.Util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.renlerex.feedback.R;
import com.renlerex.feedback.custom_exception.TokenException;
import com.renlerex.feedback.data.ButtonStyle;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.FieldOption;
import com.renlerex.feedback.data.OptionValue;
import com.renlerex.feedback.data.Screen;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.enums.FeedBackFormLoadingStatus;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnServerDetailsLoaded;
import com.renlerex.feedback.interfaces.OnSuccessListner;
import com.renlerex.feedback.serverdetailsdata.Server;
import com.renlerex.feedback.serverdetailsdata.ServerDetailsForm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs once per survey id, as passed to the constructor. The String result is only a marker:
 * either the exception sentinel or "Noexception".
 */
public class DownloadServerFieldsTask extends AsyncTask<HashMap<String, String>, Void, String> {
    /**
     * Sentinel returned by every catch in doInBackground. onPostExecute compares the result
     * against it, ignoring case, to decide whether to report success.
     */
    String exception = "exception";
    Context context;
    OnServerDetailsLoaded onServerDetailsLoaded;
    FeedBackFormLoadingStatus feedBackFormLoadingStatus;
    ServerDetailsForm serverDetailsForm;
    /**
     * surveyMode equal to "portrait" (any case) forces every screen and field layout to "single"
     * in parseResponse. surveyID is sent as FeedbackFormId, is part of the storage key, and is
     * passed to both listeners.
     */
    String surveyID, surveyMode;
    /**
     * When true, the progress dialog text is changed, the three-argument onException overload is
     * used, and network failures are reported with a localized message instead of the raw
     * exception. The flag is also passed on to the success callback.
     */
    boolean isSingleSurveyDownload;
    private ProgressHUD mProgressHud;
    String response;

    /**
     * The progress dialog may be null. onPreExecute checks for that before touching it.
     */
    public DownloadServerFieldsTask(Context context, ProgressHUD mProgressHud, String id, String surveyMode, boolean isSingleSurveyDownload) {
        this.context = context;
        this.mProgressHud = mProgressHud;
        surveyID = id;
        this.surveyMode = surveyMode;
        this.isSingleSurveyDownload = isSingleSurveyDownload;
    }


    /**
     * Runs on the UI thread before the download. It changes the text only for a single-survey
     * download, and only if the dialog is already showing. It never shows or dismisses the dialog
     * itself.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // update the message of an already visible progress dialog
        if (isSingleSurveyDownload) {
            if (mProgressHud != null && mProgressHud.isShowing()) {
                mProgressHud.setMessage(context.getResources().getString(R.string.Downloading_Staff_Form));
            }
        }
    }

    /**
     * Request body for the POST. initParam fills it at the start of doInBackground, so it holds
     * nothing until the task runs.
     */
    private HashMap<String, String> paramentrsHash = new HashMap<String, String>();

    /**
     * Runs on a worker thread. The request parameters come from initParam and shared preferences.
     * Every failure is routed to OnExceptionListener from this thread and ends with the sentinel
     * result, so onPostExecute stays silent on errors.
     */
    @Override
    protected String doInBackground(HashMap<String, String>... map) {
        // download the server details here
        initParam();
        try {
            // The endpoint is read from the "app_url" preference, with a built-in default when
            // that key is absent. The Context is also passed to postMethodWay as its exception
            // listener.
            String response = Util.postMethodWay(Util.getSharedPreference(context).getString("app_url", "https://us1.survey-api.example/api/v1/api2"), paramentrsHash,(OnExceptionListener)context);
            System.out.println("server" + response);
            // Parse errors also end up in the catches below. These include missing required keys,
            // a non-numeric ScreenSequenceOrder, and a "Fail" message from the server.
            serverDetailsForm = parseResponse(response);
            // store the parsed form locally
            InternalStorage.writeObject(context,"server_details_form_object_temp" + surveyID, serverDetailsForm);
            return "Noexception";

        } catch (ClientProtocolException e) {
            if (isSingleSurveyDownload) {
                ((OnExceptionListener) context).onException(e, surveyID, isSingleSurveyDownload);
            }
            else {
                ((OnExceptionListener) context).onException(e, surveyID);
            }
            e.printStackTrace();
            return exception;
        } catch (IOException e) {
            // Only the single-survey path swaps the IOException for a new Exception carrying the
            // localized unknown-host text. Batch downloads pass the original exception through.
            if (isSingleSurveyDownload) {
                ((OnExceptionListener) context).onException(new Exception(context.getResources().getString(R.string.UnKnownHostException_msg)), surveyID, isSingleSurveyDownload);
            }
            else {
                ((OnExceptionListener) context).onException(e, surveyID);
            }
            e.printStackTrace();
            return exception;

        } catch (TokenException e) {
            if (isSingleSurveyDownload) {
                ((OnExceptionListener) context).onException(e, surveyID, isSingleSurveyDownload);
            }
            else {
                ((OnExceptionListener) context).onException(e, surveyID);
            }
            e.printStackTrace();
            return exception;
        } catch (Exception e) {
            if (isSingleSurveyDownload) {
                ((OnExceptionListener) context).onException(e, surveyID, isSingleSurveyDownload);
            } else {
                ((OnExceptionListener) context).onException(e, surveyID);
            }
            e.printStackTrace();
            return exception;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Only results other than the sentinel get past this check. In practice that is the
        // "Noexception" marker.
        if (!result.equalsIgnoreCase(exception)) {
            // The form is also non-null when the server's Message is neither "success" nor "Fail".
            // In that case parseResponse returns an empty form, and success is still reported.
            if (serverDetailsForm != null) {
                ((OnSuccessListner) context).onDownloadServerFieldsTaskSuccess(surveyID, surveyMode, isSingleSurveyDownload);

            }

        }
    }

    // reads a JSON file from the assets
    private String loadJSONFromAsset(String fileName) {
        // Reads a whole asset file as UTF-8 text. It returns null if opening or reading throws
        // IOException.
        String json = null;
        try {

            InputStream is = context.getAssets().open(fileName);
            // The buffer is sized from available(), and a single read fills it. The whole file is
            // then decoded at once.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Maps the reply into a ServerDetailsForm. A missing required key makes getString,
     * getJSONObject or getJSONArray throw, which aborts the whole parse. Optional keys are checked
     * with has() and given defaults.
     */
    private ServerDetailsForm parseResponse(String response) throws Exception {
        // Returned as is when Message matches neither "success" nor "Fail", with none of its
        // setters called.
        ServerDetailsForm serverDetailsForm = new ServerDetailsForm();
        JSONObject mainJsonObject = new JSONObject(response);

        // Message is required. Its value picks the branch, compared ignoring case.
        if (mainJsonObject.getString("Message").equalsIgnoreCase("success")) {
            ArrayList<Server> serverList = new ArrayList<>();
            // Servers is required. Each entry must have Pin, ServerId and ServerName, or the parse
            // fails.
            JSONArray serverArray = mainJsonObject.getJSONArray("Servers");
            for (int i = 0; i < serverArray.length(); i++) {
                Server server = new Server();
                JSONObject serverObject = serverArray.getJSONObject(i);
                server.setPin(serverObject.getString("Pin"));
                server.setServerId(serverObject.getString("ServerId"));
                server.setServerName(serverObject.getString("ServerName"));
                serverList.add(server);
            }
            serverDetailsForm.setServers(serverList);

            // PinRequired, StaffForm and StaffForm.StaffLogin are required. StaffStyle is also
            // required, but each key inside it defaults to an empty string.
            serverDetailsForm.setPinRequired(mainJsonObject.getString("PinRequired"));
            JSONObject staffFormObject = mainJsonObject.getJSONObject("StaffForm");

            Util.getSharedEditor(context).commit();
            serverDetailsForm.setStaffLogin(staffFormObject.getString("StaffLogin"));

            // to get all staff form style data

            JSONObject styleObject = mainJsonObject.getJSONObject("StaffStyle");
            Style style = new Style();
            if (styleObject.has("StaffFormStyleId")) {
                style.setStyleId(styleObject.getString("StaffFormStyleId"));
            } else {
                style.setStyleId("");
            }
            if (styleObject.has("BgColor")) {
                style.setBgColor(styleObject.getString("BgColor"));
            } else {
                style.setBgColor("");
            }
            if (styleObject.has("FontColorLabel")) {
                style.setFontColor_Label(styleObject.getString("FontColorLabel"));
            } else {
                style.setFontColor_Label("");
            }
            if (styleObject.has("FontColorValue")) {
                style.setFontColor_Value(styleObject.getString("FontColorValue"));
            } else {
                style.setFontColor_Value("");
            }
            if (styleObject.has("FontType")) {
                style.setFontType(styleObject.getString("FontType"));
            } else {
                style.setFontType("");
            }
            if (styleObject.has("FontFamily")) {
                style.setFontFamily(styleObject.getString("FontFamily"));
            } else {
                style.setFontFamily("");
            }

            //to get the button style
            ButtonStyle buttonStyle = new ButtonStyle();
            if (styleObject.has("ButtonColor")) {
                buttonStyle.setButtonColor(styleObject.getString("ButtonColor"));
            } else {
                buttonStyle.setButtonColor("");
            }
            // The button name is a fixed value, not taken from the reply. The same constant is
            // used for every option button style below.
            buttonStyle.setButtonName("solid_background_having_circular_corner");
            if (styleObject.has("ButtonSelectedColor")) {
                buttonStyle.setButtonSelectedColor(styleObject.getString("ButtonSelectedColor"));
            } else {
                buttonStyle.setButtonSelectedColor("");
            }
            if (styleObject.has("ButtonFontColor")) {
                buttonStyle.setButtonFontColor(styleObject.getString("ButtonFontColor"));
            } else {
                buttonStyle.setButtonFontColor("");
            }
            if (styleObject.has("ButtonSelectedFontColor")) {
                buttonStyle.setButtonSelectedFontColor(styleObject.getString("ButtonSelectedFontColor"));
            } else {
                buttonStyle.setButtonSelectedFontColor("");
            }
            if (styleObject.has("ButtonStartedText")) {
                buttonStyle.setButtonStartedText(styleObject.getString("ButtonStartedText"));
            } else {
                buttonStyle.setButtonStartedText("");
            }
            if (styleObject.has("ButtonResetText")) {
                buttonStyle.setButtonResetText(styleObject.getString("ButtonResetText"));
            } else {
                buttonStyle.setButtonResetText("");
            }
            style.setButtonStyle(buttonStyle);
            serverDetailsForm.setStyle(style);


            // Screens keep the order of the StaffScreens array. ScreenSequenceOrder is stored on
            // each screen but does not reorder the list.
            ArrayList<Screen> screensArrayList = new ArrayList<>();
            JSONArray screensArray = mainJsonObject.getJSONArray("StaffScreens");
            // An empty StaffScreens array is replaced by one empty object. That yields exactly one
            // screen with no fields, sequence order 1 and a "single" column layout.
            if(screensArray.length()==0)
                screensArray= new JSONArray("[{}]");

            // Set once per screen and read by that screen's field loop. In landscape it is
            // "single" only when the screen's layout is single; otherwise it is empty and each
            // field uses its own DisplayLayout.
            String layout="";
            for (int i = 0; i < screensArray.length(); i++) {
                Screen screen = new Screen();
                ArrayList<Field> fieldArrayList = new ArrayList<>();
                JSONObject screenObject = screensArray.getJSONObject(i);
                JSONArray fieldsArray;
                if (screenObject.has("Fields")) {
                    fieldsArray = screenObject.getJSONArray("Fields");
                } else {
                    fieldsArray = new JSONArray();
                }
                if (screenObject.has("ScreenSequenceOrder")) {
                    // The value is read as a string and parsed. For example, "2" gives 2, while
                    // "two" throws NumberFormatException and fails the whole download.
                    screen.setScreenSequenceOrder(Integer.parseInt(screenObject.getString("ScreenSequenceOrder")));
                } else {
                    screen.setScreenSequenceOrder(1);
                }

                if(surveyMode.equalsIgnoreCase("portrait")) {
                    screen.setColumnLayout("single");
                    layout="single";
                }else {
                    if (screenObject.has("ColumnLayout")) {
                        screen.setColumnLayout(screenObject.getString("ColumnLayout"));
                        // The raw ColumnLayout is stored on the screen, but only a
                        // case-insensitive "single" counts as single here. For example, "Double"
                        // stores "Double" and leaves layout empty, so each field uses its own
                        // DisplayLayout.
                        layout = screenObject.getString("ColumnLayout").equalsIgnoreCase("single") ? "single" : "";
                    } else {
                        screen.setColumnLayout("single");
                        layout="single";
                    }
                }
                // A screen without a Fields key gets an empty array, so it ends up with an empty
                // field list.
                for (int j = 0; j < fieldsArray.length(); j++) {
                    Field field = new Field();
                    JSONObject fieldObject = fieldsArray.getJSONObject(j);
                    // When StaffFormFieldId or FieldLabel is absent, its setter is not called.
                    // Whatever the Field has by default is kept.
                    if (fieldObject.has("StaffFormFieldId")) {
                        field.setFieldId(fieldObject.getString("StaffFormFieldId"));
                    }

                    if (fieldObject.has("FieldLabel")) {
                        field.setFieldLabel(fieldObject.getString("FieldLabel"));
                    }

                    if (fieldObject.has("SubTitle")) {
                        field.setSubTitle(fieldObject.getString("SubTitle"));
                    } else {
                        field.setSubTitle("");
                    }

                    if (fieldObject.has("MediaType")) {
                        field.setMediaType(fieldObject.getString("MediaType"));
                    } else {
                        field.setMediaType("");
                    }
                    if (fieldObject.has("QuesHasImages")) {
                        field.setQuesHasImages(fieldObject.getString("QuesHasImages"));
                    } else {
                        field.setQuesHasImages("");
                    }

                    if (fieldObject.has("VideoEmbedScript")) {
                        field.setVideoEmbedScript(fieldObject.getString("VideoEmbedScript"));
                    } else {
                        field.setVideoEmbedScript("");
                    }

                    // PlaceHolder is required on every field. The same goes for FieldName,
                    // SequenceOrder, FieldType, InputType and Required below.
                    field.setPlaceHolder(fieldObject.getString("PlaceHolder"));


                    if (fieldObject.has("MinValue")) {
                        field.setMinValue(fieldObject.getString("MinValue"));
                    } else {
                        field.setMinValue("");
                    }

                    if (fieldObject.has("SpecialSettingVal")) {
                        field.setSpecialSettingVal(fieldObject.getString("SpecialSettingVal"));
                    } else {
                        field.setSpecialSettingVal("");
                    }
                    if (fieldObject.has("MaxValue")) {
                        field.setMaxValue(fieldObject.getString("MaxValue"));
                    } else {
                        field.setMaxValue("");
                    }
                    // Fallback order: the field's own value, then the screen's value, then "top".
                    // For example, a field without the key on a screen with "bottom" gets
                    // "bottom".
                    if (fieldObject.has("HelpTextPlacement")) {
                        field.setHelpTextPlacement(fieldObject.getString("HelpTextPlacement"));
                    } else if (screenObject.has("HelpTextPlacement")) {
                        field.setHelpTextPlacement(screenObject.getString("HelpTextPlacement"));
                    } else {
                        field.setHelpTextPlacement("top");
                    }

                    if (fieldObject.has("ValidateRegex")) {
                        field.setValidateRegex(fieldObject.getString("ValidateRegex"));
                    } else {
                        field.setValidateRegex("");
                    }

                    if (fieldObject.has("InvalidFieldMessage")) {
                        field.setInvalidFieldMessage(fieldObject.getString("InvalidFieldMessage"));
                    } else {
                        field.setInvalidFieldMessage("");
                    }

                    // Only the string "1" hides the field. "0", "true" or a missing key all leave
                    // it visible.
                    if (fieldObject.has("HideField")) {
                        if (fieldObject.getString("HideField").equalsIgnoreCase("1")) {
                            field.setHideField(true);
                        } else {
                            field.setHideField(false);
                        }
                    } else {
                        field.setHideField(false);
                    }

                    if (fieldObject.has("HelpTextFirstOption")) {
                        field.setHelpTextFirstOption(fieldObject.getString("HelpTextFirstOption"));
                    } else {
                        field.setHelpTextFirstOption("");
                    }

                    if (fieldObject.has("HelpTextLastOption")) {
                        field.setHelpTextLastOption(fieldObject.getString("HelpTextLastOption"));
                    } else {
                        field.setHelpTextLastOption("");
                    }

                    // Default values when these keys are missing: buttonType "singleColumn",
                    // OptionHasImages "0", HasSkipLogic "0".
                    if (fieldObject.has("buttonType")) {
                        field.setButtonType(fieldObject.getString("buttonType"));
                    } else {
                        field.setButtonType("singleColumn");
                    }

                    if (fieldObject.has("OptionHasImages")) {
                        field.setOptionHasImages(fieldObject.getString("OptionHasImages"));
                    } else {
                        field.setOptionHasImages("0");
                    }
                    // Portrait mode overrides both the screen layout and the field's
                    // DisplayLayout.
                    if(surveyMode.equalsIgnoreCase("portrait")) {
                        field.setDisplayLayout("single");
                    }else {
                        //If the screen layout is single, every field is single; otherwise the field's own layout is used
                        if (layout.equalsIgnoreCase("single")) {
                            field.setDisplayLayout("single");
                        }
                        else if (fieldObject.has("DisplayLayout")) {
                            field.setDisplayLayout(fieldObject.getString("DisplayLayout"));
                        } else {
                            field.setDisplayLayout("single");
                        }
                    }
                    field.setFieldName(fieldObject.getString("FieldName"));
                    field.setSequenceOrder(fieldObject.getString("SequenceOrder"));
                    field.setFieldType(fieldObject.getString("FieldType"));
                    if (fieldObject.has("HasSkipLogic")) {
                        field.setIsSkipLogic(fieldObject.getString("HasSkipLogic"));
                    } else {
                        field.setIsSkipLogic("0");
                    }


                    // Options are optional. A missing OptionValue or FieldOption, or an option
                    // without a name or id, sets the option value to null instead of failing the
                    // parse.
                    try {
                        OptionValue optionValue = new OptionValue();
                        JSONObject optionValueObject = fieldObject.getJSONObject("OptionValue");
                        ButtonStyle optionButtonStyle = new ButtonStyle();
                        optionButtonStyle.setButtonName("solid_background_having_circular_corner");
                        JSONArray fieldOptionArray = optionValueObject.getJSONArray("FieldOption");
                        ArrayList<FieldOption> fieldOptionArrayList = new ArrayList<>();
                        // Options keep the order of the FieldOption array. An empty array gives an
                        // OptionValue with an empty list, not null.
                        for (int k = 0; k < fieldOptionArray.length(); k++) {
                            FieldOption fieldOption = new FieldOption();
                            JSONObject fieldOptionObject = fieldOptionArray.getJSONObject(k);
                            fieldOption.setFieldOptionName(fieldOptionObject.getString("FieldOptionName"));
                            fieldOption.setFieldOptionId(fieldOptionObject.getString("FieldOptionId"));
                            fieldOptionArrayList.add(fieldOption);
                        }
                        optionValue.setFieldOption(fieldOptionArrayList);
                        optionValue.setButtonStyle(optionButtonStyle);
                        field.setOptionValue(optionValue);
                    } catch (Exception e) {
                        // Any options already collected for this field are dropped.
                        field.setOptionValue(null);
                    }

                    field.setInputType(fieldObject.getString("InputType"));
                    field.setRequired(fieldObject.getString("Required"));
                    fieldArrayList.add(field);

                }
                screen.setFields(fieldArrayList);
                screensArrayList.add(screen);

            }

            // Hidden fields are parsed like screen fields, with two differences: HelpTextPlacement
            // falls back straight to "top", and no screen layout applies. The list is always set
            // on the form, and is empty when HiddenFields is absent or empty.
            ArrayList<Field> hiddenFieldArrayList = new ArrayList<>();
            if (mainJsonObject.has("HiddenFields")) {
                JSONArray hiddenFieldArray = mainJsonObject.getJSONArray("HiddenFields");
                if (hiddenFieldArray.length() > 0) {

                    for (int i = 0; i < hiddenFieldArray.length(); i++) {
                        Field field = new Field();
                        JSONObject fieldObject = hiddenFieldArray.getJSONObject(i);
                        if (fieldObject.has("StaffFormFieldId")) {
                            field.setFieldId(fieldObject.getString("StaffFormFieldId"));
                        }

                        if (fieldObject.has("FieldLabel")) {
                            field.setFieldLabel(fieldObject.getString("FieldLabel"));
                        }

                        if (fieldObject.has("SubTitle")) {
                            field.setSubTitle(fieldObject.getString("SubTitle"));
                        } else {
                            field.setSubTitle("");
                        }

                        if (fieldObject.has("MediaType")) {
                            field.setMediaType(fieldObject.getString("MediaType"));
                        } else {
                            field.setMediaType("");
                        }
                        if (fieldObject.has("QuesHasImages")) {
                            field.setQuesHasImages(fieldObject.getString("QuesHasImages"));
                        } else {
                            field.setQuesHasImages("");
                        }

                        if (fieldObject.has("VideoEmbedScript")) {
                            field.setVideoEmbedScript(fieldObject.getString("VideoEmbedScript"));
                        } else {
                            field.setVideoEmbedScript("");
                        }

                        field.setPlaceHolder(fieldObject.getString("PlaceHolder"));


                        if (fieldObject.has("MinValue")) {
                            field.setMinValue(fieldObject.getString("MinValue"));
                        } else {
                            field.setMinValue("");
                        }

                        if (fieldObject.has("SpecialSettingVal")) {
                            field.setSpecialSettingVal(fieldObject.getString("SpecialSettingVal"));
                        } else {
                            field.setSpecialSettingVal("");
                        }

                        if (fieldObject.has("SpecialSettingVal")) {
                            field.setSpecialSettingVal(fieldObject.getString("SpecialSettingVal"));
                        } else {
                            field.setSpecialSettingVal("");
                        }
                        if (fieldObject.has("MaxValue")) {
                            field.setMaxValue(fieldObject.getString("MaxValue"));
                        } else {
                            field.setMaxValue("");
                        }

                        // Hidden fields have no screen, so there is only the field value or "top".
                        if (fieldObject.has("HelpTextPlacement")) {
                            field.setHelpTextPlacement(fieldObject.getString("HelpTextPlacement"));
                        } else {
                            field.setHelpTextPlacement("top");
                        }

                        if (fieldObject.has("ValidateRegex")) {
                            field.setValidateRegex(fieldObject.getString("ValidateRegex"));
                        } else {
                            field.setValidateRegex("");
                        }

                        if (fieldObject.has("InvalidFieldMessage")) {
                            field.setInvalidFieldMessage(fieldObject.getString("InvalidFieldMessage"));
                        } else {
                            field.setInvalidFieldMessage("");
                        }

                        if (fieldObject.has("HideField")) {
                            if (fieldObject.getString("HideField").equalsIgnoreCase("1")) {
                                field.setHideField(true);
                            } else {
                                field.setHideField(false);
                            }
                        } else {
                            field.setHideField(false);
                        }

                        if (fieldObject.has("HelpTextFirstOption")) {
                            field.setHelpTextFirstOption(fieldObject.getString("HelpTextFirstOption"));
                        } else {
                            field.setHelpTextFirstOption("");
                        }

                        if (fieldObject.has("HelpTextLastOption")) {
                            field.setHelpTextLastOption(fieldObject.getString("HelpTextLastOption"));
                        } else {
                            field.setHelpTextLastOption("");
                        }

                        if (fieldObject.has("buttonType")) {
                            field.setButtonType(fieldObject.getString("buttonType"));
                        } else {
                            field.setButtonType("singleColumn");
                        }

                        if (fieldObject.has("OptionHasImages")) {
                            field.setOptionHasImages(fieldObject.getString("OptionHasImages"));
                        } else {
                            field.setOptionHasImages("0");
                        }
                        // In landscape, a hidden field uses its own DisplayLayout, or "single" if
                        // it has none.
                        if(surveyMode.equalsIgnoreCase("portrait")) {
                            field.setDisplayLayout("single");
                        }else {
                            if (fieldObject.has("DisplayLayout")) {
                                field.setDisplayLayout(fieldObject.getString("DisplayLayout"));
                            } else {
                                field.setDisplayLayout("single");
                            }
                        }
                        field.setFieldName(fieldObject.getString("FieldName"));
                        field.setSequenceOrder(fieldObject.getString("SequenceOrder"));
                        field.setFieldType(fieldObject.getString("FieldType"));
                        if (fieldObject.has("HasSkipLogic")) {
                            field.setIsSkipLogic(fieldObject.getString("HasSkipLogic"));
                        } else {
                            field.setIsSkipLogic("0");
                        }


                        // Same option parsing as for screen fields. Any failure inside leaves the
                        // option value null.
                        try {
                            OptionValue optionValue = new OptionValue();
                            JSONObject optionValueObject = fieldObject.getJSONObject("OptionValue");
                            ButtonStyle optionButtonStyle = new ButtonStyle();
                            optionButtonStyle.setButtonName("solid_background_having_circular_corner");
                            JSONArray fieldOptionArray = optionValueObject.getJSONArray("FieldOption");
                            ArrayList<FieldOption> fieldOptionArrayList = new ArrayList<>();
                            for (int k = 0; k < fieldOptionArray.length(); k++) {
                                FieldOption fieldOption = new FieldOption();
                                JSONObject fieldOptionObject = fieldOptionArray.getJSONObject(k);
                                fieldOption.setFieldOptionName(fieldOptionObject.getString("FieldOptionName"));
                                fieldOption.setFieldOptionId(fieldOptionObject.getString("FieldOptionId"));
                                fieldOptionArrayList.add(fieldOption);
                            }
                            optionValue.setFieldOption(fieldOptionArrayList);
                            optionValue.setButtonStyle(optionButtonStyle);
                            field.setOptionValue(optionValue);
                        } catch (Exception e) {
                            field.setOptionValue(null);
                        }

                        field.setInputType(fieldObject.getString("InputType"));
                        field.setRequired(fieldObject.getString("Required"));
                        hiddenFieldArrayList.add(field);
                    }
                }
            }
            // Both lists are set only on the success branch. Screens are stored even when every
            // screen has no fields.
            serverDetailsForm.setHiddenFields(hiddenFieldArrayList);
            serverDetailsForm.setScreen(screensArrayList);

        } else if (mainJsonObject.getString("Message").equalsIgnoreCase("Fail")) {
            // MessageCode must equal this exact sentence, ignoring case, to count as a token
            // failure. Any other code becomes a plain Exception whose message is that code.
            if (mainJsonObject.getString("MessageCode").equalsIgnoreCase("Token expired or not valid")) {
                throw new TokenException("Token Expired.Please login again.");
            } else {
                throw new Exception(mainJsonObject.getString("MessageCode"));


            }
        }
        return serverDetailsForm;

    }



    /**
     * Fills the POST parameters for the "ServerDetails" keyword. The fixed keys come first, then
     * the session values saved in shared preferences.
     */
    private void initParam() {
        paramentrsHash.put("Keyword", "ServerDetails");
        paramentrsHash.put("ResolutionFor", "Android");
        String serial = Build.SERIAL;
        try {
            // A preference that was never saved is put into the map as a null value, not left out.
            // The survey id is added last and always comes from the constructor.
            paramentrsHash.put("Token", Util.getSharedPreference(context).getString("Token", null));
            paramentrsHash.put("CompanyId", Util.getSharedPreference(context).getString("Company_Id", null));
            paramentrsHash.put("UserType", Util.getSharedPreference(context).getString("User_Type", null));
            paramentrsHash.put("FeedbackFormId",surveyID);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
