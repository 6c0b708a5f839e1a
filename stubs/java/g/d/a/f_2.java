// Stand-in for Glide's Priority, under the name the app calls.
package g.d.a;

public enum f_2 {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
