package Utils;

import android.content.Context;

/**
 * The look a form was built with: its template name (for example "template_1") and the context
 * its views draw in. Form views receive it when they are created.
 */
public class TemplateDrawable {
    private final String templateName;
    private final Context context;

    public TemplateDrawable(String templateName, Context context) {
        this.templateName = templateName;
        this.context = context;
    }
}
