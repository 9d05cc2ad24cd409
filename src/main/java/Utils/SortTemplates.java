/*
 * Orders templates by ascending getIndex value, so index 2 sorts before index 5.
 */
package Utils;

import com.renlerex.feedback.data.TemplateData;

import java.util.Comparator;

public class SortTemplates implements Comparator<TemplateData> {


    @Override
    public int compare(TemplateData lhs, TemplateData rhs) {
        return lhs.getIndex() - rhs.getIndex();
    }
}
