// Stand-in for Firebase In-App Messaging (minified name): field d = messages suppressed. No campaigns are served.
package g.h.e.d0;

public class r_2 {
    public boolean d;
}
