// Stand-in for a Play services internal enum the app only names (and reads name() of).
package g.h.b.b.h.l;

public enum l0 {
    DEFAULT
}
