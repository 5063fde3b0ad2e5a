package app.callback;

import android.view.View;

/**
 * Click listener of the bindings: a click on the view is handed to the binding together with the
 * id the binding gave this listener, so one binding can tell its buttons apart.
 */
public final class ClickListener implements View.OnClickListener {

    public interface ClickHandler {
        void onClick(int sourceId);
    }

    public final ClickHandler handler;
    public final int sourceId;

    public ClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        this.handler.onClick(this.sourceId);
    }
}
