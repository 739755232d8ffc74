package fenix.team.aln.dehkade.component;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Android device utilities.
 */
public class DeviceUtils {

    /**
     * @param context activity context.
     * @return country given device.
     */
    public static String getDeviceCountryCode(Context context) {
        // Used as the fallback when the SIM reports no country.
        Locale locale = context.getResources().getConfiguration().locale;

        // prefer the SIM country, fall back to the configured locale
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // This can be empty with no SIM inserted; in that case the configured locale's country is
        // returned, and that can also be "".
        String countryCode = tm.getSimCountryIso();
        if (!TextUtils.isEmpty(countryCode)) {
            locale = new Locale("", countryCode.toUpperCase());
        }
        return locale.getCountry();
    }
}
