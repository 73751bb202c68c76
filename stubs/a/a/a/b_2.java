// Stand-in for the progress dialog library's dialog (a.a.a.b_2) and its builder b_2.a_2: a Dialog showing a line of text.
package a.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

public class b_2 extends Dialog {

    private b_2(Context context, String text, Typeface typeface, int backgroundColor, int textColor) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView textView = new TextView(context);
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTypeface(typeface);
        textView.setTextColor(textColor);
        textView.setBackgroundColor(backgroundColor);
        setContentView(textView);
    }

    public static class a_2 {
        private final Context context;
        private String text;
        private Typeface typeface;
        private int backgroundColor;
        private int textColor;

        public a_2(Context context) {
            this.context = context;
        }

        /** Kept for the callers; this stand-in has no use for it. */
        public a_2 c(int value) {
            return this;
        }

        /** Background colour. */
        public a_2 a(int color) {
            backgroundColor = color;
            return this;
        }

        public a_2 a(String text) {
            this.text = text;
            return this;
        }

        public a_2 a(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        /** Text colour. */
        public a_2 b(int color) {
            textColor = color;
            return this;
        }

        public b_2 a() {
            return new b_2(context, text, typeface, backgroundColor, textColor);
        }
    }
}
