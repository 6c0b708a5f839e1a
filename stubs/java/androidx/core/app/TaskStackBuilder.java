// Stand-in for AndroidX's TaskStackBuilder (core).
package androidx.core.app;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/** A stack of intents started together as a new task; p holds the intents. */
public class TaskStackBuilder {

    public final ArrayList<Intent> p = new ArrayList<>();
    private final Context context;

    /**
     * Public here, unlike the library, whose constructor is private and is reached through
     * TaskStackBuilder.create(context).
     */
    public TaskStackBuilder(Context context) {
        this.context = context;
    }

    public TaskStackBuilder addNextIntent(Intent intent) {
        p.add(intent);
        return this;
    }

    /** The first intent starts a new task with the rest on top of it. */
    public void startActivities() {
        if (p.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
        }
        Intent[] intents = p.toArray(new Intent[0]);
        intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        context.startActivities(intents);
    }
}
