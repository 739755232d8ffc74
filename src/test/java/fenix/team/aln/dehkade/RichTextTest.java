package fenix.team.aln.dehkade;

import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fenix.team.aln.dehkade.component.AlnTagHandler;

import static org.junit.Assert.assertEquals;

/**
 * Lists in a description (RichText.setRichText). Before Android 7 Html hands every list tag to
 * AlnTagHandler, each on opening and on closing, with the text between appended; these runs
 * (Android 15) draw ul and li themselves, so the handler gets the tags here as Html gave them.
 */
@RunWith(RobolectricTestRunner.class)
public class RichTextTest {

    private static String render(String html) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        AlnTagHandler handler = new AlnTagHandler();
        // Matches bare tags, group 1 being the closing slash and group 2 the name, and runs of
        // text; tags with attributes are not recognized as tags.
        Matcher m = Pattern.compile("<(/?)(\\w+)>|([^<]+)").matcher(html);
        while (m.find()) {
            if (m.group(3) != null) {
                out.append(m.group(3));
            } else {
                // No slash means an opening tag; the reader argument is passed as null.
                handler.handleTag(m.group(1).isEmpty(), m.group(2), out, null);
            }
        }
        return out.toString();
    }

    @Test
    public void eachOrderedListCountsFromOneAndALooseItemGetsABullet() {
        // The second ol counts from 1 again rather than going on from 2.
        assertEquals("\n\t1. کاشت\n\t2. داشت\n\t1. برداشت",
                render("<ol><li>کاشت</li><li>داشت</li></ol><ol><li>برداشت</li></ol>"));
        // An li outside any list gets a bullet instead of a number.
        assertEquals("\n\t\u2022آبیاری", render("<li>آبیاری</li>"));
    }
}
