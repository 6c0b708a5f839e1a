// Stand-in for InstantSearch's Connection (something connected to a view or a searcher until disconnected).
package g.b.b.a.a;

public interface a {

    void connect();

    void disconnect();

    boolean isConnected();
}
