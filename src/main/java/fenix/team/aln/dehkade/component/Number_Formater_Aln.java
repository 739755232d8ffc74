/*
 * Formats a numeric string as money. ChangeArabicNumber first maps eleven characters, by position,
 * to "0"–"9" and ".". GetMoneyFormat then rounds to two decimals, splits off the fraction and puts
 * a comma before each group of three integer digits. Any exception, including one from null or
 * non-numeric input, makes it return "0".
 */
package fenix.team.aln.dehkade.component;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class Number_Formater_Aln {
    public String GetMoneyFormat(String s){
        String str = "0";
        String p = "";


        try {
            s =  ChangeArabicNumber(s);
            if (s.length()>0) {
                // At most two decimals; a trailing zero fraction is dropped, so "1200.50" becomes
                // "1200.5".
                // The separator is '.' whatever the device's locale, since the split below looks
                // for it.
                DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
                symbols.setDecimalSeparator('.');
                DecimalFormat df=new DecimalFormat("##.##", symbols);
                // Commas are removed before parsing, so already grouped input such as "1,200" is
                // accepted.
                double d = Double.parseDouble( s.replace(",","") );
                s = String.valueOf(df.format(d));
            }


            int i = s.indexOf(".");
            if (i > 0) {
                p = s.substring(i);
                s = s.substring(0, i);
            }

            String tmp = "";
            if (s.length() > 3) {
                int len = s.length();
                // Works from the right, adding three digits and a comma on each pass. For
                // "1234567", pass 1 gives ",567" with len 4, pass 2 gives ",234,567" with len 1,
                // and s becomes "1,234,567". When the length is a multiple of three the result
                // starts with a comma, and the check below removes it.
                for (int x = 1; x <= s.length() / 3; x++) {
                    tmp = s.substring(s.length() - (3 * x) , len) + tmp;
                    if(len > 0) {
                        tmp = "," + tmp;
                    }
                    len -= 3;
                }
                s = s.substring(0, len) + tmp;

                if (s.startsWith(","))
                    s = s.substring(1,s.length());
            }

            str = s + p;
        } catch (Exception ex) {

        }
        return str;
    }
    public String ChangeArabicNumber(String str)
    {
        String chara1="\u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9\u066b";
        String chara3="0123456789.";
        str=str.replace(chara1.charAt(0),chara3.charAt(0));
        str=str.replace(chara1.charAt(1),chara3.charAt(1));
        str=str.replace(chara1.charAt(2),chara3.charAt(2));
        str=str.replace(chara1.charAt(3),chara3.charAt(3));
        str=str.replace(chara1.charAt(4),chara3.charAt(4));
        str=str.replace(chara1.charAt(5),chara3.charAt(5));
        str=str.replace(chara1.charAt(6),chara3.charAt(6));
        str=str.replace(chara1.charAt(7),chara3.charAt(7));
        str=str.replace(chara1.charAt(8),chara3.charAt(8));
        str=str.replace(chara1.charAt(9),chara3.charAt(9));
        str=str.replace(chara1.charAt(10),chara3.charAt(10));
        return str;

    }
}
