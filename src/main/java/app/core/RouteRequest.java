package app.core;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Saves one route search into the history table off the main thread; execute takes the 17 column
 * values in DatabaseHandler.COLUMNS order.
 */
public class RouteRequest extends AsyncTask<String, Void, Void> {
    public final Context context;

    public RouteRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Void doInBackground(String... values) {
        new DatabaseHandler(context).addHistory(values);
        return null;
    }
}
