// Stand-in for AndroidX's TaskStackBuilder (core), under the minified names the app uses.
package l.i.b;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/** A stack of intents started together as a new task: b(intent) = addNextIntent, d() = startActivities; p holds the intents. */
public class s_2 {

    public final ArrayList<Intent> p = new ArrayList<>();
    private final Context context;

    public s_2(Context context) {
        this.context = context;
    }

    /** addNextIntent. */
    public s_2 b(Intent intent) {
        p.add(intent);
        return this;
    }

    /** startActivities: the first intent starts a new task with the rest on top of it. */
    public void d() {
        if (p.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
        }
        Intent[] intents = p.toArray(new Intent[0]);
        intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        context.startActivities(intents);
    }
}
