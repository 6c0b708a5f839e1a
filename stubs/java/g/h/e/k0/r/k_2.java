// Stand-in for Remote Config's ConfigContainer (minified name): a set of key/value configs with its fetch time;
// f = the fetch time given to defaults.
package g.h.e.k0.r;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class k_2 {
    public static final Date f = new Date(0L);

    public final JSONObject configs;
    public final Date fetchTime;
    public final JSONArray abtExperiments;
    public final JSONObject personalization;

    public k_2(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalization)
            throws JSONException {
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
        this.personalization = personalization;
    }
}
