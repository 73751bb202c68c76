// Stand-in for the in-app billing helper (b.a.a.a.d_2): no store is reached, so every purchase answers unpaid.
package b.a.a.a;

import android.app.Activity;
import android.content.Intent;

public class d_2 {
    /** Only a test sets this, to make purchases answer paid. */
    public static boolean testPaid;

    public d_2(b_2 settings, b.a.a.a.a.b_2 handler) {
    }

    /** Starts a purchase; the handler hears at once whether it is paid. */
    public void a(Activity activity, int requestCode, String productId, h type, String payload,
                  b.a.a.a.a.c_2 handler) {
        if (testPaid) {
            handler.a(new b.a.a.a.c.a_2(new e(payload), null));
        } else {
            handler.a(new b.a.a.a.c.a_2(null, new Exception("Purchase not completed")));
        }
    }

    /** Releases the helper. */
    public void a() {
    }

    /** Whether the activity result was a purchase result: never, as no purchase screen opens. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
