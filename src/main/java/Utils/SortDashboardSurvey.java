/*
 * Orders dashboard survey entries by their last-updated time, earliest first, for use with a sort.
 * Each timestamp is first converted with DateUtils.getInstance().utcToLocal. The result is then
 * parsed with the pattern yyyy-MM-dd'T'HH:mm:ss in a new SimpleDateFormat per parse, using the
 * default locale and time zone. The parsed Dates are compared and the result is reduced to -1, 0
 * or 1.
 */
package Utils;

import android.text.TextUtils;
import android.util.Log;

import com.renlerex.feedback.data.DashboardSurveyListData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class SortDashboardSurvey implements Comparator<DashboardSurveyListData> {

    @Override
    public int compare(DashboardSurveyListData lhs,
                       DashboardSurveyListData rhs) {

        try {
            // Missing entries or empty timestamps sort after the rest and compare equal to each
            // other, equal times return 0, and any parse failure, including one in the log lines,
            // returns 1.
            if (lhs != null && rhs != null && !TextUtils.isEmpty(lhs.getDateTimeSurveyUpdated())
                    && !TextUtils.isEmpty(rhs.getDateTimeSurveyUpdated())) {
                Log.d("errorrrsss", "" + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(DateUtils.getInstance().utcToLocal(lhs.getDateTimeSurveyUpdated())));
                Log.d("errorrrsss", "" + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(DateUtils.getInstance().utcToLocal(rhs.getDateTimeSurveyUpdated())));

                // DateFormat.parse(String) needs only a matching prefix, so text after the
                // seconds, such as fractions or a zone suffix, is ignored.
                Date date1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(DateUtils.getInstance().utcToLocal(lhs.getDateTimeSurveyUpdated()));
                date1.getClass();

                int flag = date1.compareTo(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(DateUtils.getInstance().utcToLocal(rhs.getDateTimeSurveyUpdated())));
                Log.d("errorrrsss", "" + flag);
                // The sign of compareTo becomes -1, 0 or 1. For example, if lhs is an hour earlier
                // than rhs, flag is negative and -1 places lhs first.
                if (flag > 0) {
                    return 1;
                } else if (flag < 0) {
                    Log.d("valeerrr", "" + flag);
                    return -1;
                } else {
                    return 0;
                }
            } else {
                boolean lhsEmpty = lhs == null || TextUtils.isEmpty(lhs.getDateTimeSurveyUpdated());
                boolean rhsEmpty = rhs == null || TextUtils.isEmpty(rhs.getDateTimeSurveyUpdated());
                return lhsEmpty == rhsEmpty ? 0 : (lhsEmpty ? 1 : -1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // A failed parse reports lhs as greater, so it sorts after rhs whatever the actual
            // times are.
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }


    }
}
