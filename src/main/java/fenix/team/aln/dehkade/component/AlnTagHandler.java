/*
 * Draws list markers for Html.fromHtml, which calls handleTag on both the opening and closing of
 * each tag it does not handle itself. The fields keep list state between calls, and each list item
 * gets a bullet or a number appended to the text.
 */
package fenix.team.aln.dehkade.component;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class AlnTagHandler implements Html.TagHandler {
    /**
     * Flips on every li call, so only the first call of each open/close pair appends text.
     */
    boolean alternate = true;
    String listType = null;
    int itemNumber = 1;

    @Override
    public void handleTag(boolean opening, String tag, Editable editable, XMLReader reader) {

        if (tag.equals("ul")) {
            listType = "ul";
        } else if (tag.equals("ol")) {
            listType = "ol";
            // Each ordered list numbers its items from 1.
            if (opening) {
                itemNumber = 1;
            }
        }

        if (tag.equals("li")) {
            // An item outside any list gets a bullet.
            if(!"ol".equals(listType)) {
                if (alternate) {
                    editable.append("\n\t" + "\u2022");
                    alternate = false;
                } else {
                    alternate = true;
                }
            } else {
                // Example: the first li in an ol appends "1. " and moves itemNumber to 2, its
                // closing call only flips alternate back, and the next li appends "2. ".
                if (alternate) {
                    editable.append("\n\t" + itemNumber + ". ");

                    alternate = false;
                    itemNumber++;
                } else {
                    alternate = true;
                }
            }
        }

    }
}
