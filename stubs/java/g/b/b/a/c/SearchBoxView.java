// Part of the InstantSearch stand-in: a search box view (its text, and what the user types or submits).
package g.b.b.a.c;

import java.util.function.Consumer;

public interface SearchBoxView {

    void setText(String text);

    void setOnQueryChanged(Consumer<String> listener);

    void setOnQuerySubmitted(Consumer<String> listener);
}
