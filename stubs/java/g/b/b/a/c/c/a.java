// Stand-in for InstantSearch's search box connection (view model <-> view), under the name the app
// calls: while connected, typing sets the view model's query and the query shows in the view.
package g.b.b.a.c.c;

import java.util.function.Consumer;

public final class a implements g.b.b.a.a.a {

    private final g.b.b.a.c.b viewModel;
    private final g.b.b.a.c.SearchBoxView view;
    private final Consumer<String> toView;
    private boolean connected;

    public a(g.b.b.a.c.b viewModel, g.b.b.a.c.SearchBoxView view) {
        this.viewModel = viewModel;
        this.view = view;
        this.toView = text -> {
            if (text != null) {
                view.setText(text);
            }
        };
    }

    @Override
    public void connect() {
        view.setOnQueryChanged(viewModel::setQuery);
        view.setOnQuerySubmitted(viewModel::submit);
        viewModel.item.subscribePast(toView);
        connected = true;
    }

    @Override
    public void disconnect() {
        view.setOnQueryChanged(null);
        view.setOnQuerySubmitted(null);
        viewModel.item.unsubscribe(toView);
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }
}
